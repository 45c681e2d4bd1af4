/*
 * Base callback typed for CustomSnackBar show and dismiss events, left for subclasses to fill in.
 */
package app.snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public abstract class CustomSnackBarCallback extends BaseTransientBottomBar.BaseCallback<CustomSnackBar> {
}
