/*
 * Maps this module's 32 layout resources to their data-binding classes, so a binding can be built
 * from an inflated root view. A layout resource id is first turned into a small local number
 * through INTERNAL_LAYOUT_ID_LOOKUP, and that number drives the switch in getDataBinder. Before
 * the matching binding class is constructed, the root view's tag must equal the expected
 * "layout/<name>_0" string. getLayoutId goes the other way, from a tag string to a resource id,
 * through InnerLayoutIdLookup. convertBrIdToString maps variable ids to names through
 * InnerBrLookup, and collectDependencies returns the base adapters mapper. Every table is static
 * and is filled once, by a static initializer, when its class loads.
 */
package com.velnovex.shijian;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.databinding.ActivityAboutUsBindingImpl;
import com.velnovex.shijian.databinding.ActivityAlarmClockBindingImpl;
import com.velnovex.shijian.databinding.ActivityEditAlarmClockBindingImpl;
import com.velnovex.shijian.databinding.ActivityImgCropBindingImpl;
import com.velnovex.shijian.databinding.ActivityLoginBindingImpl;
import com.velnovex.shijian.databinding.ActivityMainBindingImpl;
import com.velnovex.shijian.databinding.ActivityQraddTextBindingImpl;
import com.velnovex.shijian.databinding.ActivityQrbgBindingImpl;
import com.velnovex.shijian.databinding.ActivityQrcardBindingImpl;
import com.velnovex.shijian.databinding.ActivityQrcodeBindingImpl;
import com.velnovex.shijian.databinding.ActivityQrcolorBindingImpl;
import com.velnovex.shijian.databinding.ActivityQrlogoBindingImpl;
import com.velnovex.shijian.databinding.ActivityQrresultBindingImpl;
import com.velnovex.shijian.databinding.ActivityQrtextBindingImpl;
import com.velnovex.shijian.databinding.ActivityQrurlBindingImpl;
import com.velnovex.shijian.databinding.ActivitySplicingBindingImpl;
import com.velnovex.shijian.databinding.ActivitySusCountdownBindingImpl;
import com.velnovex.shijian.databinding.ActivitySusSettingBindingImpl;
import com.velnovex.shijian.databinding.ActivitySusWindowSettingBindingImpl;
import com.velnovex.shijian.databinding.ActivityTimeStyleBindingImpl;
import com.velnovex.shijian.databinding.ActivityTimekeeperBindingImpl;
import com.velnovex.shijian.databinding.ActivityUserAgreementBindingImpl;
import com.velnovex.shijian.databinding.ActivityVipBindingImpl;
import com.velnovex.shijian.databinding.ActivityWorldTimeBindingImpl;
import com.velnovex.shijian.databinding.DialogLoadingBindingImpl;
import com.velnovex.shijian.databinding.FragmentHomeBindingImpl;
import com.velnovex.shijian.databinding.FragmentMineBindingImpl;
import com.velnovex.shijian.databinding.ItemColorPickerBindingImpl;
import com.velnovex.shijian.databinding.ItemCropImgThreeBindingImpl;
import com.velnovex.shijian.databinding.ItemCropImgTwoBindingImpl;
import com.velnovex.shijian.databinding.ItemPicSplicingBindingImpl;
import com.velnovex.shijian.databinding.ItemVipMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is recorded in four places: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, and a put into InnerLayoutIdLookup.
 * Adding or renaming a layout means changing all four together. If the table entry is missing,
 * getDataBinder returns null. If the tag string in the case differs from the one in
 * InnerLayoutIdLookup, getLayoutId finds a layout that getDataBinder then rejects with an
 * exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads any value not above 0 as "not a layout of this module". The constants run
   * from 1 to 32 with no gaps or repeats, so each switch case is reached by exactly one layout.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYALARMCLOCK = 2;

  private static final int LAYOUT_ACTIVITYEDITALARMCLOCK = 3;

  private static final int LAYOUT_ACTIVITYIMGCROP = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYQRADDTEXT = 7;

  private static final int LAYOUT_ACTIVITYQRBG = 8;

  private static final int LAYOUT_ACTIVITYQRCARD = 9;

  private static final int LAYOUT_ACTIVITYQRCODE = 10;

  private static final int LAYOUT_ACTIVITYQRCOLOR = 11;

  private static final int LAYOUT_ACTIVITYQRLOGO = 12;

  private static final int LAYOUT_ACTIVITYQRRESULT = 13;

  private static final int LAYOUT_ACTIVITYQRTEXT = 14;

  private static final int LAYOUT_ACTIVITYQRURL = 15;

  private static final int LAYOUT_ACTIVITYSPLICING = 16;

  private static final int LAYOUT_ACTIVITYSUSCOUNTDOWN = 17;

  private static final int LAYOUT_ACTIVITYSUSSETTING = 18;

  private static final int LAYOUT_ACTIVITYSUSWINDOWSETTING = 19;

  private static final int LAYOUT_ACTIVITYTIMESTYLE = 20;

  private static final int LAYOUT_ACTIVITYTIMEKEEPER = 21;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 22;

  private static final int LAYOUT_ACTIVITYVIP = 23;

  private static final int LAYOUT_ACTIVITYWORLDTIME = 24;

  private static final int LAYOUT_DIALOGLOADING = 25;

  private static final int LAYOUT_FRAGMENTHOME = 26;

  private static final int LAYOUT_FRAGMENTMINE = 27;

  private static final int LAYOUT_ITEMCOLORPICKER = 28;

  private static final int LAYOUT_ITEMCROPIMGTHREE = 29;

  private static final int LAYOUT_ITEMCROPIMGTWO = 30;

  private static final int LAYOUT_ITEMPICSPLICING = 31;

  private static final int LAYOUT_ITEMVIPMENU = 32;

  /**
   * Keyed by R.layout resource id, with the local constant as the value. The initial capacity of
   * 32 equals the number of puts below, so filling the table does not need to grow it. The field
   * is public, static and mutable, so any change made through it affects every lookup in the
   * process.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // For example, the resource id of activity_about_us maps to 1; a resource id that is never put
    // here reads back as 0 later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_clock, LAYOUT_ACTIVITYALARMCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_alarm_clock, LAYOUT_ACTIVITYEDITALARMCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_crop, LAYOUT_ACTIVITYIMGCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qradd_text, LAYOUT_ACTIVITYQRADDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrbg, LAYOUT_ACTIVITYQRBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcard, LAYOUT_ACTIVITYQRCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcolor, LAYOUT_ACTIVITYQRCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrlogo, LAYOUT_ACTIVITYQRLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrresult, LAYOUT_ACTIVITYQRRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrtext, LAYOUT_ACTIVITYQRTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrurl, LAYOUT_ACTIVITYQRURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splicing, LAYOUT_ACTIVITYSPLICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sus_countdown, LAYOUT_ACTIVITYSUSCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sus_setting, LAYOUT_ACTIVITYSUSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sus_window_setting, LAYOUT_ACTIVITYSUSWINDOWSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_style, LAYOUT_ACTIVITYTIMESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timekeeper, LAYOUT_ACTIVITYTIMEKEEPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_world_time, LAYOUT_ACTIVITYWORLDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color_picker, LAYOUT_ITEMCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop_img_three, LAYOUT_ITEMCROPIMGTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop_img_two, LAYOUT_ITEMCROPIMGTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_splicing, LAYOUT_ITEMPICSPLICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_menu, LAYOUT_ITEMVIPMENU);
  }

  /**
   * Gets its result in two steps: a table lookup picks the case, then a tag check confirms that
   * the view really is the root of that layout. There are three outcomes. An unknown layout id
   * gives null, a known id with a null tag gives a RuntimeException, and a known id with a tag
   * that does not match gives an IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table reads as 0 here, which skips the whole block and ends at the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of unrelated
      // layouts never need a tag at all.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag fails loudly instead of returning null. That keeps "layout
        // not handled here" apart from "view is not a binding root".
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. The tag is compared with the one literal for that layout,
      // with the literal on the left, so a tag that is not a String simply fails to match instead
      // of throwing. Only the "_0" form is accepted, so any other tag for the same layout name is
      // rejected.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALARMCLOCK: {
          if ("layout/activity_alarm_clock_0".equals(tag)) {
            return new ActivityAlarmClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITALARMCLOCK: {
          if ("layout/activity_edit_alarm_clock_0".equals(tag)) {
            return new ActivityEditAlarmClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_alarm_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMGCROP: {
          if ("layout/activity_img_crop_0".equals(tag)) {
            return new ActivityImgCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_img_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Worked trace: the resource id of activity_main looks up to 6 and selects this case. With
        // the tag "layout/activity_main_0", an ActivityMainBindingImpl is built over the view.
        // With the tag "layout/activity_main_1", the call throws and the message quotes that tag.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRADDTEXT: {
          if ("layout/activity_qradd_text_0".equals(tag)) {
            return new ActivityQraddTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qradd_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRBG: {
          if ("layout/activity_qrbg_0".equals(tag)) {
            return new ActivityQrbgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrbg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCARD: {
          if ("layout/activity_qrcard_0".equals(tag)) {
            return new ActivityQrcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qrcode_0".equals(tag)) {
            return new ActivityQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCOLOR: {
          if ("layout/activity_qrcolor_0".equals(tag)) {
            return new ActivityQrcolorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcolor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRLOGO: {
          if ("layout/activity_qrlogo_0".equals(tag)) {
            return new ActivityQrlogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrlogo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRRESULT: {
          if ("layout/activity_qrresult_0".equals(tag)) {
            return new ActivityQrresultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrresult is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRTEXT: {
          if ("layout/activity_qrtext_0".equals(tag)) {
            return new ActivityQrtextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrtext is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRURL: {
          if ("layout/activity_qrurl_0".equals(tag)) {
            return new ActivityQrurlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrurl is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLICING: {
          if ("layout/activity_splicing_0".equals(tag)) {
            return new ActivitySplicingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splicing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUSCOUNTDOWN: {
          if ("layout/activity_sus_countdown_0".equals(tag)) {
            return new ActivitySusCountdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sus_countdown is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUSSETTING: {
          if ("layout/activity_sus_setting_0".equals(tag)) {
            return new ActivitySusSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sus_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUSWINDOWSETTING: {
          if ("layout/activity_sus_window_setting_0".equals(tag)) {
            return new ActivitySusWindowSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sus_window_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMESTYLE: {
          if ("layout/activity_time_style_0".equals(tag)) {
            return new ActivityTimeStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMEKEEPER: {
          if ("layout/activity_timekeeper_0".equals(tag)) {
            return new ActivityTimekeeperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_timekeeper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAGREEMENT: {
          if ("layout/activity_user_agreement_0".equals(tag)) {
            return new ActivityUserAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORLDTIME: {
          if ("layout/activity_world_time_0".equals(tag)) {
            return new ActivityWorldTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_world_time is invalid. Received: " + tag);
        }
        // The dialog and fragment layouts below go through the same check as the activity layouts;
        // this mapper treats every kind of layout in the same way.
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLORPICKER: {
          if ("layout/item_color_picker_0".equals(tag)) {
            return new ItemColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCROPIMGTHREE: {
          if ("layout/item_crop_img_three_0".equals(tag)) {
            return new ItemCropImgThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crop_img_three is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCROPIMGTWO: {
          if ("layout/item_crop_img_two_0".equals(tag)) {
            return new ItemCropImgTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crop_img_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICSPLICING: {
          if ("layout/item_pic_splicing_0".equals(tag)) {
            return new ItemPicSplicingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_splicing is invalid. Received: " + tag);
        }
        // Last case, for local id 32, the highest constant. Any new layout would need a new
        // constant above it, a matching table entry and a new case here.
        case  LAYOUT_ITEMVIPMENU: {
          if ("layout/item_vip_menu_0".equals(tag)) {
            return new ItemVipMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_menu is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from the table, because each of the 32 cases
    // either returns a binding or throws.
    return null;
  }

  /**
   * Variant for a layout whose content spans several root views. It returns null for a null or
   * empty array. For a known layout whose first view has a tag it also returns null, because it
   * has no cases that build a binding. The only other outcome is an exception when the first view
   * of a known layout has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes first so that views[0] further down cannot index into an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the tags of the other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag string into the resource id whose case
   * expects it. A null tag and an unknown tag both give 0, so callers see one value for "no
   * match".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a string that is not a key. Returning tmpVal directly would
    // unbox that null and throw a NullPointerException, so the next line turns null into 0. For
    // example, "layout/fragment_home_0" gives the resource id of fragment_home, while
    // "layout/fragment_home_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a variable id in the one-entry InnerBrLookup table. Id 0 gives "_all", and
   * SparseArray.get returns null for every other id, so this method returns null for any id other
   * than 0.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one mapper from the base adapters library. The
   * initial capacity of 1 matches that single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that library's mapper has the same simple name
    // as this class, and an unqualified reference would mean this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of variable ids in a nested class. Under Java's class-initialization rules,
   * its static table is built the first time sKeys is used, not when the outer class loads. It has
   * exactly one entry.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key, named "_all"; no layout variables are listed here.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings to resource ids for getLayoutId. The keys must be exactly the literals the
   * switch cases in getDataBinder compare against; a change to one string without the other breaks
   * the round trip from tag to layout id and back to a binding. Like InnerBrLookup, this table is
   * built on first use of sKeys.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 32 equals the number of puts below. HashMap resizes at three quarters of its
     * capacity, so the table still grows once while it is being filled; the value sets the
     * starting size, not a limit.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // For example, "layout/activity_about_us_0" maps to the resource id of activity_about_us,
      // and that id in turn looks up to local id 1 in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_alarm_clock_0", R.layout.activity_alarm_clock);
      sKeys.put("layout/activity_edit_alarm_clock_0", R.layout.activity_edit_alarm_clock);
      sKeys.put("layout/activity_img_crop_0", R.layout.activity_img_crop);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_qradd_text_0", R.layout.activity_qradd_text);
      sKeys.put("layout/activity_qrbg_0", R.layout.activity_qrbg);
      sKeys.put("layout/activity_qrcard_0", R.layout.activity_qrcard);
      sKeys.put("layout/activity_qrcode_0", R.layout.activity_qrcode);
      sKeys.put("layout/activity_qrcolor_0", R.layout.activity_qrcolor);
      sKeys.put("layout/activity_qrlogo_0", R.layout.activity_qrlogo);
      sKeys.put("layout/activity_qrresult_0", R.layout.activity_qrresult);
      sKeys.put("layout/activity_qrtext_0", R.layout.activity_qrtext);
      sKeys.put("layout/activity_qrurl_0", R.layout.activity_qrurl);
      sKeys.put("layout/activity_splicing_0", R.layout.activity_splicing);
      sKeys.put("layout/activity_sus_countdown_0", R.layout.activity_sus_countdown);
      sKeys.put("layout/activity_sus_setting_0", R.layout.activity_sus_setting);
      sKeys.put("layout/activity_sus_window_setting_0", R.layout.activity_sus_window_setting);
      sKeys.put("layout/activity_time_style_0", R.layout.activity_time_style);
      sKeys.put("layout/activity_timekeeper_0", R.layout.activity_timekeeper);
      sKeys.put("layout/activity_user_agreement_0", R.layout.activity_user_agreement);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_world_time_0", R.layout.activity_world_time);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/item_color_picker_0", R.layout.item_color_picker);
      sKeys.put("layout/item_crop_img_three_0", R.layout.item_crop_img_three);
      sKeys.put("layout/item_crop_img_two_0", R.layout.item_crop_img_two);
      sKeys.put("layout/item_pic_splicing_0", R.layout.item_pic_splicing);
      // Last of the 32 entries. The count matches the 32 LAYOUT_ constants and the 32 puts into
      // INTERNAL_LAYOUT_ID_LOOKUP, so every layout with a switch case can also be found from its
      // tag.
      sKeys.put("layout/item_vip_menu_0", R.layout.item_vip_menu);
    }
  }
}
