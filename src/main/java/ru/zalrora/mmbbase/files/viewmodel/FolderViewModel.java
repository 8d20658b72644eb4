/*
 * Runs folder and album actions on the server and mirrors successful results into the local folder
 * and album stores. Most actions set the refreshing flag, then either enqueue a Retrofit call or
 * subscribe to an RxJava stream on the io scheduler. When the result arrives they clear the flag
 * and then update the stores, fire a one-shot event, or show the error toast. The static helpers
 * report a folder id through a Setter, or -1 on failure, and addPhotosToFolder chains them with
 * createFolder to make an album under a named root folder. The caller sets the selected folder
 * ids, and addSelectedFiles reads them.
 */
package ru.zalrora.mmbbase.files.viewmodel;

import android.app.Application;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.zalrora.lib.base.accessor.Setter;
import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.dao.AlbumDao;
import ru.zalrora.mmbbase.dao.UserFolderDao;
import ru.zalrora.mmbbase.common.realm.model.file.Album;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.shared.SharedParent;
import ru.zalrora.mmbbase.common.rest.model.files.UserFolderResponse;
import ru.zalrora.mmbbase.common.rest.model.files.UserFoldersResponse;
import ru.zalrora.mmbbase.common.rest.model.files.shared.SharedOpenResponse;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.holder.FolderNameHolder;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;

public class FolderViewModel extends FileActionsViewModel {

	private UserFolderDao folderStore = UserFolderDao.createDefault();
	private AlbumDao albumStore = AlbumDao.create();
	/**
	 * Set only through setSelectedFolderIds, so it stays null until then and is cleared again in
	 * onCleared.
	 */
	private List<Long> selectedFolderIds;
	/**
	 * Fired with true after a successful share, together with shareCompleted, and exposed through
	 * getShareResult.
	 */
	private SingleLiveEvent<Boolean> shareResult = new SingleLiveEvent<>();

	/**
	 * One-shot events: removeCompleted fires after a successful unshare, and shareCompleted after
	 * a successful share.
	 */
	public SingleLiveEvent<Boolean> removeCompleted = new SingleLiveEvent<>();
	public SingleLiveEvent<Boolean> shareCompleted = new SingleLiveEvent<>();
	public MutableLiveData<?> dataChanged = new MutableLiveData<>();

	public FolderViewModel(@NonNull Application application) {
		super(application);
	}

	private void showError() {
		Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Creates a folder named title under parent and hands its id to setter. It hands over -1 when
	 * the HTTP status fails, the body reports failure, or the transport fails. It needs no view
	 * model state, so it updates no local store.
	 */
	public static void createFolderForId(long parent, @NonNull String title, @NonNull Setter<Long> setter) {
		ServiceRegistryApi.files().createFolder(parent, title).enqueue(new Callback<UserFolderResponse>() {
			@Override
			public void onResponse(Call<UserFolderResponse> call, Response<UserFolderResponse> response) {
				setter.set(response.isSuccessful() && response.body().isSuccess() ? response.body().getFolder().getId() : Long.valueOf(-1L));
			}

			@Override
			public void onFailure(Call<UserFolderResponse> call, Throwable t) {
				t.printStackTrace();
				setter.set(-1L);
			}
		});
	}

	/**
	 * Searches the root's subfolders (parent 0) for a folder named title and passes on the first
	 * match's id. With no match it creates the folder at the root, so on each path shown the
	 * setter is called once.
	 */
	public static void findOrCreateFolder(@NonNull String title, @NonNull Setter<Long> setter) {
		ServiceRegistryApi.files().getSubfolders(0L).enqueue(new Callback<UserFoldersResponse>() {
			@Override
			public void onResponse(Call<UserFoldersResponse> call, Response<UserFoldersResponse> response) {
				if(response.isSuccessful() && response.body().isSuccess()) {
					for(UserFolder folder : response.body().getFolders()) {
						// Null entries are skipped, and names must match exactly, case included.
						if(folder != null && title.equals(folder.getName())) {
							setter.set(folder.getId());
							return;
						}
					}
					createFolderForId(0, title, setter);
				} else {
					setter.set(-1L);
				}
			}

			@Override
			public void onFailure(Call<UserFoldersResponse> call, Throwable t) {
				t.printStackTrace();
				setter.set(-1L);
			}
		});
	}

	/**
	 * Called back from findOrCreateFolder with the id of the parent folder it found or made.
	 */
	private void createAlbumInFolder(@NonNull String title, Long id) {
		createFolder(id, title, true);
	}

	public void shareWithFolder(@Nullable String title, @Nullable String note, @NonNull List<Long> ids) {
		// Uses setValue, so this method must run on the main thread; Retrofit's enqueue delivers
		// the callbacks there on Android as well.
		getRefreshing().setValue(true);
		ServiceRegistryApi.shared()
				.shareFolders(title, note, ids)
				.enqueue(new Callback<Status>() {
					@Override
					public void onResponse(Call<Status> call, Response<Status> response) {
						getRefreshing().setValue(false);
						// Only the HTTP status is checked here, not a success flag in the body.
						if(response.isSuccessful()) {
							shareResult.setValue(true);
							shareCompleted.setValue(true);
						} else {
							Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Call<Status> call, Throwable t) {
						getRefreshing().setValue(false);
						Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
					}
				});
	}

	public void unshareFiles(@NonNull List<Long> ids) {
		getRefreshing().setValue(true);
		// The given ids are mapped to their shared-parent records in the local folder store, and
		// the server is asked to unshare those record ids, not the ids passed in. An id with no
		// shared parent adds nothing to the list.
		RealmResults<SharedParent> parents = folderStore.findSharedParents(ids.toArray(new Long[ids.size()]));
		List<Long> list = new ArrayList<>(parents.size());
		for(SharedParent p : parents) {
			list.add(p.getId());
		}
		ServiceRegistryApi.shared()
				.unshareFolders(list)
				.enqueue(new Callback<Status>() {
					@Override
					public void onResponse(Call<Status> call, Response<Status> response) {
						getRefreshing().setValue(false);
						if(response.isSuccessful()) {
							removeCompleted.setValue(true);
							// Refreshes through the inherited setLoading, as createFolder does
							// after a successful create.
							setLoading(true);
						} else {
							Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Call<Status> call, Throwable t) {
						getRefreshing().setValue(false);
						Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Resolves the photo-type folder by the name its provider gives, creating it at the root if
	 * needed, then creates an album titled title inside it.
	 */
	public void addPhotosToFolder(@NonNull String title) {
		findOrCreateFolder(FolderNameHolder.getProvider().getFolderName(FileType.Photo),
				id -> createAlbumInFolder(title, id));
	}

	public void createFolder(long parent, @NonNull String title, boolean isAlbum) {
		// Uses postValue, unlike the setValue calls elsewhere, so the flag change reaches
		// observers on a later main-thread pass rather than at once.
		getRefreshing().postValue(true);
		ServiceRegistryApi.files().createFolder(parent, title).enqueue(new Callback<UserFolderResponse>() {
			@Override
			public void onResponse(Call<UserFolderResponse> call, Response<UserFolderResponse> response) {
				getRefreshing().postValue(false);
				if (response.isSuccessful() && response.body().isSuccess()) {
					UserFolder created = response.body().getFolder();
					// The created folder is stored first. The album copy then takes the folder's
					// id, name and dates, so the folder and album records share one id.
					folderStore.insertFolders(response.body().getFolder());
					if(isAlbum) {
						Album album = new Album();
						album.setId(created.getId());
						album.setName(created.getName());
						album.setCreatedDate(created.getCreatedDate());
						album.setModifiedDate(created.getModifiedDate());
						albumStore.saveAlbum(album);
					}
					// The list it was made in is fetched again, so the folder shows there with the
					// marks that list reads (a friend's folder lists only folders marked virtual).
					setLoading(true);
				} else {
					showError();
				}
			}

			@Override
			public void onFailure(Call<UserFolderResponse> call, Throwable t) {
				getRefreshing().postValue(false);
				showError();
			}
		});
	}

	/**
	 * Creates a plain folder, not an album, under the current parent.
	 */
	public void createSubfolder(@NonNull String title) {
		createFolder(getParent(), title, false);
	}

	public Album getAlbum(Long id) {
		return albumStore.findAlbumById(id);
	}

	public List<Long> getSelectedFolderIds() {
		return selectedFolderIds;
	}

	/**
	 * Exposes the store that onCleared closes, so callers must not use it after the view model is
	 * cleared.
	 */
	public UserFolderDao getFolderStore() {
		return folderStore;
	}

	public SingleLiveEvent<Boolean> getShareResult() {
		return shareResult;
	}

	/**
	 * Moves ids into the current parent with one request that runs on the io scheduler and is
	 * observed on the main thread, which lets the observer call setValue.
	 */
	public void addFilesToFolder(List<Long> ids) {
		getRefreshing().setValue(true);
		ServiceRegistryApi.files()
				.moveItems(getParent(), ids)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new io.reactivex.observers.DisposableObserver<Response<Status>>() {
					// Set when a response arrives with a non-successful HTTP status, and read only
					// in onComplete. A transport error goes to onError instead, which ends the
					// stream without onComplete.
					private boolean failed;

					@Override
					public void onNext(Response<Status> value) {
						if(!value.isSuccessful())
							failed = true;
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						getRefreshing().setValue(false);
						showError();
					}

					@Override
					public void onComplete() {
						getRefreshing().setValue(false);
						if(failed)
							showError();
						else
							getReloadedEvent().setValue(true);
					}
				});
	}

	public void addSelectedFiles() {
		addItemsToFolderAndAlbum(getSelectedIds(), getSelectedFolderIds());
	}

	/**
	 * A null list counts as empty. When both lists are non-empty, folderIds is moved as folders
	 * and fileIds as files, both into the current parent.
	 */
	public void addItemsToFolderAndAlbum(List<Long> fileIds, List<Long> folderIds) {
		if (fileIds != null && fileIds.size() != 0) {
			if (folderIds != null && folderIds.size() != 0) {
				// Both lists are set: run both requests together and finish when both are done
				getRefreshing().setValue(true);
				// zip pairs the first emission of each stream, so onNext sees both responses
				// together, and an error in either stream ends the whole chain through onError.
				// For example, if moveItems returns 200 and moveFiles returns 500, failed becomes
				// true and onComplete shows the error toast instead of firing the reload event.
				Observable.zip(
						ServiceRegistryApi.files().moveItems(getParent(), folderIds),
						ServiceRegistryApi.files().moveFiles(getParent(), fileIds),
						Pair::new)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(new io.reactivex.observers.DisposableObserver<Pair>() {
							private boolean failed;

							@Override
							public void onNext(Pair pair) {
								if(!((Response<?>) pair.first).isSuccessful() || !((Response<?>) pair.second).isSuccessful())
									failed = true;
							}

							@Override
							public void onError(Throwable e) {
								e.printStackTrace();
								getRefreshing().setValue(false);
								showError();
							}

							@Override
							public void onComplete() {
								getRefreshing().setValue(false);
								if(failed)
									showError();
								else
									getReloadedEvent().setValue(true);
							}
						});
			} else {
				removeFiles(fileIds);
			}
		} else {
			addFilesToFolder(folderIds);
		}
	}

	/**
	 * Looks up the shared info for id and shares only the first folder the response lists, through
	 * shareWithFolder. Between the two requests the refreshing flag goes false and then true
	 * again.
	 */
	public void shareOpenedFolder(Long id, String title, String note) {
		getRefreshing().setValue(true);
		ServiceRegistryApi.shared().getSharedFolderInfo(id).enqueue(new Callback<SharedOpenResponse>() {
			@Override
			public void onResponse(Call<SharedOpenResponse> call, Response<SharedOpenResponse> response) {
				getRefreshing().setValue(false);
				if(response.isSuccessful() && response.body().isSuccess() &&
						response.body().getFolders() != null && !response.body().getFolders().isEmpty()) {
					shareWithFolder(title, note, Collections.singletonList(response.body().getFolders().get(0).getId()));
				} else {
					Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<SharedOpenResponse> call, Throwable t) {
				getRefreshing().setValue(false);
				Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Deletes without touching the album store.
	 */
	public void deleteFiles(List<Long> ids) {
		deleteFilesFromFolder(ids, false);
	}

	/**
	 * On success the ids are marked deleted in the folder store rather than removed. With
	 * removeFromAlbum set, the same ids are also deleted as albums, which works because an album
	 * reuses its folder's id (see createFolder).
	 */
	public void deleteFilesFromFolder(@NonNull List<Long> ids, boolean removeFromAlbum) {
		getRefreshing().postValue(true);
		ServiceRegistryApi.files().removeFileIds(ids).enqueue(new Callback<Status>() {
			@Override
			public void onResponse(Call<Status> call, Response<Status> response) {
				getRefreshing().postValue(false);
				if(response.isSuccessful() && response.body().isSuccess()) {
					folderStore.setFoldersDeleted(ids, true);
					if(removeFromAlbum)
						albumStore.deleteAlbums(ids);
				} else {
					showError();
				}
			}

			@Override
			public void onFailure(Call<Status> call, Throwable t) {
				getRefreshing().postValue(false);
				showError();
			}
		});
	}

	/**
	 * After a successful HTTP status, the id is renamed in both the album and the folder store,
	 * since albums reuse folder ids.
	 */
	public void renameFolder(Long id, String value) {
		getRefreshing().setValue(true);
		ServiceRegistryApi.files().renameFile(id, value).enqueue(new Callback<Status>() {
			@Override
			public void onResponse(Call<Status> call, Response<Status> response) {
				getRefreshing().setValue(false);
				if(response.isSuccessful()) {
					albumStore.renameAlbum(id, value);
					folderStore.renameFolder(id, value);
				} else {
					Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<Status> call, Throwable t) {
				getRefreshing().setValue(false);
				Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void setSelectedFolderIds(List<Long> ids) {
		this.selectedFolderIds = ids;
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		// Both stores were created for this instance, so they are closed here, and the selection
		// is dropped.
		folderStore.close();
		albumStore.close();
		selectedFolderIds = null;
	}

}
