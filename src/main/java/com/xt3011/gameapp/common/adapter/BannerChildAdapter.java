/*
 * Shows banner entries as rounded image cards in a banner carousel, with an optional details
 * overlay fixed when the adapter is built. onBindView styles the image, sets the visibility of the
 * detail and discount containers, builds the discount and tag texts when details are on, stores
 * the data on the binding and posts a task to the image view. onViewAttachedToWindow reads that
 * stored data back to apply the same visibility rules again, and onViewDetachedFromWindow hides
 * both containers, so the two rules must stay identical in both methods. getItemViewType returns
 * the layout resource that createBinding then inflates.
 */
package com.xt3011.gameapp.common.adapter;

import binding.BindingInflater;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.download2.UiTaskRunnable;

import com.android.banner.adapter.BannerAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.helper.StringUtils;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.BannerDataSource;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemBannerChildImageBinding;

import java.util.List;

public class BannerChildAdapter extends BannerAdapter<BannerDataSource, QuickViewHolder<BannerDataSource, ItemBannerChildImageBinding>> {
    /**
     * Fixed for the adapter's life; when false, both containers stay GONE and no discount or tag
     * text is built.
     */
    public final boolean showDetails;

    public BannerChildAdapter() {
        this(false);
    }

    public BannerChildAdapter(boolean showDetails) {
        super(new BannerDataSource());
        this.showDetails = showDetails;
    }

    @NonNull
    @Override
    public final QuickViewHolder<BannerDataSource, ItemBannerChildImageBinding> createBinding(int layout, @NonNull ViewGroup parent) {
        // layout is the value returned by getItemViewType, so every holder inflates
        // item_banner_child_image.
        return new QuickViewHolder<>(BindingInflater.inflate(layout, parent));
    }

    @Override
    public final void onBindView(@NonNull QuickViewHolder<BannerDataSource, ItemBannerChildImageBinding> parent, @NonNull BannerDataSource data) {
        final Context context = parent.itemView.getContext();

        ItemBannerChildImageBinding binding = parent.binding;
        binding.bannerImage.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());

        // The detail overlay appears only for entries of type 0, and only when details are
        // enabled.
        boolean current = showDetails && data.getType() == 0;
        binding.detailContainer.setVisibility(current ? View.VISIBLE : View.GONE);

        // The discount badge needs details enabled and a discount with some non-whitespace text.
        current = showDetails && StringUtils.isNotBlank(data.getDiscount());
        binding.discountContainer.setVisibility(current ? View.VISIBLE : View.GONE);
        if (showDetails) {
            final String discount = data.getDiscount();

            SpannableString discountString;
            // A blank discount gives empty text; its container was already set to GONE just above.
            if (StringUtils.isBlank(discount))
                discountString = new SpannableString("");
            else {
                // For a discount of "8.5" the text is "8.5" plus one suffix character; the number
                // keeps full size over 0..3 and the suffix over 3..4 is drawn at half size.
                final String text = String.format("%s折", discount);
                discountString = new SpannableString(text);
                discountString.setSpan(new RelativeSizeSpan(1.0f), 0, discount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                discountString.setSpan(new RelativeSizeSpan(0.5f), discount.length(), discountString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            binding.discountText.setText(discountString);

            binding.detailContainer.setBackgroundResource(R.drawable.draw_banner_attrs_background);
            final String typeName = data.getTypeName();

            List<String> keyTags = data.getKeyTags();
            {
                final StringBuilder tagBuilder = new StringBuilder();
                if (StringUtils.isNotBlank(typeName)) {
                    tagBuilder.append(typeName);
                    // Each part, the last one included, is followed by two carriage-return
                    // characters as a separator.
                    tagBuilder.append("\r\r");
                }

                // At most two key tags are shown
                if (keyTags.size() > 2)
                    keyTags = keyTags.subList(0, 2);

                // With typeName "RPG" and tags [a, b, c] the text becomes RPG, a, b, each followed
                // by the separator, and c is dropped.
                for (final String value : keyTags) {
                    tagBuilder.append(value);
                    tagBuilder.append("\r\r");
                }
                binding.attributeTag.setText(tagBuilder);
            }
            binding.gameIcon.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
        }
        // Stored here so that onViewAttachedToWindow can apply the visibility rules again from
        // mDataSource.
        binding.setDataSource(data);

        // Runs later on the UI thread, after onBindView returns, and gets the holder, context and
        // data.
        final Runnable loadedRunnable = new UiTaskRunnable(parent, context, 5, data);
        final View bannerImage = binding.bannerImage;
        bannerImage.post(loadedRunnable);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull QuickViewHolder<BannerDataSource, ItemBannerChildImageBinding> holder) {
        final ItemBannerChildImageBinding binding = holder.binding;
        final BannerDataSource dataSource = binding.mDataSource;
        // A holder that has no data yet gets both containers hidden.
        if (dataSource != null) {
            binding.detailContainer.setVisibility(showDetails && dataSource.getType() == 0 ? View.VISIBLE : View.GONE);
            binding.discountContainer.setVisibility(showDetails && StringUtils.isNotBlank(dataSource.getDiscount()) ? View.VISIBLE : View.GONE);
        } else {
            binding.detailContainer.setVisibility(View.GONE);
            binding.discountContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull QuickViewHolder<BannerDataSource, ItemBannerChildImageBinding> holder) {
        // Hidden on detach; when the holder is attached again, onViewAttachedToWindow brings them
        // back from the stored data.
        holder.binding.detailContainer.setVisibility(View.GONE);
        holder.binding.discountContainer.setVisibility(View.GONE);
    }

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_banner_child_image;
    }
}
