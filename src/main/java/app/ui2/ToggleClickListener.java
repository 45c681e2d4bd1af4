/*
 * One click listener serves two unrelated views, and its three Object fields are cast according to
 * variant. Variant 0 applies or flips an aspect-ratio option in the crop bar. Any other variant
 * expands or collapses the list of a game detail activity item around a split position.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.media.crop.widget.AspectRatioTextView;
import com.android.media.crop.widget.CropBottomControlsBar;
import com.yalantis.ucrop.view.CropImageView;
import com.xt3011.gameapp.databinding.ItemGameDetailActivityListBinding;
import com.xt3011.gameapp.game.adapter.GameDetailActivityAdapter;

import java.util.List;

public final class ToggleClickListener implements View.OnClickListener {

    public final Object target;
    public final Object secondary;
    public final Object extra;
    public final int position;

    public final int variant;

    /**
     * The three objects must match the types the variant casts to, or onClick throws
     * ClassCastException. position is a child index for variant 0 and the list split point
     * otherwise.
     */
    public ToggleClickListener(Object target, Object secondary, Object extra, int position, int variant) {
        this.variant = variant;
        this.target = target;
        this.secondary = secondary;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (variant) {
            case 0:
                CropBottomControlsBar bottomCtrl = (CropBottomControlsBar) target;
                AspectRatioTextView aspectRatioTextView = (AspectRatioTextView) secondary;
                LinearLayout parents = (LinearLayout) extra;

                CropImageView cropImageView = bottomCtrl.cropImageView;
                // An unselected option only has its ratio applied; the swap needs a repeat click.
                if (view.isSelected()) {
                    // 已选中时再次点击，交换宽高比
                    if (aspectRatioTextView.aspectRatio != 0) {
                        float ratioX = aspectRatioTextView.ratioWidth;
                        float newRatioX = aspectRatioTextView.ratioWidth = aspectRatioTextView.ratioHeight;
                        aspectRatioTextView.ratioHeight = ratioX;
                        // The new ratio is new width over old width, e.g. 4:3 becomes 3:4 with
                        // aspectRatio 3/4 = 0.75.
                        aspectRatioTextView.aspectRatio = newRatioX / ratioX;
                    }
                    aspectRatioTextView.updateText(aspectRatioTextView.ratioWidth, aspectRatioTextView.ratioHeight);
                }
                // This runs after any swap, so the crop view gets the updated ratio.
                cropImageView.setTargetAspectRatio(aspectRatioTextView.aspectRatio);
                cropImageView.setImageToWrapCropBounds(true);
                CropBottomControlsBar.setSelectedChild(parents, position);
                break;
            default:
                ItemGameDetailActivityListBinding binding = (ItemGameDetailActivityListBinding) target;
                QuickListAdapter adapter = (GameDetailActivityAdapter) secondary;
                List datas = (List) extra;

                // The state is read before the toggle, so false here means the item is about to
                // expand.
                boolean isSelected = binding.headerLayout.isSelected();
                binding.headerLayout.setSelected(!isSelected);

                TextView timeText = binding.timeText;
                View arrowIcon = binding.arrowIcon;
                if (!isSelected) {
                    arrowIcon.setRotation(180);
                    timeText.setText("收起");

                    // Expanding submits the items from position to the end, e.g. with 10 items and
                    // position 3, indices 3 to 9. position must lie within 0..size, or subList
                    // throws IndexOutOfBoundsException.
                    adapter.submitItems(datas.subList(position, datas.size()), true, null);
                } else {
                    arrowIcon.setRotation(0);
                    timeText.setText("查看更多");

                    // Collapsing replaces the list with the first position items, e.g. indices 0
                    // to 2 for position 3.
                    adapter.replaceItems(datas.subList(0, position));
                }
                break;
        }
    }
}
