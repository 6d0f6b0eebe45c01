/*
 * Map helpers built on the AMap SDK. isDistanceWarn measures the great-circle distance from a
 * given point to the location LocationManager reports, and compares it with a limit in metres.
 * searchRoute starts an asynchronous driving route query through searchRouteResult. When the
 * result arrives, it writes the first path's total distance in kilometres and its driving time
 * into a TextView as HTML.
 */
package com.velnetro.risense.common.utils;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.repertory.db.UserAccountBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图工具
 */
public class MapUtil {

    /**
     * The radius is in kilometres, so distances computed with it come out in kilometres.
     */
    private static final double EARTH_RADIUS = 6378.137;//地球半径

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Returns false when no user is logged in or no current location is known.
     */
    public static boolean isDistanceWarn(double lat, double lng, long warnDistance) {//米
        UserAccountBean userAccountBean = AppContext.self().CURRENT_LOGIN_USER;
        if(userAccountBean != null) {
            LatLng ln = LocationManager.getCurrentLatLng();
            if(ln != null) {
                Double lat2 = ln.latitude;
                Double lng2 = ln.longitude;
                double radLat1 = rad(lat);
                double radLat2 = rad(lat2);
                double a = radLat1 - radLat2;
                double b = rad(lng) - rad(lng2);
                // This is the haversine formula: s is the central angle in radians, and
                // multiplying by EARTH_RADIUS turns it into kilometres.
                double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                        + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
                s = s * EARTH_RADIUS;
                // Rounds to four decimal places of a kilometre; dividing by 10000 and multiplying
                // by 1000 then gives metres. Example: 1.23456 km becomes 12346, then 1234.6 m,
                // which exceeds a warnDistance of 1000. A distance equal to the limit does not
                // warn.
                s = Math.round(s * 10000) ;

                if (Math.abs(s / 10000 * 1000) > warnDistance) {
                 // 超过范围进行报警
                    return true;
                }
            }
        }
        return false;
    }

    public void searchRoute(Context context, LatLng startLatLng, LatLng endLatLng, final TextView tv_show){

        RouteSearch routeSearch = new RouteSearch(context);
        LatLonPoint mStartPoint = new LatLonPoint(startLatLng.latitude, startLatLng.longitude);
        LatLonPoint mEndPoint = new LatLonPoint(endLatLng.latitude, endLatLng.longitude);//终点

        List<LatLonPoint> passedByPoints = new ArrayList<LatLonPoint>();
        passedByPoints.add(mEndPoint);

        // The end point is passed as the start and the start as the end, so the route is
        // calculated from endLatLng to startLatLng. Mode 2 is passed through unchanged as the
        // drive mode.
        searchRouteResult(routeSearch,mEndPoint, mStartPoint, 2);

        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {

            @Override
            public void onDriveRouteSearched(final DriveRouteResult result, int errorCode) {

                // Only a non-null result with at least one path updates the view; otherwise the
                // text is left as it was.
                if (result != null && result.getPaths() != null) {

                    if (result.getPaths().size() > 0) {
                        DrivePath drivePath = result.getPaths().get(0);


                        List<DriveStep> steps = drivePath.getSteps();

                        float distance = 0; //距离

                        float duration = 0; //时间

                        for (int i = 0; i < steps.size(); i++) {
                            DriveStep step = steps.get(i);

                            distance = distance + step.getDistance();

                            duration = duration + step.getDuration();

                        }

                        // The cast applies to duration before the multiplication, so fractional
                        // seconds are dropped: 125.7 becomes 125000.
                        long toHoursMinSec = (long)duration*1000;

                        String formatTime = TimerUtiles.formatTime(toHoursMinSec);

                        String hours = "";

                        String min = formatTime;

                        // When the formatted text contains a comma, the part before it is used as
                        // hours and the part after it as minutes. Otherwise the whole text counts
                        // as minutes and no hours are shown.
                        if (formatTime.contains(",")) {

                             hours = formatTime.split(",")[0];

                             min = formatTime.split(",")[1];

                        }

                        // Divides by 1000 to get kilometres, with up to two decimals and no
                        // trailing zeros: 12340 gives "12.34" and 15000 gives "15".
                        String formatRange = new DecimalFormat("#.##").format(distance / 1000);

                        if ("".equals(hours)) {

                            tv_show.setText(Html.fromHtml("距离<font color=\"#e62d4f\">" + formatRange + "</font>公里" +
                                    "     开车<font color=\"#e62d4f\">" + min + "</font>分钟"));

                        } else {

                            tv_show.setText(Html.fromHtml("距离<font color=\"#e62d4f\">" + formatRange + "</font>公里" +
                                    "     开车<font color=\"#e62d4f\">" + hours + "</font>小时<font color=\"#e62d4f\">" + min + "</font>分钟"));
                        }

                    }

                }

            }

            @Override
            public void onBusRouteSearched(BusRouteResult result, int rCode) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result,
                                            int rCode) {
            }

        });

    }

    /**
     * The asynchronous result reaches the OnRouteSearchListener registered on routeSearch.
     */
    public void searchRouteResult(RouteSearch routeSearch, LatLonPoint startPoint, LatLonPoint endPoint, int mode) {

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);

        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路

        routeSearch.calculateDriveRouteAsyn(query);//开始算路

    }
}
