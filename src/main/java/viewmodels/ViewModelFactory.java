package viewmodels;

/**
 * viewmodel.ViewModelFactory under the package these callers import.
 */
public final class ViewModelFactory extends viewmodel.ViewModelFactory {
}
