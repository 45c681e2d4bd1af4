/*
 * Extends the linear game row so a home-page card can also show a banner below the icon. Each bind
 * first removes any banner left in the recycled layout. When the flag is set, it then builds a
 * rounded image view, starts its load and constrains it into the root. Attach, detach and unbind
 * find that banner by one shared generated id to reissue or clear its image request.
 */
package com.xt3011.gameapp.recommend.component;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;

import com.android.basis.helper.ViewHelper;
import com.android.basis.image.ImageLoader;
import com.google.android.material.imageview.ShapeableImageView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameLinearStyleBinding;
import com.xt3011.gameapp.game.component.ItemGameLinearStyle;

import java.util.List;

/**
 * 存在这个实体的意义在于，为了可以让首页的功能卡片，可以展示游戏宣传海报
 */
public class ItemFeaturedCustomModel extends ItemGameLinearStyle {

    /**
     * Generated once when the class loads and shared by every instance, so any bind of a recycled
     * row can find a banner added by an earlier item.
     */
    private static final int ITEM_GAME_BANNER_ID = View.generateViewId();

    /**
     * 游戏宣传海报地址
     */
    @NonNull
    public String gameBanner;
    /**
     * 是否显示游戏宣传海报
     */
    public boolean isShowGameBanner;

    public ItemFeaturedCustomModel(
            int gameId,
            int gameDifficulty,
            @NonNull String gameTitle,
            @NonNull String gameLogo,
            @NonNull String gameSize,
            @NonNull CharSequence gameDescribe,
            @NonNull List<Pair<Integer, String>> gameTag,
            @NonNull String gameBanner,
            boolean isShowGameBanner) {
        super(gameId, gameDifficulty, gameTitle, gameLogo, gameSize, gameDescribe, gameTag);
        this.gameBanner = gameBanner;
        this.isShowGameBanner = isShowGameBanner;
    }

    /**
     * True only when the inherited comparison passes and the other object is also this type, with
     * an equal banner address and flag. A plain ItemGameLinearStyle therefore never matches.
     */
    @Override
    public boolean areContentsTheSame(@Nullable Object object) {
        if(super.areContentsTheSame(object)){
            if(object instanceof ItemFeaturedCustomModel){
                ItemFeaturedCustomModel model = (ItemFeaturedCustomModel) object;
                return (model.gameBanner.equals(gameBanner) && model.isShowGameBanner == isShowGameBanner);
            }
        }
        return false;
    }

    @Override
    public void onBindViewDataBinding(@NonNull ItemGameLinearStyleBinding binding, int position) {
        super.onBindViewDataBinding(binding, position);
        // 这个组件主要为了控制游戏海报图片的显示，以及加载和释放控制
        final Context context = binding.getRoot().getContext();

        // A recycled row may still hold an earlier banner. Clearing its request and removing it
        // keeps banners from stacking or showing the wrong image.
        View oldBanner = binding.root.findViewById(ITEM_GAME_BANNER_ID);
        if(null != oldBanner) {
            ImageLoader.getDefault().clear(oldBanner);
            binding.root.removeView(oldBanner);
        }
        // With the flag off the row keeps no banner, so the attach, detach and unbind hooks find
        // nothing to act on.
        if(isShowGameBanner) {
            ShapeableImageView banner = createGameBannerView(context);
            ImageLoader.getDefault().setImageUri(banner, gameBanner, R.drawable.svg_image_placeholder);
            // 添加游戏宣传海报视图
            binding.root.addView(banner);

            // Cloning copies every child's current constraints, so applying the set keeps the rest
            // of the row unchanged and only adds the banner's constraints.
            ConstraintSet set = new ConstraintSet();
            set.clone(binding.root);
            // A zero width and a MATCH_CONSTRAINT height leave the size to the start and end
            // connections and the dimension ratio.
            set.constrainWidth(banner.getId(), 0);
            set.constrainHeight(banner.getId(), ConstraintSet.MATCH_CONSTRAINT);
            set.setDimensionRatio(banner.getId(), "w,1:2");
            set.connect(banner.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            set.connect(banner.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            // Places the banner 20 pixels below the icon's bottom edge, since ConstraintSet
            // margins are in pixels.
            set.connect(banner.getId(), ConstraintSet.TOP, binding.icon.getId(), ConstraintSet.BOTTOM, 20);
            set.applyTo(binding.root);
        }
    }

    private ShapeableImageView createGameBannerView(Context context) {
        ShapeableImageView banner = new ShapeableImageView(context);
        // 设置图片的圆角形状
        banner.setShapeAppearanceModel(ViewHelper.defaultRoundShape());
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 让游戏的海报图片，具有可以识别的id
        banner.setId(ITEM_GAME_BANNER_ID);
        return banner;
    }

    @Override
    public void onViewAttachedToWindow(ItemGameLinearStyleBinding binding) {
        // Resuming here affects every image request tied to this context, not just this item; the
        // banner cleared on detach is loaded again.
        super.onViewAttachedToWindow(binding);
        // 恢复之前所停止图片的请求
        ImageLoader.getDefault().resumeRequests(binding.getRoot().getContext());
        // Only a banner added during bind is found here. Its load restarts with the same address
        // and placeholder used in bind.
        View view = binding.getRoot().findViewById(ITEM_GAME_BANNER_ID);
        if(view instanceof ShapeableImageView) {
            ImageLoader.getDefault().setImageUri((ShapeableImageView) view, gameBanner, R.drawable.svg_image_placeholder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ItemGameLinearStyleBinding binding) {
        // This item's banner request is cleared when it leaves the window, so its off-screen load
        // stops while the other items keep loading.
        super.onViewDetachedFromWindow(binding);
        // 停止这一项海报图片的请求
        View view = binding.getRoot().findViewById(ITEM_GAME_BANNER_ID);
        if(null != view) {
            ImageLoader.getDefault().clear(view);
        }
    }

    @Override
    public void onUnbindingViewHolder(@NonNull ItemGameLinearStyleBinding binding) {
        super.onUnbindingViewHolder(binding);
        // 清理游戏海报图片的引用
        View view = binding.getRoot().findViewById(ITEM_GAME_BANNER_ID);
        // Clears the request but leaves the view in the layout. The next bind removes it before
        // deciding whether to add a new one.
        if(null != view) {
            ImageLoader.getDefault().clear(view);
        }
    }
}
