/*
 * Gathers shared String keys and int codes in one interface. Its fields are implicitly public,
 * static and final, so any class can read them as BaseKey.NAME or by implementing the interface.
 * Matching is on the exact string, and names often differ from their values, so anything compared
 * against them must use the value.
 */
package com.velnetro.risense.common.base;

public interface BaseKey {
    String PROGRAM_ID = "programId";
    String WASHTYPE = "washtype";
    String IOT_ERROR = "USER_IOT_ERROR";

    /**
     * The value carries a USER_ prefix that the Java name drops, as several keys below also do.
     */
    String SHOWER_FINISH = "USER_SHOWER_FINISH";
    String WATER_FINISH = "USER_WATER_FINISH";
    String PAY_IOT = "USER_NEW_PAYED_IOT";

    String NO_PAY_WASH = "USER_NEW_NO_PAY_WASH";

    String PAY_WASH = "USER_NEW_PAYED_WASH";

    String WASH_FINISH = "USER_WASH_FINISH";

    String BALANCE_ALARM = "BALANCE_ALARM";

    String BALANCE_CHANGE = "BALANCE_CHANGE";

    String EXPRESS_CHANGE = "USER_EXPRESS_CHANGE";


    String Express = "Express";
    String UID = "UID";
    String SCHEME_COMMON_IOT = "SCHEME_COMMON_IOT";
    String USER_CARD_GIFT = "USER_CARD_GIFT_NOTICE";
    String ROIM_TITLE = "ROIM_TITLE";
    String EXTRA_MARK_ORDER_ID = "EXTRA_MARK_ORDER_ID";
    /**
     * order_id here, order in orderkey and order= in order are three distinct values, so the keys
     * are not interchangeable.
     */
    String ORDER_ID = "order_id";
    String DaifukuanJoin = "daifukuanjoin";
    /**
     * In decimal, 0x100 through 0x103 are 256 to 259, and CITYCODE below is 0x300, or 768.
     */
    int request = 0x00000100;
    int adrressrequset = 0x00000101;
    int NOTE = 0x00000102;
    int COUPON = 0x00000103;
    //收货地址
    String addresskey = "addresskey";
    //类型
    String classkey = "class";
    //BASE对象
    String COMM_BASE = "COMM_BASE";
    //序列化data
    String serializablekey = "serializablekey";
    String WebUrl = "WebUrl";
    String tag = "tag";
    String CustomerServiceID = "CustomerServiceID";
    //类型
    String type = "type";
    //productid
    String proid = "proid";
    //数量
    String num = "num";
    String allmoney = "allmoney";
    String PAY = "cashPay";
    String PRICE_CASH = "priceCash";
    String USE_POINT = "usePoint";
    //订单string
    String orderstr = "orderstr";
    //order
    String orderkey = "order";
    //order
    String order = "order=";
    String edt = "edt";
    String indexkey = "index";
    String CITYNAME = "CITYNAME";
    int CITYCODE = 0x00000300;
    //改版数据
    String VERSONCODE = "versioncode";
    //改版数据
    String NOWVERSIONCODE = "nowVersioncode";
    //品牌id
    String shopIdkey = "shopId";
    //门店id
    String storeid = "storeid";
    /**
     * This value differs from storeid's only in letter case, and string matching is
     * case-sensitive, so the two are separate keys.
     */
    String STORE_ID = "storeId";
    //主图
    String mainpic = "mainpic";
    //html
    String htmlkey = "html";
    String IFkey = "if";
    /**
     * The same holds for COUPON_LIST further down: couponlist and couponList are different keys.
     */
    String COUPONLIST = "couponlist";
    //确认订单数量
    String sureodrenum = "sureodrenum";
    String Payint = "payint";

    //确认订单list总数
    String sureodrelist = "sureodrelist";

    //fangan
    String FANGAN_STRING = "fangan";
    String Shiti = "shiti";
    //userFuelPrice
    String UserFuelInputPrice = "fuelUserInputPrice";

    //GunId
    String GUN_ID = "storeFuelGunId";

    //allproductjsonstring
    String PRODUCTS = "products";
    String CAR_WASH_ID = "carWashId";
    String STAFF_ID = "staffId";
    //RoomNumber
    String SRROOMNUM = "rRoomNum";
    String WPPORTNUM = "wpPortNum";
    String COMM_SYS_TEXT_NOTICE = "COMM_SYS_TEXT_NOTICE";
    String USER_SYS_PRODUCT = "USER_SYS_PRODUCT_NOTICE";
    //COUPON
    String USER_SYS_USER_COUPON = "USER_SYS_USER_COUPON";
    String USER_SYS_STORE_ARTICLE = "USER_SYS_STORE_ARTICLE";
    //ADDRESSID
    String ADDRESS_ID = "addressId";
    /**
     * A boxed Long, so compare it with equals or unbox it; == between Long objects compares
     * identity outside the small cached range.
     */
    Long STATICDATA = 9999L;
    /**
     * Wash
     */
    String HAS_WASH = "hasWash";
    /**
     * FUEL
     */
    String HAS_FUEL = "hasFuel";
    /**
     * water
     */
    String HAS_WATER = "hasWater";
    /**
     * shower
     */
    String HAS_SHOWER = "hasShower";

    String OLD_CHANGE_NEW = "OLD_CHANGE_NEW";

    String CASH_RECHARGE = "CASH_RECHARGE";

    String ZY_WF_1_DZ = "ZY_WF_1_DZ";

    String BALANCE_RECHARGE_ORDER = "BALANCE_RECHARGE_ORDER";

    String ZY_WF_1_WDZ = "ZY_WF_1_WDZ";

    String ZY_WP_1 = "ZY_WP_1";

    String TUNNEL_1 = "TUNNEL_1";

    String NTUNNEL_1 = "NTUNNEL_1";

    String NTUNNEL_2 = "NTUNNEL_2";

    String NFULL_AUTO_1 = "NFULL_AUTO_1";

    String NFULL_AUTO_2 = "NFULL_AUTO_2";

    String NFULL_AUTO_3 = "NFULL_AUTO_3";

    String NSELF_HELP_1 = "NSELF_HELP_1";

    String NSELF_HELP_2 = "NSELF_HELP_2";

    String NO_TOUCH_1 = "NO_TOUCH_1";

    String FULL_AUTO_1 = "FULL_AUTO_1";

    String SELF_HELP_1 = "SELF_HELP_1";

    String WATER_PURIFIER_1 = "WATER_PURIFIER_1";

    String SYS_URL_NOTICE = "COMM_SYS_URL_NOTICE";

    String CARD_ACTIVATE_RECHARGE = "CARD_ACTIVATE_RECHARGE";

    String SYS_STORE_NOTICE = "USER_SYS_STORE_NOTICE";

    String APPLY_PERMISSION = "APPLY_PERMISSION";

    String BACK_DETAIL = "USER_PRODUCT_BACK_DETAIL";

    String FLASH_REFUND_ORDER = "FLASH_REFUND_ORDER";

    String COUPON_LIST = "couponList";
    String TITLE = "TITLE";

    String GRANT_VIRTUAL_CARD = "GRANT_VIRTUAL_CARD";

    String hasCardTicket = "hasCardTicket";

    String carInfoId = "carInfoId";

    String IS_VIRTUAL = "isVirtual";

    String carNumber = "carNumber";

    String SHOWER_ROOM_A = "SHOWER_ROOM_A";
}
