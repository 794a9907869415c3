package com.GarbeDor.sowingcalendar;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the Detail1ViewModel for one plant id, which the default factory cannot do because the
 * view model takes the id in its constructor.
 */
public final class Detail1ViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final int id;

    public Detail1ViewModelFactory(@NonNull Application application, int id) {
        this.application = application;
        this.id = id;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(Detail1ViewModel.class)) {
            return (T) new Detail1ViewModel(application, id);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
