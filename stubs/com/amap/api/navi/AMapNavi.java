// Stand-in for AMap navigation (com.amap.api.navi, not served): AMapNavi. There is no navigation
// engine here.
package com.amap.api.navi;

import android.content.Context;

public class AMapNavi {
    private static AMapNavi instance;
    private boolean useInnerVoice;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void setUseInnerVoice(boolean use) {
        useInnerVoice = use;
    }

    public boolean isUseInnerVoice() {
        return useInnerVoice;
    }
}
