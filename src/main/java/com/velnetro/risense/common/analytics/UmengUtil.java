/*
 * Static wrappers that forward page, event and channel calls to the Umeng MobclickAgent and
 * AnalyticsConfig APIs, turning numeric event ids into strings and key-value pairs into a map.
 */
package com.velnetro.risense.common.analytics;

import android.app.Activity;
import android.content.Context;

import com.velnetro.risense.common.AppContext;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 友盟统计 .
 */
public class UmengUtil {

    /**
     * Pairs the named page start with onResume for the activity; the matching onPageEnd should get
     * the same pageName.
     */
    public static void onPageStart(Activity act, String pageName) {
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(act);
    }

    public static void onPageEnd(Activity act, String pageName) {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(act);
    }

    /**
     * The int id is sent as its decimal string, so 1003 becomes "1003".
     */
    public static void umengEvent(Context context, int eventId, String label){
        MobclickAgent.onEvent(context, eventId + "",label);
    }

    public static void umengEventHashEnum(Context context, int eventId, String label, UKeyValue ... keyValues){
        // Calling with no key-values passes an empty array, not null; a null or empty array
        // sends the label instead of a map.
        if(keyValues != null && keyValues.length > 0){
            // Raw map: a later pair with a duplicate key overwrites an earlier one, and the label
            // is not sent in this branch.
            HashMap map = new HashMap<>();
            for(UKeyValue keyValue : keyValues){
                map.put(keyValue.getKey(),keyValue.getValue());
            }
            MobclickAgent.onEventObject(context,eventId + "",map);
        }else{
            MobclickAgent.onEvent(context, eventId + "",label);
        }

    }

    /**
     * Sends the event id alone, with no label or attributes.
     */
    public static void umengScreen(Context context, int eventId){
        MobclickAgent.onEvent(context, eventId + "");
    }

    public static void umengEventHash(Context context, String eventId, HashMap<String, String> extmap){
        MobclickAgent.onEvent(context, eventId,extmap);
    }

    public static void umengEventHashValue(Context context, String eventId, HashMap<String, String> extmap,int value){
        MobclickAgent.onEventValue(context, eventId,extmap,  value);
    }

    public static void umengPlusValue(Context context, String eventId, String eventLabel){

    }

    public static String getCurrentChannelName(){
        return "";

    }

    /**
     * Any exception while reading the channel is printed and falls through to the empty-string
     * return.
     */
    public static String getUmengChannelName(){
        try{
            return AnalyticsConfig.getChannel(AppContext.self().getApplication());
        }catch (Exception e){
            e.printStackTrace();
        }
       return "";
    }
}
