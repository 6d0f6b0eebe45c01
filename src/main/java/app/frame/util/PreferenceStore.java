/*
 * Static access to two SharedPreferences files. tiexin_settings holds the named keys below and the
 * generic typed settings, and activity_list is a separate map of strings. Every method opens its
 * file again from appContext and stores it in the shared sharedPreferences field, so setContext,
 * which AppBootstrap.init calls, must run before any other method. Writes use commit(), so they
 * finish before the method returns. Missing values read as "", false, 0 or the caller's default,
 * and only getString returns null.
 */
package app.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
	/**
	 * Each key string names where a value is stored in tiexin_settings; renaming one makes values
	 * saved under the old name unreadable.
	 */
	private  static String umengTokenKey = "umeng_token_save";// 友盟TOKEN键
	private  static String rongyunUserIdKey = "rongyun_huihua_userid";
	private static String rongyunSessionStatusKey = "rongyun_session_activity_status";// 融云会话页的状态
	private static String appRisenStatusKey = "app_risen_activity_status"; // App栈顶activity状态
	private static  String loginUserIdKey = "login_user_id"; // 登录用户id
	private static String meNumUpdateTimeKey = "me_num_update_time";// 我的界面积分与财富值同步时间
	private static String umengPushMessageKey = "umeng_push_message_json";// 友盟推送消息JSON字符串
	private static String umengPushTongdaoMessageKey = "umeng_push_tongdao_message_json";
	
	/**
	 * Reassigned by each method that touches storage, so it holds whichever file was opened last.
	 */
	private static SharedPreferences sharedPreferences;
	/**
	 * Null until setContext runs, so any storage call made before then throws
	 * NullPointerException.
	 */
	private static Context appContext;
	
	public static void  saveUmengToken(String token){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		sharedPreferences.edit().putString(umengTokenKey, token).commit();
	}
	
	
		
	/**
	 * 清空活动列表
	 */
	public static void clearActivityList(){
		// Clears only activity_list; tiexin_settings is left untouched.
		sharedPreferences = appContext.getSharedPreferences("activity_list", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * 根据键值获取活动列表中的activity
	 * @param key
	 * @return
	 */
	public static String getActivityListValue(String key){
		sharedPreferences = appContext.getSharedPreferences("activity_list", Context.MODE_PRIVATE);
		return sharedPreferences.getString(key, "");
		
	}
	public static long getMeNumUpdateTime() {
		sharedPreferences = appContext.getSharedPreferences("tiexin_settings",
				Context.MODE_PRIVATE);
		return sharedPreferences.getLong(meNumUpdateTimeKey, 0);
	}
	
	public static String getUmengPushMessage(){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getString(umengPushMessageKey, "");
	}
	public static String getRongyunUserId(){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		sharedPreferences.getString(rongyunUserIdKey, "");
		return sharedPreferences.getString(rongyunUserIdKey, "");
	}
	
	/**
	 * 获取boolean值的设置
	 * @param key
	 * @return
	 */
	public static boolean getBooleanSetting(String key){
		// Any caller key is read from tiexin_settings, so the generic settings share one namespace
		// with the fixed keys above.
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, false);
	}
	/**
	 * 获取int值的设置
	 * @param key
	 * @param defaultValue 默认值
	 * @return
	 */
	public static int getIntSetting(String key,int defaultValue){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, defaultValue);
	}
	/** 获取Long值的设置
	 *  
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static long getLongSetting(String key,long defaultValue){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getLong(key, defaultValue);
	}
	
	/**
	 * 获取String值的设置
	 * @param key
	 * @return
	 */
	public static String getStringSetting(String key){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getString(key, "");
	}
	
	/**
	 * 返回友盟推送的躺倒消息json字符串
	 * @return
	 */
	public static String getUmengPushTongdaoMessage() {
		sharedPreferences = appContext.getSharedPreferences("tiexin_settings",
				Context.MODE_PRIVATE);
		return sharedPreferences.getString(umengPushTongdaoMessageKey, "");
	}
	
	public static  String getUmengToken(){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getString(umengTokenKey,"");
	}
	
	/**
	 * 获取登录用户userId
	 * @return 登录用户userId
	 */
	public static long getLoginUserId(){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		// Returns 0 when no id is stored, so callers cannot tell that case apart from a stored 0.
		return sharedPreferences.getLong(loginUserIdKey, 0);
	}
	
	/**
	 * Stored as given; AppBootstrap.init passes the Application here.
	 */
	public static void setContext(Context context){
		appContext=context;
	}
	
	
	/**
	 * 获取App栈顶界面是否处于前台显示状态
	 */
	public static boolean isAppRisenActive(){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(appRisenStatusKey, false);
	}
	
	/** 
	 * 获取融云会话是否处于活跃状态
	 * @return isActive true 活跃，false 不活跃
	 */
	public static boolean isRongyunSessionActive(){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(rongyunSessionStatusKey, false);
	}
	
	
	/**
	 * 向活动列表中添加activity
	 * @param key
	 * @param value
	 */
	public static void putActivityListValue(String key,String value){
		sharedPreferences = appContext.getSharedPreferences("activity_list", Context.MODE_PRIVATE);
		// Writes into activity_list, where getActivityListValue reads the entry back and
		// clearActivityList removes it along with all other entries.
		sharedPreferences.edit().putString(key, value).commit();
	}
	
	/**
	 * 设置App栈顶activity的状态
	 * @param status true显示 false 非
	 */
	public static void setAppRisenActivityStatus(boolean status){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean(appRisenStatusKey, status).commit();
	}
	
	public static void setLoginUserId(long userId){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		sharedPreferences.edit().putLong(loginUserIdKey, userId).commit();
	}
	
	public static void setMeNumUpdateTime(long updateTime) {
		sharedPreferences = appContext.getSharedPreferences("tiexin_settings",
				Context.MODE_PRIVATE);
		sharedPreferences.edit().putLong(meNumUpdateTimeKey, updateTime).commit();
	}
	
	/**
	 * Writes the same key as setUmengPushMessageJson, so the two are interchangeable, and
	 * getUmengPushMessage reads either one.
	 */
	public static void setUmengPushMessage(String messageJson) {
		sharedPreferences = appContext.getSharedPreferences("tiexin_settings",
				Context.MODE_PRIVATE);
		sharedPreferences.edit().putString(umengPushMessageKey, messageJson)
				.commit();
	}
	public static void setRongyunUserId(String rongyunUserId) {
		sharedPreferences = appContext.getSharedPreferences("tiexin_settings",
				Context.MODE_PRIVATE);
		sharedPreferences.edit().putString(rongyunUserIdKey, rongyunUserId)
				.commit();
	}
	
	/**
	 * 设置一个boolean的设置
	 * @param key
	 * @param value
	 */
	public static void setBooleanSetting(String key,boolean value){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean(key, value).commit();
	}
	
	
	/**
	 * 设置int型的设置，适合isFirstLaunch这样的设置
	 * @param key
	 * @param value
	 */
	public static void setIntSetting(String key,int value){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		sharedPreferences.edit().putInt(key, value).commit();
	}
	/**
	 * 设置long型的设置
	 * @param key
	 * @param value
	 */
	public static void setLongSetting(String key,Long value){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		// The value is unboxed for putLong, so a null Long throws NullPointerException.
		sharedPreferences.edit().putLong(key, value).commit();
	}
	
	public static void setStringSetting(String key,String value){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		sharedPreferences.edit().putString(key, value).commit();
	}
	
	/**
	 * 设置友盟推送消息，json形式
	 * @param messageJson
	 */
	public static void setUmengPushMessageJson(String messageJson) {
		sharedPreferences = appContext.getSharedPreferences("tiexin_settings",
				Context.MODE_PRIVATE);
		sharedPreferences.edit().putString(umengPushMessageKey, messageJson)
				.commit();

	}
	

	/**
	 * Alias of getBooleanSetting, using the same file and the same false default.
	 */
	public static boolean getBoolean(String key){
		return getBooleanSetting(key);
	}
	
	/**
	 * Alias of setBooleanSetting.
	 */
	public static void putBoolean(String key,boolean value){
		setBooleanSetting(key, value);
	}
	
	/**
	 * Reads null when the key is missing.
	 */
	public static String getString(String key){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		return sharedPreferences.getString(key, null);
	}
	
	/**
	 * Goes through setStringSetting, so getString and getStringSetting both read this value; they
	 * differ only when the key is missing.
	 */
	public static void putString(String key,String value){
		setStringSetting(key, value);
	}
	
	/**
	 * Drops the day-keyed (yyyy-MM-dd) reminder entries; the other settings stay.
	 */
	public static void sync(){
		sharedPreferences=appContext.getSharedPreferences("tiexin_settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Removals are collected in the editor and applied only by the commit after the loop, so
		// the map is not changed while it is being iterated.
		for (String key : sharedPreferences.getAll().keySet()) {
			// matches requires the whole key to fit the pattern, so a key with any extra text
			// around the digits is kept.
			if (key.matches("\\d{4}-\\d{2}-\\d{2}")) {
				editor.remove(key);
			}
		}
		editor.commit();
	}
	
	/**
	 * Alias of setAppRisenActivityStatus, which writes the key that isAppRisenActive reads.
	 */
	public static void setAppActivityStatus(boolean status){
		setAppRisenActivityStatus(status);
	}
}
