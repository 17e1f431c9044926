/*
 * Adapter that shows phone codes as country and value rows and marks one selected code with an
 * image, for a list view or a wheel picker. The activity sets the selection, which refreshes the
 * visible rows, and getView compares each row's code with it by index.
 */
package hik.business.os.convergence.site.invition.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.site.create.constant.PHONE_CODE_INDEX;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PhoneSiteOwnerAdapter<T> extends BaseAdapter implements WheelAdapter {

    private ArrayList<PHONE_CODE_INDEX> items = new ArrayList<>();
    /**
     * Null means no row is marked.
     */
    private PHONE_CODE_INDEX selectedItem;

    private Context context;

    public PhoneSiteOwnerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the codes into the adapter's own list, so row positions follow the given order.
     */
    public PhoneSiteOwnerAdapter(Context context, List<PHONE_CODE_INDEX> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    public PHONE_CODE_INDEX getSelectedItem() {
        return selectedItem;
    }

    /**
     * notifyDataSetChanged makes the list redraw so the image moves to the new selection.
     */
    public void setSelectedItem(PHONE_CODE_INDEX selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    @Override
    public int indexOf(Object o) {
        return 0;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Row views are reused; the holder caches both child views so they are looked up once
            // per view.
            convertView = LayoutInflater.from(context).inflate(R.layout.phone_code_adapter_item_layout, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.phone_code_text_view);
            holder.image = (ImageView) convertView.findViewById(R.id.phone_code_image_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PHONE_CODE_INDEX item = items.get(position);
        if (item != null) {
            holder.text.setText(String.format("%s %s", item.getCountry(), item.getValue()));
        }

        // Matching is by getIndex rather than object identity. Visibility is set in both branches
        // because recycled row views keep their last state; a null item with a selection set
        // throws NullPointerException from requireNonNull.
        if (selectedItem != null && Objects.requireNonNull(item).getIndex() == selectedItem.getIndex()) {
            holder.image.setVisibility(View.VISIBLE);
        }else {
            holder.image.setVisibility(View.GONE);
        }



        return convertView;
    }

    class ViewHolder {
        private TextView text;
        private ImageView image;
    }
}
