/*
 * Page-change callback for a banner: while the pager is being dragged or is settling, page
 * selections move the indicator, and once scrolling stops in looping mode an edge page jumps to
 * its mirror inside the range. isDragging and lastPosition carry state from one callback to the
 * next.
 */
package app.banner;

import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.Banner;

import ezpm.router.BannerUtils;

import hik.business.os.convergence.feature.site.list.ui.RoundRectangleIndicator;

/** Banner 主 ViewPager 的页面切换监听。维护拖拽状态/上次位置，执行循环跳转并同步指示器位置。 */
public final class BannerPageListener extends ViewPager2.OnPageChangeCallback {
    public final Banner banner;
    public boolean isDragging;
    public int lastPosition = -1;

    public BannerPageListener(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        banner.getRealCount();
    }

    @Override
    public void onPageSelected(int position) {
        // Selections are only handled during a drag or settle, so the jumps made after going idle
        // neither move the indicator nor change lastPosition.
        if (isDragging) {
            lastPosition = position;
            Banner b = banner;
            boolean loop = b.g;
            int selected = BannerUtils.getRealPosition(position, b.getRealCount(), loop);
            RoundRectangleIndicator indicator = b.d;
            if (indicator != null) {
                indicator.config.currentPosition = selected;
                indicator.postInvalidate();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 1 || state == 2) isDragging = true;
        else if (state == 0) {
            isDragging = false;
            int last = lastPosition;
            if (last != -1) {
                Banner b = banner;
                if (b.g) {
                    // Example with itemCount 5 and realCount 3: a drag that ends on 0 moves to
                    // item 3, one that ends on 4 moves to item 1, and middle positions stay where
                    // they are.
                    if (last == 0) {
                        int real = b.getRealCount();
                        b.a_3.setCurrentItem(real, false);
                    } else if (last == b.getItemCount() - 1) {
                        b.a_3.setCurrentItem(1, false);
                    }
                }
            }
        }
        int unusedD = Banner.D;
    }
}
