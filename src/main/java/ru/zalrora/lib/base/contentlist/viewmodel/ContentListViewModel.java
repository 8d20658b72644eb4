/*
 * Android view model that holds a content list's loading and refreshing flags as MutableLiveData
 * and exposes them through ContentStateOwner.
 */
package ru.zalrora.lib.base.contentlist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

public abstract class ContentListViewModel extends AndroidViewModel implements ContentStateOwner {
    /**
     * Created without a value, so observers receive nothing and getValue returns null until a
     * value is set.
     */
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshState = new MutableLiveData<>();
    private SavedStateHandle savedStateHandle;

    public ContentListViewModel(@NonNull Application application) {
        super(application);
    }

    public ContentListViewModel(@NonNull Application application, SavedStateHandle savedStateHandle) {
        this(application);
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public MutableLiveData<Boolean> getLoading() {
        // Returns the mutable instance itself, so callers can set or post the value directly.
        return loadingState;
    }

    @Override
    public MutableLiveData<Boolean> getRefreshing() {
        return refreshState;
    }

}
