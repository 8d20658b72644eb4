/*
 * Abstract base for a user-folder row binding. It holds the bindable UserFolder and four views,
 * which a subclass passes in from its mapped layout and which stay fixed for the life of the
 * binding.
 */
package ru.zalrora.mmbbase.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;

public abstract class UserFolderBinding extends ViewDataBinding {

  /**
   * The subclass setter writes this field, and the subclass reads it when bindings execute.
   */
  @Bindable
  protected UserFolder mUserFolder;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView nameView;

  protected UserFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView imageView, ImageView typeIcon, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.typeIcon = typeIcon;
    this.nameView = nameView;
  }
}
