// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not on Maven Central): api.RefreshLayout.
// The app's code names this library in two ways (letter names, as in the parts of it that are in
// src/main/java/com/scwang, and its plain names); each name here is one the app's code uses.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.j;

public interface RefreshLayout extends j {
}
