/*
 * Shows a list of menu entries, each with an icon and a title, inside a bubble-shaped dialog with
 * an arrow. The constructor builds and styles the bubble and inflates the list. setMenuList or
 * updateMenuList copies the entries into the menu's own list, which the inner adapter reads live.
 * A click passes the matching entry to the registered listener and then closes the dialog.
 * showLandscape is an alternative to a plain show() that keeps the system bars hidden.
 */
package hik.common.os.webview.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import app.core.AppUtils2;
import ezpm.devicepicker.PickerItemClickListener;
import ezpm.density.DensityUtils;

import hik.os.common.topology.R;
import hik.common.os.webview.ui.MenuItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DropPopMenu extends BubbleDialog {

    private List<MenuItem> mMenuItemList;

    private final BubbleLayout mBubbleLayout;

    private OnItemClickListener mOnItemClickListener;

    private final ListView mListView;

    private final Context mContext;

    private DropPopMenuAdapter mDropPopMenuAdapter;

    /**
     * Static entry point that forwards to the private click handler, for callers outside this
     * class that hold the menu instance.
     */
    public static void dispatchItemClick(DropPopMenu popMenu, AdapterView<?> parent, View view, int position, long id) {
        popMenu.handleItemClick(parent, view, position, id);
    }

    public DropPopMenu(Context context) {
        this(context, BubbleLayout.Look.BOTTOM);
    }

    public DropPopMenu(Context context, BubbleLayout.Look look) {
        super(context);
        mContext = context;
        mBubbleLayout = new BubbleLayout(context);
        // BubbleLayout's mBubblePadding is reached by reflection with setAccessible and set to
        // 4dp. If the field is missing or inaccessible, the stack trace is printed and the
        // library's default padding remains.
        try {
            Field mBubblePadding = BubbleLayout.class.getDeclaredField("mBubblePadding");
            mBubblePadding.setAccessible(true);
            mBubblePadding.setInt(mBubbleLayout, DensityUtils.dp2px(context, 4.0F));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // The arrow is 16dp wide and 10dp long and the corners have a 2dp radius, all converted to
        // pixels for this context before the layout is handed to the dialog.
        mBubbleLayout.setLook(look);
        mBubbleLayout.setLookWidth(DensityUtils.dp2px(mContext, 16.0F));
        mBubbleLayout.setLookLength(DensityUtils.dp2px(mContext, 10.0F));
        mBubbleLayout.setBubbleRadius(DensityUtils.dp2px(mContext, 2.0F));
        setBubbleLayout(mBubbleLayout);
        setOffsetY(-8);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.drop_menu_list, null);
        mListView = rootView.findViewById(R.id.drop_menu_listView);
        // ListView divider height is in pixels, so this gives a 1-pixel line on every density.
        mListView.setDividerHeight(1);
        mListView.setOnItemClickListener(new PickerItemClickListener(this, 0));
        setBubbleContentView(rootView);
    }

    public DropPopMenu setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    /**
     * The listener receives the entry at the clicked position, or null when no list was ever set.
     * The dialog is dismissed after every click, even when no listener is registered.
     */
    private void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnItemClickListener != null) {
            MenuItem item = null;
            if (mMenuItemList != null) {
                item = mMenuItemList.get(position);
            }
            mOnItemClickListener.onItemClick(parent, view, position, id, item);
        }
        dismiss();
    }

    public void setBubbleColor(int mBubbleColor) {
        mBubbleLayout.setBubbleColor(mBubbleColor);
    }

    /**
     * Copies the entries into the menu's own list, so later changes to the caller's list are not
     * seen until this is called again. The adapter is created and attached on the first call, and
     * later calls just notify it.
     */
    public DropPopMenu setMenuList(List<MenuItem> menuItemList) {
        if (mMenuItemList != null) {
            mMenuItemList.clear();
        } else {
            mMenuItemList = new ArrayList<>();
        }
        mMenuItemList.addAll(menuItemList);

        if (mDropPopMenuAdapter == null) {
            mDropPopMenuAdapter = new DropPopMenuAdapter();
            mListView.setAdapter(mDropPopMenuAdapter);
        } else {
            mDropPopMenuAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Same replacement as setMenuList, but it returns nothing and so cannot be chained.
     */
    public void updateMenuList(List<MenuItem> menuItemList) {
        if (mMenuItemList != null) {
            mMenuItemList.clear();
        } else {
            mMenuItemList = new ArrayList<>();
        }
        mMenuItemList.addAll(menuItemList);

        if (mDropPopMenuAdapter == null) {
            mDropPopMenuAdapter = new DropPopMenuAdapter();
            mListView.setAdapter(mDropPopMenuAdapter);
        } else {
            mDropPopMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the outer mMenuItemList directly, so the contents it shows change whenever that list
     * is replaced.
     */
    public class DropPopMenuAdapter extends BaseAdapter {

        private DropPopMenuAdapter() {}

        @Override
        public int getCount() {
            // Before any list is set the count is 0, so the ListView shows no rows and never asks
            // for items.
            if (mMenuItemList == null) {
                return 0;
            }
            return mMenuItemList.size();
        }

        @Override
        public MenuItem getItem(int position) {

            return mMenuItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, which matches the index handleItemClick uses to look up
            // the entry.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // A recycled row is reused only when it carries a ViewHolder tag. Otherwise a fresh
            // row is inflated without a parent and tagged.
            if (convertView != null && convertView.getTag() != null) {
                mHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.drop_pop_menu_item, null);
                mHolder = new ViewHolder(convertView);
                convertView.setTag(mHolder);
            }
            // The entry's image name is handed to Glide as the load source and decoded at a 24dp
            // square.
            String imageUrl = getItem(position).getImageName();
            ((RequestBuilder<?>) Glide.with(mContext)
                    .load(imageUrl)
                    .override(AppUtils2.dpToPx(24.0F), AppUtils2.dpToPx(24.0F)))
                    .into(mHolder.iconIv);
            mHolder.textTv.setText(getItem(position).getTitle());
            return convertView;
        }

        public class ViewHolder {
            ImageView iconIv;
            TextView textTv;

            public ViewHolder(View itemView) {
                iconIv = itemView.findViewById(R.id.iv_icon);
                textTv = itemView.findViewById(R.id.tv_text);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem item);
    }

    /**
     * The window is shown while not focusable, and only then are the immersive flags applied to
     * its decor view. This keeps the dialog from bringing back system bars hidden by a fullscreen
     * host. Focusability is restored afterwards.
     */
    public void showLandscape() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        show();
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Hides the status and navigation bars while laying content out as if they were absent. With
     * IMMERSIVE_STICKY, a swipe shows the bars only briefly before they hide again.
     */
    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }
}
