/*
 * Lets a lifecycle-bound Observer receive the whole collection belonging to one group key, in the
 * style of LiveData.observe.
 */
package ru.zalrora.mmbbase.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.Collection;

public interface GroupedObservableCollection<GROUP, T, COLLECTION extends Collection<? extends T>> {

    void observeGroup(GROUP group, @NonNull LifecycleOwner owner, @NonNull Observer<? super COLLECTION> observer);

}
