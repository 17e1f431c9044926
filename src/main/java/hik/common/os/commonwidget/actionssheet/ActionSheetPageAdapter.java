/*
 * Hands prebuilt ActionSheetPageView pages to a ViewPager and resizes the pager to fit their
 * grids. The pages come from the list given at construction, so instantiateItem attaches the
 * existing view and destroyItem only detaches it. After each page is attached, a posted task
 * measures the page's first grid cell and raises the shared ActionSheetConfig.PAGES_HEIGHT when
 * the result is at least as large. Because of that check, this adapter never shrinks the pager
 * height while moving between pages.
 */
package hik.common.os.commonwidget.actionssheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * PageView适配器
 */
class ActionSheetPageAdapter extends PagerAdapter {

    private ArrayList<ActionSheetPageView> views;
    private ViewPager mViewPager;
    private int maxRowNum;

    public ActionSheetPageAdapter(ViewPager viewPager, int maxRowNum,
                                  ArrayList<ActionSheetPageView> views) {

        mViewPager = viewPager;
        this.maxRowNum = maxRowNum;
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final ActionSheetPageView pageView = views.get(position);
        container.addView(pageView);
        // The measurement is posted so that it runs after the page has been laid out; only then
        // does getHeight return the cell's real height instead of 0.
        pageView.post(new Runnable() {
            @Override
            public void run() {
                //通过获得第一页中网格的item高度设置pageview的高度
                int h = ((RecyclerView) (((LinearLayout) (pageView.getChildAt(0))).getChildAt(0))).getChildAt(0).getHeight();
                // maxRowNum is the grid's column count, so more children than that means a second
                // row and the height doubles. For example, 4 columns, 6 items and 80 px cells give
                // 160 px, and a third row still counts as only two.
                if (((RecyclerView) (((LinearLayout) (pageView.getChildAt(0))).getChildAt(0))).getChildCount() > maxRowNum) {
                    h = h * 2;
                }
                if (h >= ActionSheetConfig.PAGES_HEIGHT) {
                    ActionSheetConfig.PAGES_HEIGHT = h;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ActionSheetConfig.PAGES_HEIGHT);
                mViewPager.setLayoutParams(params);
            }
        });
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
