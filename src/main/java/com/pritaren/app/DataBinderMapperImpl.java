/*
 * Connects the app's layout resources to their data binding classes and translates between
 * resource ids, view tags and binding variable names. Each layout gets a small positive internal
 * number, and INTERNAL_LAYOUT_ID_LOOKUP maps the layout resource id to that number. getDataBinder
 * checks the root view's tag, then uses (number-1)/50 to pick one of two switch methods, which
 * construct the matching BindingImpl. getLayoutId goes the other way, from a tag string to the
 * layout resource id, through InnerLayoutIdLookup. convertBrIdToString resolves a variable id
 * through InnerBrLookup, and collectDependencies adds the base adapters mapper so lookups can also
 * reach that library's layouts. Adding a layout means a new constant, a put in both lookups and a
 * case in the method its number selects.
 */
package com.pritaren.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pritaren.app.databinding.ActivityAgreeWebViewBindingImpl;
import com.pritaren.app.databinding.ActivityBirthdayRemindSettingBindingImpl;
import com.pritaren.app.databinding.ActivityCancellationStep1BindingImpl;
import com.pritaren.app.databinding.ActivityCancellationStep2BindingImpl;
import com.pritaren.app.databinding.ActivityCancellationStep3BindingImpl;
import com.pritaren.app.databinding.ActivityChangePasswordBindingImpl;
import com.pritaren.app.databinding.ActivityCustomerGlobalSearchBindingImpl;
import com.pritaren.app.databinding.ActivityForgetPasswordBindingImpl;
import com.pritaren.app.databinding.ActivityFunctionDetailBindingImpl;
import com.pritaren.app.databinding.ActivityGuidePageBindingImpl;
import com.pritaren.app.databinding.ActivityLoginBindJobNoBindingImpl;
import com.pritaren.app.databinding.ActivityLoginBindWxBindingImpl;
import com.pritaren.app.databinding.ActivityLoginBindingImpl;
import com.pritaren.app.databinding.ActivityLoginJobNoManagerBindingImpl;
import com.pritaren.app.databinding.ActivityLoginOneClickBindingImpl;
import com.pritaren.app.databinding.ActivityLoginSettingPasswordBindingImpl;
import com.pritaren.app.databinding.ActivityLoginUnBindWxBindingImpl;
import com.pritaren.app.databinding.ActivityLoginVerificationBindingImpl;
import com.pritaren.app.databinding.ActivityOpenFileBindingImpl;
import com.pritaren.app.databinding.ActivityRegisterBindingImpl;
import com.pritaren.app.databinding.ActivitySettingBindingImpl;
import com.pritaren.app.databinding.ActivitySettingFunctionIntroduceBindingImpl;
import com.pritaren.app.databinding.ActivitySettingVersionBindingImpl;
import com.pritaren.app.databinding.ActivitySplashBindingImpl;
import com.pritaren.app.databinding.ActivityToolsGroupManagerBindingImpl;
import com.pritaren.app.databinding.ActivityToolsManagerBindingImpl;
import com.pritaren.app.databinding.ActivityWebViewBindingImpl;
import com.pritaren.app.databinding.FragmentCustomerBindingImpl;
import com.pritaren.app.databinding.FragmentCustomerManagementBindingImpl;
import com.pritaren.app.databinding.FragmentHomeBindingImpl;
import com.pritaren.app.databinding.FragmentMyBindingImpl;
import com.pritaren.app.databinding.FragmentToolCustomBindingImpl;
import com.pritaren.app.databinding.FragmentToolDefaultBindingImpl;
import com.pritaren.app.databinding.ItemCommonTitleLayoutBindingImpl;
import com.pritaren.app.databinding.ItemCustomFamilyLayoutBindingImpl;
import com.pritaren.app.databinding.ItemCustomPersonSimpleLayoutBindingImpl;
import com.pritaren.app.databinding.ItemCustomerPersonLayoutBindingImpl;
import com.pritaren.app.databinding.ItemCustomerSortPopLayouyBindingImpl;
import com.pritaren.app.databinding.ItemCustomerTofamilyh5LayoutBindingImpl;
import com.pritaren.app.databinding.ItemFunctionGroupAllItemLayoutBindingImpl;
import com.pritaren.app.databinding.ItemFunctionIntroduceLayoutBindingImpl;
import com.pritaren.app.databinding.ItemGuidepageLayout2BindingImpl;
import com.pritaren.app.databinding.ItemGuidepageLayoutBindingImpl;
import com.pritaren.app.databinding.ItemHomeArticleLayoutBindingImpl;
import com.pritaren.app.databinding.ItemHomeProductLayoutBindingImpl;
import com.pritaren.app.databinding.ItemHomeToolLayoutBindingImpl;
import com.pritaren.app.databinding.ItemLoginPhoneLayoutBindingImpl;
import com.pritaren.app.databinding.ItemLoginPwdLayoutBindingImpl;
import com.pritaren.app.databinding.ItemLoginUserLayoutBindingImpl;
import com.pritaren.app.databinding.ItemMyFunctionLayoutBindingImpl;
import com.pritaren.app.databinding.ItemMyOtherLayoutBindingImpl;
import com.pritaren.app.databinding.ItemMyToolLayoutBindingImpl;
import com.pritaren.app.databinding.ItemToolGroupManagerItemLayoutBindingImpl;
import com.pritaren.app.databinding.ItemToolManagerAllItemLayoutBindingImpl;
import com.pritaren.app.databinding.ItemToolManagerAllLayoutBindingImpl;
import com.pritaren.app.databinding.ItemToolManagerGroupLayoutBindingImpl;
import com.pritaren.app.databinding.ItemToolManagerTopLayoutBindingImpl;
import com.pritaren.app.databinding.ToolGroupManagerHeaderLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state lives in static tables filled by static initializers when the class loads, so
 * instances hold no fields. Every method only reads those tables, and the instance methods can be
 * called in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run densely from 1 to 58. 0 is never used, because getDataBinder reads
   * a 0 from the lookup as "not one of this module's layouts". Each value also decides which
   * switch method holds its case, since getDataBinder routes by (value-1)/50.
   */
  public static final int LAYOUT_ACTIVITYBIRTHDAYREMINDSETTING = 1;

  public static final int LAYOUT_ACTIVITYCANCELLATIONSTEP1 = 2;

  public static final int LAYOUT_ACTIVITYCANCELLATIONSTEP2 = 3;

  public static final int LAYOUT_ACTIVITYCANCELLATIONSTEP3 = 4;

  public static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 5;

  public static final int LAYOUT_ACTIVITYCUSTOMERGLOBALSEARCH = 6;

  public static final int LAYOUT_ACTIVITYFORGETPASSWORD = 7;

  public static final int LAYOUT_ACTIVITYFUNCTIONDETAIL = 8;

  public static final int LAYOUT_ACTIVITYGUIDEPAGE = 9;

  public static final int LAYOUT_ACTIVITYLOGIN = 10;

  public static final int LAYOUT_ACTIVITYLOGINBINDJOBNO = 11;

  public static final int LAYOUT_ACTIVITYLOGINBINDWX = 12;

  public static final int LAYOUT_ACTIVITYLOGINJOBNOMANAGER = 13;

  public static final int LAYOUT_ACTIVITYLOGINONECLICK = 14;

  public static final int LAYOUT_ACTIVITYLOGINSETTINGPASSWORD = 15;

  public static final int LAYOUT_ACTIVITYLOGINVERIFICATION = 16;

  public static final int LAYOUT_ACTIVITYOPENFILE = 17;

  public static final int LAYOUT_ACTIVITYSETTING = 18;

  public static final int LAYOUT_ACTIVITYSETTINGFUNCTIONINTRODUCE = 19;

  public static final int LAYOUT_ACTIVITYSETTINGVERSION = 20;

  public static final int LAYOUT_ACTIVITYSPLASH = 21;

  public static final int LAYOUT_ACTIVITYTOOLSGROUPMANAGER = 22;

  public static final int LAYOUT_ACTIVITYTOOLSMANAGER = 23;

  public static final int LAYOUT_ACTIVITYWEBVIEW = 24;

  public static final int LAYOUT_FRAGMENTCUSTOMERMANAGEMENT = 25;

  public static final int LAYOUT_FRAGMENTHOME = 26;

  public static final int LAYOUT_FRAGMENTMY = 27;

  public static final int LAYOUT_FRAGMENTTOOLCUSTOM = 28;

  public static final int LAYOUT_FRAGMENTTOOLDEFAULT = 29;

  public static final int LAYOUT_ITEMCOMMONTITLELAYOUT = 30;

  public static final int LAYOUT_ITEMCUSTOMFAMILYLAYOUT = 31;

  public static final int LAYOUT_ITEMCUSTOMPERSONSIMPLELAYOUT = 32;

  public static final int LAYOUT_ITEMCUSTOMERPERSONLAYOUT = 33;

  public static final int LAYOUT_ITEMCUSTOMERSORTPOPLAYOUY = 34;

  public static final int LAYOUT_ITEMCUSTOMERTOFAMILYH5LAYOUT = 35;

  public static final int LAYOUT_ITEMFUNCTIONGROUPALLITEMLAYOUT = 36;

  public static final int LAYOUT_ITEMFUNCTIONINTRODUCELAYOUT = 37;

  public static final int LAYOUT_ITEMGUIDEPAGELAYOUT = 38;

  public static final int LAYOUT_ITEMGUIDEPAGELAYOUT2 = 39;

  public static final int LAYOUT_ITEMHOMEARTICLELAYOUT = 40;

  public static final int LAYOUT_ITEMHOMEPRODUCTLAYOUT = 41;

  public static final int LAYOUT_ITEMHOMETOOLLAYOUT = 42;

  public static final int LAYOUT_ITEMLOGINPHONELAYOUT = 43;

  public static final int LAYOUT_ITEMLOGINPWDLAYOUT = 44;

  public static final int LAYOUT_ITEMLOGINUSERLAYOUT = 45;

  public static final int LAYOUT_ITEMMYFUNCTIONLAYOUT = 46;

  public static final int LAYOUT_ITEMMYOTHERLAYOUT = 47;

  public static final int LAYOUT_ITEMMYTOOLLAYOUT = 48;

  public static final int LAYOUT_ITEMTOOLGROUPMANAGERITEMLAYOUT = 49;

  /**
   * 50 is the highest number routed to internalGetViewDataBinding0, because (50-1)/50 = 0.
   */
  public static final int LAYOUT_ITEMTOOLMANAGERALLITEMLAYOUT = 50;

  /**
   * 51 is the first number routed to internalGetViewDataBinding1, because (51-1)/50 = 1. Its case
   * therefore lives in the second method.
   */
  public static final int LAYOUT_ITEMTOOLMANAGERALLLAYOUT = 51;

  public static final int LAYOUT_ITEMTOOLMANAGERGROUPLAYOUT = 52;

  public static final int LAYOUT_ITEMTOOLMANAGERTOPLAYOUT = 53;

  public static final int LAYOUT_TOOLGROUPMANAGERHEADERLAYOUT = 54;

  /**
   * Numbers 55 to 58 come after the alphabetical run of 1 to 54. Only their uniqueness and their
   * bucket matter: (55-1)/50 = 1, so all four are handled in internalGetViewDataBinding1.
   */
  public static final int LAYOUT_ACTIVITYAGREEWEBVIEW = 55;

  public static final int LAYOUT_ACTIVITYREGISTER = 56;

  public static final int LAYOUT_ACTIVITYLOGINUNBINDWX = 57;

  public static final int LAYOUT_FRAGMENTCUSTOMER = 58;

  /**
   * Maps each layout resource id (R.layout.*) to its internal number. A SparseIntArray returns 0
   * for a missing key, and getDataBinder relies on that to reject foreign layouts. The constructor
   * argument only sets the initial capacity, and the array grows as the static block adds its 58
   * entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // The order of the puts does not affect lookups. These first four entries are the numbers 55
    // to 58, so they are dispatched to the second switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agree_web_view, LAYOUT_ACTIVITYAGREEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_un_bind_wx, LAYOUT_ACTIVITYLOGINUNBINDWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer, LAYOUT_FRAGMENTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_birthday_remind_setting, LAYOUT_ACTIVITYBIRTHDAYREMINDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation_step1, LAYOUT_ACTIVITYCANCELLATIONSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation_step2, LAYOUT_ACTIVITYCANCELLATIONSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation_step3, LAYOUT_ACTIVITYCANCELLATIONSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_global_search, LAYOUT_ACTIVITYCUSTOMERGLOBALSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_function_detail, LAYOUT_ACTIVITYFUNCTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_page, LAYOUT_ACTIVITYGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_bind_job_no, LAYOUT_ACTIVITYLOGINBINDJOBNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_bind_wx, LAYOUT_ACTIVITYLOGINBINDWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_job_no_manager, LAYOUT_ACTIVITYLOGINJOBNOMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_one_click, LAYOUT_ACTIVITYLOGINONECLICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_setting_password, LAYOUT_ACTIVITYLOGINSETTINGPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_verification, LAYOUT_ACTIVITYLOGINVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_file, LAYOUT_ACTIVITYOPENFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_function_introduce, LAYOUT_ACTIVITYSETTINGFUNCTIONINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_version, LAYOUT_ACTIVITYSETTINGVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tools_group_manager, LAYOUT_ACTIVITYTOOLSGROUPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tools_manager, LAYOUT_ACTIVITYTOOLSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_management, LAYOUT_FRAGMENTCUSTOMERMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_custom, LAYOUT_FRAGMENTTOOLCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_default, LAYOUT_FRAGMENTTOOLDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_title_layout, LAYOUT_ITEMCOMMONTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_family_layout, LAYOUT_ITEMCUSTOMFAMILYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_person_simple_layout, LAYOUT_ITEMCUSTOMPERSONSIMPLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_person_layout, LAYOUT_ITEMCUSTOMERPERSONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_sort_pop_layouy, LAYOUT_ITEMCUSTOMERSORTPOPLAYOUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_tofamilyh5_layout, LAYOUT_ITEMCUSTOMERTOFAMILYH5LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_function_group_all_item_layout, LAYOUT_ITEMFUNCTIONGROUPALLITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_function_introduce_layout, LAYOUT_ITEMFUNCTIONINTRODUCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guidepage_layout, LAYOUT_ITEMGUIDEPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guidepage_layout2, LAYOUT_ITEMGUIDEPAGELAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_article_layout, LAYOUT_ITEMHOMEARTICLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_product_layout, LAYOUT_ITEMHOMEPRODUCTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tool_layout, LAYOUT_ITEMHOMETOOLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_phone_layout, LAYOUT_ITEMLOGINPHONELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_pwd_layout, LAYOUT_ITEMLOGINPWDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_user_layout, LAYOUT_ITEMLOGINUSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_function_layout, LAYOUT_ITEMMYFUNCTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_other_layout, LAYOUT_ITEMMYOTHERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_tool_layout, LAYOUT_ITEMMYTOOLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool_group_manager_item_layout, LAYOUT_ITEMTOOLGROUPMANAGERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool_manager_all_item_layout, LAYOUT_ITEMTOOLMANAGERALLITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool_manager_all_layout, LAYOUT_ITEMTOOLMANAGERALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool_manager_group_layout, LAYOUT_ITEMTOOLMANAGERGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool_manager_top_layout, LAYOUT_ITEMTOOLMANAGERTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_group_manager_header_layout, LAYOUT_TOOLGROUPMANAGERHEADERLAYOUT);
  }

  /**
   * Builds the binding for internal numbers 1 through 50. Each case accepts only the exact tag
   * string that InnerLayoutIdLookup holds for the same layout, and a mismatch throws. A number
   * outside this method's cases falls through to null, although getDataBinder sends only numbers
   * in this range here.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the value from INTERNAL_LAYOUT_ID_LOOKUP, not the resource id. Passing
    // R.layout.* directly would miss every case and return null.
    switch(internalId) {
      case  LAYOUT_ACTIVITYBIRTHDAYREMINDSETTING: {
        // The tag must be the layout path plus "_0", for example
        // "layout/activity_birthday_remind_setting_0". Calling equals on the literal gives false
        // rather than an exception if tag were null, although getDataBinder has already rejected a
        // null tag.
        if ("layout/activity_birthday_remind_setting_0".equals(tag)) {
          return new ActivityBirthdayRemindSettingBindingImpl(component, view);
        }
        // A view inflated from this layout but carrying a different tag is a hard error rather
        // than a null, so a mismatched view fails here instead of being bound by the wrong class.
        // The message includes the tag actually received.
        throw new IllegalArgumentException("The tag for activity_birthday_remind_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCANCELLATIONSTEP1: {
        if ("layout/activity_cancellation_step1_0".equals(tag)) {
          return new ActivityCancellationStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancellation_step1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCANCELLATIONSTEP2: {
        if ("layout/activity_cancellation_step2_0".equals(tag)) {
          return new ActivityCancellationStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancellation_step2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCANCELLATIONSTEP3: {
        if ("layout/activity_cancellation_step3_0".equals(tag)) {
          return new ActivityCancellationStep3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancellation_step3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ActivityChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERGLOBALSEARCH: {
        if ("layout/activity_customer_global_search_0".equals(tag)) {
          return new ActivityCustomerGlobalSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_global_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if ("layout/activity_forget_password_0".equals(tag)) {
          return new ActivityForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFUNCTIONDETAIL: {
        if ("layout/activity_function_detail_0".equals(tag)) {
          return new ActivityFunctionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_function_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDEPAGE: {
        if ("layout/activity_guide_page_0".equals(tag)) {
          return new ActivityGuidePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_page is invalid. Received: " + tag);
      }
      // activity_login and the activity_login_* layouts are separate entries with separate numbers
      // 10 to 16. Each is matched only by its own full tag, so a shared prefix never matches.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINBINDJOBNO: {
        if ("layout/activity_login_bind_job_no_0".equals(tag)) {
          return new ActivityLoginBindJobNoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_bind_job_no is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINBINDWX: {
        if ("layout/activity_login_bind_wx_0".equals(tag)) {
          return new ActivityLoginBindWxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_bind_wx is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINJOBNOMANAGER: {
        if ("layout/activity_login_job_no_manager_0".equals(tag)) {
          return new ActivityLoginJobNoManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_job_no_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINONECLICK: {
        if ("layout/activity_login_one_click_0".equals(tag)) {
          return new ActivityLoginOneClickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_one_click is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINSETTINGPASSWORD: {
        if ("layout/activity_login_setting_password_0".equals(tag)) {
          return new ActivityLoginSettingPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_setting_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINVERIFICATION: {
        if ("layout/activity_login_verification_0".equals(tag)) {
          return new ActivityLoginVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENFILE: {
        if ("layout/activity_open_file_0".equals(tag)) {
          return new ActivityOpenFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGFUNCTIONINTRODUCE: {
        if ("layout/activity_setting_function_introduce_0".equals(tag)) {
          return new ActivitySettingFunctionIntroduceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_function_introduce is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGVERSION: {
        if ("layout/activity_setting_version_0".equals(tag)) {
          return new ActivitySettingVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_version is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOOLSGROUPMANAGER: {
        if ("layout/activity_tools_group_manager_0".equals(tag)) {
          return new ActivityToolsGroupManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tools_group_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOOLSMANAGER: {
        if ("layout/activity_tools_manager_0".equals(tag)) {
          return new ActivityToolsManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tools_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMERMANAGEMENT: {
        if ("layout/fragment_customer_management_0".equals(tag)) {
          return new FragmentCustomerManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMY: {
        if ("layout/fragment_my_0".equals(tag)) {
          return new FragmentMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOOLCUSTOM: {
        if ("layout/fragment_tool_custom_0".equals(tag)) {
          return new FragmentToolCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOOLDEFAULT: {
        if ("layout/fragment_tool_default_0".equals(tag)) {
          return new FragmentToolDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool_default is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONTITLELAYOUT: {
        if ("layout/item_common_title_layout_0".equals(tag)) {
          return new ItemCommonTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMFAMILYLAYOUT: {
        if ("layout/item_custom_family_layout_0".equals(tag)) {
          return new ItemCustomFamilyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_family_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMPERSONSIMPLELAYOUT: {
        if ("layout/item_custom_person_simple_layout_0".equals(tag)) {
          return new ItemCustomPersonSimpleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_person_simple_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMERPERSONLAYOUT: {
        if ("layout/item_customer_person_layout_0".equals(tag)) {
          return new ItemCustomerPersonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_person_layout is invalid. Received: " + tag);
      }
      // The constant, tag, layout name and binding class all use the spelling "layouy". These must
      // stay identical across all four places or the tag check and the lookups stop matching.
      case  LAYOUT_ITEMCUSTOMERSORTPOPLAYOUY: {
        if ("layout/item_customer_sort_pop_layouy_0".equals(tag)) {
          return new ItemCustomerSortPopLayouyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_sort_pop_layouy is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMERTOFAMILYH5LAYOUT: {
        if ("layout/item_customer_tofamilyh5_layout_0".equals(tag)) {
          return new ItemCustomerTofamilyh5LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_tofamilyh5_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFUNCTIONGROUPALLITEMLAYOUT: {
        if ("layout/item_function_group_all_item_layout_0".equals(tag)) {
          return new ItemFunctionGroupAllItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_function_group_all_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFUNCTIONINTRODUCELAYOUT: {
        if ("layout/item_function_introduce_layout_0".equals(tag)) {
          return new ItemFunctionIntroduceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_function_introduce_layout is invalid. Received: " + tag);
      }
      // item_guidepage_layout (38) and item_guidepage_layout2 (39) are distinct layouts. The tag
      // check separates them by the full string, "..._layout_0" versus "..._layout2_0".
      case  LAYOUT_ITEMGUIDEPAGELAYOUT: {
        if ("layout/item_guidepage_layout_0".equals(tag)) {
          return new ItemGuidepageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guidepage_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUIDEPAGELAYOUT2: {
        if ("layout/item_guidepage_layout2_0".equals(tag)) {
          return new ItemGuidepageLayout2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guidepage_layout2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEARTICLELAYOUT: {
        if ("layout/item_home_article_layout_0".equals(tag)) {
          return new ItemHomeArticleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_article_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPRODUCTLAYOUT: {
        if ("layout/item_home_product_layout_0".equals(tag)) {
          return new ItemHomeProductLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_product_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMETOOLLAYOUT: {
        if ("layout/item_home_tool_layout_0".equals(tag)) {
          return new ItemHomeToolLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_tool_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOGINPHONELAYOUT: {
        if ("layout/item_login_phone_layout_0".equals(tag)) {
          return new ItemLoginPhoneLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_login_phone_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOGINPWDLAYOUT: {
        if ("layout/item_login_pwd_layout_0".equals(tag)) {
          return new ItemLoginPwdLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_login_pwd_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOGINUSERLAYOUT: {
        if ("layout/item_login_user_layout_0".equals(tag)) {
          return new ItemLoginUserLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_login_user_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYFUNCTIONLAYOUT: {
        if ("layout/item_my_function_layout_0".equals(tag)) {
          return new ItemMyFunctionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_function_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYOTHERLAYOUT: {
        if ("layout/item_my_other_layout_0".equals(tag)) {
          return new ItemMyOtherLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_other_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYTOOLLAYOUT: {
        if ("layout/item_my_tool_layout_0".equals(tag)) {
          return new ItemMyToolLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_tool_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOOLGROUPMANAGERITEMLAYOUT: {
        if ("layout/item_tool_group_manager_item_layout_0".equals(tag)) {
          return new ItemToolGroupManagerItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tool_group_manager_item_layout is invalid. Received: " + tag);
      }
      // This is the last case of the first method, with number 50. A new layout numbered 51 or
      // above belongs in internalGetViewDataBinding1, not here.
      case  LAYOUT_ITEMTOOLMANAGERALLITEMLAYOUT: {
        if ("layout/item_tool_manager_all_item_layout_0".equals(tag)) {
          return new ItemToolManagerAllItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tool_manager_all_item_layout is invalid. Received: " + tag);
      }
    }
    // This is reached only when internalId matches none of the cases above, meaning a number of 51
    // or more or one not defined in this class.
    return null;
  }

  /**
   * Builds the binding for internal numbers 51 through 58, the second bucket of getDataBinder's
   * (id-1)/50 split. It applies the same rules as the first method: an exact "_0" tag match
   * constructs the binding, any other tag throws, and an unknown number returns null.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ITEMTOOLMANAGERALLLAYOUT: {
        if ("layout/item_tool_manager_all_layout_0".equals(tag)) {
          return new ItemToolManagerAllLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tool_manager_all_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOOLMANAGERGROUPLAYOUT: {
        if ("layout/item_tool_manager_group_layout_0".equals(tag)) {
          return new ItemToolManagerGroupLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tool_manager_group_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOOLMANAGERTOPLAYOUT: {
        if ("layout/item_tool_manager_top_layout_0".equals(tag)) {
          return new ItemToolManagerTopLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tool_manager_top_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLGROUPMANAGERHEADERLAYOUT: {
        if ("layout/tool_group_manager_header_layout_0".equals(tag)) {
          return new ToolGroupManagerHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tool_group_manager_header_layout is invalid. Received: " + tag);
      }
      // This case and the three after it cover the numbers 55 to 58, which (id-1)/50 = 1 places in
      // this method despite their names sorting earlier.
      case  LAYOUT_ACTIVITYAGREEWEBVIEW: {
        if ("layout/activity_agree_web_view_0".equals(tag)) {
          return new ActivityAgreeWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agree_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINUNBINDWX: {
        if ("layout/activity_login_un_bind_wx_0".equals(tag)) {
          return new ActivityLoginUnBindWxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_un_bind_wx is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMER: {
        if ("layout/fragment_customer_0".equals(tag)) {
          return new FragmentCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer is invalid. Received: " + tag);
      }
    }
    // This is reached only for numbers that have no case in this method.
    return null;
  }

  /**
   * Entry point for a layout whose root is a single view. It returns null for layout ids this
   * mapper does not own, which lets the library go on to the mappers listed by
   * collectDependencies. For owned layouts it either returns a binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. Because no internal number is 0, a layout
    // from outside this module yields 0 and skips all tag handling.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout variant was inflated. It is read only after
      // the layout is known to belong here, so views from other modules are never asked for a tag.
      final Object tag = view.getTag();
      // A view from an owned layout without a tag cannot be matched to a binding, so this fails
      // loudly with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the numbers into blocks of 50. For 1 to 50, (id-1)/50 is 0; for 51
      // to 58 it is 1. For example, 50 gives 49/50 = 0 and 58 gives 57/50 = 1. Subtracting 1 first
      // keeps 50 in the first block, whereas 50/50 would move it to the second.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also returned for unowned layout ids, since the check above was false.
    return null;
  }

  /**
   * Entry point for a layout inflated into several root views. An empty or null array returns null
   * at once.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before views[0] is read, so an empty array cannot cause an index
    // exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. A null tag on an owned layout throws just like the
      // single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // None of the 58 cases above is reached from this overload, so once the tag check passes,
    // every input ends here with null.
    return null;
  }

  /**
   * Converts a view tag such as "layout/fragment_home_0" back into its R.layout id, the reverse
   * direction of the tag checks in the switch methods. A null or unknown tag returns 0, which
   * serves as the "not found" value.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, so this early return ensures that null always maps to 0
    // rather than to whatever a stored null key would give.
    if (tag == null) {
      return 0;
    }
    // The map value is a boxed Integer and is null when the tag is absent. It is unboxed only
    // after the null check on the next line, which avoids a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. An id with no entry, such as
   * 43 or a negative number, returns null because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns one other mapper so that layouts and variables unknown here can be resolved by the
   * base adapters library. The list is built fresh on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the library's own DataBinderMapperImpl, qualified by its full package name
    // because it has the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from variable id to variable name, used only by convertBrIdToString. The ids run from 0
   * to 42 with no gaps, giving 43 entries.
   */
  public static class InnerBrLookup {
    /**
     * The 42 is only an initial capacity. The static block stores 43 keys and the SparseArray
     * grows to hold them.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(42);

    static {
      // Id 0 maps to "_all", the entry for the id that stands for every variable at once. The
      // named variables start at 1.
      sKeys.put(0, "_all");
      // Ids 1 to 41 follow the alphabetical order of the names. Lookups go by key, so the order of
      // the puts does not affect results.
      sKeys.put(1, "achievement");
      sKeys.put(2, "adSwitch");
      sKeys.put(3, "cachesize");
      sKeys.put(4, "customFamilyInfo");
      sKeys.put(5, "editing");
      sKeys.put(6, "functionGroupInfo");
      sKeys.put(7, "functionInfo");
      sKeys.put(8, "holidaySwitch");
      sKeys.put(9, "image");
      sKeys.put(10, "info");
      sKeys.put(11, "isDefault");
      sKeys.put(12, "isMeettingCustomer");
      sKeys.put(13, "isShowMembers");
      sKeys.put(14, "isSimple");
      sKeys.put(15, "loginType");
      sKeys.put(16, "meetCustomer");
      sKeys.put(17, "meetMode");
      sKeys.put(18, "newVersion");
      sKeys.put(19, "newsRowInfo");
      sKeys.put(20, "nickName");
      sKeys.put(21, "no");
      sKeys.put(22, "onClickListener");
      sKeys.put(23, "phone");
      sKeys.put(24, "phoneRemberAccount");
      sKeys.put(25, "position");
      sKeys.put(26, "preventDoubleClickListener");
      sKeys.put(27, "productTypeInfo");
      sKeys.put(28, "pwdRemberAccount");
      sKeys.put(29, "rankType");
      sKeys.put(30, "saletype");
      sKeys.put(31, "selectedIndex");
      sKeys.put(32, "showAddBtn");
      sKeys.put(33, "showBack");
      sKeys.put(34, "showPwd");
      sKeys.put(35, "title");
      sKeys.put(36, "userDetailInfoVo");
      sKeys.put(37, "userInfo");
      sKeys.put(38, "version");
      sKeys.put(39, "versionInfo");
      sKeys.put(40, "viewModel");
      sKeys.put(41, "wxHeadImg");
      // 42 falls outside the alphabetical order of 1 to 41. Because lookup is by id, it still
      // resolves like the others.
      sKeys.put(42, "onProductTypeClickListener");
    }
  }

  /**
   * Table from tag string to layout resource id, used only by getLayoutId. Its keys must be
   * exactly the tag strings the switch methods compare against. A layout listed here but missing
   * there, or spelled differently, would resolve to an id and then fail the tag check in
   * getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 54 is the HashMap's initial capacity, not a limit. The 58 entries fit, and the map resizes
     * when its load factor is reached.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and each value is that layout's
      // R.layout id. For example, "layout/fragment_my_0" maps to R.layout.fragment_my.
      sKeys.put("layout/activity_birthday_remind_setting_0", R.layout.activity_birthday_remind_setting);
      sKeys.put("layout/activity_cancellation_step1_0", R.layout.activity_cancellation_step1);
      sKeys.put("layout/activity_cancellation_step2_0", R.layout.activity_cancellation_step2);
      sKeys.put("layout/activity_cancellation_step3_0", R.layout.activity_cancellation_step3);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_customer_global_search_0", R.layout.activity_customer_global_search);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_function_detail_0", R.layout.activity_function_detail);
      sKeys.put("layout/activity_guide_page_0", R.layout.activity_guide_page);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_bind_job_no_0", R.layout.activity_login_bind_job_no);
      sKeys.put("layout/activity_login_bind_wx_0", R.layout.activity_login_bind_wx);
      sKeys.put("layout/activity_login_job_no_manager_0", R.layout.activity_login_job_no_manager);
      sKeys.put("layout/activity_login_one_click_0", R.layout.activity_login_one_click);
      sKeys.put("layout/activity_login_setting_password_0", R.layout.activity_login_setting_password);
      sKeys.put("layout/activity_login_verification_0", R.layout.activity_login_verification);
      sKeys.put("layout/activity_open_file_0", R.layout.activity_open_file);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_setting_function_introduce_0", R.layout.activity_setting_function_introduce);
      sKeys.put("layout/activity_setting_version_0", R.layout.activity_setting_version);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_tools_group_manager_0", R.layout.activity_tools_group_manager);
      sKeys.put("layout/activity_tools_manager_0", R.layout.activity_tools_manager);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/fragment_customer_management_0", R.layout.fragment_customer_management);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_tool_custom_0", R.layout.fragment_tool_custom);
      sKeys.put("layout/fragment_tool_default_0", R.layout.fragment_tool_default);
      sKeys.put("layout/item_common_title_layout_0", R.layout.item_common_title_layout);
      sKeys.put("layout/item_custom_family_layout_0", R.layout.item_custom_family_layout);
      sKeys.put("layout/item_custom_person_simple_layout_0", R.layout.item_custom_person_simple_layout);
      sKeys.put("layout/item_customer_person_layout_0", R.layout.item_customer_person_layout);
      sKeys.put("layout/item_customer_sort_pop_layouy_0", R.layout.item_customer_sort_pop_layouy);
      sKeys.put("layout/item_customer_tofamilyh5_layout_0", R.layout.item_customer_tofamilyh5_layout);
      sKeys.put("layout/item_function_group_all_item_layout_0", R.layout.item_function_group_all_item_layout);
      sKeys.put("layout/item_function_introduce_layout_0", R.layout.item_function_introduce_layout);
      sKeys.put("layout/item_guidepage_layout_0", R.layout.item_guidepage_layout);
      sKeys.put("layout/item_guidepage_layout2_0", R.layout.item_guidepage_layout2);
      sKeys.put("layout/item_home_article_layout_0", R.layout.item_home_article_layout);
      sKeys.put("layout/item_home_product_layout_0", R.layout.item_home_product_layout);
      sKeys.put("layout/item_home_tool_layout_0", R.layout.item_home_tool_layout);
      sKeys.put("layout/item_login_phone_layout_0", R.layout.item_login_phone_layout);
      sKeys.put("layout/item_login_pwd_layout_0", R.layout.item_login_pwd_layout);
      sKeys.put("layout/item_login_user_layout_0", R.layout.item_login_user_layout);
      sKeys.put("layout/item_my_function_layout_0", R.layout.item_my_function_layout);
      sKeys.put("layout/item_my_other_layout_0", R.layout.item_my_other_layout);
      sKeys.put("layout/item_my_tool_layout_0", R.layout.item_my_tool_layout);
      sKeys.put("layout/item_tool_group_manager_item_layout_0", R.layout.item_tool_group_manager_item_layout);
      sKeys.put("layout/item_tool_manager_all_item_layout_0", R.layout.item_tool_manager_all_item_layout);
      sKeys.put("layout/item_tool_manager_all_layout_0", R.layout.item_tool_manager_all_layout);
      sKeys.put("layout/item_tool_manager_group_layout_0", R.layout.item_tool_manager_group_layout);
      sKeys.put("layout/item_tool_manager_top_layout_0", R.layout.item_tool_manager_top_layout);
      sKeys.put("layout/tool_group_manager_header_layout_0", R.layout.tool_group_manager_header_layout);
      // These last four keys belong to the layouts numbered 55 to 58. Their position in the map
      // does not matter, as long as each key matches its case in internalGetViewDataBinding1.
      sKeys.put("layout/activity_agree_web_view_0", R.layout.activity_agree_web_view);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_login_un_bind_wx_0", R.layout.activity_login_un_bind_wx);
      sKeys.put("layout/fragment_customer_0", R.layout.fragment_customer);
    }
  }
}
