/*
 * Builds ViewModels by reflection, calling the public constructor that takes a single
 * LifecycleOwner and passing the owner given to this factory.
 */
package com.android.basis.arch.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;

/**
 * ViewModel 工厂类
 */
@SuppressWarnings("unchecked")
public class AndroidViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    private final LifecycleOwner lifecycleOwner;

    public AndroidViewModelFactory(@NonNull LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            return modelClass.getConstructor(LifecycleOwner.class).newInstance(lifecycleOwner);
        } catch (NoSuchMethodException | IllegalAccessException
                | InstantiationException | InvocationTargetException e) {
            // A missing public (LifecycleOwner) constructor, or a constructor that throws, ends
            // here as a RuntimeException whose text holds the class name and the cause's message.
            throw new RuntimeException(modelClass.getCanonicalName() + " create failure " + e.getMessage());
        }
    }
}
