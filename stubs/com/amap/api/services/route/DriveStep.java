// Stand-in for AMap search (com.amap.api.services): route.DriveStep. The served jar's constructors throw checked
// exceptions the app does not catch, and no search server is reachable here: every search answers
// with error code 1802 (network) and no result.
package com.amap.api.services.route;

public class DriveStep {
    private float distance, duration;

    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public float getDuration() { return duration; }
    public void setDuration(float duration) { this.duration = duration; }
}
