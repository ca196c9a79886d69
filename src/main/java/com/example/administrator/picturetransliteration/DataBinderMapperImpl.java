/*
 * Translates between this module's layout resource ids, root-view tags and binding classes. A
 * layout id is first mapped to a small local constant, which getDataBinder switches on to check
 * the root tag and build the matching binding. getLayoutId goes the other way, from tag string to
 * resource id, and convertBrIdToString turns a BR id back into its name. All lookup tables are
 * filled once in static initializers and only read afterwards.
 */
package com.example.administrator.picturetransliteration;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.picturetransliteration.databinding.ActivityShareInviteBindingImpl;
import com.example.administrator.picturetransliteration.databinding.DialogInterstitialBindingImpl;
import com.example.administrator.picturetransliteration.databinding.DialogPermissionsBindingImpl;
import com.example.administrator.picturetransliteration.databinding.DialogPermissionsRequestBindingImpl;
import com.example.administrator.picturetransliteration.databinding.FileItemSelectBindingImpl;
import com.example.administrator.picturetransliteration.databinding.SelectPicItemBindingImpl;

import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes. The root view of each layout
 * carries the tag "layout/<name>_0", which is checked before the binding is created.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * kept to mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYSHAREINVITE = 1;

  private static final int LAYOUT_DIALOGINTERSTITIAL = 2;

  private static final int LAYOUT_DIALOGPERMISSIONS = 3;

  private static final int LAYOUT_DIALOGPERMISSIONSREQUEST = 4;

  private static final int LAYOUT_FILEITEMSELECT = 5;

  private static final int LAYOUT_SELECTPICITEM = 6;

  /**
   * Keyed by R.layout id with one entry per layout, so its capacity of 6 matches the six puts
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.administrator.picturetransliteration.R.layout.activity_share_invite, LAYOUT_ACTIVITYSHAREINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.administrator.picturetransliteration.R.layout.dialog_interstitial, LAYOUT_DIALOGINTERSTITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.administrator.picturetransliteration.R.layout.dialog_permissions, LAYOUT_DIALOGPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.administrator.picturetransliteration.R.layout.dialog_permissions_request, LAYOUT_DIALOGPERMISSIONSREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.administrator.picturetransliteration.R.layout.file_item_select, LAYOUT_FILEITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.administrator.picturetransliteration.R.layout.select_pic_item, LAYOUT_SELECTPICITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0, so the tag check and switch are skipped and
    // null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSHAREINVITE: {
          // equals is called on the literal, so a tag that is not a String only fails the match
          // and reaches the IllegalArgumentException, which names the tag it received.
          if ("layout/activity_share_invite_0".equals(tag)) {
            return new ActivityShareInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINTERSTITIAL: {
          if ("layout/dialog_interstitial_0".equals(tag)) {
            return new DialogInterstitialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_interstitial is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONS: {
          if ("layout/dialog_permissions_0".equals(tag)) {
            return new DialogPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONSREQUEST: {
          if ("layout/dialog_permissions_request_0".equals(tag)) {
            return new DialogPermissionsRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permissions_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEITEMSELECT: {
          if ("layout/file_item_select_0".equals(tag)) {
            return new FileItemSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_item_select is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPICITEM: {
          if ("layout/select_pic_item_0".equals(tag)) {
            return new SelectPicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_pic_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a merge root, so there is never more than one root view.
    if(views == null || views.length == 0) {
      return null;
    }
    // The switch has no cases, so for a registered layout whose first view is tagged this still
    // falls through to null; only a missing tag throws.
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
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/select_pic_item_0" gives R.layout.select_pic_item; any other string finds
    // no entry and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are stored, so any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No other module's mapper is listed as a dependency, so the list is empty.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Nested holder class: by Java class-init rules its table is built the first time sKeys is read.
   * The entries must match the BR constants (_all = 0, listener = 1).
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "listener");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the root tag. Adding a layout means changing
   * both tables, the constants and the switch in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_share_invite_0", com.example.administrator.picturetransliteration.R.layout.activity_share_invite);
      sKeys.put("layout/dialog_interstitial_0", com.example.administrator.picturetransliteration.R.layout.dialog_interstitial);
      sKeys.put("layout/dialog_permissions_0", com.example.administrator.picturetransliteration.R.layout.dialog_permissions);
      sKeys.put("layout/dialog_permissions_request_0", com.example.administrator.picturetransliteration.R.layout.dialog_permissions_request);
      sKeys.put("layout/file_item_select_0", com.example.administrator.picturetransliteration.R.layout.file_item_select);
      sKeys.put("layout/select_pic_item_0", com.example.administrator.picturetransliteration.R.layout.select_pic_item);
    }
  }
}
