package hik.common.os.commonwidget.wheelview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import hik.common.os.commonwidget.wheelview.util.WheelUtils;

/**
 * Shows each item's text (toString()) centred in a row of fixed height. T is the item type of
 * the wheel's data.
 */
public class ArrayWheelAdapter<T> extends BaseWheelAdapter {

    /** Row height in dp when none is given. */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 45;
    private static final float TEXT_SIZE_SP = 16f;

    private final Context mContext;
    private final int mItemHeight;

    public ArrayWheelAdapter(Context context) {
        this(context, DEFAULT_ITEM_HEIGHT_DP);
    }

    /** {@code itemHeightDp}: height of a row in dp. */
    public ArrayWheelAdapter(Context context, int itemHeightDp) {
        mContext = context;
        mItemHeight = WheelUtils.dip2px(context, itemHeightDp);
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    private TextView row(View convertView) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TEXT_SIZE_SP);
        textView.setSingleLine(true);
        return textView;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        TextView textView = row(convertView);
        Object item = mList.get(position);
        textView.setText(item == null ? "" : item.toString());
        return textView;
    }

    @Override
    protected View bindBlankView(View convertView, ViewGroup parent) {
        TextView textView = row(convertView);
        textView.setText("");
        return textView;
    }
}
