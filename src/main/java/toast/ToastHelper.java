package toast;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.snackbar.CustomSnackBar;

/**
 * Short toasts in the app's snack bar look (see CustomSnackBar.makeToast).
 */
public final class ToastHelper {
    @NonNull
    public static Toast makeText(@NonNull Context context, @NonNull CharSequence text) {
        return CustomSnackBar.makeToast(context, text);
    }
}
