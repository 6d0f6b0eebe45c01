// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not on Maven Central): the scroll boundary decider.
// The app's code names this library in two ways (letter names, as in the parts of it that are in
// src/main/java/com/scwang, and its plain names); each name here is one the app's code uses.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

public interface k {
    /** Whether a pull down may start a refresh now. */
    boolean a(View content);

    /** Whether a pull up may start a load now. */
    boolean b(View content);
}
