package viewmodels;

/**
 * viewmodel.ViewModelFactory under the name these callers use.
 */
public final class ViewModels extends viewmodel.ViewModelFactory {
}
