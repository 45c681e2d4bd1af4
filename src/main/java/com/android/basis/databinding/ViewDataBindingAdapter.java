/*
 * Data binding adapters for layout attributes: resource images, Glide-loaded images with
 * placeholders and size limits, delayed cursor placement in edit texts, visibility and selected
 * flags, and a currency amount whose symbol is drawn smaller than the digits. Both Glide adapters
 * build their placeholder through getPlaceholder and read width and height attributes through
 * BigDecimalHelper.
 */
package com.android.basis.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

import com.android.basis.R;
import com.android.basis.helper.BigDecimalHelper;
import com.android.basis.helper.TextHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.ObjectKey;

public class ViewDataBindingAdapter {

    @BindingAdapter(value = {"image_resource"})
    public static void setImageViewResource(ImageView imageView, Object value) {
        if (value == null) {
            return;
        }
        // Resource id 0 means no image and leaves the current one in place; values that are
        // neither a Drawable nor an Integer are also ignored.
        if (value instanceof Integer && ((Integer) value) == 0) {
            return;
        }
        if (value instanceof Drawable) {
            imageView.setImageDrawable((Drawable) value);
        } else if (value instanceof Integer) {
            imageView.setImageResource((Integer) value);
        }
    }

    @BindingAdapter(value = {"image_uri", "placeholder", "max_width", "max_height"}, requireAll = false)
    public static void setImageUri(ImageView view, Object uri, Object placeholder, Object maxWidth, Object maxHeight) {
        // A null uri is swapped for the bundled placeholder drawable, so the load always has a
        // model and Glide's fallback image is not used for null.
        if (uri == null) {
            uri = R.drawable.svg_image_placeholder;
        }
        Drawable placeholderDrawable = getPlaceholder(view.getContext(), placeholder);
        // An unset size attribute arrives as null and becomes Integer.MIN_VALUE, Glide's
        // SIZE_ORIGINAL, so the image keeps its own size; a set value goes through String.valueOf
        // and BigDecimalHelper.format before intValue.
        int width = maxWidth == null ? Integer.MIN_VALUE : BigDecimalHelper.format(String.valueOf(maxWidth)).intValue();
        int height = maxHeight == null ? Integer.MIN_VALUE : BigDecimalHelper.format(String.valueOf(maxHeight)).intValue();
        Glide.with(view.getContext())
                .asDrawable()
                .load(uri)
                .encodeQuality(80) //图片压缩percent为0-100，压缩方法
                .error(placeholderDrawable)//显示加载错误
                .fallback(placeholderDrawable)//url为空
                .placeholder(placeholderDrawable)//占位图
                .skipMemoryCache(false)//是否跳过内存缓存
                .signature(new ObjectKey(uri)) //缓存签名
                .override(width, height)
                .format(DecodeFormat.PREFER_RGB_565)//设置解码的图片格式
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)//自动选择缓存策略
                .transition(DrawableTransitionOptions.withCrossFade())//过度动画，淡入淡出
                .into(view);
    }

    @BindingAdapter(value = {"image_bitmap_uri", "placeholder", "max_width", "max_height"}, requireAll = false)
    public static void setImageBitmapUri(ImageView view, Object uri, Object placeholder, Object maxWidth, Object maxHeight) {
        if (uri == null) {
            uri = R.drawable.svg_image_placeholder;
        }
        Drawable placeholderDrawable = getPlaceholder(view.getContext(), placeholder);
        int width = maxWidth == null ? Integer.MIN_VALUE : BigDecimalHelper.format(String.valueOf(maxWidth)).intValue();
        int height = maxHeight == null ? Integer.MIN_VALUE : BigDecimalHelper.format(String.valueOf(maxHeight)).intValue();
        // Unlike setImageUri, this loads a Bitmap and sets neither a decode format nor a
        // cross-fade, so the image uses Glide's default format and appears without a transition.
        Glide.with(view.getContext())
                .asBitmap()
                .load(uri)
                .encodeQuality(80) //图片压缩percent为0-100，压缩方法
                .error(placeholderDrawable)//显示加载错误
                .fallback(placeholderDrawable)//url为空
                .placeholder(placeholderDrawable)//占位图
                .skipMemoryCache(false)//是否跳过内存缓存
                .signature(new ObjectKey(uri)) //缓存签名
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view);
    }

    /**
     * Null gives a transparent drawable, an Integer is read as a drawable resource with the
     * context's theme, a Drawable is returned as is, and any other type falls back to the bundled
     * placeholder.
     */
    public static Drawable getPlaceholder(Context context, Object placeholder) {
        if (placeholder == null) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
        if (placeholder instanceof Integer) {
            return ResourcesCompat.getDrawable(context.getResources(), (Integer) placeholder, context.getTheme());
        }
        if (placeholder instanceof Drawable) {
            return (android.graphics.drawable.Drawable) placeholder;
        }
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.svg_image_placeholder, context.getTheme());
    }

    @BindingAdapter({"selection"})
    public static void setSelection(EditText editText, int pos) {
        // Cursor placement is posted with a 100 ms delay and clamped to the text length, so pos 10
        // on "abc" puts the cursor at 3; empty text is left untouched.
        editText.postDelayed(() -> {
            String text = TextHelper.getEditText(editText);
            if (TextHelper.isNotEmpty(text)) {
                editText.setSelection(Math.min(pos, text.length()));
            }
        }, 100);
    }

    @BindingAdapter({"selection"})
    public static void setSelection(AppCompatEditText editText, int pos) {
        // Same delayed and clamped cursor placement as the EditText overload.
        editText.postDelayed(() -> {
            String text = TextHelper.getEditText(editText);
            if (TextHelper.isNotEmpty(text)) {
                editText.setSelection(Math.min(pos, text.length()));
            }
        }, 100);
    }

    /**
     * GONE removes the view from layout, whereas invisible_unless below keeps its space.
     */
    @BindingAdapter({"gone_unless"})
    public static void goneUnless(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter({"invisible_unless"})
    public static void invisibleUnless(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter({"selected"})
    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    @BindingAdapter({"amount"})
    public static void setTextCurrencyAmount(TextView textView, String amount) {
        // The symbol is sized at three quarters of the text size, dividing first: 30 px gives 30/4
        // = 7, then 7*3 = 21 px. A null or empty amount shows 0.00.
        int amountSize = (int) textView.getTextSize();
        int symbolSize = amountSize / 4 * 3;
        String symbol = BigDecimalHelper.getCurrencySymbol();
        String formatAmount = symbol + (TextHelper.isEmpty(amount) ? "0.00" : amount);
        SpannableString spanBuilder = new SpannableString(formatAmount);
        spanBuilder.setSpan(new AbsoluteSizeSpan(symbolSize), 0, symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new AbsoluteSizeSpan(amountSize), symbol.length(), formatAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanBuilder);
    }
}
