/*
 * Turns Android layout resource ids and root-view tags into data binding objects for this module's
 * layouts, and turns numeric binding variable ids into their names. A layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 68. The first getDataBinder switches on that
 * local id, checks the root view's tag against the one string expected for that layout, and
 * constructs the matching binding class over the view. getLayoutId runs the other way, from tag
 * string back to layout id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. All tables are static and filled once by static initialisers, so instances share
 * no mutable state and the methods need no particular call order.
 */
package ru.zalrora.mtsamarket2memory.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.zalrora.mtsamarket2memory.android.binding.ActionButtonsBinding;
import ru.zalrora.mtsamarket2memory.android.binding.AudioFileBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.AudioFileRowItemBinding;
import ru.zalrora.mtsamarket2memory.android.binding.BackupItemBinding;
import ru.zalrora.mtsamarket2memory.android.binding.BottomNavigationBinding;
import ru.zalrora.mtsamarket2memory.android.binding.ButtonsBinding;
import ru.zalrora.mtsamarket2memory.android.binding.CheckableCardBinding;
import ru.zalrora.mtsamarket2memory.android.binding.ContactItemBinding2;
import ru.zalrora.mtsamarket2memory.android.binding.ContentLayoutBinding;
import ru.zalrora.mtsamarket2memory.android.binding.CoordinatorListBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.DrawableTextBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.DrawableTextItemBinding;
import ru.zalrora.mtsamarket2memory.android.binding.EmptyListBinding;
import ru.zalrora.mtsamarket2memory.android.binding.EmptyViewRecyclerBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.FileDateItemBinding;
import ru.zalrora.mtsamarket2memory.android.binding.FileInfoBinding;
import ru.zalrora.mtsamarket2memory.android.binding.FileItemBinding;
import ru.zalrora.mtsamarket2memory.android.binding.FolderItemBinding;
import ru.zalrora.mtsamarket2memory.android.binding.FolderItemBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.FormToolbarBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.GroupedStatsBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.IconTextBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.ItemInfoBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.ListPercentBinding;
import ru.zalrora.mtsamarket2memory.android.binding.ListScreenBinding;
import ru.zalrora.mtsamarket2memory.android.binding.ListScreenBinding2;
import ru.zalrora.mtsamarket2memory.android.binding.ListToolbarBinding2;
import ru.zalrora.mtsamarket2memory.android.binding.ListWithEmptyBinding;
import ru.zalrora.mtsamarket2memory.android.binding.LocalFileItemBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.MainFragmentBinding;
import ru.zalrora.mtsamarket2memory.android.binding.PasscodeBinding;
import ru.zalrora.mtsamarket2memory.android.binding.PasscodeScreenBinding;
import ru.zalrora.mtsamarket2memory.android.binding.PickerFolderItemBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.PinCoordinatorBinding;
import ru.zalrora.mtsamarket2memory.android.binding.ProfileCardBinding;
import ru.zalrora.mtsamarket2memory.android.binding.ProgressItemBinding2;
import ru.zalrora.mtsamarket2memory.android.binding.RecyclerScreenBinding;
import ru.zalrora.mtsamarket2memory.android.binding.RecyclerToolbarAltBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.RecyclerToolbarBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.RecyclerViewBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.RefreshEmptyBinding;
import ru.zalrora.mtsamarket2memory.android.binding.RefreshListBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.SwipeListScreenBinding;
import ru.zalrora.mtsamarket2memory.android.binding.SwitchItemBinding;
import ru.zalrora.mtsamarket2memory.android.binding.TariffItemBinding;
import ru.zalrora.mtsamarket2memory.android.binding.ThreeTextBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.ToolbarEmptyListBinding;
import ru.zalrora.mtsamarket2memory.android.binding.ToolbarListBinding3;
import ru.zalrora.mtsamarket2memory.android.binding.ToolbarRecyclerAltBinding;
import ru.zalrora.mtsamarket2memory.android.binding.ToolbarRecyclerBinding;
import ru.zalrora.mtsamarket2memory.android.binding.ToolbarRecyclerBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.ToolbarRefreshBinding;
import ru.zalrora.mtsamarket2memory.android.binding.UserFileBindingImpl;
import ru.zalrora.mtsamarket2memory.android.binding.UserFileItemBinding;
import ru.zalrora.mtsamarket2memory.android.binding.UserFileItemBinding2;
import ru.zalrora.mtsamarket2memory.android.binding.VirtualFriendItemBinding2;

/**
 * Implements the androidx DataBinderMapper contract for this module. Each lookup method answers
 * only for entries registered here and returns null or 0 for anything else. collectDependencies
 * names the other mappers this module is built with.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not a layout of this module". Every constant must stay positive and distinct, or
   * two layouts would fall into the same switch branch.
   */
  private static final int LAYOUT_ACTIVITYMAIN2 = 1;

  private static final int LAYOUT_AUDIOADDROWITEM = 2;

  private static final int LAYOUT_AUDIOFILEROWITEM = 3;

  private static final int LAYOUT_BACKUPROWITEM = 4;

  private static final int LAYOUT_BUILDITEMTEXTHEADERED = 5;

  private static final int LAYOUT_BUILDITEMTEXTHEADEREDACCENTCOLOR = 6;

  private static final int LAYOUT_BUILDITEMTEXTHEADEREDCENTER = 7;

  private static final int LAYOUT_BUILDITEMTEXTHEADEREDPROGRESS = 8;

  private static final int LAYOUT_BUILDITEMTEXTHEADEREDSWITCH = 9;

  private static final int LAYOUT_CONTACTDETAILSROWITEM = 10;

  /**
   * Local id 11 is the target of two resource ids, contact_row_item and item_contacts_list, so
   * both reach the same switch branch.
   */
  private static final int LAYOUT_CONTACTROWITEM = 11;

  private static final int LAYOUT_DIALOGFRAGMENTDEPRECATED = 12;

  private static final int LAYOUT_DIALOGFRAGMENTNOTSUPPORTED = 13;

  /**
   * The branch for this id builds FileItemBinding, which item_video_list_content, local id 68,
   * also gets.
   */
  private static final int LAYOUT_DVRFILEROWITEM = 14;

  private static final int LAYOUT_DVRLASTVIDEOROWLAYOUT = 15;

  private static final int LAYOUT_EMPTYVIEWLAYOUT = 16;

  private static final int LAYOUT_EMPTYVIEWLAYOUTPERCENT = 17;

  private static final int LAYOUT_FILESFILEROWITEM = 18;

  private static final int LAYOUT_FILESFILEROWITEMWITHOUTCHECKBOX = 19;

  /**
   * The branch for this id builds FolderItemBindingImpl, which pick_header_item, view_files_empty
   * and item_album_header also get.
   */
  private static final int LAYOUT_FILESFOLDERROWITEM = 20;

  private static final int LAYOUT_FRAGMENTINITDEPRECATED = 21;

  private static final int LAYOUT_FRAGMENTINITFIRST = 22;

  private static final int LAYOUT_FRAGMENTINITPHONE = 23;

  private static final int LAYOUT_FRAGMENTINITPIN = 24;

  private static final int LAYOUT_FRAGMENTINITTARIFFS = 25;

  private static final int LAYOUT_FRAGMENTMAINAUDIOOFFLINE = 26;

  private static final int LAYOUT_FRAGMENTMAINAUDIOREMOTE = 27;

  private static final int LAYOUT_FRAGMENTMAINAUTOIMPORTPICKALBUM = 28;

  /**
   * The branch for this id builds FolderItemBinding, a different class from FolderItemBindingImpl.
   * item_autoimport_folder, local id 59, gets the same class.
   */
  private static final int LAYOUT_FRAGMENTMAINAUTOIMPORTPICKALBUMROWITEMLAYOUT = 29;

  private static final int LAYOUT_FRAGMENTMAINDVR = 30;

  private static final int LAYOUT_FRAGMENTMAINFILES = 31;

  private static final int LAYOUT_FRAGMENTMAINFILESMOVE = 32;

  private static final int LAYOUT_FRAGMENTMAINFILESSHARED = 33;

  private static final int LAYOUT_FRAGMENTMAINFILESSHAREDADD = 34;

  private static final int LAYOUT_FRAGMENTMAINFILESTRASH = 35;

  private static final int LAYOUT_FRAGMENTMAINFILESVIRTUAL = 36;

  private static final int LAYOUT_FRAGMENTMAINFILESVIRTUALFRIENDS = 37;

  private static final int LAYOUT_FRAGMENTMAINPHOTOALBUM = 38;

  private static final int LAYOUT_FRAGMENTMAINPHOTOALBUMMOVE = 39;

  private static final int LAYOUT_FRAGMENTMAINPHOTOGALLERY = 40;

  private static final int LAYOUT_FRAGMENTMAINPHOTOGALLERYFILTERDATEROWITEM = 41;

  private static final int LAYOUT_FRAGMENTMAINPHOTOMOVETOALBUM = 42;

  private static final int LAYOUT_FRAGMENTMAINPHOTOMOVETOALBUMFROMGALLERY = 43;

  private static final int LAYOUT_FRAGMENTMAINPICKERGALLERYFILEROWITEMLAYOUT = 44;

  private static final int LAYOUT_FRAGMENTMAINPICKERGALLERYFILES = 45;

  private static final int LAYOUT_FRAGMENTMAINPICKERGALLERYFOLDERROWITEMLAYOUT = 46;

  private static final int LAYOUT_FRAGMENTMAINPICKERGALLERYFOLDERS = 47;

  private static final int LAYOUT_FRAGMENTMAINQUEUE = 48;

  private static final int LAYOUT_FRAGMENTMAINQUEUEROWITEM = 49;

  private static final int LAYOUT_FRAGMENTMAINSETTINGSABOUT = 50;

  private static final int LAYOUT_FRAGMENTMAINSETTINGSSECUREDISABLE = 51;

  private static final int LAYOUT_FRAGMENTMAINSETTINGSSECUREEDIT = 52;

  private static final int LAYOUT_FRAGMENTMAINSETTINGSSECURESET = 53;

  private static final int LAYOUT_FRAGMENTMAINTRASHCONTACTS = 54;

  private static final int LAYOUT_TARIFFROWITEM = 55;

  private static final int LAYOUT_VIRTUALFRIENDROWITEM = 56;

  // 57 to 60: layouts inflated through data binding that reuse the binding class of one of the
  // layouts above.
  private static final int LAYOUT_ACTIVITYDEPRECATED = 57;

  /**
   * fragment_add_audio_item is bound with AudioFileBindingImpl, the class that audio_add_row_item
   * also gets.
   */
  private static final int LAYOUT_FRAGMENTADDAUDIOITEM = 58;

  /**
   * item_autoimport_folder is bound with FolderItemBinding, as
   * fragment_main_auto_import_pick_album_row_item_layout is.
   */
  private static final int LAYOUT_ITEMAUTOIMPORTFOLDER = 59;

  /**
   * item_virtual_friend is bound with VirtualFriendItemBinding2, as virtual_friend_row_item is.
   */
  private static final int LAYOUT_ITEMVIRTUALFRIEND = 60;

  // 61 to 68: the file and folder rows of UserItemAdapter's screens and the DVR modal's video row,
  // inflated through data binding with the binding class of files_file_row_item,
  // files_folder_row_item or dvr_file_row_item.
  private static final int LAYOUT_PICKITEMFOLDER = 61;

  /**
   * pick_header_item gets FolderItemBindingImpl, the class of files_folder_row_item.
   */
  private static final int LAYOUT_PICKHEADERITEM = 62;

  /**
   * file_modal_item_file gets UserFileItemBinding2, the class of files_file_row_item.
   */
  private static final int LAYOUT_FILEMODALITEMFILE = 63;

  /**
   * view_files_item also gets UserFileItemBinding2.
   */
  private static final int LAYOUT_VIEWFILESITEM = 64;

  /**
   * view_files_empty gets FolderItemBindingImpl, like the folder row.
   */
  private static final int LAYOUT_VIEWFILESEMPTY = 65;

  /**
   * item_album_gallery_main gets UserFileItemBinding2, which makes five layouts in all share that
   * class.
   */
  private static final int LAYOUT_ITEMALBUMGALLERYMAIN = 66;

  /**
   * item_album_header gets FolderItemBindingImpl, which makes four layouts in all share that
   * class.
   */
  private static final int LAYOUT_ITEMALBUMHEADER = 67;

  /**
   * The highest local id, 68, equals the number of layouts. The two lookup tables below are sized
   * to this count.
   */
  private static final int LAYOUT_ITEMVIDEOLISTCONTENT = 68;

  /**
   * Keyed by R.layout resource id and valued by local id. The static block below puts 69 entries,
   * one more than the constant count, because two resource ids share local id 11. SparseIntArray
   * grows as needed, so 68 is only a starting capacity. SparseIntArray keeps its keys sorted and
   * finds them by binary search.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // Every local id from 1 to 68 must appear here at least once as a value, or its switch branch
    // can never be reached. A second put for the same resource id would replace the first mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main2, LAYOUT_ACTIVITYMAIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_add_row_item, LAYOUT_AUDIOADDROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_file_row_item, LAYOUT_AUDIOFILEROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.backup_row_item, LAYOUT_BACKUPROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.build_item_text_headered, LAYOUT_BUILDITEMTEXTHEADERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.build_item_text_headered_accent_color, LAYOUT_BUILDITEMTEXTHEADEREDACCENTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.build_item_text_headered_center, LAYOUT_BUILDITEMTEXTHEADEREDCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.build_item_text_headered_progress, LAYOUT_BUILDITEMTEXTHEADEREDPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.build_item_text_headered_switch, LAYOUT_BUILDITEMTEXTHEADEREDSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_details_row_item, LAYOUT_CONTACTDETAILSROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_row_item, LAYOUT_CONTACTROWITEM);
    // item_contacts_list names the same layout (res/values/layouts.xml).
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contacts_list, LAYOUT_CONTACTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_deprecated, LAYOUT_DIALOGFRAGMENTDEPRECATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_not_supported, LAYOUT_DIALOGFRAGMENTNOTSUPPORTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dvr_file_row_item, LAYOUT_DVRFILEROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dvr_last_video_row_layout, LAYOUT_DVRLASTVIDEOROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_view_layout, LAYOUT_EMPTYVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_view_layout_percent, LAYOUT_EMPTYVIEWLAYOUTPERCENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.files_file_row_item, LAYOUT_FILESFILEROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.files_file_row_item_without_checkbox, LAYOUT_FILESFILEROWITEMWITHOUTCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.files_folder_row_item, LAYOUT_FILESFOLDERROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_init_deprecated, LAYOUT_FRAGMENTINITDEPRECATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_init_first, LAYOUT_FRAGMENTINITFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_init_phone, LAYOUT_FRAGMENTINITPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_init_pin, LAYOUT_FRAGMENTINITPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_init_tariffs, LAYOUT_FRAGMENTINITTARIFFS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_audio_offline, LAYOUT_FRAGMENTMAINAUDIOOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_audio_remote, LAYOUT_FRAGMENTMAINAUDIOREMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_auto_import_pick_album, LAYOUT_FRAGMENTMAINAUTOIMPORTPICKALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_auto_import_pick_album_row_item_layout, LAYOUT_FRAGMENTMAINAUTOIMPORTPICKALBUMROWITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_dvr, LAYOUT_FRAGMENTMAINDVR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_files, LAYOUT_FRAGMENTMAINFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_files_move, LAYOUT_FRAGMENTMAINFILESMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_files_shared, LAYOUT_FRAGMENTMAINFILESSHARED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_files_shared_add, LAYOUT_FRAGMENTMAINFILESSHAREDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_files_trash, LAYOUT_FRAGMENTMAINFILESTRASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_files_virtual, LAYOUT_FRAGMENTMAINFILESVIRTUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_files_virtual_friends, LAYOUT_FRAGMENTMAINFILESVIRTUALFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_photo_album, LAYOUT_FRAGMENTMAINPHOTOALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_photo_album_move, LAYOUT_FRAGMENTMAINPHOTOALBUMMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_photo_gallery, LAYOUT_FRAGMENTMAINPHOTOGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_photo_gallery_filter_date_row_item, LAYOUT_FRAGMENTMAINPHOTOGALLERYFILTERDATEROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_photo_move_to_album, LAYOUT_FRAGMENTMAINPHOTOMOVETOALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_photo_move_to_album_from_gallery, LAYOUT_FRAGMENTMAINPHOTOMOVETOALBUMFROMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_picker_gallery_file_row_item_layout, LAYOUT_FRAGMENTMAINPICKERGALLERYFILEROWITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_picker_gallery_files, LAYOUT_FRAGMENTMAINPICKERGALLERYFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_picker_gallery_folder_row_item_layout, LAYOUT_FRAGMENTMAINPICKERGALLERYFOLDERROWITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_picker_gallery_folders, LAYOUT_FRAGMENTMAINPICKERGALLERYFOLDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_queue, LAYOUT_FRAGMENTMAINQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_queue_row_item, LAYOUT_FRAGMENTMAINQUEUEROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_settings_about, LAYOUT_FRAGMENTMAINSETTINGSABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_settings_secure_disable, LAYOUT_FRAGMENTMAINSETTINGSSECUREDISABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_settings_secure_edit, LAYOUT_FRAGMENTMAINSETTINGSSECUREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_settings_secure_set, LAYOUT_FRAGMENTMAINSETTINGSSECURESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_trash_contacts, LAYOUT_FRAGMENTMAINTRASHCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tariff_row_item, LAYOUT_TARIFFROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.virtual_friend_row_item, LAYOUT_VIRTUALFRIENDROWITEM);
    // Local ids 57 to 68 are put after the run from 1 to 56. SparseIntArray sorts by key on
    // insert, so the place where a new put goes here does not change any lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deprecated, LAYOUT_ACTIVITYDEPRECATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_audio_item, LAYOUT_FRAGMENTADDAUDIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_autoimport_folder, LAYOUT_ITEMAUTOIMPORTFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_friend, LAYOUT_ITEMVIRTUALFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_item_folder, LAYOUT_PICKITEMFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_header_item, LAYOUT_PICKHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_modal_item_file, LAYOUT_FILEMODALITEMFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_files_item, LAYOUT_VIEWFILESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_files_empty, LAYOUT_VIEWFILESEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_gallery_main, LAYOUT_ITEMALBUMGALLERYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_header, LAYOUT_ITEMALBUMHEADER);
    // The static block finishes before any method of the class can run, because the JVM completes
    // class initialisation before first use.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_list_content, LAYOUT_ITEMVIDEOLISTCONTENT);
  }

  /**
   * Resolves one root view. The result is null when the layout id is not registered here. An
   * exception is thrown when the layout is registered but the root's tag is missing or is not the
   * single accepted string. Otherwise the result is a new binding object built over the view, and
   * the component argument is passed through unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered id comes back as 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts, so an untagged view from an unregistered
      // layout yields null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag cannot be matched to a variant, so this call
        // fails hard instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each branch accepts exactly one tag, the layout-v21 variant with the _0 suffix. Any other
      // value throws IllegalArgumentException with the layout name and the tag received. Example:
      // R.layout.tariff_row_item goes to local id 55, the root must carry
      // "layout-v21/tariff_row_item_0", and the result is a new TariffItemBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN2: {
          // equals is called on the string literal, so a tag that is not a String fails the test
          // and reaches the throw instead of causing a ClassCastException.
          if ("layout-v21/activity_main2_0".equals(tag)) {
            return new BottomNavigationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
        }
        case  LAYOUT_AUDIOADDROWITEM: {
          if ("layout-v21/audio_add_row_item_0".equals(tag)) {
            // The same class is returned for fragment_add_audio_item. Only the accepted tag tells
            // the two layouts apart.
            return new AudioFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_add_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AUDIOFILEROWITEM: {
          if ("layout-v21/audio_file_row_item_0".equals(tag)) {
            return new AudioFileRowItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_file_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKUPROWITEM: {
          if ("layout-v21/backup_row_item_0".equals(tag)) {
            return new BackupItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for backup_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDITEMTEXTHEADERED: {
          if ("layout-v21/build_item_text_headered_0".equals(tag)) {
            return new IconTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for build_item_text_headered is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDITEMTEXTHEADEREDACCENTCOLOR: {
          if ("layout-v21/build_item_text_headered_accent_color_0".equals(tag)) {
            return new FileInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for build_item_text_headered_accent_color is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDITEMTEXTHEADEREDCENTER: {
          if ("layout-v21/build_item_text_headered_center_0".equals(tag)) {
            return new ItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for build_item_text_headered_center is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDITEMTEXTHEADEREDPROGRESS: {
          if ("layout-v21/build_item_text_headered_progress_0".equals(tag)) {
            return new ProgressItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for build_item_text_headered_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDITEMTEXTHEADEREDSWITCH: {
          if ("layout-v21/build_item_text_headered_switch_0".equals(tag)) {
            return new SwitchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for build_item_text_headered_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTDETAILSROWITEM: {
          if ("layout-v21/contact_details_row_item_0".equals(tag)) {
            return new ThreeTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_details_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTROWITEM: {
          if ("layout-v21/contact_row_item_0".equals(tag)) {
            // Reached for both contact_row_item and item_contacts_list. In both cases the root
            // must carry the contact_row_item tag, or this throws.
            return new ContactItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTDEPRECATED: {
          if ("layout-v21/dialog_fragment_deprecated_0".equals(tag)) {
            return new CheckableCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_deprecated is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTNOTSUPPORTED: {
          if ("layout-v21/dialog_fragment_not_supported_0".equals(tag)) {
            return new ProfileCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_not_supported is invalid. Received: " + tag);
        }
        case  LAYOUT_DVRFILEROWITEM: {
          if ("layout-v21/dvr_file_row_item_0".equals(tag)) {
            // The same class is returned for item_video_list_content.
            return new FileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dvr_file_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DVRLASTVIDEOROWLAYOUT: {
          if ("layout-v21/dvr_last_video_row_layout_0".equals(tag)) {
            return new UserFileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dvr_last_video_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYVIEWLAYOUT: {
          if ("layout-v21/empty_view_layout_0".equals(tag)) {
            return new DrawableTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYVIEWLAYOUTPERCENT: {
          if ("layout-v21/empty_view_layout_percent_0".equals(tag)) {
            return new DrawableTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view_layout_percent is invalid. Received: " + tag);
        }
        case  LAYOUT_FILESFILEROWITEM: {
          if ("layout-v21/files_file_row_item_0".equals(tag)) {
            // The same class is returned for pick_item_folder, file_modal_item_file,
            // view_files_item and item_album_gallery_main.
            return new UserFileItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for files_file_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILESFILEROWITEMWITHOUTCHECKBOX: {
          if ("layout-v21/files_file_row_item_without_checkbox_0".equals(tag)) {
            return new UserFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for files_file_row_item_without_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FILESFOLDERROWITEM: {
          if ("layout-v21/files_folder_row_item_0".equals(tag)) {
            // The same class is returned for pick_header_item, view_files_empty and
            // item_album_header.
            return new FolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for files_folder_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINITDEPRECATED: {
          if ("layout-v21/fragment_init_deprecated_0".equals(tag)) {
            // The same class is returned for activity_deprecated.
            return new ActionButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_init_deprecated is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINITFIRST: {
          if ("layout-v21/fragment_init_first_0".equals(tag)) {
            return new ButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_init_first is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINITPHONE: {
          if ("layout-v21/fragment_init_phone_0".equals(tag)) {
            return new FormToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_init_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINITPIN: {
          if ("layout-v21/fragment_init_pin_0".equals(tag)) {
            return new ContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_init_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINITTARIFFS: {
          if ("layout-v21/fragment_init_tariffs_0".equals(tag)) {
            return new MainFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_init_tariffs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINAUDIOOFFLINE: {
          if ("layout-v21/fragment_main_audio_offline_0".equals(tag)) {
            return new ListPercentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_audio_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINAUDIOREMOTE: {
          if ("layout-v21/fragment_main_audio_remote_0".equals(tag)) {
            return new RefreshEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_audio_remote is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINAUTOIMPORTPICKALBUM: {
          if ("layout-v21/fragment_main_auto_import_pick_album_0".equals(tag)) {
            return new ToolbarRefreshBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_auto_import_pick_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINAUTOIMPORTPICKALBUMROWITEMLAYOUT: {
          if ("layout-v21/fragment_main_auto_import_pick_album_row_item_layout_0".equals(tag)) {
            // FolderItemBinding, not FolderItemBindingImpl. It is shared with
            // item_autoimport_folder.
            return new FolderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_auto_import_pick_album_row_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINDVR: {
          if ("layout-v21/fragment_main_dvr_0".equals(tag)) {
            // ToolbarRecyclerBinding here and ToolbarRecyclerBindingImpl for fragment_main_queue
            // are two different classes.
            return new ToolbarRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_dvr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINFILES: {
          if ("layout-v21/fragment_main_files_0".equals(tag)) {
            return new RecyclerToolbarAltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINFILESMOVE: {
          if ("layout-v21/fragment_main_files_move_0".equals(tag)) {
            return new RecyclerToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_files_move is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINFILESSHARED: {
          if ("layout-v21/fragment_main_files_shared_0".equals(tag)) {
            return new RecyclerScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_files_shared is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINFILESSHAREDADD: {
          if ("layout-v21/fragment_main_files_shared_add_0".equals(tag)) {
            return new CoordinatorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_files_shared_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINFILESTRASH: {
          if ("layout-v21/fragment_main_files_trash_0".equals(tag)) {
            return new EmptyViewRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_files_trash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINFILESVIRTUAL: {
          if ("layout-v21/fragment_main_files_virtual_0".equals(tag)) {
            return new RecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_files_virtual is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINFILESVIRTUALFRIENDS: {
          if ("layout-v21/fragment_main_files_virtual_friends_0".equals(tag)) {
            return new ListWithEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_files_virtual_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPHOTOALBUM: {
          if ("layout-v21/fragment_main_photo_album_0".equals(tag)) {
            return new ListScreenBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_photo_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPHOTOALBUMMOVE: {
          if ("layout-v21/fragment_main_photo_album_move_0".equals(tag)) {
            return new ListToolbarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_photo_album_move is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPHOTOGALLERY: {
          if ("layout-v21/fragment_main_photo_gallery_0".equals(tag)) {
            return new ToolbarEmptyListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_photo_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPHOTOGALLERYFILTERDATEROWITEM: {
          if ("layout-v21/fragment_main_photo_gallery_filter_date_row_item_0".equals(tag)) {
            return new FileDateItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_photo_gallery_filter_date_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPHOTOMOVETOALBUM: {
          if ("layout-v21/fragment_main_photo_move_to_album_0".equals(tag)) {
            return new ListScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_photo_move_to_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPHOTOMOVETOALBUMFROMGALLERY: {
          if ("layout-v21/fragment_main_photo_move_to_album_from_gallery_0".equals(tag)) {
            return new ToolbarRecyclerAltBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_photo_move_to_album_from_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPICKERGALLERYFILEROWITEMLAYOUT: {
          if ("layout-v21/fragment_main_picker_gallery_file_row_item_layout_0".equals(tag)) {
            return new LocalFileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_picker_gallery_file_row_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPICKERGALLERYFILES: {
          if ("layout-v21/fragment_main_picker_gallery_files_0".equals(tag)) {
            return new RefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_picker_gallery_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPICKERGALLERYFOLDERROWITEMLAYOUT: {
          if ("layout-v21/fragment_main_picker_gallery_folder_row_item_layout_0".equals(tag)) {
            return new PickerFolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_picker_gallery_folder_row_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPICKERGALLERYFOLDERS: {
          if ("layout-v21/fragment_main_picker_gallery_folders_0".equals(tag)) {
            return new SwipeListScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_picker_gallery_folders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINQUEUE: {
          if ("layout-v21/fragment_main_queue_0".equals(tag)) {
            // ToolbarRecyclerBindingImpl is a different class from the ToolbarRecyclerBinding
            // built for fragment_main_dvr.
            return new ToolbarRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_queue is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINQUEUEROWITEM: {
          if ("layout-v21/fragment_main_queue_row_item_0".equals(tag)) {
            return new GroupedStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_queue_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSETTINGSABOUT: {
          if ("layout-v21/fragment_main_settings_about_0".equals(tag)) {
            return new ToolbarListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_settings_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSETTINGSSECUREDISABLE: {
          if ("layout-v21/fragment_main_settings_secure_disable_0".equals(tag)) {
            return new PasscodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_settings_secure_disable is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSETTINGSSECUREEDIT: {
          if ("layout-v21/fragment_main_settings_secure_edit_0".equals(tag)) {
            return new PasscodeScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_settings_secure_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSETTINGSSECURESET: {
          if ("layout-v21/fragment_main_settings_secure_set_0".equals(tag)) {
            return new PinCoordinatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_settings_secure_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTRASHCONTACTS: {
          if ("layout-v21/fragment_main_trash_contacts_0".equals(tag)) {
            return new EmptyListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_trash_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_TARIFFROWITEM: {
          if ("layout-v21/tariff_row_item_0".equals(tag)) {
            return new TariffItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tariff_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIRTUALFRIENDROWITEM: {
          if ("layout-v21/virtual_friend_row_item_0".equals(tag)) {
            // The same class is returned for item_virtual_friend.
            return new VirtualFriendItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for virtual_friend_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEPRECATED: {
          if ("layout-v21/activity_deprecated_0".equals(tag)) {
            // activity_deprecated and fragment_init_deprecated build the same
            // ActionButtonsBinding. The only difference is the tag each one accepts.
            return new ActionButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deprecated is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDAUDIOITEM: {
          if ("layout-v21/fragment_add_audio_item_0".equals(tag)) {
            // Bound with audio_add_row_item's class.
            return new AudioFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_audio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTOIMPORTFOLDER: {
          if ("layout-v21/item_autoimport_folder_0".equals(tag)) {
            // Bound with the class of fragment_main_auto_import_pick_album_row_item_layout.
            return new FolderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_autoimport_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIRTUALFRIEND: {
          if ("layout-v21/item_virtual_friend_0".equals(tag)) {
            // Bound with virtual_friend_row_item's class.
            return new VirtualFriendItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_virtual_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKITEMFOLDER: {
          if ("layout-v21/pick_item_folder_0".equals(tag)) {
            // pick_item_folder is bound with UserFileItemBinding2, the class of
            // files_file_row_item, not with either folder binding.
            return new UserFileItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for pick_item_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKHEADERITEM: {
          if ("layout-v21/pick_header_item_0".equals(tag)) {
            // pick_header_item is bound with the folder-row class FolderItemBindingImpl.
            return new FolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pick_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEMODALITEMFILE: {
          if ("layout-v21/file_modal_item_file_0".equals(tag)) {
            return new UserFileItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for file_modal_item_file is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFILESITEM: {
          if ("layout-v21/view_files_item_0".equals(tag)) {
            return new UserFileItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_files_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFILESEMPTY: {
          if ("layout-v21/view_files_empty_0".equals(tag)) {
            // view_files_empty is bound with FolderItemBindingImpl, like pick_header_item and
            // item_album_header.
            return new FolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_files_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUMGALLERYMAIN: {
          if ("layout-v21/item_album_gallery_main_0".equals(tag)) {
            return new UserFileItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_gallery_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUMHEADER: {
          if ("layout-v21/item_album_header_0".equals(tag)) {
            return new FolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOLISTCONTENT: {
          if ("layout-v21/item_video_list_content_0".equals(tag)) {
            // Bound with FileItemBinding, as dvr_file_row_item is.
            return new FileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_list_content is invalid. Received: " + tag);
        }
      }
    }
    // Every local id from 1 to 68 has a case that returns or throws, so this line is reached only
    // when the layout id is not registered here.
    return null;
  }

  /**
   * Array form of the lookup, which androidx uses for layouts whose root gives several top-level
   * views. Only the tag of the first view is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // An unregistered layout id gives 0 and leads to null, just as in the single-view form.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A registered layout with an untagged first view throws, even though no branch below
        // would bind it.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. After the tag check passes, the method returns null for every
      // registered layout. Its only outcomes are therefore null or the RuntimeException above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder. Given a root tag string, it returns the R.layout
   * id, or 0 when the tag is null or not listed.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so it never causes that table to
    // be built.
    if (tag == null) {
      return 0;
    }
    // The first access loads InnerLayoutIdLookup and runs its static block, which fills all 68
    // entries, and later calls reuse the map. Example: "layout-v21/backup_row_item_0" gives
    // R.layout.backup_row_item, while "layout/backup_row_item_0", without v21, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. 0 serves as "not found" because Android never assigns
    // 0 as a resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a numeric binding id, for example 14 gives "tariff". Any id
   * outside 0 to 15 gives null, because SparseArray.get returns null for a missing key and that
   * null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and builds its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list with four new mapper objects. The list is built at call time and
   * is not cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The androidx base adapters mapper comes first, followed by the mappers of three ru.zalrora
    // modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ru.zalrora.contactsbase.DataBinderMapperImpl());
    result.add(new ru.zalrora.lib.base.DataBinderMapperImpl());
    result.add(new ru.zalrora.mmbbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built on the first call to convertBrIdToString, not when
   * DataBinderMapperImpl loads, because the JVM initialises a nested class only when it is first
   * used.
   */
  private static class InnerBrLookup {
    /**
     * Indexed by numeric variable id and valued by its name. The 16 entries cover ids 0 to 15 with
     * no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // "_all" is the data binding id used to notify a change to every property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "backup");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "contact");
      sKeys.put(4, "file");
      sKeys.put(5, "folder");
      sKeys.put(6, "friend");
      sKeys.put(7, "imageDrawable");
      sKeys.put(8, "isCreateFormat");
      sKeys.put(9, "isFirst");
      sKeys.put(10, "isFormatDay");
      sKeys.put(11, "isPlay");
      sKeys.put(12, "isSelected");
      sKeys.put(13, "item");
      sKeys.put(14, "tariff");
      sKeys.put(15, "textString");
    }
  }

  /**
   * Tag-to-layout table behind getLayoutId. It is the reverse of the tag checks in the first
   * getDataBinder and must list the same 68 tags.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The argument 68 is the entry count, not a guaranteed final size. HashMap rounds it up to 128
     * buckets, and with the default load factor of 0.75 those hold 96 entries before growing. The
     * 68 puts below therefore fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Each key must be the exact string that getDataBinder compares against. Changing one side
      // without the other makes getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout-v21/activity_main2_0", R.layout.activity_main2);
      sKeys.put("layout-v21/audio_add_row_item_0", R.layout.audio_add_row_item);
      sKeys.put("layout-v21/audio_file_row_item_0", R.layout.audio_file_row_item);
      sKeys.put("layout-v21/backup_row_item_0", R.layout.backup_row_item);
      sKeys.put("layout-v21/build_item_text_headered_0", R.layout.build_item_text_headered);
      sKeys.put("layout-v21/build_item_text_headered_accent_color_0", R.layout.build_item_text_headered_accent_color);
      sKeys.put("layout-v21/build_item_text_headered_center_0", R.layout.build_item_text_headered_center);
      sKeys.put("layout-v21/build_item_text_headered_progress_0", R.layout.build_item_text_headered_progress);
      sKeys.put("layout-v21/build_item_text_headered_switch_0", R.layout.build_item_text_headered_switch);
      sKeys.put("layout-v21/contact_details_row_item_0", R.layout.contact_details_row_item);
      // This tag maps back to R.layout.contact_row_item, which is the id getLayoutId returns for a
      // root inflated from item_contacts_list as well.
      sKeys.put("layout-v21/contact_row_item_0", R.layout.contact_row_item);
      sKeys.put("layout-v21/dialog_fragment_deprecated_0", R.layout.dialog_fragment_deprecated);
      sKeys.put("layout-v21/dialog_fragment_not_supported_0", R.layout.dialog_fragment_not_supported);
      sKeys.put("layout-v21/dvr_file_row_item_0", R.layout.dvr_file_row_item);
      sKeys.put("layout-v21/dvr_last_video_row_layout_0", R.layout.dvr_last_video_row_layout);
      sKeys.put("layout-v21/empty_view_layout_0", R.layout.empty_view_layout);
      sKeys.put("layout-v21/empty_view_layout_percent_0", R.layout.empty_view_layout_percent);
      sKeys.put("layout-v21/files_file_row_item_0", R.layout.files_file_row_item);
      sKeys.put("layout-v21/files_file_row_item_without_checkbox_0", R.layout.files_file_row_item_without_checkbox);
      sKeys.put("layout-v21/files_folder_row_item_0", R.layout.files_folder_row_item);
      sKeys.put("layout-v21/fragment_init_deprecated_0", R.layout.fragment_init_deprecated);
      sKeys.put("layout-v21/fragment_init_first_0", R.layout.fragment_init_first);
      sKeys.put("layout-v21/fragment_init_phone_0", R.layout.fragment_init_phone);
      sKeys.put("layout-v21/fragment_init_pin_0", R.layout.fragment_init_pin);
      sKeys.put("layout-v21/fragment_init_tariffs_0", R.layout.fragment_init_tariffs);
      sKeys.put("layout-v21/fragment_main_audio_offline_0", R.layout.fragment_main_audio_offline);
      sKeys.put("layout-v21/fragment_main_audio_remote_0", R.layout.fragment_main_audio_remote);
      sKeys.put("layout-v21/fragment_main_auto_import_pick_album_0", R.layout.fragment_main_auto_import_pick_album);
      sKeys.put("layout-v21/fragment_main_auto_import_pick_album_row_item_layout_0", R.layout.fragment_main_auto_import_pick_album_row_item_layout);
      sKeys.put("layout-v21/fragment_main_dvr_0", R.layout.fragment_main_dvr);
      sKeys.put("layout-v21/fragment_main_files_0", R.layout.fragment_main_files);
      sKeys.put("layout-v21/fragment_main_files_move_0", R.layout.fragment_main_files_move);
      sKeys.put("layout-v21/fragment_main_files_shared_0", R.layout.fragment_main_files_shared);
      sKeys.put("layout-v21/fragment_main_files_shared_add_0", R.layout.fragment_main_files_shared_add);
      sKeys.put("layout-v21/fragment_main_files_trash_0", R.layout.fragment_main_files_trash);
      sKeys.put("layout-v21/fragment_main_files_virtual_0", R.layout.fragment_main_files_virtual);
      sKeys.put("layout-v21/fragment_main_files_virtual_friends_0", R.layout.fragment_main_files_virtual_friends);
      sKeys.put("layout-v21/fragment_main_photo_album_0", R.layout.fragment_main_photo_album);
      sKeys.put("layout-v21/fragment_main_photo_album_move_0", R.layout.fragment_main_photo_album_move);
      sKeys.put("layout-v21/fragment_main_photo_gallery_0", R.layout.fragment_main_photo_gallery);
      sKeys.put("layout-v21/fragment_main_photo_gallery_filter_date_row_item_0", R.layout.fragment_main_photo_gallery_filter_date_row_item);
      sKeys.put("layout-v21/fragment_main_photo_move_to_album_0", R.layout.fragment_main_photo_move_to_album);
      sKeys.put("layout-v21/fragment_main_photo_move_to_album_from_gallery_0", R.layout.fragment_main_photo_move_to_album_from_gallery);
      sKeys.put("layout-v21/fragment_main_picker_gallery_file_row_item_layout_0", R.layout.fragment_main_picker_gallery_file_row_item_layout);
      sKeys.put("layout-v21/fragment_main_picker_gallery_files_0", R.layout.fragment_main_picker_gallery_files);
      sKeys.put("layout-v21/fragment_main_picker_gallery_folder_row_item_layout_0", R.layout.fragment_main_picker_gallery_folder_row_item_layout);
      sKeys.put("layout-v21/fragment_main_picker_gallery_folders_0", R.layout.fragment_main_picker_gallery_folders);
      sKeys.put("layout-v21/fragment_main_queue_0", R.layout.fragment_main_queue);
      sKeys.put("layout-v21/fragment_main_queue_row_item_0", R.layout.fragment_main_queue_row_item);
      sKeys.put("layout-v21/fragment_main_settings_about_0", R.layout.fragment_main_settings_about);
      sKeys.put("layout-v21/fragment_main_settings_secure_disable_0", R.layout.fragment_main_settings_secure_disable);
      sKeys.put("layout-v21/fragment_main_settings_secure_edit_0", R.layout.fragment_main_settings_secure_edit);
      sKeys.put("layout-v21/fragment_main_settings_secure_set_0", R.layout.fragment_main_settings_secure_set);
      sKeys.put("layout-v21/fragment_main_trash_contacts_0", R.layout.fragment_main_trash_contacts);
      sKeys.put("layout-v21/tariff_row_item_0", R.layout.tariff_row_item);
      sKeys.put("layout-v21/virtual_friend_row_item_0", R.layout.virtual_friend_row_item);
      // The entries from here on match local ids 57 to 68, in the same order as the constants.
      sKeys.put("layout-v21/activity_deprecated_0", R.layout.activity_deprecated);
      sKeys.put("layout-v21/fragment_add_audio_item_0", R.layout.fragment_add_audio_item);
      sKeys.put("layout-v21/item_autoimport_folder_0", R.layout.item_autoimport_folder);
      sKeys.put("layout-v21/item_virtual_friend_0", R.layout.item_virtual_friend);
      sKeys.put("layout-v21/pick_item_folder_0", R.layout.pick_item_folder);
      sKeys.put("layout-v21/pick_header_item_0", R.layout.pick_header_item);
      sKeys.put("layout-v21/file_modal_item_file_0", R.layout.file_modal_item_file);
      sKeys.put("layout-v21/view_files_item_0", R.layout.view_files_item);
      sKeys.put("layout-v21/view_files_empty_0", R.layout.view_files_empty);
      sKeys.put("layout-v21/item_album_gallery_main_0", R.layout.item_album_gallery_main);
      sKeys.put("layout-v21/item_album_header_0", R.layout.item_album_header);
      // This is the last of the 68 puts. All the tag strings are distinct, so none overwrites
      // another, and the map ends with one entry per local id.
      sKeys.put("layout-v21/item_video_list_content_0", R.layout.item_video_list_content);
    }
  }
}
