/*
 * Exposes a list of strings both as a list-view BaseAdapter and as the contrarywind WheelAdapter,
 * so the same data can back a list or a wheel picker. The two-argument constructor copies the
 * given strings into its own list, so later changes to the caller's list are not seen. Each row
 * inflates the wheel list item layout and writes its string into the row's text view, reusing rows
 * through a ViewHolder stored as the view tag. The type parameter T is used by no member.
 */
package hik.business.os.convergence.widget.bottomdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;

import hik.business.os.convergence.R;

import java.util.ArrayList;
import java.util.List;

public class WheelListAdapter<T> extends BaseAdapter implements WheelAdapter {
    private ArrayList<String> items = new ArrayList<>();
    private Context context;

    public WheelListAdapter(Context context) {
        this.context = context;
    }

    public WheelListAdapter(Context context, List<String> list) {
        this.context = context;
        items.clear();
        items.addAll(list);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0 to size-1.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder kept in
        // the tag avoids another findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.wheel_list_item_layout, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.wheel_list_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String item = (String) getItem(position);
        if (item != null) {
            holder.textView.setText(getItem(position).toString());
        }

        return convertView;
    }

    @Override
    public int getItemsCount() {
        // Same count as getCount, since both adapter roles read the one backing list.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public int indexOf(Object o) {
        return 0;
    }

    class ViewHolder {
        private TextView textView;
    }
}
