/*
 * Holds app-wide keys and codes as static fields: preference keys for notification quiet hours,
 * login, store versions and the last location fix, intent-extra keys, activity request and result
 * codes, integer icon and type ids, and path strings set at run time. None of it has behaviour of
 * its own; other classes read these values, and LocationManager stores and reads the last position
 * under SPREFERENCES_LOCATION.
 */
package com.velnetro.risense.common;

public class ClientConstant {

    public static final String SPREFERENCES_NO_NOTIFICATION = "SPREFERENCES_NO_NOTIFICATION";
    public static final String SPREFERENCES_START_HOUR = "SPREFERENCES_START_HOUR";
    public static final String SPREFERENCES_START_MINUTE = "SPREFERENCES_START_MINUTE";
    public static final String SPREFERENCES_END_HOUR = "SPREFERENCES_END_HOUR";
    public static final String SPREFERENCES_END_MINUTE = "SPREFERENCES_END_MINUTE";

    /**
     * This field and the other PATH_ fields below are not final and have no initializer, so each
     * stays null until code assigns it at run time; readers must not assume a value before that.
     */
    public static String PATH_FILE_TEMP_CAR;

    public static String PATH_FILE_TEMP_CROPHEAD;
    public static String PATH_FILE_TEMP_HEAD;
    public static String PATH_MESSAGE_FILE_TEMP;
    public static String PATH_IMAGE_TEMP;

    /**
     * 数据库的名字
     */
    public static String PATH_DB_NAME;

    public static String PATH_HOME_AD;


    //request codes
    public static final int REQUEST_CODE = 700;
    public static final int REQUEST_ANDROID_PERMISSION = 700;
    public static final int QR_REQUEST_CODE = 701;
    public static final int REQUEST_RECHARGE = 703;
    public static final int REQUEST_OPIRATION_IMG = 704;
    public static final int REQUEST_CHANGGE_NAME = 705;
    public static final int REQUEST_SL_GALLERY = 706;
    public static final int REQUEST_SL_CROP_PHOTO = 708;
    public static final int REQUEST_HEAD_IMAGE = 713;
    public static final int REQUEST_CHANGGE_CAR_TYPE = 714;
    public static final int REQUEST_CHANGGE_BIO = 715;
    public static final int REQUEST_BIND_PHONE = 719;

    /**
     * The RESULT_ values share a range with the request codes; 711 and 712 do not collide with any
     * request code declared here.
     */
    public static final int RESULT_SEND_CIRCLE = 711;
    public static final int RESULT_SEND_CIRCLEE = 712;
    public static final int REQUEST_SL_PHOTOGRAPH = 981;
    /**
     * The stored key string differs from the constant's name, so code reading this preference has
     * to go through the constant rather than spelling the name out.
     */
    public static final String SPREFERENCES_LOGIN_USER_ID = "SHARED_PREFERENCES_LOGIN_USER_ID";
    public static final String SPREFERENCES_STORE_PRODUCT_TYPE_VERSION = "SPREFERENCES_STORE_PRODUCT_TYPE_VERSION";
    public static final String SPREFERENCES_STORE_AREA_VERSION = "SPREFERENCES_STORE_AREA_VERSION";
    public static final String SPREFERENCES_LOCATION = "SPREFERENCES_LOCATION";
    public static final String EXTRA_MARK_CORP_SOURCE_FILE_URI = "MARK_CORP_SOURCE_FILE_URI";
    public static final String EXTRA_MARK_CORP_OUT_BITMAP = "MARK_CORP_OUT_BITMAP";

    public final static String RISEN_STORE_ID = "STORE_ID";
    public final static String RISEN_STORE_NAME = "STORE_NAME";
    public final static String RISEN_CIRCLE_ITEM = "CIRCLE_ITEM";
    public final static String RISEN_CIRCLE_ID = "CIRCLE_ID";
    public final static String RISEN_CIRCLE_HEAD_BG = "CIRCLE_HEAD_BG";
    public final static String RISEN_STORE_INFO = "STORE_INFO";
    public final static String RISEN_NEWS_ID = "NEWS_ID";



    /**
     * The MAP_ICON_, ORDER_, S_ and I_ ids together use each value from 1 to 34 exactly once, so a
     * single switch over an int can tell any of them apart.
     */
    public static final int MAP_ICON_ONLINE_SH = 1;
    public static final int MAP_ICON_OFFLINE_SH = 2;
    public static final int MAP_ICON_ONLINE_FA = 3;
    public static final int MAP_ICON_OFFLINE_FA = 4;
    public static final int MAP_ICON_STORE = 5;
    public static final int MAP_ICON_ONLINE_TU = 6;
    public static final int MAP_ICON_OFFLINE_TU = 7;
    public static final int MAP_ICON_OFFLINE_STORE = 8;
    public static final int MAP_ICON_ONLINE_MAN = 9;
    public static final int MAP_ICON_OFFLINE_MAN = 10;
    public static final int MAP_ICON_ONLINE_REPAIR = 11;
    public static final int MAP_ICON_OFFLINE_REPAIR = 12;
    public static final int MAP_ICON_ONLINE_FUEL = 13;
    public static final int MAP_ICON_OFFLINE_FUEL = 14;


    public static final int ORDER_FUEL_ICON = 15;
    public static final int ORDER_WASH_ICON = 16;
    public static final int ORDER_WATER_ICON = 33;
    public static final int ORDER_SHOWER_ICON = 34;


    public static final int S_N_BEAUTY = 17;
    public static final int S_F_BEAUTY = 18;
    public static final int S_N_REPAIR = 19;
    public static final int S_F_REPAIR = 20;
    public static final int S_N_GAS = 21;
    public static final int S_F_GAS = 22;
    /**
     * S_F_4S and S_N_4S are declared in the reverse order of their values, 31 then 30, unlike the
     * pairs above them.
     */
    public static final int S_F_4S = 31;
    public static final int S_N_4S = 30;
    public static final int S_U = 32;

    public static final int I_N_WASH = 23;
    public static final int I_F_WASH = 24;
    public static final int I_NN_WASH = 25;
    public static final int I_N_WASH_SELF = 26;
    public static final int I_F_WASH_SELF = 27;
    public static final int I_N_DRINK = 28;
    public static final int I_F_DRINK = 29;


    /**
     * version code
     */

    public static final String LAST_INSTALLED_VERSION_CODE = "LAST_INSTALLED_VERSION_CODE";

}
