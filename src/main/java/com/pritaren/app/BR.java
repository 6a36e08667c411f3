/*
 * Integer ids for data binding variables and observable properties, numbered consecutively in name
 * order from 0 to 41, with one more id appended as 42. Generated binding classes look a variable
 * up by one of these numbers, so every id must stay unique, and changing a value already in use
 * would send a value to the wrong variable. New ids belong at the end, the way
 * onProductTypeClickListener was added.
 */
package com.pritaren.app;

public class BR {
  /**
   * Id 0 is the id data binding uses to mean that every property of an observable object changed,
   * so no named variable may use 0.
   */
  public static final int _all = 0;

  public static final int achievement = 1;

  public static final int adSwitch = 2;

  public static final int cachesize = 3;

  public static final int customFamilyInfo = 4;

  public static final int editing = 5;

  public static final int functionGroupInfo = 6;

  public static final int functionInfo = 7;

  public static final int holidaySwitch = 8;

  public static final int image = 9;

  public static final int info = 10;

  public static final int isDefault = 11;

  public static final int isMeettingCustomer = 12;

  public static final int isShowMembers = 13;

  public static final int isSimple = 14;

  public static final int loginType = 15;

  public static final int meetCustomer = 16;

  public static final int meetMode = 17;

  public static final int newVersion = 18;

  public static final int newsRowInfo = 19;

  public static final int nickName = 20;

  public static final int no = 21;

  public static final int onClickListener = 22;

  public static final int phone = 23;

  public static final int phoneRemberAccount = 24;

  public static final int position = 25;

  public static final int preventDoubleClickListener = 26;

  public static final int productTypeInfo = 27;

  public static final int pwdRemberAccount = 28;

  public static final int rankType = 29;

  public static final int saletype = 30;

  public static final int selectedIndex = 31;

  public static final int showAddBtn = 32;

  public static final int showBack = 33;

  public static final int showPwd = 34;

  public static final int title = 35;

  public static final int userDetailInfoVo = 36;

  public static final int userInfo = 37;

  public static final int version = 38;

  public static final int versionInfo = 39;

  public static final int viewModel = 40;

  public static final int wxHeadImg = 41;

  /**
   * From the second BR; placed after the others so that no id the bindings hard-code moves.
   */
  public static final int onProductTypeClickListener = 42;
}
