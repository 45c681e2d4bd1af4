/*
 * Extends ScrollExemptView with a restricted setter that takes a no-more-data flag.
 */
package app.ui.select;

import androidx.annotation.RestrictTo;

public interface Toggleable extends ScrollExemptView {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
