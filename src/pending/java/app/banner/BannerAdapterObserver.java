/*
 * Keeps a banner consistent when its adapter data changes: onChanged makes one of two banner calls
 * chosen by item count, then pushes the real count and selected position into the indicator.
 */
package app.banner;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import app.dimens.IndicatorConfig;
import ezpm.router.BannerUtils;

import hik.business.os.convergence.feature.site.list.ui.RoundRectangleIndicator;

/** Banner 适配器数据变化监听器：数据变更时按条目数调用 Banner 的两种处理并刷新指示器。 */
public final class BannerAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final Banner banner;

    public BannerAdapterObserver(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onChanged() {
        Banner b = banner;
        // With zero or one item, e() runs; with two or more, d() runs.
        if (b.getItemCount() <= 1) b.e();
        else b.d();
        boolean loop = b.g;
        int selected = BannerUtils.getRealPosition(
                b.getCurrentItem(),
                b.getRealCount(),
                loop
        );
        RoundRectangleIndicator indicator = b.d;
        if (indicator != null) {
            int realCount = b.getRealCount();
            IndicatorConfig config = indicator.config;
            // Both count and currentPosition are written before requestLayout, so the next layout
            // pass sees both.
            config.count = realCount;
            config.currentPosition = selected;
            indicator.requestLayout();
        }
    }
}
