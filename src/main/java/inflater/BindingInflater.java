package inflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.basis.databinding.ViewDataBindingHelper;

/**
 * Inflates a data-binding layout into a parent without attaching it (see
 * ViewDataBindingHelper.inflate(int, ViewGroup)).
 */
public class BindingInflater extends ViewDataBindingHelper {
    /**
     * A lifecycle owner that is always resumed, for views whose context has no lifecycle.
     */
    public static class DefaultLifecycleOwner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        public DefaultLifecycleOwner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
