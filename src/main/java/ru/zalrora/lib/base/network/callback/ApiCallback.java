/*
 * Retrofit callback base that raises a loading flag when the callback is constructed and lowers it
 * on a response or a failure. Subclasses implement setLoading and must call super from either
 * override to keep the flag cleared.
 */
package ru.zalrora.lib.base.network.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {

    public ApiCallback() {
        setLoading(true);
    }

    public abstract void setLoading(final boolean isLoading);

    @Override
    public void onFailure(final Call<T> call, final Throwable throwable) {
        setLoading(false);
    }

    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {
        setLoading(false);
    }

}
