/*
 * Declares the data-binding base for a backup list row. It holds the view that shows the device
 * name, plus the bindable backup and click-listener variables that the concrete binding fills in.
 */
package ru.zalrora.contactsbase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.contactsbase.common.realm.model.backup.Backup;

public abstract class BackupItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceName;

  @Bindable
  protected Backup mBackup;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected BackupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
  }
}
