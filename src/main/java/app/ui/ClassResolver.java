/*
 * Declares a single method that picks a Class from a view-state wrapper and an ApiException.
 */
package app.ui;

import app.error.ApiException;
import viewstate.host.ViewStateWrapper;

public interface ClassResolver<T> {
    Class resolveClass(ViewStateWrapper wrapper, ApiException cause);
}
