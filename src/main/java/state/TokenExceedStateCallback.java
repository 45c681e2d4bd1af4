/*
 * Builds the token-expired overlay: an icon plus an optional text line in which matches of 登录
 * become links to the login route. Constructors chain to the two-argument one, defaulting the icon
 * to icon_token_exceed. onViewCreate loads the icon bounded by the x400 dimension, then shows and
 * configures the text only when the title is not blank.
 */
package state;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.basis.helper.BitmapUtils;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.StringUtils;
import com.android.widget.autolink.AutoLinkTextView;
import com.xt3011.gameapp.R;

import autolink.AutoLinkMode;
import app.ui.AbstractViewOverlay;

/**
 * TokenExceed callback
 */
public final class TokenExceedStateCallback extends AbstractViewOverlay {

    private final String title;
    @DrawableRes
    private final int icon;

    public TokenExceedStateCallback() {
        this("");
    }

    public TokenExceedStateCallback(String title) {
        this(title, R.drawable.icon_token_exceed);
    }

    public TokenExceedStateCallback(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_state_token_exceed;
    }

    @Override
    public void onViewCreate(@NonNull Context context, @NonNull View view) {
        AppCompatImageView imageView = view.findViewById(R.id.widget_state_icon);
        int maxSize = context.getResources().getDimensionPixelSize(R.dimen.x400);
        Bitmap cliped = BitmapUtils.decodeSampledBitmap(context.getResources(), icon, maxSize, maxSize);
        imageView.setImageBitmap(cliped);

        AutoLinkTextView textView = view.findViewById(R.id.widget_state_text);
        // Visibility and link setup use the same blank check, so a hidden text view is never given
        // a link mode, colour or text.
        textView.setVisibility(StringUtils.isNotBlank(title) ? View.VISIBLE : View.GONE);
        if(StringUtils.isNotBlank(title)) {
            textView.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM);
            // The custom regex is the literal 登录, so matches in the title are coloured with the
            // theme's colorAccent and become clickable.
            textView.setCustomRegex("登录");
            textView.setCustomModeColor(ColorUtils.getThemeColor(context, com.airbnb.lottie.R.attr.colorAccent));
            textView.setText(title);
            // As a link listener the handler opens the login route whatever text was clicked; its
            // type 0 plays no part here.
            textView.setAutoLinkOnClickListener(new GameDetailClickHandler(context, 0));
        }
    }
}
