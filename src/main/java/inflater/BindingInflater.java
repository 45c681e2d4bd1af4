package inflater;

import com.android.basis.databinding.ViewDataBindingHelper;

/**
 * Inflates a data-binding layout into a parent without attaching it (see
 * ViewDataBindingHelper.inflate(int, ViewGroup)).
 */
public class BindingInflater extends ViewDataBindingHelper {
}
