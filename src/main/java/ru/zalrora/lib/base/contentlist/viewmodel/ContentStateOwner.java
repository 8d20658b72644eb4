/*
 * Contract for objects that expose loading and refreshing state as mutable LiveData and accept a
 * loading setter.
 */
package ru.zalrora.lib.base.contentlist.viewmodel;

import androidx.lifecycle.MutableLiveData;

public interface ContentStateOwner {
    void setLoading(boolean isLoading);

    MutableLiveData<Boolean> getLoading();

    MutableLiveData<Boolean> getRefreshing();
}
