/*
 * Lets the user pick a navigation app and hands a route to the chosen one. getMapApk scans
 * installed packages for three known map apps and builds ThirdMapBean entries. Their type code
 * drives junpToThirdMap, which turns the bean's start and end coordinates into that app's route
 * URI and launches it, opening a market page when the launch fails. Baidu coordinates go through
 * gaoDeToBaidu first; the other apps get them unchanged.
 */
package com.velnetro.risense.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.PopupWindow;

import com.velnetro.risense.R;
import com.velnetro.risense.common.bean.ThirdMapBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断是否安装第三方地图
 */
public class ThirdMapsUtils {
    /**
     * These package names serve both to detect installs and to pin each route intent to its app.
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";  //高德地图包名
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";    //百度地图包名
    public static final String PN_TENCENT_MAP = "com.tencent.map";     //腾讯地图包名

    /**
     * 获取所有已安装的apk信息
     */
    public static List<String> getApkList(Context context) {
        // Flag 0 asks only for basic package info, which is enough for packageName. A null list
        // yields an empty result rather than null.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        List<String> apkList = new ArrayList<>();
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String apkName = packageInfoList.get(i).packageName;
                apkList.add(apkName);
            }
        }

        return apkList;
    }

    /**
     * 获取已安装的第三方地图列表，末尾附加内置地图
     */
    public static List<ThirdMapBean> getMapApk(Context context) {
        List<ThirdMapBean> thirdMapBeans = new ArrayList<>();
        List<String> apkList = getApkList(context);
        if (apkList.contains(PN_BAIDU_MAP)) {
            ThirdMapBean thirdMapBean = new ThirdMapBean();
            // Type codes are 1 Gaode, 2 Baidu, 3 Tencent and 0 built-in, and they must match the
            // cases in junpToThirdMap.
            thirdMapBean.setType(2);
            thirdMapBean.setMapName("百度地图");
            thirdMapBeans.add(thirdMapBean);
        }

        if (apkList.contains(PN_GAODE_MAP)) {
            ThirdMapBean thirdMapBean = new ThirdMapBean();
            thirdMapBean.setType(1);
            thirdMapBean.setMapName("高德地图");
            thirdMapBeans.add(thirdMapBean);
        }

        if (apkList.contains(PN_TENCENT_MAP)) {
            ThirdMapBean thirdMapBean = new ThirdMapBean();
            thirdMapBean.setType(3);
            thirdMapBean.setMapName("腾讯地图");
            thirdMapBeans.add(thirdMapBean);
        }

        //添加内置地图
        ThirdMapBean thirdMapBean = new ThirdMapBean();
        thirdMapBean.setType(0);
        thirdMapBean.setMapName("内置地图");
        thirdMapBeans.add(thirdMapBean);

        return thirdMapBeans;
    }

    /**
     * The bean carries the type, the coordinates and the destination name. Type 0 and codes
     * outside 0 to 3 launch nothing here. In every case the popup, if given and showing, is
     * dismissed at the end.
     */
    public static void junpToThirdMap(ThirdMapBean type, Context context, PopupWindow mchoosesendcodePopupWindow) {
        switch (type.getType()) {
            case 0:

                break;
            case 1://高德地图
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    String url = "amapuri://route/plan?sourceApplication=" + context.getResources().getString(R.string.app_name);
                    //起点名 起点坐标
                    if (type.getStartLat() != 0) {
                        String startPointLati = type.getStartLat() + "";
                        String startPointLonti = type.getStartLon() + "";
                        String startLocationName = "我的位置";
                        stringBuilder.append("&sname=").append(startLocationName)
                                .append("&slat=").append(startPointLati)
                                .append("&slon=").append(startPointLonti);
                    }

                    String endName = type.getEndName();
                    String endLati = type.getEndLat() + "";
                    String endLong = type.getEndLon() + "";

                    // Coordinates are printed with Java's default double conversion, so 39.9
                    // becomes "39.9", and the destination name is appended as it is.
                    stringBuilder.append("&dlat=").append(endLati)
                            .append("&dlon=").append(endLong)
                            .append("&dname=").append(endName)
                            .append("&dev=").append("0")
                            .append("&t=").append("0");

                    url = url + stringBuilder.toString();

                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Pinning the package makes the launch throw instead of opening a chooser when
                    // the app is missing, which sends control to the catch branch.
                    intent.setPackage(PN_GAODE_MAP);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    // The market intent is started inside the catch block, so an exception from it
                    // is not handled by this method.
                    T.show("您尚未安装高德地图或地图版本过低");
                    Uri uri = Uri.parse("market://details?id=" + ThirdMapsUtils.PN_GAODE_MAP);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);
                    e.printStackTrace();
                }
                break;
            case 2://百度地图
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    String url = "baidumap://map/direction?mode=driving&";
                    if (type.getStartLat() != 0) {
                        // Baidu gets converted coordinates for both start and end, while the other
                        // two apps receive the bean's values directly.
                        double[] start = gaoDeToBaidu(type.getStartLat(), type.getStartLon());
                        String startPointLati = start[0] + "";
                        String startPointLonti = start[1] + "";
                        String startLocationName = "我的位置";
                        stringBuilder.append("origin=latlng:").append(startPointLati).append(",").append(startPointLonti).append("|name:").append(startLocationName);

                    }
                    String endName = type.getEndName();
                    double[] end = gaoDeToBaidu(type.getEndLat(), type.getEndLon());
                    String endLati = end[0] + "";
                    String endLong = end[1] + "";
                    stringBuilder.append("&destination=latlng:").append(endLati).append(",").append(endLong)
                            .append("|name:").append(endName);
                    url = url + stringBuilder.toString();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setPackage("com.baidu.BaiduMap");
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    T.show("您尚未安装百度地图或地图版本过低");
                    Uri uri = Uri.parse("market://details?id=" + ThirdMapsUtils.PN_BAIDU_MAP);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);
                    e.printStackTrace();
                }
                break;
            case 3://腾讯地图
                try {

                    StringBuilder stringBuilder = new StringBuilder();
                    String url = "qqmap://map/routeplan?type=drive&policy=0&referer=" + context.getResources().getString(R.string.app_name);

                    //起点名 起点坐标
                    if (type.getStartLat() != 0) {
                        String startPointLati = type.getStartLat() + "";
                        String startPointLonti = type.getStartLon() + "";
                        String startLocationName = "我的位置";
                        // Tencent takes combined "lat,lon" pairs, for example
                        // fromcoord=31.2,121.5, where Gaode takes separate lat and lon parameters.
                        stringBuilder.append("&from=").append(startLocationName).append("&fromcoord=").append(startPointLati)
                                .append(",").append(startPointLonti);
                    }

                    String endName = type.getEndName();
                    String endLati = type.getEndLat() + "";
                    String endLong = type.getEndLon() + "";
                    stringBuilder.append("&to=").append(endName).append("&tocoord=").append(endLati).append(",")
                            .append(endLong);
                    url = url + stringBuilder.toString();

                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setPackage(PN_TENCENT_MAP);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    T.show("您尚未安装腾讯地图或地图版本过低");
                    Uri uri = Uri.parse("market://details?id=" + ThirdMapsUtils.PN_TENCENT_MAP);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);
                    e.printStackTrace();
                }
                break;
        }
        // Runs after every case, including those whose failure was handled in a catch block.
        if (mchoosesendcodePopupWindow != null && mchoosesendcodePopupWindow.isShowing())
            mchoosesendcodePopupWindow.dismiss();
    }

    /**
     * Returns {lat, lon} for Baidu. It treats the input as a point with x = lat and y = lon,
     * applies small sine and cosine corrections to its radius and angle, then adds fixed offsets.
     * For lat 30, lon 120 the radius is about 123.69, and the result lies near (30.0065, 120.006),
     * within 0.0004 from the corrections.
     */
    private static double[] gaoDeToBaidu(double gd_lat, double gd_lon) {
        double[] bd_lat_lon = new double[2];
        // pi * 3000 / 180, about 52.36, used as the scale for the sine and cosine
        // correction terms.
        double X_PI = Math.PI * 3000.0 / 180.0;
        double x = gd_lat, y = gd_lon;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }

}
