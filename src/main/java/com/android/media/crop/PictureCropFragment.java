/*
 * Hosts a picture crop screen: initData reads every crop option from the fragment arguments, keeps
 * the compression format and quality in fields, and applies the size, scale, animation, frame and
 * grid options to the crop view before loading the input picture with its output target. initView
 * colors the system bars, hands the crop view to the bottom controls bar and attaches the toolbar
 * listeners. The save item goes through the static handleMenuItemClick, which reads the
 * compression fields when the item is tapped, so the values initData set are the ones used. A host
 * context that implements BrowserCallback is kept in callback on attach.
 */
package com.android.media.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.android.media.crop.widget.GestureCropImageView;
import com.android.media.crop.widget.OverlayView;
import com.android.media.databinding.FragmentPictureCropBinding;
import com.xt3011.gameapp.R;
import app.dispatch.PictureSelectionConfig;
import app.ui.ViewClickDispatcher;

import browser.BrowserCallback;

import callback.CropCallback;

public class PictureCropFragment extends BaseFragment<FragmentPictureCropBinding> {
    /**
     * Serves both as the starting compressFormat and as the fallback when the arguments carry a
     * blank or missing format name.
     */
    public static final Bitmap.CompressFormat defaultCompressFormat = Bitmap.CompressFormat.JPEG;

    /**
     * Read from the arguments in initData, 3 when the key is absent.
     */
    public int aspectRatio;
    public Bitmap.CompressFormat compressFormat = defaultCompressFormat;
    /**
     * Quality passed with compressFormat on save; 90 until initData reads the arguments, whose
     * default is also 90.
     */
    public int compressQuality = 90;

    /**
     * Static so a menu listener object can call it with the fragment; returns true to mark the
     * save item handled, and hands any other item to the superclass handling.
     */
    public static boolean handleMenuItemClick(PictureCropFragment that, MenuItem item) {
        if (item.getItemId() == R.id.picture_crop_save) {
            // 执行保存
            final GestureCropImageView cropImageView = that.binding.cropView.getCropImageView();
            // Format and quality are read at tap time, so whatever initData stored from the
            // arguments is what the save uses.
            final Bitmap.CompressFormat format = that.compressFormat;
            final int quality = that.compressQuality;
            final CropCallback callback = new CropCallback(that);
            // The crop view stops its wrap and zoom animations, takes the crop rect, image bounds,
            // scale and angle in one pass, and crops and saves on a background task with the size
            // limits and paths of the view and this fragment's format and quality. The result
            // reaches the fragment only through CropCallback.
            cropImageView.cropAndSaveImage(format, quality, callback);
            return true;
        }

        // A static method cannot call super, so the private helper below forwards to the
        // superclass implementation.
        return that.superOnOptionsItemSelected(item);
    }

    public BrowserCallback callback;

    @Override
    public final void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BrowserCallback) {
            callback = ((BrowserCallback) context);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_picture_crop;
    }

    @Override
    public final void initView() {
        // One primary color fills both system bars, light status bar icons are requested over it,
        // and the root goes black behind the picture.
        final int primaryColor = ContextCompat.getColor(requireContext(), R.color.media_color_primary);
        setStatusBarColor(primaryColor);
        setAppearanceLightStatusBars(true);
        setNavigationBarColor(primaryColor);
        binding.getRoot().setBackgroundColor(Color.BLACK);

        {
            // Gives the controls bar the crop view, so it can store the image view and attach its
            // tab, rotate, scale and ratio listeners to it.
            binding.controlsBar.setupWithCropView(binding.cropView);
        }
        binding.toolbar.setNavigationOnClickListener(new ViewClickDispatcher(this, 1));
        binding.toolbar.setOnMenuItemClickListener(new androidx.core.view.inputmethod.SharedCallback(this, 3));
    }

    @Override
    public final void initData() {
        // Each getter below passes its own default, so a missing key yields that default value.
        final Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        aspectRatio = bundle.getInt(
                PictureSelectionConfig.cropTypeCodeKey, 3
        );
        {
            final String compressionFormatName = bundle.getString(PictureSelectionConfig.compressionFormatKey);
            // A blank or missing name keeps JPEG; any other name must exactly match a
            // Bitmap.CompressFormat constant, since Enum.valueOf throws IllegalArgumentException
            // for an unknown name.
            compressFormat = StringUtils.isNotBlank(compressionFormatName)
                    ? Bitmap.CompressFormat.valueOf(compressionFormatName) : defaultCompressFormat;
            compressQuality = bundle.getInt(PictureSelectionConfig.compressionQualityKey, 90);
        }

        {
            final GestureCropImageView cropImageView = binding.cropView.getCropImageView();
            // Set before setImageUri below, because the decode there is capped by this size; 0
            // when the key is absent.
            cropImageView.setMaxBitmapSize(bundle.getInt(PictureSelectionConfig.maxBitmapSizeKey, 0));
            cropImageView.setMaxScaleMultiplier(bundle.getFloat(PictureSelectionConfig.maxScaleMultiplierKey, 10.0f));
            // Duration of the animation that brings the image back to cover the crop bounds; 500
            // when the key is absent.
            cropImageView.setImageToWrapCropBoundsAnimDuration(bundle.getInt(PictureSelectionConfig.imageToCropBoundsAnimDurationKey, 500));
            final OverlayView overlayView = binding.cropView.getOverlayView();
            // With no keys given, the overlay gets a rectangular dimmed layer, a visible frame of
            // style 1, a visible 2 by 2 grid, and colors and stroke widths taken from resources.
            overlayView.setDimmedColor(bundle.getInt(PictureSelectionConfig.dimmedLayerColorKey, getResources().getColor(R.color.media_crop_dimmed)));
            overlayView.setCircleDimmedLayer(bundle.getBoolean(PictureSelectionConfig.circleDimmedLayerKey, false));
            overlayView.setShowCropFrame(bundle.getBoolean(PictureSelectionConfig.showCropFrameKey, true));
            overlayView.setCropFrameColor(bundle.getInt(PictureSelectionConfig.cropFrameColorKey, getResources().getColor(R.color.media_crop_frame)));
            overlayView.setCropFrameStrokeWidth(bundle.getInt(PictureSelectionConfig.cropFrameStrokeWidthKey, getResources().getDimensionPixelSize(R.dimen.x1)));
            overlayView.setCropFrameStyle(bundle.getInt(PictureSelectionConfig.freeStyleCropKey, 1));
            overlayView.setShowCropGrid(bundle.getBoolean(PictureSelectionConfig.showCropGridKey, true));
            overlayView.setCropGridRowCount(bundle.getInt(PictureSelectionConfig.cropGridRowCountKey, 2));
            overlayView.setCropGridColumnCount(bundle.getInt(PictureSelectionConfig.cropGridColumnCountKey, 2));
            overlayView.setCropGridColor(bundle.getInt(PictureSelectionConfig.cropGridColorKey, getResources().getColor(R.color.media_crop_grid)));
            overlayView.setCropGridCornerColor(bundle.getInt(PictureSelectionConfig.cropGridCornerColorKey, getResources().getColor(R.color.media_crop_grid)));
            overlayView.setCropGridStrokeWidth(bundle.getInt(PictureSelectionConfig.cropGridStrokeWidthKey, getResources().getDimensionPixelSize(R.dimen.x1)));
            try {
                // 加载待裁剪的图片
                final Uri inputUri = bundle.getParcelable(PictureSelectionConfig.cropInputUriKey);
                final Uri outputUri = bundle.getParcelable(PictureSelectionConfig.cropOutputUriKey);
                // The crop view decodes the picture in the background, capped at its max bitmap
                // size on both sides, and keeps the input and output paths for the save.
                cropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                // Any exception from reading the URIs or starting the load is printed, and the
                // fragment then calls onBackStack.
                e.printStackTrace();
                onBackStack();
            }
        }
    }

    // 供静态菜单回调调用父类实现
    private boolean superOnOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
