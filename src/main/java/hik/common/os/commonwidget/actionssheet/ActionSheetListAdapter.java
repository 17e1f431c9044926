/*
 * Turns action sheet entries into list rows, each with an optional image and a text label. A row's
 * image comes from the entry's drawable resource when its id is non-zero, and otherwise from its
 * bitmap. When neither is present, the image area is hidden and the row content is centred
 * horizontally.
 */
package hik.common.os.commonwidget.actionssheet;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.common.os.commonwidget.R;

import java.util.ArrayList;

class ActionSheetListAdapter extends BaseAdapter {
    private Context mContext;
    private int mGravity;
    private ArrayList<? extends ActionSheetDataEntry> dataList;

    public ActionSheetListAdapter(Context mContext,
                                  ArrayList<? extends ActionSheetDataEntry> data, int... gravity) {
        this.mContext = mContext;
        this.dataList = data;
        // Gravity is an optional trailing argument; when none is passed, mGravity stays 0.
        if (gravity.length > 0) {
            mGravity = gravity[0];
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, and the recycled view argument is not reused.
        View v = View.inflate(viewGroup.getContext(), R.layout.os_cw_actionsheet_item_list, null);
        TextView tv = v.findViewById(R.id.contentTv);
        ImageView imageIv = v.findViewById(R.id.imageIv);
        FrameLayout imageLayout = v.findViewById(R.id.imageLayout);
        try {
            if (dataList.get(i).getSrc() == 0) {
                if(dataList.get(i).getBmp() != null){
                    imageIv.setImageBitmap(dataList.get(i).getBmp());
                }else {
                    ((LinearLayout)v).setGravity(Gravity.CENTER_HORIZONTAL);
                    imageIv.setVisibility(View.GONE);
                    imageLayout.setVisibility(View.GONE);
                }

            }
            else {
                imageIv.setImageResource(dataList.get(i).getSrc());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv.setText(dataList.get(i).getContent());



        return v;
    }
}
