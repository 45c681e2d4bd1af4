/*
 * Opens the media picker through PictureSelectionConfig from a bare FragmentActivity host, reads
 * back the Intent that start() records on the Robolectric application, and builds
 * PictureSelectorActivity from that Intent. FakeMediaStore is registered under the "media"
 * authority before each test, so the picker's MediaStore queries return its five rows. Most tests
 * first wait for the grid adapter to hold all five items before tapping anything. Mode 1 opens the
 * grid directly, mode 0 shows a camera/album sheet first, and mode 2 opens the crop screen on a
 * PNG written to the cache directory.
 */
package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.media.PictureSelectorActivity;
import com.android.media.picture.MediaSourceFragment;
import com.android.media.picture.MediaSourceListFragment;
import com.android.media.picture.model.entity.Album;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.PictureSelectionConfig;
import mime.MimeTypes;

/**
 * The media picker, opened the way the app's screens open it (PictureSelectionConfig in grid
 * mode), over a MediaStore that holds five pictures in two albums.
 */
public class MediaPickerTest extends AppTestBase {

    /**
     * The device's MediaStore files table: five pictures, three in Camera and two in Screenshots,
     * newest first. A bucket_id=? selection keeps one album.
     */
    public static final class FakeMediaStore extends ContentProvider {
        /**
         * Each row follows the COLUMNS order. Bucket "101" holds ids 11, 13 and 14 and bucket
         * "102" holds ids 12 and 15, which gives the album counts of 3 and 2 that the album test
         * expects.
         */
        private static final Object[][] ROWS = {
                {11L, "101", "Camera", "image/jpeg", 2048L, 0L},
                {12L, "102", "Screenshots", "image/png", 1024L, 0L},
                {13L, "101", "Camera", "image/jpeg", 4096L, 0L},
                {14L, "101", "Camera", "image/gif", 512L, 0L},
                {15L, "102", "Screenshots", "image/png", 800L, 0L},
        };
        /**
         * Maps a projection name to its index in a row. A requested column missing here stays null
         * in the returned cursor.
         */
        private static final String[] COLUMNS = {"_id", "bucket_id", "bucket_display_name", "mime_type", "_size", "duration"};

        /**
         * Returning true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The cursor takes the caller's projection, so its column order is whatever the picker
         * asked for. The only clause read from the selection is bucket_id=?, whose value is taken
         * as the last selection argument. Every other clause and the sortOrder are ignored, so
         * rows always come back in ROWS order. For example, a last argument of "102" keeps ids 12
         * and 15, which is the two-item grid that the album switch waits for.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String bucket = selection != null && selection.contains("bucket_id=?") ? args[args.length - 1] : null;
            for (Object[] row : ROWS) {
                if (bucket != null && !bucket.equals(row[1])) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                // Copies each requested column by name. The inner loop scans all of COLUMNS for
                // each projection entry, so a name requested twice is filled twice.
                for (int i = 0; i < projection.length; i++) {
                    for (int c = 0; c < COLUMNS.length; c++) {
                        if (COLUMNS[c].equals(projection[i])) {
                            values[i] = row[c];
                        }
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * The remaining ContentProvider methods return null or 0, so no row is ever added, changed
         * or removed during a test.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUpMediaStore() {
        // "media" is the MediaStore authority, so queries for MediaStore content URIs reach
        // FakeMediaStore instead of the device's store.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        grantStartPermissions();
    }

    /** Opens the picker as the sale-screenshot screen does, with the given options. */
    private static PictureSelectorActivity openPicker(Bundle options) {
        // The host must reach the resumed state before PictureSelectionConfig can start anything
        // from it. Mode 1 goes straight to the picker grid.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PictureSelectionConfig config = new PictureSelectionConfig(host, 1, MimeTypes.ofImage());
        // The options are merged after the constructor, so a key given here replaces the value the
        // config started with.
        config.arguments.putAll(options);
        config.start();
        // Under Robolectric, start() only records the Intent. The activity is built from that
        // Intent so its extras reach the picker, after checking that it really targets
        // PictureSelectorActivity.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
    }

    private static MediaSourceListFragment listFragment(PictureSelectorActivity activity) {
        // The outer fragment is tagged with its simple class name and holds the list fragment as a
        // child tagged "media_source_list". Both exist only after the picker has attached them, so
        // callers look them up after the grid wait.
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag(MediaSourceFragment.class.getSimpleName());
        return (MediaSourceListFragment) host.getChildFragmentManager().findFragmentByTag("media_source_list");
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.media_source_list);
    }

    @Test
    public void picker_showsTheAlbumsAndMediaOfTheMediaStore() {
        PictureSelectorActivity activity = openPicker(new Bundle());
        // Five items means the unfiltered query returned every row of FakeMediaStore.
        waitUntil("media grid", () -> grid(activity).getAdapter() != null && grid(activity).getAdapter().getItemCount() == 5);

        MediaSourceListFragment fragment = listFragment(activity);
        List<String> albums = new ArrayList<>();
        for (Object item : fragment.albumPopup.adapter.getCurrentList()) {
            Album album = (Album) item;
            albums.add(album.getDisplayName(activity) + " " + album.count);
        }
        // The first album totals all five rows, followed by one entry per bucket_id with its own
        // count, in the order the buckets first appear in ROWS.
        assertEquals(List.of("全部 5", "Camera 3", "Screenshots 2"), albums);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("全部"));

        // A tap on the album switch opens the list (frames come with the clock, as on a phone: the
        // list asks for a layout after each one); a tap on Screenshots loads its two pictures.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        tap(activity.findViewById(R.id.media_source_album_switch));
        RecyclerView albumList = fragment.albumPopup.recyclerView;
        // Adapter position 2 is Screenshots, the third entry of the list checked above. The wait
        // advances the clock because the paused choreographer only delivers frames as time moves.
        waitWithClock("album list", () -> albumList.isShown() && albumList.findViewHolderForAdapterPosition(2) != null);
        tap(albumList.findViewHolderForAdapterPosition(2).itemView);
        // Two items means the picker queried again with bucket_id=? and the value "102".
        waitWithClock("album media", () -> grid(activity).getAdapter().getItemCount() == 2);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Screenshots"));
    }

    @Test
    public void preview_showsThePickedPicture() {
        PictureSelectorActivity activity = openPicker(new Bundle());
        waitUntil("media grid", () -> grid(activity).getAdapter() != null && grid(activity).getAdapter().getItemCount() == 5);
        // The 100 ms advance lets the grid lay out its view holders, so position 0 can be found
        // before its check box is tapped.
        advance(100);
        tap(grid(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.media_check));
        tap(activity.findViewById(R.id.media_source_button));
        // The height test waits until the pager is laid out, not merely inflated: its height must
        // exceed four check boxes. The check box is then expected to show the grid's selection.
        waitWithClock("preview", () -> activity.findViewById(R.id.preview_pager) != null
                && activity.findViewById(R.id.preview_pager).getHeight() > activity.findViewById(R.id.preview_media_check).getHeight() * 4);
        assertTrue(activity.findViewById(R.id.preview_media_check).isSelected());
    }

    @Test
    public void avatarSheet_albumButtonOpensThePicker() {
        // The account screen's way: mode 0 shows the camera/album sheet first.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PictureSelectionConfig config = new PictureSelectionConfig(host, 0, MimeTypes.ofImage());
        config.arguments.putInt(PictureSelectionConfig.maxSelectableKey, 1);
        config.arguments.putBoolean(PictureSelectionConfig.cropEnableKey, true);
        config.start();
        advance(100);
        // In mode 0 the sheet is a fragment tagged "PictureSelectorDialog" on the host, and the
        // test expects its three labels in order.
        Fragment sheet = host.getSupportFragmentManager().findFragmentByTag("PictureSelectorDialog");
        View sheetView = sheet.requireView();
        assertEquals(List.of("拍照", "从相册选择", "取消"), texts(sheetView));

        // The album entry starts the picker activity, which is then built from the recorded
        // Intent. It lists the same five rows even though this config sets a limit of 1 and
        // enables crop.
        sheetView.findViewById(R.id.picture_media_source).performClick();
        advance(100);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureSelectorActivity activity = Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
        waitUntil("media grid", () -> grid(activity).getAdapter() != null && grid(activity).getAdapter().getItemCount() == 5);
    }

    @Test
    public void cropMode_opensTheCropScreen() throws Exception {
        // A real 40×30 PNG is written so the crop screen has a file it can decode.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Mode 2 with cropInputUriKey opens the crop fragment instead of the grid. The test checks
        // that the fragment is attached and that the five ratio labels are shown.
        PictureSelectionConfig config = new PictureSelectionConfig(host, 2, MimeTypes.ofImage());
        config.arguments.putParcelable(PictureSelectionConfig.cropInputUriKey, Uri.fromFile(picture));
        config.start();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureSelectorActivity activity = Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
        advance(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PictureCropFragment") != null);
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("1:1", "3:4", "原始比例", "3:2", "16:9")));
    }

    @Test
    public void cropMode_rotateTappedAgainOpensItsPanelOnTheThirdTap() throws Exception {
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "rotate.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PictureSelectionConfig config = new PictureSelectionConfig(host, 2, MimeTypes.ofImage());
        config.arguments.putParcelable(PictureSelectionConfig.cropInputUriKey, Uri.fromFile(picture));
        config.start();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureSelectorActivity activity = Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
        advance(100);

        // A second tap on the selected action goes back to the ratios; a third opens the rotate wheel.
        View rotate = activity.findViewById(R.id.picture_crop_rotate_action);
        // The first tap selects the rotate action. The following asserts check the state after the
        // second tap and after the third.
        tap(rotate);
        tap(rotate);
        assertTrue(activity.findViewById(R.id.layout_aspect_ratio).isShown());
        tap(rotate);
        assertTrue(activity.findViewById(R.id.layout_rotate_wheel).isShown());
    }

    @Test
    public void picker_refusesMoreThanTheMaximumSelectable() {
        Bundle options = new Bundle();
        // Multi-select with a limit of 2, so the third tap in the loop below has to be refused.
        options.putBoolean(PictureSelectionConfig.singleSelectKey, false);
        options.putInt(PictureSelectionConfig.maxSelectableKey, 2);
        PictureSelectorActivity activity = openPicker(options);
        waitUntil("media grid", () -> grid(activity).getAdapter() != null && grid(activity).getAdapter().getItemCount() == 5);
        advance(100);

        // Taps the check box at grid positions 0, 1 and 2 (ids 11, 12 and 13), advancing the clock
        // after each tap so the selection state settles before the next one.
        for (int position = 0; position < 3; position++) {
            RecyclerView.ViewHolder holder = grid(activity).findViewHolderForAdapterPosition(position);
            holder.itemView.findViewById(R.id.media_check).performClick();
            advance(100);
        }

        View third = grid(activity).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.media_check);
        // The refused item stays unselected, the view model keeps exactly two sources, and both
        // the limit message and the done button's 2/2 count are on screen.
        assertFalse(third.isSelected());
        assertEquals(2, listFragment(activity).viewModel.selection.selectedSources.size());
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("最多只能选择2个文件"));
        assertTrue(shown.toString(), shown.contains("完成(2/2)"));
    }
}
