/*
 * Bottom sheet that offers a camera shot, the media gallery, or cancel, each gated by runtime
 * permissions. onClick sets the storagePermissionRequested and cameraActionPending flags as it
 * starts a permission request, and the request result is passed to PermissionHelper. onGranted and
 * onDenied read those flags to decide whether a grant opens the camera or runs onPermissionGranted
 * and closes the sheet. A successful camera result goes to uriConsumer when crop was requested,
 * and otherwise to listener. initData registers this listener and builds captureIntentFactory, and
 * onDestroyView removes the listener and unregisters both launchers.
 */
package com.android.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import com.android.basis.base.BaseBottomSheetDialog;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.PermissionHelper;
import com.android.media.databinding.DialogPictureSelectorBinding;
import com.android.media.picture.model.entity.CaptureStrategy;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;

import app.dispatch.PictureSelectionConfig;
import app.dispatch.ResultListener;

import java.util.Iterator;
import java.util.List;

import selection.TakePictureResult;

public class PictureSelectorDialog extends BaseBottomSheetDialog<DialogPictureSelectorBinding> implements View.OnClickListener, PermissionHelper.PermissionListener {

    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Read from the crop-enable argument, and decides where a taken picture is sent.
     */
    public boolean cropRequested;
    /**
     * True when the last request started in onClick was for storage. It also chooses the wording
     * used in onDenied.
     */
    public boolean storagePermissionRequested;
    /**
     * Set only when a storage request was made on the way to the camera, so that onGranted opens
     * the camera instead of acting like a gallery click.
     */
    private boolean cameraActionPending;

    /**
     * Filled from the single-select argument key, which defaults to true.
     */
    public boolean cameraEnabled;
    /**
     * Null when the arguments carry no strategy. launchCamera merges it with defaults through
     * CaptureStrategy.withDefault.
     */
    public CaptureStrategy captureStrategy;
    /**
     * Created in initData, so launchCamera must not run before initData. It keeps the path and uri
     * of the picture being taken.
     */
    public TakePictureResult captureIntentFactory;

    /**
     * Runs on a gallery click once storage access is granted, just before the sheet closes. A null
     * value is skipped.
     */
    public Runnable onPermissionGranted;
    /**
     * Receives the taken picture's uri when crop was requested.
     */
    public Consumer<Uri> uriConsumer;
    public ResultListener listener;

    /**
     * Both launchers are registered in the constructor because AndroidX requires
     * registerForActivityResult to be called before the fragment is created.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;
    public final ActivityResultLauncher<Intent> cameraLauncher;

    public PictureSelectorDialog() {
        super();

        //权限结果交给权限助手分发给监听者
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                it -> PermissionHelper.InstanceHolder.INSTANCE.onPermissionResult(it));

        this.cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), it -> {
            // The shot is scanned into the media store and the dialog then closes; a cancelled or
            // failed capture shows the failure message.
            new androidx.core.view.inputmethod.SharedCallback(this, 0).onActivityResult(it);
            // A taken picture goes on to the crop screen when crop was asked for, otherwise to the
            // listener as the capture result (code 1).
            if (it.getResultCode() == Activity.RESULT_OK && captureIntentFactory != null && captureIntentFactory.path != null) {
                // If crop was requested but uriConsumer is null, control falls through to the
                // listener branch.
                if (cropRequested && uriConsumer != null) {
                    uriConsumer.accept(captureIntentFactory.uri);
                } else if (listener != null) {
                    Bundle result = new Bundle();
                    result.putString(PictureSelector.EXTRA_TAKE_PICTURE_PATH, captureIntentFactory.path);
                    result.putParcelable(PictureSelector.EXTRA_TAKE_PICTURE_URI, captureIntentFactory.uri);
                    listener.onResult(PictureSelector.TAKE_PICTURE_RESULT_CODE, result);
                }
            }
        });
    }

    @Override
    public final void onGranted() {
        // After a storage grant for a gallery click it acts like a gallery click: run the callback,
        // then close. Otherwise it launches the camera.
        if (this.storagePermissionRequested && !this.cameraActionPending) {
            if (this.onPermissionGranted != null) {
                this.onPermissionGranted.run();
            }

            this.dismissAllowingStateLoss();
        } else {
            //跳转相机
            this.launchCamera();
        }
    }

    @Override
    public final void onDenied(@NonNull List<String> permissions) {
        // Only the first denied permission is checked. If the list is empty, or the system would
        // no longer show a rationale for that permission, PermissionHelper is called again with an
        // explanatory message. Otherwise nothing happens.
        FragmentActivity activity = requireActivity();
        //不再弹出申请框时，提示权限被拒绝
        Iterator<String> iterator = permissions.iterator();
        if (!iterator.hasNext() || !ActivityCompat.shouldShowRequestPermissionRationale(activity, iterator.next())) {
            // Both words depend on storagePermissionRequested, so they describe the last request
            // started in onClick.
            String permissionName = this.storagePermissionRequested ? "存储" : "相机";
            String function = this.storagePermissionRequested ? "相册" : "拍照";

            String message = "应用".concat(permissionName).concat("权限被拒绝，拒绝授权后").concat(function).concat("功能将无法正常使用！");
            PermissionHelper.InstanceHolder.INSTANCE.requestPermissions(requireActivity(), message, permissions, null);
        }
    }

    public final void launchCamera() {
        // The strategy from the arguments is merged with defaults before the intent is built.
        Intent intent = captureIntentFactory.createCaptureIntent(CaptureStrategy.withDefault(requireContext(), captureStrategy));

        // resolveActivity returns null when no app can handle the capture intent, and in that case
        // a message is shown instead of launching.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            this.cameraLauncher.launch(intent);
        } else {
            showSnackBar("调用相机失败!");
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_picture_selector;
    }

    @Override
    public final void initData() {
        // Registered here and removed in onDestroyView, so the sheet receives permission results
        // only while its view exists.
        PermissionHelper.InstanceHolder.INSTANCE.addListener(this);

        this.captureIntentFactory = new TakePictureResult(requireContext());

        // Without arguments it falls back to Bundle.EMPTY, so each flag takes its default.
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        this.captureStrategy = bundle.getParcelable(PictureSelectionConfig.captureStrategyKey);
        this.cropRequested = bundle.getBoolean(PictureSelectionConfig.cropEnableKey, false);
        this.cameraEnabled = bundle.getBoolean(PictureSelectionConfig.singleSelectKey, true);
    }

    @Override
    public final void initView() {
        View root = binding.getRoot();

        // The same x20 dimension rounds only the two top corners, and the fill is tinted with the
        // theme's windowBackground color.
        int margin = getResources().getDimensionPixelSize(R.dimen.x20);
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, margin)
                .setTopRightCorner(CornerFamily.ROUNDED, margin)
                .build();
        MaterialShapeDrawable bgShape = new MaterialShapeDrawable(shapeAppearanceModel);
        bgShape.setTint(ColorUtils.getThemeColor(requireActivity(), android.R.attr.windowBackground));
        root.setBackground(bgShape);

        this.binding.takeActionText.setOnClickListener(this);
        this.binding.mediaSourceText.setOnClickListener(this);
        this.binding.cancelText.setOnClickListener(this);
    }

    @Override
    public final void onClick(@NonNull View v) {
        String[] requestPermissions;
        // The camera path checks in order: camera permission, then storage permission, then camera
        // hardware, then it launches. The first check that fails ends the click at that step.
        if (v.getId() == R.id.picture_take_action) {
            //相机
            requestPermissions = CAMERA_PERMISSIONS;
            if (!PermissionHelper.hasPermissionsVarargs(requireContext(), requestPermissions)) {
                this.permissionLauncher.launch(requestPermissions);
                // This branch leaves cameraActionPending unchanged, but with
                // storagePermissionRequested false a grant still reaches launchCamera in
                // onGranted.
                this.storagePermissionRequested = false;
            } else if (!PermissionHelper.hasPermissionsVarargs(requireContext(), STORAGE_PERMISSIONS)) {
                //存储
                this.permissionLauncher.launch(STORAGE_PERMISSIONS);
                // For example, with the camera already granted but storage not, both flags become
                // true, so a later grant falls to the launchCamera branch of onGranted.
                this.storagePermissionRequested = true;
                this.cameraActionPending = true;
            } else if (!requireContext().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                //不支持相机
                showSnackBar(getString(R.string.media_check_camera_feature));
            } else {
                this.launchCamera();
            }
        } else if (v.getId() == R.id.picture_media_source) {
            //相册
            if (!PermissionHelper.hasPermissionsVarargs(requireContext(), STORAGE_PERMISSIONS)) {
                //存储
                requestPermissions = STORAGE_PERMISSIONS;
                // Clearing cameraActionPending makes the coming grant end in the gallery branch of
                // onGranted.
                this.cameraActionPending = false;
                this.permissionLauncher.launch(requestPermissions);
                this.storagePermissionRequested = true;
            } else {
                // When storage is already granted, the gallery click does the same thing as a
                // granted request does in onGranted.
                if (this.onPermissionGranted != null) {
                    this.onPermissionGranted.run();
                }

                this.dismissAllowingStateLoss();
            }
        } else if (v.getId() == R.id.picture_cancel) {
            //退出
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onDestroyView() {
        // The listener is removed and both launchers are unregistered before super.onDestroyView,
        // so no permission or camera result reaches the sheet after its view is gone.
        PermissionHelper.InstanceHolder.INSTANCE.removeListener(this);

        this.cameraLauncher.unregister();

        this.permissionLauncher.unregister();

        super.onDestroyView();
    }
}
