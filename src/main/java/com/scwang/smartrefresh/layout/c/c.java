/*
 * Extends d_2, b and e_2 and adds four pairs of matching callbacks, one taking a g_2 and the other
 * an f_2. Each callback receives height and extendHeight, and the moving pair also gets a dragging
 * flag, percent and offset.
 */
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.f_2;
import com.scwang.smartrefresh.layout.a.g_2;

public interface c extends d_2, b, e_2 {
    void a(g_2 headerComponent, int height, int extendHeight);
    void b(f_2 footerComponent, int height, int extendHeight);

    void e(g_2 headerComponent, int height, int extendHeight);
    void j(f_2 footerComponent, int height, int extendHeight);

    void f(g_2 headerComponent, boolean isDragging, float percent, int offset, int height, int extendHeight);
    void g(f_2 footerComponent, boolean isDragging, float percent, int offset, int height, int extendHeight);

    void d(g_2 headerComponent, boolean success);
    void c(f_2 footerComponent, boolean success);
}
