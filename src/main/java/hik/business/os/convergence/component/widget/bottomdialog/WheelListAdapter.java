/*
 * Feeds one list of entries both to Android list widgets, through BaseAdapter, and to a WheelView,
 * through WheelAdapter, with getItem(int) serving both interfaces. getView inflates a row only
 * when no recycled view is offered, and keeps the row's text view in a VerifyCodeHolder tag. It
 * then writes the entry's text into that view.
 */
package hik.business.os.convergence.component.widget.bottomdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.contrarywind.adapter.WheelAdapter;

import app.verifycode.VerifyCodeHolder;

import hik.business.os.convergence.R;

import java.util.ArrayList;

public class WheelListAdapter<T> extends BaseAdapter implements WheelAdapter {

    public ArrayList items;
    public Context context;

    public WheelListAdapter(Context ctx) {
        items = new ArrayList();
        context = ctx;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Rows have no stable ids, so the position doubles as the id.
        return position;
    }

    @Override
    public final int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VerifyCodeHolder holder;
        View view;

        // A reused row skips inflation and findViewById by reading its holder back from the tag.
        if (convertView == null) {
            holder = new VerifyCodeHolder();
            view = LayoutInflater.from(context).inflate(R.layout.wheel_list_item_layout,
                    parent, false);
            holder.hintView = view.findViewById(R.id.wheel_list_content_tv);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (VerifyCodeHolder) view.getTag();
        }

        // Only a non-null entry sets the row text.
        if ((String) items.get(position) != null) {
            holder.hintView.setText(items.get(position).toString());
        }

        return view;
    }

    @Override
    public final int indexOf(Object o) {
        return 0;
    }

    public WheelListAdapter() {
    }

}
