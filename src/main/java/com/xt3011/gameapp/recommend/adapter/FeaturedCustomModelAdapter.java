/*
 * Binds custom home-page modules. Each is a ListItem wrapping either a ProjectList, shown as a
 * single cover image, or a CustomList, shown as a nested game list. createBinding wires the cover
 * and title clicks once per row, passing the adapter and the row's view type, which equals its
 * position. onBindItem chooses the layout by result type and, for a CustomList, by style. It then
 * builds a fresh GameListAdapter and converts each ListSon into a GameGridItem or a
 * GameLinearStyleItem. The two static helpers start the detail or information screen through
 * RouteHelper.
 */
package com.xt3011.gameapp.recommend.adapter;

import bindings.BindingInflater;
import network2.ApiConfig;
import featured.GameItemClickAction;
import com.xt3011.gameapp.game.component.OnClickDownloadListener;
import app.picker.ItemClickListener;
import app.game.item.GameGridItem;
import app.gamelist.GameLinearStyleItem;
import app.image.ImageLoader;
import app.listener3.SwitchClickListener;
import app.route.RouteBuilder;
import app.route.RouteHelper;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.SharedBiRunnable;
import androidx.core.util.Consumer;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.FeaturedCustomModule.CustomList;
import com.module.platform.data.model.FeaturedCustomModule.CustomList.ListSon;
import com.module.platform.data.model.FeaturedCustomModule.ListItem;
import com.module.platform.data.model.FeaturedCustomModule.ProjectList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemFeaturedCustomModelBinding;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.game.GameInformationActivity;
import com.xt3011.gameapp.game.component.GameListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 自定义模块
 */
public class FeaturedCustomModelAdapter extends QuickListAdapter {
    /**
     * 游戏卡片点击监听
     */
    public OnClickDownloadListener<GameLinearStyleItem> itemClickListener;

    /**
     * 图片点击监听
     */
    public Consumer<ListItem<?>> moduleClickListener;

    /**
     * Rows match, and have equal contents, exactly when their results are equal by Objects.equals.
     * The result type's equals therefore decides both whether a row is kept and whether it is
     * rebound.
     */
    public FeaturedCustomModelAdapter() {
        super(new DiffUtil.ItemCallback<Object>() {

            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                // 比较结果是否相同
                ListItem<?> oldItem_ = (ListItem<?>) oldItem;
                ListItem<?> newItem_ = (ListItem<?>) newItem;
                return Objects.equals(oldItem_.getResult(), newItem_.getResult());
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldContent, @NonNull Object newContent) {
                // 比较结果是否相同
                ListItem<?> oldItem_ = (ListItem<?>) oldContent;
                ListItem<?> newItem_ = (ListItem<?>) newContent;
                return Objects.equals(oldItem_.getResult(), newItem_.getResult());
            }
        });
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        final ItemFeaturedCustomModelBinding binding = (ItemFeaturedCustomModelBinding) BindingInflater.inflate(R.layout.item_featured_custom_model, parent);
        // Both listeners are attached once when the row is created and stay across rebinds; the
        // title listener receives the view type, which equals the position.
        final View coverImage = binding.coverImage;
        Context context = coverImage.getContext();
        // 专题项点击监听
        ViewHelper.setDebouncedClickListener(new ItemClickListener(this, coverImage, 4, context), coverImage);

        // 标题点击监听
        ViewHelper.setDebouncedClickListener(new SwitchClickListener(viewType, 5, this), binding.titleText);
        return binding;
    }

    @Override
    public final void onViewRecycled(@NonNull QuickViewHolder holder) {
        // Releases the cover image through the shared ImageLoader when the holder is recycled.
        final ImageLoader imageLoader = ImageLoader.getInstance();
        final ItemFeaturedCustomModelBinding binding = (ItemFeaturedCustomModelBinding) holder.binding;
        // 清除专题图
        imageLoader.clearIfInLayout(binding.coverImage);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding base, int viewType, @NonNull Object data) {
        ItemFeaturedCustomModelBinding binding = (ItemFeaturedCustomModelBinding) base;
        Context context = binding.getRoot().getContext();
        // Project modules hide the title row; every other result type shows it.
        ListItem<?> item = (ListItem<?>) data;
        // 专题项隐藏标题
        binding.titleText.setVisibility((item.getResult() instanceof ProjectList? View.GONE : View.VISIBLE));
        if (item.getResult() instanceof ProjectList) {
            ProjectList projectList = (ProjectList) item.getResult();
            // A ProjectList whose image is blank hides only the cover image; the nested list and
            // texts are not touched in that branch.
            if (projectList != null && TextHelper.isNotBlank(projectList.getImage())) {
                // 隐藏嵌套列表
                binding.nestedRecyclerView.setVisibility(View.GONE);
                // 显示专题
                binding.coverImage.setVisibility(View.VISIBLE);
                // 绑定专题信息
                binding.badgeText.setText(projectList.getTitle());
                binding.subtitleText.setText(projectList.getSubtitle());
                // The subtitle view collapses when the subtitle is blank, so an empty line takes
                // no space.
                binding.subtitleText.setVisibility(TextHelper.isNotBlank(projectList.getSubtitle()) ? View.VISIBLE : View.GONE);

                // 设置圆角
                binding.coverImage.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
                // 绑定标签
                binding.coverImage.setTag(R.id.featured_custom_subject, projectList);
                // The ProjectList is stored as a view tag under featured_custom_subject. A
                // runnable carrying the binding and the same object is posted, so its work runs on
                // the UI thread after the current bind returns.
                binding.coverImage.post(new SharedBiRunnable(19, binding, projectList));
            } else {
                // 隐藏专题项
                binding.coverImage.setVisibility(View.GONE);
            }
        } else if (item.getResult() instanceof CustomList) {
            CustomList customList = (CustomList) item.getResult();
            // A CustomList whose ListSon is null or empty hides the whole nested list.
            if (customList.getListSon() != null && customList.getListSon().size() > 0) {
                // 显示嵌套列表
                binding.nestedRecyclerView.setVisibility(View.VISIBLE);
                // 隐藏专题项
                binding.coverImage.setVisibility(View.GONE);
                // 绑定专题项信息
                binding.badgeText.setText(customList.getTitle());
                binding.subtitleText.setText(customList.getSubtitle());
                binding.subtitleText.setVisibility(TextHelper.isNotBlank(customList.getSubtitle()) ? View.VISIBLE : View.GONE);
                // 隐藏专题图
                binding.coverImage.setVisibility(View.GONE);
                // 显示嵌套列表
                binding.nestedRecyclerView.setVisibility(View.VISIBLE);
                // 设置嵌套的 “列表布局管理器”
                final RecyclerView recyclerView = binding.recyclerView;
                // Style 1 uses a 4-column grid and style 2 a vertical list. Every other value,
                // including 3, uses a horizontal list with an initial prefetch count of 5 for
                // nested prefetching.
                switch (customList.getStyle()) {
                    // 1 : 表格样式
                    case 1:
                        final GridLayoutManager gridManager = new GridLayoutManager(context, 4);
                        recyclerView.setLayoutManager(gridManager);
                        break;
                    // 2 : 线性多行样式
                    case 2:
                        final LinearLayoutManager linearManager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(linearManager);
                        break;
                    // 3 : 横向滚动
                    // other: 横向滚动
                    default:
                        final LinearLayoutManager horizontalManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                        horizontalManager.setInitialPrefetchItemCount(5);
                        recyclerView.setLayoutManager(horizontalManager);
                        break;
                }
                // The second switch picks the item model: styles 1 and 3 become GameGridItem rows,
                // and style 2 becomes GameLinearStyleItem rows.
                switch (customList.getStyle()) {
                    case 1:
                    case 3: {
                        // The shared pool keeps up to 10 recycled views for the view type keyed by
                        // this layout id.
                        recyclerView.getRecycledViewPool().setMaxRecycledViews(R.layout.item_game_grid_style, 10);
                        // 绑定游戏卡片
                        final GameListAdapter adapter = new GameListAdapter();
                        recyclerView.setAdapter(adapter);
                        // Styles 1 and 3 share this conversion, and only style 1 sets grid mode.
                        // The horizontal style 3 therefore gets the same items with the flag
                        // false.
                        boolean isGridMode = customList.getStyle() == 1;
                        // 转换数据集
                        List<ListSon> listSons = customList.getListSon();
                        List<Object> gridItems = new ArrayList<>();
                        for (ListSon gridSon : listSons) {
                            final String discount = ApiConfig.formatDiscount(gridSon.getDiscount());
                            // The ListSon id fills both id arguments, and the discount is
                            // formatted through ApiConfig before being passed on.
                            gridItems.add(new GameGridItem(gridSon.getSonId(), gridSon.getSonId(), gridSon.getIcon(), gridSon.getSonName(), discount, gridSon.getFileUrl(), isGridMode));
                        }
                        // A new adapter is created on every bind, so the items are appended to a
                        // fresh adapter each time.
                        adapter.appendItems(gridItems, false);
                        // 点击游戏回调
                        adapter.clickListener = new GameItemClickAction(this, 1);
                        break;
                    }

                    case 2: {
                        recyclerView.getRecycledViewPool().setMaxRecycledViews(R.layout.item_game_linear_style, 10);
                        // 绑定游戏卡片
                        final GameListAdapter adapter = new GameListAdapter();
                        recyclerView.setAdapter(adapter);
                        // Only this branch hands itemClickListener to the nested adapter as
                        // holderListener. Grid rows report clicks through a GameItemClickAction
                        // built with 1, linear rows through one built with 0.
                        adapter.holderListener = itemClickListener;
                        // 转换数据集
                        List<ListSon> listSons = customList.getListSon();
                        List<Object> linearItems = new ArrayList<>();
                        // An index loop is used because the position is needed for the large-style
                        // decision.
                        for (int i = 0; i < listSons.size(); i++) {
                            ListSon linearItem = listSons.get(i);
                            final String discount = ApiConfig.formatDiscount(linearItem.getDiscount());

                            // 是否启用大样式
                            // 存在背景图、开启大样式且当前为第一项时，使用大样式
                            boolean isLargePatternMode = TextHelper.isNotBlank(linearItem.getBannerBackground()) && customList.isLarger() == 1 && i == 0;

                            // 由优惠券数量、标签、关键词标签生成展示标签
                            List<Pair<Integer, String>> prePainTxts = ApiConfig.buildPriorityTags(linearItem.getCouponCount(), linearItem.getTags(), linearItem.getKeyTags());
                            //绑定游戏卡片
                            linearItems.add(new GameLinearStyleItem(linearItem.getSonId(), linearItem.getSonId(), linearItem.getIcon(), linearItem.getSonName(), discount, linearItem.getFileUrl(), linearItem.getStartTime(), prePainTxts, linearItem.getBannerBackground(), isLargePatternMode));
                        }
                        adapter.appendItems(linearItems, false);
                        // 处理点击事件委托
                        adapter.clickListener = new GameItemClickAction(this, 0);
                        break;
                    }
                }
            } else {
                // 数据集为空
                binding.nestedRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, which createBinding passes to the title click
        // listener as the row index.
        return position;
    }

    /**
     * 前往游戏详情
     */
    public static void startDetail(Context context, int gameId) {
        // Creates a route to GameDetailActivity, puts the id under game_id and starts it
        // immediately.
        final RouteBuilder build = RouteHelper.getInstance().createRoute(context, GameDetailActivity.class);
        build.extras.putInt("game_id", gameId);
        build.start();
    }

    /**
     * 前往游戏信息界面
     */
    public static void startProject(Context context, @NonNull ProjectList projectList, boolean largerType) {
        // Passes the project's pid, title and subtitle as strings, and largerType as the
        // game_information_type flag.
        final RouteBuilder build = RouteHelper.getInstance().createRoute(context, GameInformationActivity.class);
        build.extras.putString("game_news_id", projectList.getPid());
        build.extras.putString("game_news_title", projectList.getTitle());
        build.extras.putString("game_news_subtitle", projectList.getSubtitle());
        build.extras.putBoolean("game_information_type", largerType);
        build.start();
    }
}
