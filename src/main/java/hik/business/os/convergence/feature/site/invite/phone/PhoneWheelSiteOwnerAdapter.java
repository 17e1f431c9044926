/*
 * Serves one list of strings both to Android list widgets, through BaseAdapter, and to a wheel
 * picker, through WheelAdapter. Callers fill the public items list directly, both count methods
 * report its size, and getView binds the string at a position into a row it inflates or recycles.
 */
package hik.business.os.convergence.feature.site.invite.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;

import hik.business.os.convergence.R;

import java.util.ArrayList;

public class PhoneWheelSiteOwnerAdapter<T> extends BaseAdapter implements WheelAdapter {

    public final ArrayList<String> items = new ArrayList<>();
    public final Context context;

    public PhoneWheelSiteOwnerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder stored as the view tag; a recycled row gives its
        // holder back through getTag, so the text view is looked up only once per row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.phone_code_adapter_item_layout, parent,
                    false);
            holder.textView = convertView.findViewById(R.id.phone_code_text_view);
            ImageView checkedImageView = convertView.findViewById(R.id.phone_code_image_view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips setText, so a recycled row keeps the text it last showed.
        String item = items.get(position);
        if (item != null) {
            holder.textView.setText(item);
        }
        return convertView;
    }


    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int indexOf(Object o) {
        return 0;
    }

    /**
     * Holds the row's text view inside the row's tag so that rebinding needs no findViewById.
     */
    public final class ViewHolder {

        public TextView textView;
    }
}
