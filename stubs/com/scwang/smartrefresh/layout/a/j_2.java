// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not on Maven Central): the refresh layout as its parts see it.
// The app's code names this library in two ways (letter names, as in the parts of it that are in
// src/main/java/com/scwang, and its plain names); each name here is one the app's code uses.
package com.scwang.smartrefresh.layout.a;

public interface j_2 {
    /** Turns nested scrolling with the content on or off. */
    j_2 b(boolean enabled);
}
