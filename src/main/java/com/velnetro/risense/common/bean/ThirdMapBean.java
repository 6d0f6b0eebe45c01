/*
 * Mutable bean that holds a chosen map app and a route; it has no logic, so each getter returns
 * exactly what its setter stored, and type is never checked against the listed values.
 */
package com.velnetro.risense.common.bean;

/**
 * A map app the user can navigate with, and the route to hand it: type (0 the built-in map,
 * 1 Gaode, 2 Baidu, 3 Tencent), name, start and end points.
 */
public class ThirdMapBean {
    /**
     * Any int can be stored here; a value outside 0 to 3 passes through unchanged.
     */
    private int type;
    private String mapName;
    /**
     * The coordinates are primitive doubles, so an unset start or end reads as 0.0, 0.0 and cannot
     * be told apart from a real point there.
     */
    private double startLat;
    private double startLon;
    /**
     * The names are null until set, unlike the coordinates, which default to 0.0.
     */
    private String startName;
    private double endLat;
    private double endLon;
    private String endName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }
}
