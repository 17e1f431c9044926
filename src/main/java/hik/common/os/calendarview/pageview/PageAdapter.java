/*
 * Serves an externally owned list of GridViews as ViewPager pages, adding the stored view when a
 * page is created and removing it when it is destroyed, with each view used as its own key.
 */
package hik.common.os.calendarview.pageview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的适配器
 */

public class PageAdapter extends PagerAdapter {
    List<GridView> viewList = new ArrayList<>();
    /**
     * Keeps the caller's list by reference, so grids added to it later appear after
     * notifyDataSetChanged.
     */
    public PageAdapter(List<GridView> viewList) {
        this.viewList = viewList;
    }
    //返回View的数目
    @Override
    public int getCount() {
        return viewList.size();
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so a refilled
        // list is shown.
        return POSITION_NONE;
    }
    /**
     * 将gridView填充到视图中
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }
}
