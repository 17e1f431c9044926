/*
 * Builds a popup menu shaped as a speech bubble, using the happybubble library's BubbleDialog and
 * BubbleLayout. The constructor styles the bubble with padding, shadow, a bottom arrow and rounded
 * corners, and sets a vertical offset. It also installs a ListView whose item clicks go to a
 * DropPopMenuItemClickListener built with this dialog. The list has no adapter, and so shows no
 * rows, until setMenuItems is called.
 */
package hik.business.os.convergence.component.widget.droppopmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import app.site.transfer.ui.DropPopMenuItemClickListener;
import app.site.transfer.ui.OnItemSelectedListener2;
import app.site.transfer.ui.SiteDeviceAdapter;
import ezpm.util6.SystemUtils;
import ezpm.reflect2.LoggerFactory;
import ezpm.density.DensityUtils;

import hik.business.os.convergence.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DropPopMenu extends BubbleDialog {
    public final ListView listView;
    public ArrayList items;
    public SiteDeviceAdapter adapter;
    public boolean initialized = false;
    public final BubbleLayout bubbleLayout;
    public final Context context;

    public DropPopMenu(Context context) {
        super(context);
        this.context = context;
        bubbleLayout  = new BubbleLayout(context);
        //通过反射设置BubbleLayout私有的内间距
        try {
            // The padding field is private, so reflection sets it to 4dp. If the field is missing
            // or inaccessible, the stack trace is printed, the library's default padding stays,
            // and construction goes on.
            Field mBubblePadding = BubbleLayout.class.getDeclaredField("mBubblePadding");
            mBubblePadding.setAccessible(true);
            mBubblePadding.setInt(bubbleLayout, DensityUtils.dpToPx(context, 4));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        //设置bubble的阴影
        bubbleLayout.setShadowColor(context.getResources().getColor(R.color.black_a12));
        bubbleLayout.setShadowRadius(DensityUtils.dpToPx(context, 4));
        bubbleLayout.setShadowX(0);
        bubbleLayout.setShadowY(DensityUtils.dpToPx(context, 2));

        //设置气泡方向
        bubbleLayout.setLook(BubbleLayout.Look.BOTTOM);
        bubbleLayout.setLookWidth(DensityUtils.dpToPx(context,16));//设置箭头宽度
        bubbleLayout.setLookLength(DensityUtils.dpToPx(context,10));//设置箭头长度
        bubbleLayout.setBubbleRadius(DensityUtils.dpToPx(context,2));//设置圆角半径
        setBubbleLayout(bubbleLayout);

        //设置纵向偏移量
        int sdkInt = LoggerFactory.getDisplayMode(context);
        // When the display mode is -1, the status bar height is also subtracted, after pxToDp
        // converts it, from the fixed -8 offset.
        if (sdkInt == -1) {
            //需要额外减去状态栏高度
            setOffsetY(-8 - SystemUtils.pxToDp(context, SystemUtils.getStatusBarHeight()));
        } else {
            setOffsetY(-8);
        }

        // 加载列表布局并设置点击监听
        View dropMenuListView = LayoutInflater.from(context).inflate(R.layout.drop_menu_list, null);
        listView = (ListView) dropMenuListView.findViewById(R.id.drop_menu_listView);
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new DropPopMenuItemClickListener(this));
        addContentView(dropMenuListView);
    }

    public OnItemSelectedListener2 callback;

    /**
     * 设置当前列表的数据
     */
    public final void setMenuItems(List items) {
        // The dialog keeps its own list and refills it in place. Later changes to the caller's
        // list do not reach the menu, and a null argument throws at addAll after the old rows are
        // gone.
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList();
        }

        this.items.addAll(items);
        // The first call creates the adapter and binds it to the list. Later calls only notify the
        // adapter so the ListView redraws.
        if (adapter == null) {
            adapter = new SiteDeviceAdapter(this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
