// Stand-in for the AMap map SDK (com.amap.api.maps): model.animation.Animation. The served 3dmap jar draws with native
// code that cannot load here; this map keeps its markers and camera in memory and draws nothing.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public AnimationListener listener;
    long duration = 250;
    Interpolator interpolator;

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    public void setAnimationListener(AnimationListener listener) { this.listener = listener; }
    public void setDuration(long duration) { this.duration = duration; }
    public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; }
}
