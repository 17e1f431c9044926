package hik.common.os.commonwidget.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import axiom2.extdev.ui.ClickDispatcher;

/**
 * Rows of a {@link hik.common.os.commonwidget.wheelview.widget.WheelView}. The wheel shows
 * {@code wheelSize} rows with the selected one in the middle: without loop, (wheelSize - 1) / 2
 * blank rows stand before the first and after the last item so that each item can reach the
 * middle; with loop, the items repeat without end. Tapping a row selects it.
 */
public abstract class BaseWheelAdapter extends BaseAdapter {

    /** Told which data position a tapped row shows. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected List<?> mList = new ArrayList<>();
    protected int mWheelSize = 3;
    protected boolean mLoop = false;
    private OnItemClickListener mOnItemClickListener;

    /** The row of the item at data position {@code position}. */
    protected abstract View bindView(int position, View convertView, ViewGroup parent);

    /** A blank row above the first or below the last item. */
    protected abstract View bindBlankView(View convertView, ViewGroup parent);

    public final void setData(List<?> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public final List<?> getData() {
        return mList;
    }

    public final void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        notifyDataSetChanged();
    }

    public final void setLoop(boolean loop) {
        mLoop = loop;
        notifyDataSetChanged();
    }

    public final boolean isLoop() {
        return mLoop;
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Blank rows before the first item (none with loop). */
    public final int getBlankCount() {
        return mLoop ? 0 : (mWheelSize - 1) / 2;
    }

    /** The data position that list row {@code row} shows, or -1 for a blank row. */
    public final int getDataPosition(int row) {
        if (mList.isEmpty()) {
            return -1;
        }
        if (mLoop) {
            return row % mList.size();
        }
        int position = row - getBlankCount();
        return position >= 0 && position < mList.size() ? position : -1;
    }

    @Override
    public int getCount() {
        if (mLoop) {
            return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
        }
        return mList.size() + mWheelSize - 1;
    }

    @Override
    public Object getItem(int row) {
        int position = getDataPosition(row);
        return position < 0 ? null : mList.get(position);
    }

    @Override
    public long getItemId(int row) {
        return row;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int row) {
        return getDataPosition(row) < 0 ? 1 : 0;
    }

    @Override
    public final View getView(int row, View convertView, ViewGroup parent) {
        int position = getDataPosition(row);
        if (position < 0) {
            return bindBlankView(convertView, parent);
        }
        View view = bindView(position, convertView, parent);
        view.setOnClickListener(new ClickDispatcher(this, position, 9));
        return view;
    }

    /** A tap on the row of data position {@code position}. */
    public static void dispatchItemClick(BaseWheelAdapter adapter, int position, View view) {
        if (adapter.mOnItemClickListener != null) {
            adapter.mOnItemClickListener.onItemClick(position);
        }
    }
}
