/*
 * Data binding adapters share the attribute "setupImageView" and load an image into an ImageView
 * for three model types, with the adapter picked by the bound value's type. A UserFile goes
 * straight to the shared ImageLoader from ImageLoaderHolder. A LocalFile is loaded by Glide from
 * its stored path, using a placeholder value from that same loader. A LocalFolder picks its most
 * recently modified file and reuses the LocalFile adapter, so ImageLoaderHolder must hold a loader
 * before any of these bindings run.
 */
package ru.zalrora.mmbbase.binding;

import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

import io.realm.Sort;

import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;
import ru.zalrora.mmbbase.image.ImageLoaderHolder;

public class BindingUtils {

    /**
     * Image setup for UserFile, LocalFile and LocalFolder.
     */
    @BindingAdapter("setupImageView")
    public static void bindUserFile(ImageView imageView, UserFile file) {
        // Passes the view and file on without any null or Realm validity check, unlike the two
        // adapters below.
        ImageLoaderHolder.getLoader().loadUserFileInto(imageView, file);
    }

    @BindingAdapter("setupImageView")
    public static void bindLocalFile(ImageView imageView, LocalFile localFile) {
        // A Realm object that was deleted or whose Realm is closed reports isValid false; the view
        // is then left as it was.
        if (imageView == null || localFile == null || !localFile.isValid())
            return;

        Log.d("BindingUtils", "setupImageView path = "+localFile.getPath());

        Glide.with(imageView)
                .load(Uri.parse(localFile.getPath()))
                .placeholder(ImageLoaderHolder.getLoader().getThumbnailSize(FileType.Photo, true))
                .into(imageView);
    }

    @BindingAdapter("setupImageView")
    public static void bindLocalFolder(ImageView imageView, LocalFolder localFolder) {
        if (imageView == null || localFolder == null || !localFolder.isValid())
            return;

        // If the folder has no files, findFirst returns null and bindLocalFile returns early,
        // leaving the view unchanged; the two TimeCheck logs time the query and the binding.
        Log.d("TimeCheck", "time 0 = "+System.currentTimeMillis());

        // shows the most recently modified file of the folder
        bindLocalFile(imageView, localFolder
                .getLocalFiles()
                .where()
                .sort("modifiedDate", Sort.DESCENDING)
                .findFirst());

        Log.d("TimeCheck", "time 1 = "+System.currentTimeMillis());

    }
}
