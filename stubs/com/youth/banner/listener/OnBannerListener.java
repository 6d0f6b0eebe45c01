// Stand-in for Youth Banner 1.4.x (com.youth.banner, not on Maven Central): listener.OnBannerListener.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
