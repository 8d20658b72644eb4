/*
 * Answers the pager's questions about a live Realm list of user files: count, item at a position,
 * index of an id, title, video check and file URLs. Ids arrive as strings and are parsed to longs,
 * with an unparseable string giving null. bindArguments stores the selected id and the parent
 * source from the argument bundle; every URL is built with that parent source, which stays null
 * until then. A count LiveData is refreshed from the results once observeSelection has attached to
 * them.
 */
package ru.zalrora.mmbbase.gallery.content;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.api.holder.ApiRegistry;
import ru.zalrora.mmbbase.pager2.ArgumentsReceiver;
import ru.zalrora.mmbbase.pager2.PageableViewModel;
import ru.zalrora.mmbbase.pager2.SelectionArgs;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public class GalleryItemProvider implements PageableViewModel<UserFile>, ArgumentsReceiver {

    private Logger logger = LoggerManager.getLogger(this);

    /**
     * Handed out by getSelectionEvent and released in clearEvent.
     */
    private SingleLiveEvent<Integer> singleEvent = new SingleLiveEvent<>();
    /**
     * Starts at 0 and is rewritten by updateCount on each results emission.
     */
    private MutableLiveData<Integer> countLiveData = new MutableLiveData<>(0);
    private RealmResultsLiveData<UserFile> results;
    private String uniqueId; //deserialized uniqueId to open
    private String parentSrc;


    public GalleryItemProvider(RealmResultsLiveData<UserFile> results) {
        this.results = results;
    }
    private boolean isValidFile(UserFile userFile) {
        // Besides the null check, Realm's isValid is false for an object that was deleted or whose
        // Realm was closed.
        return userFile != null && userFile.isValid();
    }

    private void updateCount(RealmResults results) {
        // A null list publishes 0 instead of failing.
        countLiveData.setValue(results != null ? results.size() : 0);
    }


    @Nullable
    private Long parseId(String s) {
        Long id = null;
        try {
            id = Long.parseLong(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return id;
    }


    @Override
    public int indexOfId(String uniqueId) {
        int index = -1;
        Long id = parseId(uniqueId);

        // Returns -1 for an empty list or an unparseable id; otherwise searches with a probe
        // UserFile holding only the id.
        if (getCount() > 0 && id != null) {
            index = indexOfFile(new UserFile(id));
        }
        return index;
    }


    @Override
    public SingleLiveEvent<Integer> getSelectionEvent() {
        return singleEvent;
    }


    @Override
    public int getCount() {

        Log.d("getItemCount", "prepareSharedElementTransition ");


        // A list that is not loaded yet counts as 0.
        return results.getValue() != null ? Math.max(results.getValue().size(), 0) : 0;
    }


    @Override
    public String resolveKey(String uniqueId) {
        Long id = parseId(uniqueId);
        logger.info("getItemURLByUniqueId src = " + parentSrc);
        // Non-thumbnail URL; the id may be null when the string did not parse.
        return ApiRegistry.getInstance().buildFileUrl(id, false, parentSrc);
    }


    public void clearEvent() {
        SingleLiveEvent.release(singleEvent);
    }


    @Override
    public UserFile getItem(int adapterPosition) {
        UserFile item = null;

        // Only emptiness is checked, so callers must pass a position from 0 to getCount() - 1.
        if (getCount() > 0) {
            item = results.getValue().get(adapterPosition);
        }

        return item;
    }

    public int indexOfFile(UserFile file) {
        if (getCount()>0) {
            return results.getValue().indexOf(file);
        }
        return -1;
    }

    @Override
    public String finishActivity() {
        // The id read in bindArguments, or null if that has not run.
        return uniqueId;
    }


    @Override
    public String getItemTitle(int adapterPosition) {
        UserFile userFile = getItem(adapterPosition);

        // The title is the numeric id as text, or an empty string for a missing or invalid file.
        return isValidFile(userFile) ? String.valueOf(userFile.getId()) : "";
    }


    @Override
    public boolean isVideo(int adapterPosition) {
        UserFile userFile = getItem(adapterPosition);

        // Both Video and DVR files count as video.
        return isValidFile(userFile) &&
                (FileType.Video.equals(userFile.getFileType()) ||
                FileType.DVR.equals(userFile.getFileType()));
    }

    @Override
    public String getItemThumb(int adapterPosition) {
        UserFile userFile = getItem(adapterPosition);
        if (!isValidFile(userFile)) {
            return null;
        }
        logger.info("getItemURLByUniqueId src = " + userFile.getSrc());
        // Thumbnail URL built from the file id and the bound parent source.
        return ApiRegistry.getInstance().buildFileUrl(userFile.getId(), true, parentSrc);
    }


    @Override
    public String getSelectedIdFrom(Bundle b) {
        return SelectionArgs.getFirstSelectedId(this, b);
    }


    @Override
    public void observeSelection(@NonNull LifecycleOwner owner, @NonNull Observer<? super Integer> observer) {
        countLiveData.observe(owner, observer);
        // Each results emission while the owner is active republishes the count.
        results.observe(owner, this::updateCount);
        if (results.getValue() != null) {
            // publish the current count right away
            updateCount(results.getValue());
        }
    }


    @Override
    public void bindArguments(Bundle bundle) {
        uniqueId = getSelectedIdFrom(bundle);
        // Null when the bundle has no parent source.
        parentSrc =  bundle.getString("EXTRA_PARENT_SRC", null);
        logger.info("deserializeFromBundle src = " + parentSrc);
    }

    @Override
    public String resolveTitle(String uniqueId) {
        Long id = parseId(uniqueId);
        logger.info("getItemThumbnailURLByUniqueId src = " + parentSrc);
        // Uses the thumbnail flag, so the title resolves to the thumbnail URL for the id.
        return ApiRegistry.getInstance().buildFileUrl(id, true, parentSrc);
    }

    @Override
    public String getVideoUrl(int adapterPosition) {
        UserFile userFile = getItem(adapterPosition);
        if (!isValidFile(userFile)) {
            return null;
        }
        logger.info("getItemURLByUniqueId src = " + userFile.getSrc());
        logger.info("getItemURL position = " + adapterPosition + " check = " + isValidFile(userFile));

        // Full-size URL for the file id with the bound parent source.
        return ApiRegistry.getInstance().buildFileUrl(userFile.getId(), false, parentSrc);
    }
}
