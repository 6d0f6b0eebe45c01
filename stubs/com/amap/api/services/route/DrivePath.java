// Stand-in for AMap search (com.amap.api.services): route.DrivePath. The served jar's constructors throw checked
// exceptions the app does not catch, and no search server is reachable here: every search answers
// with error code 1802 (network) and no result.
package com.amap.api.services.route;

public class DrivePath {
    private final java.util.List<DriveStep> steps = new java.util.ArrayList<>();
    private float distance;
    private long duration;

    public java.util.List<DriveStep> getSteps() { return steps; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
}
