package download.store;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What is known of one download's file: its url (key), store id, name, folder, blocks and whether
 * the server answers ranges. It is what lets a paused download continue where it stopped.
 */
public final class DownloadFileInfo {

    public final String key;
    public final int id;
    @Nullable
    public String filename;
    public final File dir;
    public final List<DownloadSegment> segments = new ArrayList<>();
    public boolean rangeSupported;

    public DownloadFileInfo(String key, int id, @Nullable String filename, File dir) {
        this.key = key;
        this.id = id;
        this.filename = filename;
        this.dir = dir;
    }

    @Nullable
    public File getFile() {
        return filename == null ? null : new File(dir, filename);
    }

    public int getBlockCount() {
        return segments.size();
    }

    public DownloadSegment getBlock(int index) {
        return segments.get(index);
    }

    /**
     * The file's full length: the sum of its blocks' lengths.
     */
    public long getTotalLength() {
        long total = 0;
        for (DownloadSegment segment : segments) total += segment.getContentLength();
        return total;
    }

    /**
     * Bytes of the file already on disk, over all blocks.
     */
    public long getTotalOffset() {
        long offset = 0;
        for (DownloadSegment segment : segments) offset += segment.getCurrentOffset();
        return offset;
    }

    public long getDownloaded() {
        return getTotalOffset();
    }
}
