package bindings;

/**
 * binding.BindingUtils under the package these callers import.
 */
public final class BindingUtils extends binding.BindingUtils {
}
