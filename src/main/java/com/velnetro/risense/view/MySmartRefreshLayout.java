/*
 * Replaces the superclass's offset handling so that, while workInsideScrollView is true, the range
 * over which a pull eases toward its maximum stretch ignores this layout's own height. Each branch
 * turns the raw offset into a shown distance with one curve, min(M * (1 - 100^(-x / max)), x). A
 * short pull therefore tracks the finger, and a long pull approaches M. After that, one case
 * changes the state and schedules a delayed task.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.b;

public class MySmartRefreshLayout extends SmartRefreshLayout {

    /**
     * True by default; when false, each easing range is at least getHeight().
     */
    private boolean workInsideScrollView = true;

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 更改内部滚动距离和刷新控件显示位置的计算方式
     * @param offset 下拉的偏移量
     */
    @Override
    protected void t(float offset) {
        // Under this condition a negative offset is dropped and treated as zero.
        if (j0 && !O && offset < 0 && !z0.i()) {
            offset = 0;
        }
        float spinner = offset;//本次下拉了多少
        if (D0 == b.TwoLevel && spinner > 0) {
            C0.f(Math.min((int) spinner, getMeasuredHeight()), true);
        } else if (D0 == b.Refreshing && spinner >= 0) {//正在刷新或者触发刷新（按住状态不松开）
            if (spinner < n0) {//拉伸区间，拉到头开始刷新
                C0.f((int) spinner, true);//下拉拉伸Header或者Footer
            } else { //回弹区间
                double M = (t0 - 1) * n0;//最大回弹
                // Past n0, the curve applies only to the part of the pull beyond n0, and n0 is
                // added back to the result.
                int max = Math.max(g * 4 / 3, workInsideScrollView ? 0 : getHeight()) - n0;//Header最大回弹的百分比区间
                double x = Math.max(0, (spinner - n0) * l);//手指拉动的百分比
                // A zero range becomes 1, so the division below cannot divide by zero.
                if (max == 0) {
                    max = 1;
                }
                double B = x / max;//回弹系数
                double pow = (1 - Math.pow(100, -B));
                double extendHeight = M * pow;//计算回弹的伸展的距离
                C0.f((int) Math.min(extendHeight, x) + n0, true);//回弹到触发刷新时的Header的距离
            }
        } else if (spinner < 0 && (D0 == b.Loading || (G && S && T && r(B)) || (K && !S && r(B)))) {//正在加载或者将要加载（按住状态不松开）
            if (spinner > -p0) {//拉伸区间，拉到头开始加载
                C0.f((int) spinner, true);//下拉拉伸Header或者Footer
            } else {//回弹区间
                double M = (u0 - 1) * p0;//最大回弹
                int max = Math.max(g * 4 / 3, workInsideScrollView ? 0 : getHeight()) - p0;//Footer最大回弹的百分比区间
                // Mirrors the header case with negative values: the eased part beyond p0 is
                // negated and p0 is subtracted.
                double x = -Math.min(0, (spinner + p0) * l);//手指拉动的百分比
                if (max == 0) {
                    max = 1;
                }
                double B = x / max;//回弹系数
                double pow = (1 - Math.pow(100, -B));
                double extendHeight = M * pow;//计算回弹的伸展的距离
                C0.f((int) -Math.min(extendHeight, x) - p0, true);//回弹到触发加载时的Footer的距离
            }
        } else if (spinner >= 0) {//显示Header
            double M = t0 * n0;//最大回弹
            int max = Math.max(g / 2, workInsideScrollView ? 0 : getHeight());//Header最大回弹的百分比区间
            double x = Math.max(0, spinner * l);//手指拉动的百分比
            if (max == 0) {
                max = 1;
            }
            // With M 300 and max 500, x 250 gives B 0.5, and 1 - 100^-0.5 = 0.9. extendHeight is
            // then 270, and the shown distance is min(270, 250) = 250. With x 1000, extendHeight
            // is about 299.97, and the int cast gives 299.
            double B = x / max;//回弹系数
            double pow = (1 - Math.pow(100, -B));
            double extendHeight = M * pow;//计算回弹的伸展的距离
            C0.f((int) Math.min(extendHeight, x), true);//Header的伸展距离
        } else {//显示Footer
            double M = u0 * p0;//最大回弹
            int max = Math.max(g / 2, workInsideScrollView ? 0 : getHeight());//Footer最大回弹的百分比区间
            double x = -Math.min(0, spinner * l);//手指拉动的百分比
            if (max == 0) {
                max = 1;
            }
            double B = x / max;//回弹系数
            double pow = (1 - Math.pow(100, -B));
            double extendHeight = M * pow;//计算回弹的伸展的距离
            C0.f((int) -Math.min(extendHeight, x), true);//Footer的伸展距离
        }
        // Runs only for a negative offset while D0 is not Refreshing, Loading or LoadFinish.
        if (K && !S && r(B) && spinner < 0 && D0 != b.Refreshing && D0 != b.Loading && D0 != b.LoadFinish) {
            if (R_2) {
                O0 = null;
                C0.c(-p0);
            }
            setStateDirectLoading(false);
            // The delayed task calls f0 when it is set, otherwise l(2000) when g0 is unset, and
            // then calls g0 when it is set.
            B0.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (f0 != null) {
                        f0.h(MySmartRefreshLayout.this);
                    } else if (g0 == null) {
                        l(2000);
                    }
                    com.scwang.smartrefresh.layout.c.b footerListener = g0;
                    if (footerListener != null) {
                        footerListener.h(MySmartRefreshLayout.this);
                    }
                }
            }, f);

        }
    }

    /**
     * t reads this flag on every offset, so a change takes effect from the next pull movement.
     */
    public void setWorkInsideScrollView(boolean workInsideScrollView){
        this.workInsideScrollView = workInsideScrollView;
    }
}
