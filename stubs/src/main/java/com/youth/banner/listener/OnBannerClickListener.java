// Stand-in for Banner 1.4.x's OnBannerClickListener: told the 1-based position of the image tapped.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
