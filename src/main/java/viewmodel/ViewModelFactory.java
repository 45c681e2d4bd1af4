/*
 * Every method here ends in one of the two create overloads, and only those two call
 * ViewModelHelper.createViewModel, so any change to how ViewModels are made belongs there alone.
 * The FragmentActivity overloads pass the owner on unchanged. So do the Fragment overloads of
 * create, get, of, obtain, getViewModel, ofFragment, getFragmentViewModel, fromFragment and
 * forFragment. The Fragment overloads of the activity and shared forms pass requireActivity()
 * instead, so they throw IllegalStateException when the fragment is not attached to an activity.
 * The class is not final, so the subclasses under other package names inherit all of these static
 * methods.
 */
package viewmodel;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.arch.model.ViewModelHelper;

/**
 * Creates a screen's ViewModel through ViewModelHelper (main thread only; one instance per class
 * and owner). The screens call it by several names: create/get/of/obtain/getViewModel/... scope the
 * ViewModel to the owner passed; the "activity" and "shared" forms scope it to the activity that
 * hosts a fragment, so that the fragments of one activity share it.
 */
public class ViewModelFactory {
    /**
     * Every FragmentActivity overload in this class ends here, whatever name the caller used.
     */
    public static <T extends BaseViewModel> T create(@NonNull FragmentActivity owner, @NonNull Class<T> clazz) {
        return ViewModelHelper.createViewModel(owner, clazz);
    }

    /**
     * Every Fragment overload ends here, except the forms that first swap the fragment for its
     * host activity.
     */
    public static <T extends BaseViewModel> T create(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return ViewModelHelper.createViewModel(owner, clazz);
    }

    public static <T extends BaseViewModel> T get(@NonNull FragmentActivity owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T get(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T of(@NonNull FragmentActivity owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T of(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T obtain(@NonNull FragmentActivity owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T obtain(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T getViewModel(@NonNull FragmentActivity owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T getViewModel(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    /**
     * Gives the same result as create with the fragment. The fragment owns the instance, so
     * another fragment of the same activity asking for the same class gets its own instance.
     */
    public static <T extends BaseViewModel> T ofFragment(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T getFragmentViewModel(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T fromFragment(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T forFragment(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T ofActivity(@NonNull FragmentActivity owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    /**
     * requireActivity turns the fragment into its host activity. A call here and
     * ofActivity(activity) with the same class therefore return one shared instance.
     */
    public static <T extends BaseViewModel> T ofActivity(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner.requireActivity(), clazz);
    }

    public static <T extends BaseViewModel> T createForActivity(@NonNull FragmentActivity owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T createForActivity(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner.requireActivity(), clazz);
    }

    public static <T extends BaseViewModel> T getActivityViewModel(@NonNull FragmentActivity owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T getActivityViewModel(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner.requireActivity(), clazz);
    }

    public static <T extends BaseViewModel> T fromActivity(@NonNull FragmentActivity owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T fromActivity(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner.requireActivity(), clazz);
    }

    public static <T extends BaseViewModel> T forActivity(@NonNull FragmentActivity owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    public static <T extends BaseViewModel> T forActivity(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner.requireActivity(), clazz);
    }

    /**
     * Identical to create(owner, clazz): with an activity passed, the "shared" name changes
     * nothing.
     */
    public static <T extends BaseViewModel> T createShared(@NonNull FragmentActivity owner, @NonNull Class<T> clazz) {
        return create(owner, clazz);
    }

    /**
     * A fragment passed here gets the same instance as every activity-form or shared-form call
     * made from the same host activity.
     */
    public static <T extends BaseViewModel> T createShared(@NonNull Fragment owner, @NonNull Class<T> clazz) {
        return create(owner.requireActivity(), clazz);
    }
}
