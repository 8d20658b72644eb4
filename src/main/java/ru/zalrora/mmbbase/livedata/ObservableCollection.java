/*
 * Lets a lifecycle-bound Observer receive a whole collection of T, whose concrete type is fixed by
 * COLLECTION.
 */
package ru.zalrora.mmbbase.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.Collection;

public interface ObservableCollection<T, COLLECTION extends Collection<? extends T>> {

    void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super COLLECTION> observer);

}
