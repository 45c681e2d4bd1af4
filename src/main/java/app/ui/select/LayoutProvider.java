/*
 * Supplies a non-null ViewGroup layout from one getter.
 */
package app.ui.select;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface LayoutProvider {
    @NonNull
    ViewGroup getLayout();
}
