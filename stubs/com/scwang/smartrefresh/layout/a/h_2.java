// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not on Maven Central): the part a header and a footer share.
// The app's code names this library in two ways (letter names, as in the parts of it that are in
// src/main/java/com/scwang, and its plain names); each name here is one the app's code uses.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.c.e_2;

public interface h_2 extends e_2 {
    @NonNull
    View getView();

    @NonNull
    com.scwang.smartrefresh.layout.b.c getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(@NonNull i_2 kernel, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(@NonNull j_2 refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(@NonNull j_2 refreshLayout, int height, int maxDragHeight);

    int onFinish(@NonNull j_2 refreshLayout, boolean success);

    boolean isSupportHorizontalDrag();

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);
}
