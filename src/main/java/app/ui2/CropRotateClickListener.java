/*
 * Handles clicks on the crop screen's bottom bar, with the action chosen by variant. Variant 0
 * undoes the image's current rotation and variant 1 adds 90°, both turning around the crop
 * rectangle's center. Both then refit the image to the crop bounds. Variants 2, 3 and any other
 * value pass the clicked view to one of three action-selection helpers on the bar.
 */
package app.ui2;

import android.graphics.Matrix;
import android.view.View;

import com.android.media.crop.widget.CropBottomControlsBar;
import com.android.media.crop.widget.GestureCropImageView;

import java.util.Locale;

public final class CropRotateClickListener implements View.OnClickListener {

    public final CropBottomControlsBar bottomCtrl;

    public final int variant;

    public CropRotateClickListener(CropBottomControlsBar bottomCtrl, int variant) {
        this.variant = variant;
        this.bottomCtrl = bottomCtrl;
    }

    @Override
    public void onClick(View v) {
        switch (variant) {
            case 0:
                // 旋转回 0°
                GestureCropImageView gestureCropImageView = bottomCtrl.cropImageView;
                // Rotating by the negative angle cancels it, e.g. at 30.0° this posts -30.0°.
                float rotateTo = -gestureCropImageView.getCurrentAngle();
                float centerX = gestureCropImageView.cropRect.centerX();
                float centerY = gestureCropImageView.cropRect.centerY();
                // At an angle of 0 the matrix is left as it is, but the image is still refit
                // below.
                if (rotateTo != 0) {
                    // currentMatrix is changed in place and then pushed to the view through
                    // setImageMatrix.
                    Matrix tempMatrix = gestureCropImageView.currentMatrix;
                    // 顺时针旋转xx°，xy参数是旋转中心点的坐标。
                    tempMatrix.postRotate(rotateTo, centerX, centerY);
                    gestureCropImageView.setImageMatrix(tempMatrix);
                    // The label updates only while a transform listener is set. It reads the angle
                    // back from the matrix and formats it with one decimal place in the default
                    // locale.
                    if (gestureCropImageView.transformListener != null) {
                        float currentAngle = gestureCropImageView.getMatrixAngle(tempMatrix);
                        bottomCtrl.rotateValueText.setText(
                                String.format(Locale.getDefault(), "%.1f°", currentAngle));
                    }
                }
                // The refit runs in both cases, so the image is refit even when no rotation was
                // needed.
                gestureCropImageView.setImageToWrapCropBounds(true);
                break;
            case 1:
                GestureCropImageView gestureCropImageView2 = bottomCtrl.cropImageView;
                float centerX2 = gestureCropImageView2.cropRect.centerX();
                float centerY2 = gestureCropImageView2.cropRect.centerY();
                // Rotations build up on the same matrix, so repeated clicks add to one another,
                // e.g. 30.0° becomes 120.0°.
                Matrix tempMatrix2 = gestureCropImageView2.currentMatrix;
                // 顺时针旋转xx°，xy参数是旋转中心点的坐标。
                tempMatrix2.postRotate(90, centerX2, centerY2);
                gestureCropImageView2.setImageMatrix(tempMatrix2);
                if (gestureCropImageView2.transformListener != null) {
                    float currentAngle = gestureCropImageView2.getMatrixAngle(tempMatrix2);
                    bottomCtrl.rotateValueText.setText(
                            String.format(Locale.getDefault(), "%.1f°", currentAngle));
                }
                gestureCropImageView2.setImageToWrapCropBounds(true);
                break;
            case 2:
                CropBottomControlsBar.selectActionFromViewId(bottomCtrl, v);
                break;
            case 3:
                CropBottomControlsBar.selectActionFromView(bottomCtrl, v);
                break;
            default:
                CropBottomControlsBar.selectActionFromClick(bottomCtrl, v);
                break;
        }
    }
}
