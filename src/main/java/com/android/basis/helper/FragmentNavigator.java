/*
 * Lifecycle-bound helper for a host's fragments that builds transactions and reports which
 * BaseFragment is current. When the host is created, it becomes the manager's FragmentFactory,
 * listens for back-stack changes and registers resume callbacks that also cover nested managers.
 * On destroy it unregisters those callbacks and removes every fragment. One listener is fed from
 * two paths: each back-stack change reports the last BaseFragment in the manager's list, and
 * ResumeCallbacks reports each resumed BaseFragment. The add, replace and animation methods return
 * transactions that the caller must commit.
 */
package com.android.basis.helper;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;

import java.util.ArrayDeque;
import java.util.List;
import java.util.NoSuchElementException;

public class FragmentNavigator extends FragmentFactory implements DefaultLifecycleObserver, FragmentManager.OnBackStackChangedListener {
    /**
     * Set to null by removeAllFragments, after which the transaction methods and
     * onBackStackChanged cannot be used.
     */
    public FragmentManager fragmentManager;

    public Consumer<Fragment> resumedListener;
    public final ResumeCallbacks resumeCallbacks;

    /**
     * Zero resource IDs mean no animation. In SLIDE_ANIMATIONS the entering fragment slides in
     * from the end and the leaving one slides out to the start, and popping reverses both.
     */
    public static final AnimationSet NO_ANIMATION = new AnimationSet(0, 0, 0, 0),
            SLIDE_ANIMATIONS = new AnimationSet(R.anim.slide_from_end, R.anim.slide_to_start, R.anim.slide_from_start, R.anim.slide_to_end);

    public FragmentNavigator(@NonNull FragmentManager fragmentManager,
                             @NonNull Lifecycle lifecycle) {
        this.resumeCallbacks = new ResumeCallbacks(0);
        this.fragmentManager = fragmentManager;
        lifecycle.addObserver(this);
    }

    @NonNull
    public static FragmentNavigator fromActivity(@NonNull FragmentActivity fragmentActivity) {
        return new FragmentNavigator(fragmentActivity.getSupportFragmentManager(),
                fragmentActivity.getLifecycle());
    }

    public FragmentTransaction addFragment(@IdRes int containerViewId, @NonNull Class<? extends
            BaseFragment<?>> fragmentClass, @Nullable Bundle args, @Nullable String tag) {
        // The manager creates the fragment from its class through its FragmentFactory, which
        // onCreate sets to this navigator; the transaction is returned uncommitted.
        return fragmentManager.beginTransaction().setCustomAnimations(NO_ANIMATION.enterAnim,
                NO_ANIMATION.exitAnim, NO_ANIMATION.popEnterAnim,
                NO_ANIMATION.popExitAnim).add(containerViewId, fragmentClass, args, tag);
    }

    public void removeFragment(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) return;
        // commitAllowingStateLoss lets the removal run after state is saved, at the cost that it
        // may be lost if that state is restored.
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public void removeAllFragments() {
        if (fragmentManager == null) return;
        List<Fragment> fragments = fragmentManager.getFragments();
        // An empty list returns before fragmentManager is cleared, so in that case the manager
        // stays usable.
        if (fragments.isEmpty()) return;
        for (Fragment fragment : fragments) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        fragmentManager = null;
    }

    public FragmentTransaction replaceFragment(@IdRes int containerViewId,
                                               @NonNull Class<? extends BaseFragment<?>> fragmentClass, @Nullable Bundle args,
                                               @Nullable String tag) {
        return fragmentManager.beginTransaction().setCustomAnimations(NO_ANIMATION.enterAnim,
                NO_ANIMATION.exitAnim, NO_ANIMATION.popEnterAnim,
                NO_ANIMATION.popExitAnim).replace(containerViewId, fragmentClass, args, tag);
    }

    /**
     * Returns a transaction with only the animations set; the caller adds operations and commits.
     */
    public FragmentTransaction applyAnimations(@NonNull AnimationSet animationSet) {
        return fragmentManager.beginTransaction().setCustomAnimations(animationSet.enterAnim,
                animationSet.exitAnim, animationSet.popEnterAnim, animationSet.popExitAnim);
    }

    public void setResumedListener(Consumer<Fragment> listener) {
        resumedListener = listener;
        // Both copies are kept in step so back-stack and resume reports go to the same listener.
        resumeCallbacks.listener = listener;
    }

    @Override
    public void onBackStackChanged() {
        // Example: fragments [A (BaseFragment), X (other type), B (BaseFragment)] give target [A,
        // B], and B is reported.
        ArrayDeque<BaseFragment> target = new ArrayDeque<>();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (!(fragment instanceof BaseFragment)) continue;
            target.add((BaseFragment) fragment);
        }
        BaseFragment fragment;
        try {
            // With no BaseFragment in the list, getLast throws; that is logged and nothing is
            // reported.
            fragment = target.getLast();
        } catch (NoSuchElementException e) {
            Log.e("Fragment栈异常", e.getMessage() != null ? e.getMessage() : "");
            return;
        }
        if (fragment != null && resumedListener != null) {
            resumedListener.accept(fragment);
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        fragmentManager.setFragmentFactory(this);
        fragmentManager.addOnBackStackChangedListener(this);
        // true makes the callbacks also fire for fragments in child managers.
        fragmentManager.registerFragmentLifecycleCallbacks(resumeCallbacks, true);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        fragmentManager.unregisterFragmentLifecycleCallbacks(resumeCallbacks);
        removeAllFragments();
    }

    public static final class AnimationSet {
        @AnimRes
        @AnimatorRes
        public final int enterAnim;
        @AnimRes
        @AnimatorRes
        public final int exitAnim;
        @AnimRes
        @AnimatorRes
        public final int popEnterAnim;
        @AnimRes
        @AnimatorRes
        public final int popExitAnim;

        public AnimationSet(@AnimRes @AnimatorRes int enterAnim, @AnimRes @AnimatorRes int exitAnim, @AnimRes
        @AnimatorRes int popEnterAnim, @AnimRes @AnimatorRes int popExitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            this.popEnterAnim = popEnterAnim;
            this.popExitAnim = popExitAnim;
        }
    }

    /**
     * Forwards resumes of BaseFragment instances only to listener, ignoring them while listener is
     * null; the int constructor argument is unused.
     */
    public static final class ResumeCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        public Consumer<Fragment> listener;

        public ResumeCallbacks(int ignored) {
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fragmentManager, @NonNull Fragment
                fragment) {
            if (!(fragment instanceof BaseFragment) || listener == null) return;
            listener.accept(fragment);
        }
    }
}
