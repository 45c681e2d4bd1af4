package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.basis.databinding.ViewDataBindingAdapter;

/**
 * The binding adapters of ViewDataBindingAdapter under the names the binding classes and screens
 * call.
 */
public class BindingUtils extends ViewDataBindingAdapter {
    /**
     * Loads an image into the view with Glide (see ViewDataBindingAdapter.setImageUri).
     */
    public static void loadImage(ImageView view, Object uri, Object placeholder, Object maxWidth, Object maxHeight) {
        setImageUri(view, uri, placeholder, maxWidth, maxHeight);
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void bindText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /**
     * VISIBLE when visible, otherwise GONE.
     */
    public static void setVisible(View view, boolean visible) {
        goneUnless(view, visible);
    }

    public static void setViewVisible(View view, boolean visible) {
        goneUnless(view, visible);
    }

    /**
     * Shows the goods line of a recharge order only when it has a goods name.
     */
    public static void setRechargeTgMode(View view, boolean visible) {
        goneUnless(view, visible);
    }

    /**
     * The amount with a smaller currency symbol before it (see setTextCurrencyAmount).
     */
    public static void setAmountText(TextView view, String amount) {
        setTextCurrencyAmount(view, amount);
    }

    public static void setCursorPosition(EditText editText, int position) {
        setSelection(editText, position);
    }
}
