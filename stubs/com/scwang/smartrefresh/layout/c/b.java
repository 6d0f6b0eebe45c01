// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not on Maven Central): the load-more listener the layout calls.
// The app's code names this library in two ways (letter names, as in the parts of it that are in
// src/main/java/com/scwang, and its plain names); each name here is one the app's code uses.
package com.scwang.smartrefresh.layout.c;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;

public interface b {
    void h(@NonNull j refreshLayout);
}
