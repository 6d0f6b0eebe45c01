package com.velnetro.risense.common.utils;

import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;

import com.velnetro.risense.AppBuildConfig;

/**
 * Addresses of the app's H5 pages and the checks on which hosts are the app's own.
 */
public class UrlUtils {

    private static final String DOMAIN = "app.example";
    private static final String H5_HOST = AppBuildConfig.IS_TEST ? "https://app.demo.example" : "https://" + DOMAIN;
    private static final String PAGES = H5_HOST + "/html/uapp/";

    /** The domain the app's own pages share; cookies are set on it. */
    public static String getCookieDomain() {
        return DOMAIN;
    }

    /** True when the URL's host is the app's domain or one of its sub-domains. */
    public static boolean isCytazaHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(DOMAIN) || host.endsWith("." + DOMAIN));
    }

    /** True for the app's own pages, which get the "f=android" cookie. */
    public static boolean isCydrHostUrl(String url) {
        return isCytazaHost(url);
    }

    /** The text with its web addresses made into links. */
    public static CharSequence formatUrlString(String content) {
        SpannableString text = new SpannableString(content == null ? "" : content);
        Linkify.addLinks(text, Linkify.WEB_URLS);
        return text;
    }

    public static String getWebsiteUrl() {
        return H5_HOST + "/";
    }

    public static String getShareWebsiteUrl() {
        return PAGES + "download";
    }

    public static String getDefaultUserAvatar() {
        return H5_HOST + "/img/default_avatar.png";
    }

    public static String getRegAgreementUrl() {
        return PAGES + "regAgree";
    }

    public static String getDisclaimerUrl() {
        return PAGES + "disclaimer";
    }

    public static String getUnregisterUrl() {
        return PAGES + "unregister";
    }

    public static String getGiftRules() {
        return PAGES + "giftRules";
    }

    public static String getGetCardGifUrl() {
        return PAGES + "getCardGift";
    }

    public static String getCheZhuBangRefuelOrderUrl() {
        return PAGES + "refuelOrder";
    }

    public static String getSdgsExplain() {
        return PAGES + "sdgsExplain";
    }

    public static String getVipHelpUrl() {
        return PAGES + "vipHelp";
    }

    /** The help page for binding ("bind") or unbinding ("unbind") a physical card. */
    public static String getBindHelpUrl(String type) {
        return PAGES + "bindHelp?type=" + type;
    }

    public static String getSecondKillActivityUrl(long activityId) {
        return PAGES + "secondKill?activityId=" + activityId;
    }
}
