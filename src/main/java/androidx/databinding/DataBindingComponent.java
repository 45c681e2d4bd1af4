package androidx.databinding;

/**
 * The data binding compiler generates this interface in a Gradle build; databinding-runtime does not
 * ship it. The app's binding classes name it, and no binding adapter of the app needs a component.
 */
public interface DataBindingComponent {
}
