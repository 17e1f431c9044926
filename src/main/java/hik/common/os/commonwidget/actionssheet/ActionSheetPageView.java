/*
 * Builds one action sheet page: a grid RecyclerView as wide as the screen, with maxRowNum columns,
 * filled from the given entries by ActionSheetRecyclerviewAdapter. The adapter reports clicks as a
 * position, and the page maps that position back to its entry and passes the entry to the listener
 * set through setOnItemClickListener. The listener can be set after construction, because it is
 * read only when a click happens. While no listener is set, clicks are ignored.
 */
package hik.common.os.commonwidget.actionssheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.os.commonwidget.R;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ActionSheetPageView extends RelativeLayout {
    /**
     * 通过构造传入图片宽度，在初始化adapter的时候设置布局的LayoutParams
     *
     * @param context
     * @param data
     * @param maxRowNum
     */
    public ActionSheetPageView(Context context, List<? extends ActionSheetDataEntry> data, int maxRowNum, int mImageWidth) {
        super(context);
        View pagerView = View.inflate(getContext(), R.layout.os_cw_actionsheet_item_pages, null);
        //获取屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display width in pixels gives each page a grid exactly as wide as the screen.
        int width = wm.getDefaultDisplay().getWidth();

        RecyclerView recyclerView = (RecyclerView) pagerView.findViewById(R.id.rv_fragment);
        //设置recyclerview的显示模式为网格布局
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), maxRowNum));
        //固定宽度充满整个屏幕
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The LinearLayout params assume the inflated page layout nests the RecyclerView inside a
        // LinearLayout. ActionSheetPageAdapter relies on the same nesting when it measures cells.
        recyclerView.setLayoutParams(params);
        ActionSheetRecyclerviewAdapter adapter = new ActionSheetRecyclerviewAdapter(context, data,mImageWidth);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ActionSheetRecyclerviewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int postion) {
                ActionSheetPageView.this.onItemClick(data, view, postion);
            }
        });
        this.addView(pagerView);
    }

    /**
     * 暴露出子项单击接口
     */
    public interface OnItemClickListener {
        void onItemClickCallBack(ActionSheetDataEntry dataEntry);
    }

    /**
     * 声明监听
     */
    OnItemClickListener listener;

    /**
     * 暴露方法给主类，设置监听
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * item的点击回调
     */
    private void onItemClick(List data, View view, int position) {
        if (listener != null) {
            // position indexes the same list that was handed to the grid adapter, so each position
            // maps to its own entry.
            ActionSheetDataEntry dataEntry = (ActionSheetDataEntry) data.get(position);
            listener.onItemClickCallBack(dataEntry);
        }
    }
}
