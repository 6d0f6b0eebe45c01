/*
 * Keeps key–value data in an Android SharedPreferences file and mirrors it into a second store of
 * type b, opened through a d_2 on a folder under the external storage root. The constructor opens
 * both sides, compares their "t" stamps (or "t2" in secondary mode) and copies the whole content
 * of one side over the other. putString and remove only stage edits in both editors. commit writes
 * them, stamps "t", and creates and fills the external side if it is still missing while storage
 * is mounted. getString prefers the primary value.
 */
package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.f_2;

import java.io.File;
import java.util.Map;

public class c {
	// 优先从安卓sp文件读取，读不到时再从sd卡目录中的存储读取
	private boolean f = false;
	private boolean g = false; // 外部存储可读
	private boolean h = false; // 外部存储可写
	private String b = ""; // sp名
	private String c = ""; // sd卡目录名
	private SharedPreferences a = null; // primary sp
	private b a_5 = null; // 外部存储的sp
	/**
	 * Both editors are created lazily by b_4 and then kept, so edits accumulate until commit().
	 */
	private SharedPreferences.Editor a_6 = null;
	private b.a a_7 = null;
	private Context mContext = null;
	private d_2 a_8 = null;
	/**
	 * The secondary flag switches the constructor to "t2" stamps, stops commit from stamping "t"
	 * and reverses the copy direction when commit first creates the external store.
	 */
	private boolean i = false; 

	public c(Context context, String storeDir, String spName, boolean primaryOnly, boolean secondary) {
		f = primaryOnly;
		i = secondary;
		this.b = spName;
		this.c = storeDir;
		this.mContext = context;
		long timeI = 0;
		long timeE = 0;
		// Without a context the primary store stays null and timeI stays 0, and a missing "t" also
		// reads as 0.
		if (mContext != null) {
			this.a = mContext.getSharedPreferences(spName, 0);
			timeI = a.getLong("t", 0);
		}
		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (f_2.a(state)) {
			g = h = false;
		} else if (state.equals(Environment.MEDIA_MOUNTED)) {
			g = h = true;
		} else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			g = true;
			h = false;
		} else {
			g = h = false;
		}
		// The external store opens only when storage is at least readable, a context exists and
		// storeDir passes f_2.a; otherwise a_5 stays null and timeE stays 0.
		if ((g || h) && mContext != null && !f_2.a(storeDir)) {
			a_8 = a(storeDir);
			if (a_8 != null) {
				try {
					this.a_5 = a_8.a(spName, 0);
					timeE = a_5.getLong("t", 0);
					// 以内外文件中修改时间晚的为准
					if (!secondary) {
						// The side with the later "t" overwrites the other, and a tie copies
						// primary over external; each target is reopened after the copy. Example:
						// timeI 500 and timeE 300 copy primary into external.
						if (timeI > timeE) {
							a(a, a_5);
							a_5 = a_8.a(spName, 0);
						} else if (timeI < timeE) {
							a(a_5, a);
							a = mContext.getSharedPreferences(spName, 0);
						} else if (timeI == timeE) {
							a(a, a_5);
							a_5 = a_8.a(spName, 0);
						}
					} else {
						//using t2
						timeI = a.getLong("t2", 0);
						// In secondary mode the earlier non-zero "t2" wins: timeI 100 and timeE
						// 200 copy primary into external. A zero on one side lets the other side
						// win, and equal stamps copy primary over external.
						timeE = a_5.getLong("t2", 0);
						if( (timeI < timeE) && timeI>0 ){
							a(a, a_5);
							a_5 = a_8.a(spName, 0);
						}else if( timeI > timeE && timeE>0 ){
							a(a_5, a);
							a = mContext.getSharedPreferences(spName, 0);
						}else if( timeI == 0 && timeE > 0 ){
							a(a_5, a);
							a = mContext.getSharedPreferences(spName, 0);
						}else if( timeE == 0 && timeI > 0 ){
							a(a, a_5);
							a_5 = a_8.a(spName, 0);
						}else if( timeI == timeE ){
							a(a, a_5);
							a_5 = a_8.a(spName, 0);
						}
					}
				} catch (Exception ex) {
				}
			}
		}
		// A fresh "t2" goes to both sides when the compared stamps differ or are both zero. In
		// secondary mode this happens only when both are zero, so existing "t2" values are kept.
		if( timeI != timeE || ( (timeI==0) &&(timeE==0) ) ){
			long curtime = System.currentTimeMillis();
			if(!i || (i && timeI==0 && timeE==0 ) ){
				if (null != a) {
					SharedPreferences.Editor _pe = a.edit();
					_pe.putLong("t2", curtime);
					_pe.commit();
				}
				try {
					if (null != a_5) {
						b.a _ee = a_5.a();
						_ee.a("t2", curtime);
						_ee.commit();
					}
				} catch (Exception e) {
				}
			}
		}
	}

	// 打开sd卡目录下的外部存储
	private d_2 a(String dirName) {
		// The new d_2 is also cached in a_8, which commit later uses to reopen the external store.
		File pathFile = a_5(dirName);
		if (pathFile != null) {
			a_8 = new d_2(pathFile.getAbsolutePath());
			return a_8;
		} else {
			return null;
		}
	}

	private boolean b() {
		// The result is true only when an external store exists and its a_5() call succeeds; a
		// false result triggers a full commit().
		boolean success = false;
		if (a_5 != null) {
			success = a_5.a_5(); // 可能不成功
			if (!success) {
				commit();
			}
		}
		return success;
	}

	/**
     * 提交primary sp和外部存储的修改
     */
	public boolean commit() {
		boolean success = true;
		long curtime = System.currentTimeMillis();
		// The primary editor is committed first, and "t" is stamped with the current time unless
		// in secondary mode.
		if (a_6 != null) {
			if(!i){
				if (a != null) {
					a_6.putLong("t", curtime);
				}
			}
			success = a_6.commit(); // 写进primary sp
		}

		if (a != null && mContext != null) {
			a = mContext.getSharedPreferences(b, 0);
		}
		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (!f_2.a(state)) {
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				// try import
				if (a_5 == null) {
					// The external store is created here if it was not opened at construction, for
					// example because storage was unmounted. It is filled by a full copy before
					// its editor is made.
					d_2 store = a(c);
					if (store != null) {
						a_5 = store.a(b, 0);
						if(!i){
							a(this.a, this.a_5); // 把primary sp同步到外部存储
						}else{
							a(this.a_5, this.a);
						}
						a_7 = a_5.a();
					}
				} else {
					// A false return or an exception from the external commit makes the result
					// false even if the primary commit succeeded.
					try {
						if (a_7 != null) {
							if (!a_7.commit()) { // 写进sd card
								success = false;
							}
						}
					}catch (Exception ex){
						success = false;
					}
				}
			}
			// Because && binds tighter than ||, this reads as mounted, or as read-only with an
			// external store present; in both cases the store is reopened through a_8.
			if (state.equals(Environment.MEDIA_MOUNTED) || state.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && a_5 != null) {
				try {
					if (a_8 != null) {
						a_5 = a_8.a(b, 0);
					}
				}catch (Exception ex){
				}
			}
		}
		return success;
	}

	/**
	 * 获取SP存储的数据数值
	 */
	public String getString(String key) {
		b(); // 先把primary sp刷一下
		if (a != null) {
			String result = a.getString(key, "");
			// When f_2.a reports true for the primary value, the external store is read instead;
			// with neither store the result is "".
			if(!f_2.a(result)){
				return result;
			}
		}
		if (a_5 != null) {
			return a_5.getString(key, "");
		}
		
		return "";
	}

	/**
	 * 存到Shareperference中的键值对
     */
	public void putString(String key, String value) {
		// Keys that f_2.a reports true for and the reserved "t" key are ignored; values are only
		// staged until commit().
		if(f_2.a(key) || key.equals("t"))return;
		b_4();
		// 写数据到primary sp中
		if (a_6 != null) {
			a_6.putString(key, value);
		}
		// 写数据到 external prefs
		if (a_7 != null) {
			a_7.a(key, value);
		}
	}

	/**
	 * 把shareperference中的某条数据删除
     */
	public void remove(String key) {
		if(f_2.a(key) || key.equals("t"))return;
		b_4();
		if (a_6 != null) {
			a_6.remove(key);
		}
		if (a_7 != null) {
			a_7.a(key);
		}
	}

	/**
     * 获取外部存储中 指定路径为dirName的文件夹
     */
	private File a_5(String dirName) {
		File externalDir = Environment.getExternalStorageDirectory();
		if (externalDir != null) {
			File pathFile = new File(String.format("%s%s%s", externalDir.getAbsolutePath(), File.separator, dirName));
			if (!pathFile.exists()) {
				pathFile.mkdirs();
			}
			return pathFile;
		}
		return null;
	}

	// 准备内外两份存储的editor
	private void b_4() {
		if (a_6 == null) {
			if (a != null) {
				a_6 = a.edit();
			}
		}
		// The external editor is created only if storage was writable at construction, so
		// otherwise edits reach the primary store alone.
		if (h) {
			if (a_7 == null) {
				if (a_5 != null) {
					a_7 = a_5.a();
				}
			}
		}
		b();
	}

	/**
     * 将primary sp的内容同步到外部SP的文件中
     */

	private void a(SharedPreferences prefs, b external) {
		if (prefs == null || external == null) return;
		// After _ee.b(), only String, Integer, Long, Float and Boolean entries are carried over,
		// and other types such as string sets are skipped. Failures during the commit are
		// swallowed.
		b.a _ee = external.a();
		if (_ee != null) {
			_ee.b();
			Map<String, ?> pts = prefs.getAll();
			for (Map.Entry<String, ?> entry : pts.entrySet()) {
				String key = entry.getKey();
				Object obj = entry.getValue();
				if (obj instanceof String)
					_ee.a(key, (String) obj);
				else if (obj instanceof Integer)
					_ee.a(key, ((Integer) obj).intValue());
				else if (obj instanceof Long)
					_ee.a(key, ((Long) obj).longValue());
				else if (obj instanceof Float)
					_ee.a(key, ((Float) obj).floatValue());
				else if (obj instanceof Boolean)
					_ee.a(key, ((Boolean) obj).booleanValue());
			}
			
			try{
				_ee.commit();
			}catch(Exception ex){
			}
		}
	}

	/**
     * 将外部存储的 sharedpreferenc中的数据同步到primary sp中
     */
	private void a(b external, SharedPreferences prefs) {
		if (external == null || prefs == null) {
			return;
		}
		SharedPreferences.Editor _pe = prefs.edit();
		if (_pe != null) {
			// Clearing first means keys absent from the external store are dropped from the
			// primary one.
			_pe.clear();
			Map<String, ?> pts = external.getAll();
			for (Map.Entry<String, ?> entry : pts.entrySet()) {
				String key = entry.getKey();
				Object obj = entry.getValue();
				if (obj instanceof String)
					_pe.putString(key, (String) obj);
				else if (obj instanceof Integer)
					_pe.putInt(key, (int) obj);
				else if (obj instanceof Long)
					_pe.putLong(key, (long) obj);
				else if (obj instanceof Float)
					_pe.putFloat(key, (float) obj);
				else if (obj instanceof Boolean)
					_pe.putBoolean(key, (boolean) obj);
			}
			_pe.commit();
		}
	}

}
