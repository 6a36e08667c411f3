package com.pritaren.app;

/**
 * Keys for data-binding variables and observable properties, in alphabetical order from 1. The key
 * _all (0) tells listeners that every property changed, so it must stay 0 and be unique.
 */
public class BR {
  public static final int _all = 0;

  public static final int achievement = 1;

  public static final int cachesize = 2;

  public static final int editing = 3;

  public static final int functionGroupInfo = 4;

  public static final int functionInfo = 5;

  public static final int holidaySwitch = 6;

  public static final int image = 7;

  public static final int info = 8;

  public static final int isDefault = 9;

  public static final int loginType = 10;

  public static final int newVersion = 11;

  public static final int newsRowInfo = 12;

  public static final int nickName = 13;

  public static final int no = 14;

  public static final int onClickListener = 15;

  public static final int onProductTypeClickListener = 16;

  public static final int phone = 17;

  public static final int phoneRemberAccount = 18;

  public static final int position = 19;

  public static final int preventDoubleClickListener = 20;

  public static final int pwdRemberAccount = 21;

  public static final int rankType = 22;

  public static final int saletype = 23;

  public static final int showAddBtn = 24;

  public static final int showBack = 25;

  public static final int showPwd = 26;

  public static final int title = 27;

  public static final int userDetailInfoVo = 28;

  public static final int userInfo = 29;

  public static final int version = 30;

  public static final int versionInfo = 31;

  public static final int viewModel = 32;

  public static final int wxHeadImg = 33;
}
