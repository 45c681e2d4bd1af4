/*
 * Receives the result of a download query and installs the APK at the path given at construction.
 * Both kinds do the same thing, and the entity passed in is only cast, never read.
 */
package app.gift;

import androidx.core.util.Consumer;

import app.download.GameDownloadEntity;

import com.android.basis.helper.DeviceUtils;
import com.xt3011.gameapp.gift.GiftBoxDetailFragment;

import java.io.File;

public final class GiftFileConsumer implements Consumer{
    
    public final int kind;
    public final GiftBoxDetailFragment fragment;
    /**
     * The file installed comes from this path, not from the entity passed to accept.
     */
    public final String filePath;
    
    public GiftFileConsumer(GiftBoxDetailFragment fragment, String filePath, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.filePath = filePath;
    }
    
    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                GameDownloadEntity entity = (GameDownloadEntity) o;
                DeviceUtils.installApk(fragment.requireContext(), new File(filePath));
                break;
            default:
                entity = (GameDownloadEntity) o;
                DeviceUtils.installApk(fragment.requireContext(), new File(filePath));
                break;
        }
    }
}
