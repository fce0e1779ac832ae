/*
 * Turns a layout resource id and an inflated root view into the matching data-binding object, and
 * answers the reverse and naming queries that the binding library asks of a mapper. A layout id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local number from 1 to 33. That
 * number picks a switch case, which checks the root view's tag before building the binding class
 * for that layout. getLayoutId goes the other way, from a tag string to a layout id, using a
 * lazily built map, and convertBrIdToString gives the name for a numeric binding-variable id.
 * Every table is static, filled once in a static initializer and only read after that.
 */
package com.mimedor.navdemo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.databinding.ActivitySplashBindingImpl;
import com.mimedor.navdemo.databinding.FragmentAppInfoBindingImpl;
import com.mimedor.navdemo.databinding.FragmentAudioRecorderBindingImpl;
import com.mimedor.navdemo.databinding.FragmentBasicListBindingImpl;
import com.mimedor.navdemo.databinding.FragmentBasicSearchableListBindingImpl;
import com.mimedor.navdemo.databinding.FragmentDeviceListBindingImpl;
import com.mimedor.navdemo.databinding.FragmentDraftsDetailBindingImpl;
import com.mimedor.navdemo.databinding.FragmentFormDetailBindingImpl;
import com.mimedor.navdemo.databinding.FragmentGoogleMapListBindingImpl;
import com.mimedor.navdemo.databinding.FragmentIncidentBindingImpl;
import com.mimedor.navdemo.databinding.FragmentLoginBindingImpl;
import com.mimedor.navdemo.databinding.FragmentMapTaskListBindingImpl;
import com.mimedor.navdemo.databinding.FragmentMediaUploadMenuBindingImpl;
import com.mimedor.navdemo.databinding.FragmentMediaUploadPhotoPickerBindingImpl;
import com.mimedor.navdemo.databinding.FragmentNewProfileBindingImpl;
import com.mimedor.navdemo.databinding.FragmentNewTimeTrackingBindingImpl;
import com.mimedor.navdemo.databinding.FragmentNotificationListBindingImpl;
import com.mimedor.navdemo.databinding.FragmentOfflineWorkBindingImpl;
import com.mimedor.navdemo.databinding.FragmentPersonnalListDeviceBindingImpl;
import com.mimedor.navdemo.databinding.FragmentPhotoViewBindingImpl;
import com.mimedor.navdemo.databinding.FragmentProfileDetailsBindingImpl;
import com.mimedor.navdemo.databinding.FragmentProfileListBindingImpl;
import com.mimedor.navdemo.databinding.FragmentScanBindingImpl;
import com.mimedor.navdemo.databinding.FragmentScanListBindingImpl;
import com.mimedor.navdemo.databinding.FragmentSecCodeBindingImpl;
import com.mimedor.navdemo.databinding.FragmentSendNotificationBindingImpl;
import com.mimedor.navdemo.databinding.FragmentSwitchAccountBindingImpl;
import com.mimedor.navdemo.databinding.FragmentTimeSheetDialogBindingImpl;
import com.mimedor.navdemo.databinding.FragmentTimeTrackingBindingImpl;
import com.mimedor.navdemo.databinding.LayoutPhotoPickerBindingImpl;
import com.mimedor.navdemo.databinding.RowBasicListItem2BindingImpl;
import com.mimedor.navdemo.databinding.RowBasicListItemBindingImpl;
import com.mimedor.navdemo.databinding.RowScanListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 33 layouts appears in four places: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Adding or renaming a layout means changing all four together, or lookups
 * will miss or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 33 with no gaps and never use 0, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder reads 0 as an unknown layout. The values only need to be
   * distinct and positive, and they are private to this class.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 1;

  private static final int LAYOUT_FRAGMENTAPPINFO = 2;

  private static final int LAYOUT_FRAGMENTAUDIORECORDER = 3;

  private static final int LAYOUT_FRAGMENTBASICLIST = 4;

  private static final int LAYOUT_FRAGMENTBASICSEARCHABLELIST = 5;

  private static final int LAYOUT_FRAGMENTDEVICELIST = 6;

  private static final int LAYOUT_FRAGMENTDRAFTSDETAIL = 7;

  private static final int LAYOUT_FRAGMENTFORMDETAIL = 8;

  private static final int LAYOUT_FRAGMENTGOOGLEMAPLIST = 9;

  private static final int LAYOUT_FRAGMENTINCIDENT = 10;

  private static final int LAYOUT_FRAGMENTLOGIN = 11;

  private static final int LAYOUT_FRAGMENTMAPTASKLIST = 12;

  private static final int LAYOUT_FRAGMENTMEDIAUPLOADMENU = 13;

  private static final int LAYOUT_FRAGMENTMEDIAUPLOADPHOTOPICKER = 14;

  private static final int LAYOUT_FRAGMENTNEWPROFILE = 15;

  private static final int LAYOUT_FRAGMENTNEWTIMETRACKING = 16;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 17;

  private static final int LAYOUT_FRAGMENTOFFLINEWORK = 18;

  private static final int LAYOUT_FRAGMENTPERSONNALLISTDEVICE = 19;

  private static final int LAYOUT_FRAGMENTPHOTOVIEW = 20;

  private static final int LAYOUT_FRAGMENTPROFILEDETAILS = 21;

  private static final int LAYOUT_FRAGMENTPROFILELIST = 22;

  private static final int LAYOUT_FRAGMENTSCAN = 23;

  private static final int LAYOUT_FRAGMENTSCANLIST = 24;

  private static final int LAYOUT_FRAGMENTSECCODE = 25;

  private static final int LAYOUT_FRAGMENTSENDNOTIFICATION = 26;

  private static final int LAYOUT_FRAGMENTSWITCHACCOUNT = 27;

  private static final int LAYOUT_FRAGMENTTIMESHEETDIALOG = 28;

  private static final int LAYOUT_FRAGMENTTIMETRACKING = 29;

  private static final int LAYOUT_LAYOUTPHOTOPICKER = 30;

  private static final int LAYOUT_ROWBASICLISTITEM = 31;

  private static final int LAYOUT_ROWBASICLISTITEM2 = 32;

  private static final int LAYOUT_ROWSCANLISTITEM = 33;

  /**
   * Maps resource layout ids, which are arbitrary large ints, to the dense local ids above so they
   * can drive a switch. The initial capacity of 33 equals the number of entries put below, so
   * filling the table needs no regrowth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // SparseIntArray keeps its keys sorted itself, so the order of these put calls does not
    // matter; a repeated key would overwrite the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_info, LAYOUT_FRAGMENTAPPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_recorder, LAYOUT_FRAGMENTAUDIORECORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_basic_list, LAYOUT_FRAGMENTBASICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_basic_searchable_list, LAYOUT_FRAGMENTBASICSEARCHABLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_list, LAYOUT_FRAGMENTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drafts_detail, LAYOUT_FRAGMENTDRAFTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_detail, LAYOUT_FRAGMENTFORMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_google_map_list, LAYOUT_FRAGMENTGOOGLEMAPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_incident, LAYOUT_FRAGMENTINCIDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_task_list, LAYOUT_FRAGMENTMAPTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_upload_menu, LAYOUT_FRAGMENTMEDIAUPLOADMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_upload_photo_picker, LAYOUT_FRAGMENTMEDIAUPLOADPHOTOPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_profile, LAYOUT_FRAGMENTNEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_time_tracking, LAYOUT_FRAGMENTNEWTIMETRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_list, LAYOUT_FRAGMENTNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_work, LAYOUT_FRAGMENTOFFLINEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personnal_list_device, LAYOUT_FRAGMENTPERSONNALLISTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_view, LAYOUT_FRAGMENTPHOTOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_details, LAYOUT_FRAGMENTPROFILEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_list, LAYOUT_FRAGMENTPROFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan, LAYOUT_FRAGMENTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_list, LAYOUT_FRAGMENTSCANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sec_code, LAYOUT_FRAGMENTSECCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_notification, LAYOUT_FRAGMENTSENDNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_account, LAYOUT_FRAGMENTSWITCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_sheet_dialog, LAYOUT_FRAGMENTTIMESHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_tracking, LAYOUT_FRAGMENTTIMETRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_photo_picker, LAYOUT_LAYOUTPHOTOPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_basic_list_item, LAYOUT_ROWBASICLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_basic_list_item2, LAYOUT_ROWBASICLISTITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_scan_list_item, LAYOUT_ROWSCANLISTITEM);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.fragment_login maps to
   * 11, so case LAYOUT_FRAGMENTLOGIN runs. The view's tag is compared with
   * "layout/fragment_login_0", and on a match a FragmentLoginBindingImpl wrapping the view is
   * returned. A layout id that is not in the table returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table yields the default 0 here rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to the tag checks; every other id falls through to the null return.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unknown layouts may carry any
      // tag or none.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails fast here, before any case is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and ends by either returning or throwing, so no
      // case can fall through into the next one.
      switch(localizedLayoutId) {
        // The case labels are the LAYOUT_ constants, so a case matches only when the table lookup
        // above returned that exact constant.
        case  LAYOUT_ACTIVITYSPLASH: {
          // The literal is the receiver of equals, so a tag that is not a String just fails the
          // comparison and reaches the exception below instead of causing a ClassCastException.
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          // The message concatenates the received tag, so a mismatched non-null tag of any type is
          // reported through its toString.
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPINFO: {
          if ("layout/fragment_app_info_0".equals(tag)) {
            return new FragmentAppInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIORECORDER: {
          if ("layout/fragment_audio_recorder_0".equals(tag)) {
            return new FragmentAudioRecorderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_recorder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASICLIST: {
          if ("layout/fragment_basic_list_0".equals(tag)) {
            return new FragmentBasicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_basic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASICSEARCHABLELIST: {
          if ("layout/fragment_basic_searchable_list_0".equals(tag)) {
            return new FragmentBasicSearchableListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_basic_searchable_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICELIST: {
          if ("layout/fragment_device_list_0".equals(tag)) {
            return new FragmentDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAFTSDETAIL: {
          if ("layout/fragment_drafts_detail_0".equals(tag)) {
            return new FragmentDraftsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drafts_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMDETAIL: {
          if ("layout/fragment_form_detail_0".equals(tag)) {
            return new FragmentFormDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOOGLEMAPLIST: {
          if ("layout/fragment_google_map_list_0".equals(tag)) {
            return new FragmentGoogleMapListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_google_map_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINCIDENT: {
          if ("layout/fragment_incident_0".equals(tag)) {
            return new FragmentIncidentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_incident is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPTASKLIST: {
          if ("layout/fragment_map_task_list_0".equals(tag)) {
            return new FragmentMapTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDIAUPLOADMENU: {
          if ("layout/fragment_media_upload_menu_0".equals(tag)) {
            return new FragmentMediaUploadMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_upload_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDIAUPLOADPHOTOPICKER: {
          if ("layout/fragment_media_upload_photo_picker_0".equals(tag)) {
            return new FragmentMediaUploadPhotoPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_upload_photo_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWPROFILE: {
          if ("layout/fragment_new_profile_0".equals(tag)) {
            return new FragmentNewProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWTIMETRACKING: {
          if ("layout/fragment_new_time_tracking_0".equals(tag)) {
            return new FragmentNewTimeTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_time_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONLIST: {
          if ("layout/fragment_notification_list_0".equals(tag)) {
            return new FragmentNotificationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINEWORK: {
          if ("layout/fragment_offline_work_0".equals(tag)) {
            return new FragmentOfflineWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_work is invalid. Received: " + tag);
        }
        // The spelling "personnal" is used the same way in the layout name, the tag, the constant
        // and the binding class; changing it in only one place would break the match.
        case  LAYOUT_FRAGMENTPERSONNALLISTDEVICE: {
          if ("layout/fragment_personnal_list_device_0".equals(tag)) {
            return new FragmentPersonnalListDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personnal_list_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOVIEW: {
          if ("layout/fragment_photo_view_0".equals(tag)) {
            return new FragmentPhotoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEDETAILS: {
          if ("layout/fragment_profile_details_0".equals(tag)) {
            return new FragmentProfileDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILELIST: {
          if ("layout/fragment_profile_list_0".equals(tag)) {
            return new FragmentProfileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCAN: {
          if ("layout/fragment_scan_0".equals(tag)) {
            return new FragmentScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANLIST: {
          if ("layout/fragment_scan_list_0".equals(tag)) {
            return new FragmentScanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSECCODE: {
          if ("layout/fragment_sec_code_0".equals(tag)) {
            return new FragmentSecCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sec_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDNOTIFICATION: {
          if ("layout/fragment_send_notification_0".equals(tag)) {
            return new FragmentSendNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWITCHACCOUNT: {
          if ("layout/fragment_switch_account_0".equals(tag)) {
            return new FragmentSwitchAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMESHEETDIALOG: {
          if ("layout/fragment_time_sheet_dialog_0".equals(tag)) {
            return new FragmentTimeSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMETRACKING: {
          if ("layout/fragment_time_tracking_0".equals(tag)) {
            return new FragmentTimeTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOPICKER: {
          if ("layout/layout_photo_picker_0".equals(tag)) {
            return new LayoutPhotoPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photo_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBASICLISTITEM: {
          if ("layout/row_basic_list_item_0".equals(tag)) {
            return new RowBasicListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_basic_list_item is invalid. Received: " + tag);
        }
        // row_basic_list_item2 has its own local id, 32, and a tag ending in "item2_0". It is
        // separate from row_basic_list_item at 31, and the two cases build different binding
        // classes.
        case  LAYOUT_ROWBASICLISTITEM2: {
          if ("layout/row_basic_list_item2_0".equals(tag)) {
            return new RowBasicListItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_basic_list_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSCANLISTITEM: {
          if ("layout/row_scan_list_item_0".equals(tag)) {
            return new RowScanListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_scan_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown, since every case for a known id returns or
    // throws.
    return null;
  }

  /**
   * Variant for a layout whose root is given as several views. Only the first view's tag is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so for any known layout whose first view carries a tag,
      // control leaves the switch and reaches the null return.
      switch(localizedLayoutId) {
      }
    }
    // Null is returned for unknown layouts and, given the empty switch above, for known ones too.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a tag such as "layout/fragment_scan_0" returns
   * R.layout.fragment_scan. A null or unknown tag returns 0, the same value the forward lookup
   * uses to mean "absent".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once without touching InnerLayoutIdLookup, so that class's
    // initialiser does not run for this call.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that nested class's static initialiser.
    // The tag map is therefore built on the first non-null call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing tag gives a null Integer, and the ternary turns it into 0 before unboxing so no
    // NullPointerException occurs.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name: for example, 7 yields "item" and 0 yields "_all".
   * An id outside 0 to 14 yields null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like the tag map, InnerBrLookup is initialised on its first use, which happens here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on. The list holds a single element, a new instance of
   * the base-adapters mapper, created afresh on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the one element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-name table. It is nested so that its static block runs only when
   * sKeys is first read.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 15 matches the 15 entries put below, ids 0 through 14 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 has the name "_all", which differs from every variable name. The other names follow
      // in alphabetical order, with ids rising by one.
      sKeys.put(0, "_all");
      sKeys.put(1, "accessoryArrow");
      sKeys.put(2, "adapterProvider");
      sKeys.put(3, "callback");
      sKeys.put(4, "callbacks");
      sKeys.put(5, "clickListener");
      sKeys.put(6, "fragment");
      sKeys.put(7, "item");
      sKeys.put(8, "mediaModel");
      sKeys.put(9, "mediaSelector");
      sKeys.put(10, "model");
      sKeys.put(11, "requirementsModel");
      sKeys.put(12, "timelineBottom");
      sKeys.put(13, "timelineTop");
      sKeys.put(14, "webViewClientProvider");
    }
  }

  /**
   * Holder class for the tag-to-layout map used by getLayoutId, initialised on its first read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds an initial capacity of 33 up to a 64-slot table with a resize threshold of 48
     * at the default load factor of 0.75, so the 33 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key is the exact tag string that the matching case in getDataBinder accepts. Each
      // value is the layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local id. If the two
      // spellings drift apart, getLayoutId and getDataBinder will disagree.
      sKeys.put("layout/activity_splash_0", com.mimedor.navdemo.R.layout.activity_splash);
      sKeys.put("layout/fragment_app_info_0", com.mimedor.navdemo.R.layout.fragment_app_info);
      sKeys.put("layout/fragment_audio_recorder_0", com.mimedor.navdemo.R.layout.fragment_audio_recorder);
      sKeys.put("layout/fragment_basic_list_0", com.mimedor.navdemo.R.layout.fragment_basic_list);
      sKeys.put("layout/fragment_basic_searchable_list_0", com.mimedor.navdemo.R.layout.fragment_basic_searchable_list);
      sKeys.put("layout/fragment_device_list_0", com.mimedor.navdemo.R.layout.fragment_device_list);
      sKeys.put("layout/fragment_drafts_detail_0", com.mimedor.navdemo.R.layout.fragment_drafts_detail);
      sKeys.put("layout/fragment_form_detail_0", com.mimedor.navdemo.R.layout.fragment_form_detail);
      sKeys.put("layout/fragment_google_map_list_0", com.mimedor.navdemo.R.layout.fragment_google_map_list);
      sKeys.put("layout/fragment_incident_0", com.mimedor.navdemo.R.layout.fragment_incident);
      sKeys.put("layout/fragment_login_0", com.mimedor.navdemo.R.layout.fragment_login);
      sKeys.put("layout/fragment_map_task_list_0", com.mimedor.navdemo.R.layout.fragment_map_task_list);
      sKeys.put("layout/fragment_media_upload_menu_0", com.mimedor.navdemo.R.layout.fragment_media_upload_menu);
      sKeys.put("layout/fragment_media_upload_photo_picker_0", com.mimedor.navdemo.R.layout.fragment_media_upload_photo_picker);
      sKeys.put("layout/fragment_new_profile_0", com.mimedor.navdemo.R.layout.fragment_new_profile);
      sKeys.put("layout/fragment_new_time_tracking_0", com.mimedor.navdemo.R.layout.fragment_new_time_tracking);
      sKeys.put("layout/fragment_notification_list_0", com.mimedor.navdemo.R.layout.fragment_notification_list);
      sKeys.put("layout/fragment_offline_work_0", com.mimedor.navdemo.R.layout.fragment_offline_work);
      sKeys.put("layout/fragment_personnal_list_device_0", com.mimedor.navdemo.R.layout.fragment_personnal_list_device);
      sKeys.put("layout/fragment_photo_view_0", com.mimedor.navdemo.R.layout.fragment_photo_view);
      sKeys.put("layout/fragment_profile_details_0", com.mimedor.navdemo.R.layout.fragment_profile_details);
      sKeys.put("layout/fragment_profile_list_0", com.mimedor.navdemo.R.layout.fragment_profile_list);
      sKeys.put("layout/fragment_scan_0", com.mimedor.navdemo.R.layout.fragment_scan);
      sKeys.put("layout/fragment_scan_list_0", com.mimedor.navdemo.R.layout.fragment_scan_list);
      sKeys.put("layout/fragment_sec_code_0", com.mimedor.navdemo.R.layout.fragment_sec_code);
      sKeys.put("layout/fragment_send_notification_0", com.mimedor.navdemo.R.layout.fragment_send_notification);
      sKeys.put("layout/fragment_switch_account_0", com.mimedor.navdemo.R.layout.fragment_switch_account);
      sKeys.put("layout/fragment_time_sheet_dialog_0", com.mimedor.navdemo.R.layout.fragment_time_sheet_dialog);
      sKeys.put("layout/fragment_time_tracking_0", com.mimedor.navdemo.R.layout.fragment_time_tracking);
      sKeys.put("layout/layout_photo_picker_0", com.mimedor.navdemo.R.layout.layout_photo_picker);
      sKeys.put("layout/row_basic_list_item_0", com.mimedor.navdemo.R.layout.row_basic_list_item);
      sKeys.put("layout/row_basic_list_item2_0", com.mimedor.navdemo.R.layout.row_basic_list_item2);
      sKeys.put("layout/row_scan_list_item_0", com.mimedor.navdemo.R.layout.row_scan_list_item);
    }
  }
}
