/*
 * Adapter that shows a list of strings in an Android list view, through BaseAdapter, and in a
 * wheel picker, through WheelAdapter. Both count methods read the same internal list. Each row
 * uses the shared phone-code row layout, and only its text view is filled, with the string at that
 * position.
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

import java.util.ArrayList;
import java.util.List;

public class PhoneWheelSiteOwnerAdapter<T> extends BaseAdapter implements WheelAdapter {

    /**
     * The adapter's own list of strings; the list-taking constructor fills it, and nothing else
     * here changes it.
     */
    private ArrayList<String> items = new ArrayList<>();


    private Context context;

    public PhoneWheelSiteOwnerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given strings into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter; a null list throws NullPointerException in addAll.
     */
    public PhoneWheelSiteOwnerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.phone_code_adapter_item_layout, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.phone_code_text_view);
            holder.image = (ImageView) convertView.findViewById(R.id.phone_code_image_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String item = items.get(position);
        if (item != null) {
            holder.text.setText(item);
        }




        return convertView;
    }

    class ViewHolder {
        private TextView text;
        private ImageView image;
    }
}
