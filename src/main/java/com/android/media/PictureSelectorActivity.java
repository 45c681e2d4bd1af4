/*
 * Hosts the picture selector. It reads the selection options from the launching intent into a
 * shared MediaSourceViewModel, then shows either the media list fragment or the crop fragment in
 * one container. initData fills the view model, its album repository, media loader and selection
 * limits before any fragment is added. Every crop request, whether it starts in initData or comes
 * from a BrowserCallback caller, goes through onLink, which completes the bundle with input uri,
 * output uri and type code. onResult passes a result to ListenerRegistry and then finishes the
 * activity.
 */
package com.android.media;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;

import browser.BrowserCallback;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FragmentNavigator;
import com.android.media.crop.PictureCropFragment;
import com.android.media.databinding.ActivityPictureSelectorBinding;
import com.android.media.picture.MediaSourceFragment;
import com.android.media.picture.model.MediaSourceViewModel;
import com.android.media.picture.model.repository.AlbumRepository;
import com.xt3011.gameapp.R;

import app.dispatch.ListenerRegistry;
import app.dispatch.PictureSelectionConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import media.picture.loader.MediaLoaderConfig;

import mime.MimeTypes;

import selection.MediaSelection;

import viewmodel.ViewModelFactory;

public class PictureSelectorActivity extends BaseActivity<ActivityPictureSelectorBinding> implements BrowserCallback {

    /**
     * Created when the activity is constructed, and used for every fragment transaction in
     * picture_selector_container.
     */
    public final FragmentNavigator navigator = FragmentNavigator.fromActivity(this);

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_picture_selector;
    }

    @Override
    public final void initData() {
        // Without extras it falls back to Bundle.EMPTY, so every key read below takes its default.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : Bundle.EMPTY;
        //初始化数据
        { MediaSourceViewModel viewModel = ViewModelFactory.get(this, MediaSourceViewModel.class);
            boolean countable = bundle.getBoolean(PictureSelectionConfig.countableKey, true);
            // The default of -1 is copied unchanged into the selection's maxSelectable further
            // down.
            viewModel.maxSelectCount = bundle.getInt(PictureSelectionConfig.maxSelectableKey, -1);
            viewModel.maxImageSelectable = bundle.getInt(PictureSelectionConfig.maxImageSelectableKey, 1);
            viewModel.maxVideoSelectable = bundle.getInt(PictureSelectionConfig.maxVideoSelectableKey, 1);
            viewModel.singleSelect = bundle.getBoolean(PictureSelectionConfig.singleSelectKey, true);
            // showPreview takes its value from the crop-enable key, which defaults to false.
            viewModel.showPreview = bundle.getBoolean(PictureSelectionConfig.cropEnableKey, false);
            viewModel.captureAllowed = bundle.getBoolean(PictureSelectionConfig.captureEnableKey, false);
            boolean singleMediaType = bundle.getBoolean(PictureSelectionConfig.singleMediaTypeKey, true);
            ArrayList<String> mimeTypeNames = bundle.getStringArrayList(PictureSelectionConfig.mimeTypesKey);
            // A missing type list becomes empty. With an empty set and singleMediaType true,
            // containsAll is true for both the image and the video set, so onlyImage and onlyVideo
            // both come out true.
            if (mimeTypeNames == null) {
                mimeTypeNames = new ArrayList<>();
            }
            Set<MimeTypes> mimeTypes = new HashSet<>();
            for (String name : mimeTypeNames) {
                // Each name must be a constant name that MimeTypes.valueOf accepts.
                mimeTypes.add(MimeTypes.valueOf(name));
            }
            //只包含单一类型时，按类型加载
            boolean onlyImage = singleMediaType && MimeTypes.ofImage().containsAll(mimeTypes);
            boolean onlyVideo = singleMediaType && MimeTypes.ofVideo().containsAll(mimeTypes);
            boolean onlyGif = singleMediaType && MimeTypes.ofGif().equals(mimeTypes);
            //初始化仓库
            LoaderManager loaderManager = LoaderManager.getInstance(this);
            // Album lists are delivered through LiveData.postValue, which may be called from a
            // background thread.
            viewModel.albumRepository = new AlbumRepository(this, loaderManager, onlyImage, onlyVideo, onlyGif, viewModel.albums::postValue);
            // The flag order differs from AlbumRepository's: the gif flag comes before the video
            // flag here.
            viewModel.mediaLoader = new MediaLoaderConfig(loaderManager, onlyImage, onlyGif, onlyVideo);
            //初始化选择器
            MediaSelection selection = viewModel.selection;
            // The selection gets the same limits as the view model, so the two hold matching
            // values.
            selection.countable = countable;
            selection.maxSelectable = viewModel.maxSelectCount;
            selection.maxImageSelectable = viewModel.maxImageSelectable;
            selection.maxVideoSelectable = viewModel.maxVideoSelectable;
        }
        //启动界面
        { int selectMode = bundle.getInt("selector_mode", 1);
            // The dialog's album button arrives here still in the dialog mode (0); it shows the
            // media list like the grid mode (1). Only the crop mode (2) opens the crop screen.
            if (selectMode != 2) {
                //媒体来源界面
                this.navigator.replaceFragment(R.id.picture_selector_container, MediaSourceFragment.class, bundle, MediaSourceFragment.class.getSimpleName())
                        .commit();
            } else {
                //图片裁剪界面
                Uri content = bundle.getParcelable(PictureSelectionConfig.cropInputUriKey);
                // getInt gives 0 when no type code was passed.
                int cropTypeCode = bundle.getInt(PictureSelectionConfig.cropTypeCodeKey);
                // Crop mode skips the media list and goes straight to onLink with the input uri
                // taken from the extras.
                onLink(content, cropTypeCode);
            }
        }
    }

    @Override
    public final void initView() {
        setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public final void onLink(Uri input, int requestCode) {
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : Bundle.EMPTY;
        // A null input keeps whatever input uri the bundle already holds.
        if (input != null) {
            bundle.putParcelable(PictureSelectionConfig.cropInputUriKey, input);
        }

        // An output uri supplied by the caller is kept. Otherwise a file named "IMG_" plus the
        // yyyyMMdd_HHmmss time plus ".jpg" is placed in the app's external files directory, so two
        // calls within the same second produce the same name.
        if (bundle.getParcelable(PictureSelectionConfig.cropOutputUriKey) == null) {
            String format = "yyyyMMdd_HHmmss";
            String name = String.format("IMG_%s.jpg", new SimpleDateFormat(format, Locale.getDefault()).format(new Date()));
            File outputPath = new File(getExternalFilesDir(null), name);
            bundle.putParcelable(PictureSelectionConfig.cropOutputUriKey, Uri.fromFile(outputPath));
        }

        // The type code is always overwritten with requestCode.
        bundle.putInt(PictureSelectionConfig.cropTypeCodeKey, requestCode);

        // The crop fragment is added on top of the current fragment rather than replacing it, and
        // is pushed to the back stack under its class name, so Back pops the crop screen.
        navigator.addFragment(R.id.picture_selector_container, PictureCropFragment.class, bundle, PictureCropFragment.class.getSimpleName())
                .setReorderingAllowed(true)
                .addToBackStack(PictureCropFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public final void onResult(int requestCode, Bundle result) {
        //通知监听器，返回结果
        ListenerRegistry.getInstance().notifyListeners(requestCode, result);

        // The selector closes after every result, once the listeners have been notified.
        finish();
    }

    @Override
    public final void onClose() {
        // A crop failure only shows a message, and the activity stays open.
        showSnackBar(getString(R.string.media_crop_picture_failure));
    }
}
