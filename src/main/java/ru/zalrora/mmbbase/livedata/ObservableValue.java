/*
 * Lets a lifecycle-bound Observer receive values of type T, in the shape of LiveData.observe.
 */
package ru.zalrora.mmbbase.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public interface ObservableValue<T> {

    void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer);

}
