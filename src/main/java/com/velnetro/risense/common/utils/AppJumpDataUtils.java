/*
 * Routes an AppJumpData record to an in-app screen. jumpToActivity reads the record's link type,
 * sub type, linkVal, link and title, and a two-level string switch then picks the target activity,
 * or shows a toast when the data is unsupported or incomplete. Sub types are matched only inside
 * the CARD or COMMON branch, so a code handled under one link type falls to the default toast
 * under the other. Depending on the sub type, linkVal holds either a numeric id or a JSON object.
 * Any exception that escapes the switch ends in a generic toast and an error report to
 * MobclickAgent.
 */
package com.velnetro.risense.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnetro.risense.presenter.activity.ActivityGeneralSchemeSelection;
import com.velnetro.risense.presenter.activity.ActivityNearbyList;
import com.velnetro.risense.presenter.activity.ActivityShopResume;
import com.velnetro.risense.presenter.activity.DistributionAddFuelActivity;
import com.velnetro.risense.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense.presenter.activity.MainActivity;
import com.velnetro.risense.presenter.activity.MyCouponActivity;
import com.velnetro.risense.presenter.activity.NoGateCarWasherSchemeActivity;
import com.velnetro.risense.presenter.activity.OwnerAddFuelActivity;
import com.velnetro.risense.presenter.activity.QrResultWasherNewActivity;
import com.velnetro.risense.presenter.activity.RefuelPaymentCodeActivity;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.presenter.activity.StoreNewActivity;
import com.velnetro.risense.repertory.bean.AppJumpData;
import com.velnetro.risense.repertory.bean.SdgsJumpDataBean;
import com.velnetro.risense.repertory.bean.response.LinkValAddFuel;
import com.velnetro.risense.repertory.bean.response.LinkValGeneray;
import com.umeng.analytics.MobclickAgent;

public class AppJumpDataUtils {

    public static final String LINK_TYPE_CARD = "CARD";//卡类型跳转
    public static final String LINK_TYPE_COMMON = "COMMON";//普通类型跳转

    public static final String SUB_TYPE_MAP_NEARLIST = "MAP_NEARLIST";//附近列表
    public static final String SUB_TYPE_H5 = "H5";//H5链接
    public static final String SUB_TYPE_MAIN_SHOPMALL = "MAIN_SHOPMALL";//商城主页
    public static final String SUB_TYPE_DETAIL_PRODUCT = "DETAIL_PRODUCT";//商品详情
    public static final String SUB_TYPE_DETAIL_STORE = "DETAIL_STORE";//门店详情
    /**
     * Matched only in the COMMON branch; under CARD this sub type reaches the default toast.
     */
    public static final String SUB_TYPE_DETAIL_GENERAY="DETAIL_GENERAY";//品牌补能详情


    /**
     * SCHEME_COMMON_IOT through PAGE_ADD_FUEL_SDHS are matched only inside the COMMON branch;
     * under CARD each of them reaches the default toast.
     */
    public static final String SCHEME_COMMON_IOT = "SCHEME_COMMON_IOT";
    public static final String SUB_PAGE_SCHEME = "PAGE_SCHEME";
    public static final String SUB_PAGE_SCHEME_NOGATE = "PAGE_SCHEME_NOGATE";
    public static final String DETAIL_COUPON = "DETAIL_COUPON";//我的优惠券
    public static final String PAGE_ADD_FUEL = "PAGE_ADD_FUEL";//加油补贴活动页面
    public static final String PAGE_ADD_FUEL_CHEZHUBANG = "PAGE_ADD_FUEL_CHEZHUBANG"; // H5 板车补能页面 跳转类型
    public static final String PAGE_ADD_FUEL_SDHS = "PAGE_ADD_FUEL_SDHS";
    public static final String PAGE_SCHEME_3 = "PAGE_SCHEME_3";
    public static final String PAGE_SCHEME_WATER = "PAGE_SCHEME_WATER";


    /**
     * mActivity is used as the launch context and is also the host checked for the shop tab. A
     * null data throws at the first getter and lands in the outer catch.
     */
    public static void jumpToActivity(Activity mActivity, AppJumpData data) {
        try {
            String linktype = data.getLinkType();
            String linkVal = data.getLinkVal();
            String link = data.getLink();
            String title = data.getLinkTitle();
            String subType = data.getSubType();

            // A Java switch on a null String throws NullPointerException, so null or empty types
            // are normalised to "" and then reach the default toast.
            if (TextUtils.isEmpty(linktype)) linktype = "";
            if (TextUtils.isEmpty(subType)) subType = "";

            switch (linktype) {
                case LINK_TYPE_CARD:
                    switch (subType) {
                        case SUB_TYPE_MAIN_SHOPMALL:
                            // Only a MainActivity host can switch to the shop tab; from any other
                            // activity this case does nothing and shows no toast.
                            if (mActivity instanceof MainActivity) {
                                ((MainActivity) mActivity).selectShopTab();
                            }
                            break;
                        case SUB_TYPE_MAP_NEARLIST:
                            if (!TextUtils.isEmpty(linkVal)) ActivityNearbyList.launch(mActivity, linkVal);
                            else T.show("不支持的跳转类型");
                            break;
                        case SUB_TYPE_H5:
                            if (!TextUtils.isEmpty(link)) {
                                // A missing title is passed as "" rather than null, so the browser
                                // always receives a non-null title.
                                if (!TextUtils.isEmpty(title))
                                    InnerBrowserActivity.startBrowser(mActivity, title, link);
                                else InnerBrowserActivity.startBrowser(mActivity, "", link);
                            } else T.show("不支持的跳转类型");
                            break;

                        case SUB_TYPE_DETAIL_PRODUCT:
                            // A non-numeric linkVal makes Long.valueOf throw
                            // NumberFormatException, which the outer catch turns into the generic
                            // toast and an error report.
                            if (!TextUtils.isEmpty(linkVal)) ShopDetailsActivity.start(mActivity, Long.valueOf(linkVal));
                            else T.show("不支持的跳转类型");
                            break;

                        case SUB_TYPE_DETAIL_STORE:
                            if (!TextUtils.isEmpty(linkVal)) StoreNewActivity.start(mActivity, Long.parseLong(linkVal));
                            else T.show("不支持的跳转类型");
                            break;
                        default:
                            T.show("暂不支持此类型跳转");
                            break;
                    }
                    break;
                // Repeats the CARD cases for the near list, H5, product and store, and adds the
                // scheme, coupon and fuel pages.
                case LINK_TYPE_COMMON:
                    switch (subType) {
                        case SUB_TYPE_MAP_NEARLIST:
                            if (!TextUtils.isEmpty(linkVal)) ActivityNearbyList.launch(mActivity, linkVal);
                            else T.show("不支持的跳转类型");
                            break;

                        case SUB_TYPE_H5:
                            if (!TextUtils.isEmpty(link)) {
                                if (!TextUtils.isEmpty(title))
                                    InnerBrowserActivity.startBrowser(mActivity, title, link);
                                else InnerBrowserActivity.startBrowser(mActivity, "", link);
                            } else T.show("不支持的跳转类型");
                            break;

                        case SUB_TYPE_DETAIL_PRODUCT:
                            if (!TextUtils.isEmpty(linkVal)) ShopDetailsActivity.start(mActivity, Long.valueOf(linkVal));
                            else T.show("不支持的跳转类型");
                            break;

                        case SUB_TYPE_DETAIL_STORE:
                            if (!TextUtils.isEmpty(linkVal)) StoreNewActivity.start(mActivity, Long.parseLong(linkVal));
                            else T.show("不支持的跳转类型");
                            break;

                        case SUB_TYPE_DETAIL_GENERAY:
                            // This inner try catches JSON or field errors itself, so a bad linkVal
                            // here is only printed: no toast and no MobclickAgent report, unlike
                            // the other cases.
                            try {
                                if(!TextUtils.isEmpty(linkVal)){
                                    LinkValGeneray generay=LinkValGeneray.parseJsonString(linkVal);
                                    long generalId = generay.getGeneralId();
                                    String type = generay.getType();
                                    // Both a non-zero general id and a non-empty type are
                                    // required; otherwise nothing opens and no toast is shown.
                                    if(generalId != 0 && !TextUtils.isEmpty(type)){
                                        ActivityShopResume.startByIds(mActivity,generalId,generay.getType(),generay.getLocation());
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            break;

                        case SCHEME_COMMON_IOT:
                            //通用方案选择
                            if (!TextUtils.isEmpty(linkVal)) ActivityGeneralSchemeSelection.start2(mActivity, Long.valueOf(linkVal));
                            else T.show("不支持的跳转类型");
                            break;

                        case SUB_PAGE_SCHEME:
                            //洗车门店详情
                            if (!TextUtils.isEmpty(linkVal))
                                QrResultWasherNewActivity.start(mActivity, Long.valueOf(linkVal));
                            else T.show("不支持的跳转类型");
                            break;

                        case SUB_PAGE_SCHEME_NOGATE:
                            //无门禁洗车方案
                            if (!TextUtils.isEmpty(linkVal))
                                NoGateCarWasherSchemeActivity.start(mActivity, Long.valueOf(linkVal));
                            else T.show("不支持的跳转类型");
                            break;
                        // Opens the coupon list without reading linkVal or link.
                        case DETAIL_COUPON:
                            //我的优惠券
                            MyCouponActivity.start(mActivity);
                            break;

                        case PAGE_ADD_FUEL:
                            // 加油补贴活动页面
                            if(!TextUtils.isEmpty(linkVal)){
                                LinkValAddFuel fuel=LinkValAddFuel.parseJsonString(linkVal);
                                // The staff id from the JSON is passed as the store argument.
                                long generalId = fuel.getGeneralIdSafe();
                                long storeId = fuel.getStaffIdSafe();
                                // With both ids non-zero both are passed. With only generalId set
                                // the store is null. With generalId 0 nothing opens and no toast
                                // is shown.
                                if(generalId != 0 && storeId != 0){
                                    DistributionAddFuelActivity.start(mActivity,generalId,storeId);
                                }else if(generalId != 0){
                                    DistributionAddFuelActivity.start(mActivity,generalId,null);
                                }
                            } else T.show("不支持的跳转类型");
                            break;

                        case PAGE_ADD_FUEL_CHEZHUBANG:
                            //  H5 板车补能页面 跳转类型
                            if (TextUtils.isEmpty(link)) {
                                T.show("不支持的跳转类型");
                                break;
                            }
                            if (!TextUtils.isEmpty(title)) OwnerAddFuelActivity.startActivity2(mActivity,title, link);
                            else OwnerAddFuelActivity.startActivity2(mActivity,"", link);
                            break;

                        case PAGE_ADD_FUEL_SDHS:

                            if (!TextUtils.isEmpty(linkVal)) {
                                Gson gson = new Gson();
                                // linkVal must be JSON that Gson can map onto SdgsJumpDataBean;
                                // malformed JSON throws and goes to the outer catch.
                                SdgsJumpDataBean jumpDataBean = gson.fromJson(linkVal, SdgsJumpDataBean.class);
                                // A missing storeId shows the unsupported toast instead of
                                // launching the payment-code page.
                                if(jumpDataBean.getStoreId()!=null) RefuelPaymentCodeActivity.launch(mActivity, jumpDataBean.getStoreId());
                                else T.show("不支持的跳转类型");
                            } else T.show("不支持的跳转类型");

                            break;

                        default:
                            T.show("暂不支持此类型跳转");
                            break;
                    }
                    break;
                // Any link type other than CARD or COMMON, including the "" substituted for null,
                // ends here.
                default:
                    T.show("暂不支持此类型跳转");
                    break;
            }
        } catch (Exception e) {
            // Reached for parse failures such as NumberFormatException or Gson errors, and for a
            // null data.
            e.printStackTrace();
            T.show("暂不支持此类型跳转");
            // The nested try stops a failure while building the report, for example
            // data.toJsonString() on a null data, from escaping after the toast has been shown.
            try {
                MobclickAgent.reportError(mActivity, "跳转数据解析错误：" + data.toJsonString());
                MobclickAgent.reportError(mActivity, e);
            } catch (Exception ignored) {
            }
        }
    }


}
