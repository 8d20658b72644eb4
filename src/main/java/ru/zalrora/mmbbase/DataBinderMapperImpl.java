/*
 * Connects this module's data-binding layouts to their generated binding classes. A framework
 * layout id is first turned into a local id from 1 to 4, and the view's tag must equal the
 * expected tag string; the matching binding is then built on that view. getLayoutId goes the other
 * way, from tag string to layout id, and convertBrIdToString turns binding variable ids into
 * names. collectDependencies returns the mappers of two other modules so they are consulted as
 * well.
 */
package ru.zalrora.mmbbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.zalrora.mmbbase.databinding.TransferItemBinding;
import ru.zalrora.mmbbase.databinding.UserFileItemBinding;
import ru.zalrora.mmbbase.databinding.UserFolderItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unmapped key, so 0 means the
   * layout is not one of this module's.
   */
  private static final int LAYOUT_FILESFILEROWITEM = 1;

  private static final int LAYOUT_FILESFOLDERROWITEM = 2;

  private static final int LAYOUT_FRAGMENTMAINQUEUEROWITEM = 3;

  private static final int LAYOUT_ITEMUPLOADABLEFILE = 4;

  /**
   * Maps framework layout ids to the small local ids 1..4 used by the switches below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.files_file_row_item, LAYOUT_FILESFILEROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.files_folder_row_item, LAYOUT_FILESFOLDERROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_queue_row_item, LAYOUT_FRAGMENTMAINQUEUEROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_uploadable_file, LAYOUT_ITEMUPLOADABLEFILE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ru.zalrora.lib.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layout id from another module gives 0, skips the block and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each layout of this module carries a tag such as "layout/files_file_row_item_0", and a
      // view without one cannot be matched, so this is treated as an error rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FILESFILEROWITEM: {
          // The comparison is exact, so a view with any other tag string throws instead of getting
          // a binding for the wrong layout.
          if("layout/files_file_row_item_0".equals(tag)) {
            return new UserFileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for files_file_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILESFOLDERROWITEM: {
          if("layout/files_folder_row_item_0".equals(tag)) {
            return new UserFolderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for files_folder_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINQUEUEROWITEM: {
          if("layout/fragment_main_queue_row_item_0".equals(tag)) {
            return new TransferItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_queue_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOADABLEFILE: {
          if("layout/item_uploadable_file_0".equals(tag)) {
            return new TransferItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_uploadable_file is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper does not handle the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root variant reads the tag from the first view only.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has several roots, so even a known id ends in null after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // 0 is the not-found value, the same value an unmapped layout id gives in the lookup above.
      return 0;
    }
    // The map sits in a nested holder class, so it is filled only when a tag is first looked up;
    // for example "layout/files_folder_row_item_0" gives R.layout.files_folder_row_item.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/files_file_row_item_0", R.layout.files_file_row_item);
      sKeys.put("layout/files_folder_row_item_0", R.layout.files_folder_row_item);
      sKeys.put("layout/fragment_main_queue_row_item_0", R.layout.fragment_main_queue_row_item);
      sKeys.put("layout/item_uploadable_file_0", R.layout.item_uploadable_file);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id missing from the table gives null; for example 2 gives "folder" and 0 gives "_all".
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "file");
      sKeys.put(2, "folder");
      sKeys.put(3, "item");
    }
  }
}
