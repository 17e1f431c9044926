/*
 * Builds a bubble-shaped dialog whose content is a ListView of DropPopMenuItem rows. The
 * constructor configures a BubbleLayout, partly through reflection, and inflates the list.
 * setItems or replaceItems copies entries into the menu's own list and attaches a MenuAdapter on
 * first use; the adapter then renders each row from that list. A row tap passes position, id and
 * the matching item to the OnItemSelectListener, if one is set, and then always dismisses the
 * dialog, while showUnfocusable is a variant of show that keeps immersive system-UI flags on the
 * dialog window.
 */
package hik.business.os.convergence.widget.droppopmenu;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.b;

import hik.business.os.convergence.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DropPopMenu extends BubbleDialog {

    /**
     * Kept for inflating both the list layout and every row in MenuAdapter.
     */
    private Context context;
    private ListView listView;
    private MenuAdapter adapter;
    /**
     * The menu's own copy of the entries. It stays null until setItems or replaceItems runs, which
     * getCount reports as zero rows and the click handler turns into a null item.
     */
    private List<DropPopMenuItem> items;
    private BubbleLayout bubbleLayout;
    /**
     * Zero means no override, so rows keep the text color from the row layout; as a result, a
     * fully transparent color value cannot be applied.
     */
    private int textColor = 0;
    private OnItemSelectListener listener;

    /**
     * Reads straight from the outer items list, so every change to that list must be followed by
     * notifyDataSetChanged, as setItems and replaceItems do.
     */
    private class MenuAdapter extends BaseAdapter {


        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public DropPopMenuItem getEntry(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so the id passed to OnItemSelectListener always equals the
            // position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view without a ViewHolder tag is treated as no view, and a fresh row is
            // inflated.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.drop_pop_menu_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            int res = getEntry(position).icon;
            // Icon ids of zero or below mean no icon; the image is then GONE rather than INVISIBLE
            // so the label takes its space, and visibility is reset on each bind because rows are
            // reused.
            holder.icon.setVisibility(res > 0 ? View.VISIBLE : View.GONE);
            if(res > 0)
                holder.icon.setImageResource(res);
            holder.label.setText(getEntry(position).text);
            if (textColor != 0) {
                holder.label.setTextColor(textColor);
            }
            return convertView;
        }


        private class ViewHolder {
            ImageView icon;
            TextView label;

            public ViewHolder(View view) {
                icon = (ImageView) view.findViewById(R.id.iv_icon);
                label = (TextView) view.findViewById(R.id.tv_text);
            }
        }
    }


    public DropPopMenu(Context context) {
        this(context, BubbleLayout.Look.BOTTOM);
    }

    /**
     * The one-argument constructor passes BubbleLayout.Look.BOTTOM here.
     */
    public DropPopMenu(Context context, BubbleLayout.Look look) {
        super(context);
        this.context = context;
        bubbleLayout = new BubbleLayout(this.context);
        //改变一下布局
        Class strClass = bubbleLayout.getClass();
        // mBubblePadding is a private BubbleLayout field, so it is set by reflection; if the field
        // is absent or inaccessible, the stack trace is printed and the layout keeps its own
        // padding.
        try {
            Field field = strClass.getDeclaredField("mBubblePadding");
            field.setAccessible(true);
            field.setInt(bubbleLayout,b.a(this.context, 4));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        bubbleLayout.setLook(look);
        bubbleLayout.setLookWidth(b.a(this.context, 16));
        bubbleLayout.setLookLength(b.a(this.context, 10));
        bubbleLayout.setBubbleRadius(b.a(this.context, 2));
        //设置气泡布局
        a(bubbleLayout);
        a(-8);

        View contentView = LayoutInflater.from(this.context).inflate(R.layout.drop_menu_list, null);
        listView = (ListView) contentView.findViewById(R.id.drop_menu_listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    DropPopMenuItem item = items != null ? items.get(position) : null;
                    listener.onItemSelected(parent, view, position, id, item);
                }
                // Dismisses on every tap, whether or not a listener is set.
                dismiss();
            }
        });
        b(contentView);
    }

    /**
     * Only applied from API 19, where SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists; below that the view
     * is left unchanged.
     */
    private void hideSystemUi(View anchorView) {
        if (Build.VERSION.SDK_INT >= 19) {
            anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * The window is added while not focusable, so showing it does not take input focus, and then
     * the immersive flags are set on the dialog's own decor view. Clearing the flag afterwards
     * lets the dialog take focus again.
     */
    public void showUnfocusable() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        show();
        hideSystemUi(getWindow().getDecorView());
        //show之后清除掉标志位
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    /**
     * Copies the given entries into the menu's list rather than keeping the caller's list, so
     * later edits to the argument are not seen; a null argument makes addAll throw
     * NullPointerException. Returns this for chaining.
     */
    public DropPopMenu setItems(List<DropPopMenuItem> items) {
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        if (adapter == null) {
            adapter = new MenuAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Same steps as setItems, without returning the menu.
     */
    public void replaceItems(List<DropPopMenuItem> items){
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        if (adapter == null) {
            adapter = new MenuAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only affects rows bound afterwards; rows already shown are not refreshed.
     */
    public DropPopMenu setTextColor(int color) {
        this.textColor = color;
        return this;
    }
    public void setBubbleColor(int color) {
        bubbleLayout.setBubbleColor(color);
    }

    public DropPopMenu setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
        return this;
    }


    public interface OnItemSelectListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id, DropPopMenuItem item);
    }

}
