/*
 * Maps this module's data-binding layouts and root-view tags to their binding classes.
 * getDataBinder turns the app-wide R.layout id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. A result of 0 means the layout is not this module's, and the call
 * returns null. Otherwise the root view's tag must match that layout's single variant, or the call
 * throws. getLayoutId does the reverse lookup from tag to layout, convertBrIdToString names the
 * BindingIds variables, and collectDependencies lists the other mappers merged with this one.
 */
package ru.zalrora.contactsbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.zalrora.contactsbase.databinding.BackupItemBindingImpl;
import ru.zalrora.contactsbase.databinding.SummaryBindingImpl;

/**
 * Mapper of this module: the rows its adapters inflate through data binding. The layouts are the
 * ones the app hands to BackupAdapter (item_backup) and the settings list (item_settings); their
 * roots carry the module tag "layout/<name>_0". The row the app hands to ContactsAdapter
 * (item_contacts_list) is the app's contact row, in the app's mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and the > 0 test
   * reads 0 as "not this module".
   */
  private static final int LAYOUT_ITEMBACKUP = 1;

  private static final int LAYOUT_ITEMSETTINGS = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_backup, LAYOUT_ITEMBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings, LAYOUT_ITEMSETTINGS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_settings gives 2, and any layout not put in the static block
    // gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag marks the inflated root; without it the view cannot be matched to a layout
      // variant.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMBACKUP: {
          // item_backup has only the _0 variant, so any other tag throws rather than binding the
          // view with the wrong class.
          if ("layout/item_backup_0".equals(tag)) {
            return new BackupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGS: {
          if ("layout/item_settings_0".equals(tag)) {
            // item_settings is bound by SummaryBindingImpl, a class not named after the layout, so
            // this case is the only place linking the two.
            return new SummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root form serves layouts with several root views. This module registers none, so
    // the empty switch below lets even a known layout fall through to null after the tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the not-found value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id not put in InnerBrLookup, for example one only a dependency mapper declares, gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These mappers are merged in with this one; lib.base declares no layouts but is still listed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ru.zalrora.lib.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id 0 is the reserved _all entry, and the rest take their numbers from BindingIds so names and
   * ids stay in step; listener shares id 2, so it has no entry of its own.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BindingIds.backup, "backup");
      sKeys.put(BindingIds.clickListener, "clickListener");
      sKeys.put(BindingIds.contact, "contact");
      sKeys.put(BindingIds.summary, "summary");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: adding a layout needs an entry here, one in
   * INTERNAL_LAYOUT_ID_LOOKUP and a switch case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/item_backup_0", R.layout.item_backup);
      sKeys.put("layout/item_settings_0", R.layout.item_settings);
    }
  }
}
