/*
 * Keeps the locally stored albums available as lifecycle-aware live results and refreshes that
 * store from the server. observe binds the sorted album query on first use and then registers the
 * observer. setLoading copies a successful server response into the store. The network callback
 * never touches the live data, so new rows reach observers only through the bound query.
 */
package ru.zalrora.mmbbase.album.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmResults;

import java.util.List;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.mmbbase.dao.AlbumDao;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mmbbase.common.realm.model.file.Album;
import ru.zalrora.mmbbase.common.rest.model.files.AlbumFilesResponse;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public class AlbumViewModel extends ContentListViewModel implements ObservableCollection<Album, RealmResults<Album>> {

	private AlbumDao albumStore = AlbumDao.create();
	private RealmResultsLiveData<Album> albums = new RealmResultsLiveData<>();

	public AlbumViewModel(@NonNull Application application) {
		super(application);
	}

	@MainThread
	@Override
	public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<Album>> observer) {
		// The query is bound only once per view model, so later observers share the same results
		// instead of starting a new query.
		if(albums.getValue() == null) {
			albums.setResults(albumStore.queryAllSorted());
		}
		albums.observe(owner, observer);
	}

	@Override
	public void setLoading(boolean loading) {
		// Each call enqueues one request. An unsuccessful response leaves the stored albums as
		// they were, and a transport failure only writes a debug log.
		ServiceRegistryApi.files().getAlbumFiles()
				.enqueue(new Callback<AlbumFilesResponse>() {
					@Override
					public void onResponse(Call<AlbumFilesResponse> call, Response<AlbumFilesResponse> response) {
						if(response.isSuccessful() && response.body().isSuccess()) {
							List<Album> albumList = response.body().getFiles();
							albumStore.copyAlbums(albumList);
						}
					}

					@Override
					public void onFailure(Call<AlbumFilesResponse> call, Throwable t) {
						Log.d("AlbumViewModel","okhttpCLASS AlbumViewModel method: loadData  onFailure: load albums");
					}
				});
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		// Both the store and the bound results are released here, which ends this instance's
		// database access; observe and setLoading both go through the store.
		albumStore.close();
		RealmResultsLiveData.releaseResults(albums);
	}

}
