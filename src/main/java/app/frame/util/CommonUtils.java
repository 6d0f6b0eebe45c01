/*
 * Static helpers that capitalize a word, format the current time, read an installed package's
 * version code, and run a broad emptiness test over strings, iterables, arrays, numbers, booleans
 * and characters.
 */
package app.frame.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {
	
	public static final String  capitalize(String word){
		// The word needs at least one character, because an empty word makes substring(0, 1)
		// throw.
		String start=word.substring(0, 1);
		String end=word.substring(1);
		return start.toUpperCase(Locale.getDefault())+end;
	}
	
	
	/**
	 * 获取当前的日期时间,格式为yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String getCurrentDateTime(){
		Date date=new Date();
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}
	
	public static final  int getAppVersionCode(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();


        // Stays -1 when the package isn't installed, because the NameNotFoundException is
        // swallowed.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionCode;
    }
	
	/**
	 *  判断Object是否非空
	 *  Object 为null 返回false
	 */
	public static boolean isNotEmpty(Object object) {
		return !isEmpty(object);
	}
	
	/**
	 *  判断Object是否为空
	 *  Object 为null 返回true
	 * @param object
	 * @return
	 */
	public static boolean isEmpty(Object object) {
		boolean result = false;

		if (object == null) {
			result = true;
		} else if (object instanceof String) {

			// A string is empty when it trims to nothing or to the text null, so "  null " counts
			// as empty.
			result = object.toString().trim().length() == 0 
					|| object.toString().trim().equals("") 
					|| object.toString().trim().equals("null");

		} else if (object instanceof CharSequence) {

			result = object.toString().trim().length() == 0 
					|| object.toString().trim().equals("") 
					|| object.toString().trim().equals("null");

		} else if (object instanceof Iterable<?>) {

			// Only the first element is checked for. Maps are not Iterable, so they fall through
			// to the last branch.
			result = !((Iterable<?>) object).iterator().hasNext();

		} else if (object.getClass().isArray()) {
			// An array is empty when it has no elements or when every element is empty by this
			// same test. So new Object[]{null, ""} and new int[]{0, 0} both give true.
			int len = Array.getLength(object);
			if (len == 0)
				return true;

			for (int i = 0; i < Array.getLength(object); i++) {

				Object item = Array.get(object, i);

				if (!isEmpty(item)) {
					return false;
				}
			}

			result = true;
		} else if (object instanceof Number) {
			System.out.println("数字");
			// 0 and 0.0 count as empty; NaN does not, because it never equals 0.
			result = ((Number) object).doubleValue() == 0 ? true : false;
		} else if (object instanceof Boolean) {
			System.out.println("布尔");
			result = !(Boolean)object;
		} else if (object instanceof Character) {
			System.out.println("字符");
			result = object.equals('\0');
		} else {
			// Any other type, such as an empty Map, gives false.
			System.out.println("其他,暂未处理");
		}

		return result;
	}
	
	/**
	 * object非空则返回字符串,为空则返回null
	 * @param object
	 * @return
	 */
	public static String toStringOrNull(Object object){
		// Unlike String.valueOf, a null input stays null rather than becoming the text null.
		if(object!=null){
			return String.valueOf(object);
		}
		return null;
	}
}
