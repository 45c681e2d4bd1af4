package app.binding;

/**
 * inflater.BindingInflater under the package these callers import.
 */
public final class BindingInflater extends inflater.BindingInflater {
}
