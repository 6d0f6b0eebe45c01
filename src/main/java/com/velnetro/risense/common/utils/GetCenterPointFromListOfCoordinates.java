/*
 * Finds the geographic centre of a list of latitude/longitude points, in degrees. getCenterPoint
 * maps each point onto a unit sphere, averages the 3D vectors and turns the mean back into
 * latitude and longitude. getCenterPoint400 takes the plain mean of the latitudes and of the
 * longitudes. main runs getCenterPoint on two sample points and prints longitude, then latitude.
 */
package com.velnetro.risense.common.utils;

import com.velnetro.risense.common.bean.GeoCoordinate;

import java.util.ArrayList;
import java.util.List;

public class GetCenterPointFromListOfCoordinates {

    /**
     * An empty list makes total zero, and 0.0/0 is NaN, so every output coordinate is NaN.
     * Averaging vectors handles the ±180 meridian: equator points at longitude 179 and -179 give a
     * Y sum of 0 and a negative X, so atan2 returns 180 degrees.
     */
    public static GeoCoordinate getCenterPoint(List<GeoCoordinate> coords) {
        int total = coords.size();

        double X = 0, Y = 0, Z = 0;
        for (GeoCoordinate c : coords) {
            // 将经纬度转化为笛卡尔坐标
            double lat = c.getLatitude() * Math.PI / 180;
            double lon = c.getLongitude() * Math.PI / 180;
            double x = Math.cos(lat) * Math.cos(lon);
            double y = Math.cos(lat) * Math.sin(lon);
            double z = Math.sin(lat);

            X += x;
            Y += y;
            Z += z;
        }

        X = X / total;
        Y = Y / total;
        Z = Z / total;

        // 再将点的坐标由笛卡尔坐标转化为球体坐标
        double Lon = Math.atan2(Y, X);
        // The mean vector lies inside the sphere, but atan2 uses only ratios, so it needs no
        // normalising first.
        double Lat = Math.atan2(Z, Math.sqrt(X * X + Y * Y));
        return new GeoCoordinate(Lat * 180 / Math.PI, Lon * 180 / Math.PI);
    }

    // Java方法：已知经纬度求中点坐标
    public static GeoCoordinate getCenterPoint400(List<GeoCoordinate> coords) {// 纬度，经度
        int total = coords.size();
        double X_SUM = 0;
        double Y_SUM = 0;
        for (GeoCoordinate c : coords) {
            double lat1 = c.getLatitude() * Math.PI / 180;
            double lon1 = c.getLongitude() * Math.PI / 180;
            X_SUM += lat1;
            Y_SUM += lon1;
        }

        // Converting to radians and back cancels out, so this equals the plain mean of the degree
        // values; an empty list gives NaN.
        return new GeoCoordinate(X_SUM/total * 180 / Math.PI, Y_SUM / total * 180 / Math.PI);
    }


    public static void main(String[] args) {
        //存储的经纬度位置信息列表
        List<GeoCoordinate> list = new ArrayList<>();
        GeoCoordinate c1 = new GeoCoordinate();
        c1.setLongitude(112.977324);
        c1.setLatitude(28.178376);
        GeoCoordinate c2 = new GeoCoordinate();
        c2.setLongitude(112.975782);
        c2.setLatitude(28.172258);
        list.add(c1);
        list.add(c2);
        GeoCoordinate center = getCenterPoint(list);
        System.out.println(center.getLongitude() + "   " + center.getLatitude());
    }
}
