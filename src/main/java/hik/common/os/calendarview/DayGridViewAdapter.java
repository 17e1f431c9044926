/*
 * Binds a list of DayBean items to a grid of day cells and draws each one from its state. getView
 * recycles a cell through a ViewHolder, writes the day number, picks a text colour, then clears
 * and redraws the selection background. For a chosen day it fills the whole cell or half of it
 * with a rounded end piece, depending on bgState; otherwise today gets an outlined circle. It then
 * replaces any dot and reports taps by position. The colour fields, the list and the listener are
 * shared by every cell, and setData or setTextColor redraw the whole grid.
 */
package hik.common.os.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class DayGridViewAdapter extends BaseAdapter {
    private List<DayBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnSingleItemClickListener mOnSingleItemClickListener;
    /**
     * All colours stay black until setTextColor supplies real ones.
     */
    private int mDayColor = Color.BLACK;

    private int mSunDayColor = Color.BLACK;
    private int mCurSelectColor = Color.BLACK;
    private int mCurTodayColor = Color.BLACK;
    private int mSplitColor = Color.BLACK;
    private int mDotColor = Color.BLACK;
    private int mSelectTextColor = Color.BLACK;
    private Context mContext;
    /**
     * The dot's size and margin are read once, in pixels, from dimension resources when the
     * adapter is built.
     */
    private int dotMargin;
    private int dotLength;

    public interface OnSingleItemClickListener {
        void onSingleItemClick(int position);
    }

    public DayGridViewAdapter(Context context, List<DayBean> list) {
        mList = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        dotMargin = context.getResources().getDimensionPixelSize(R.dimen.calendar_dot_margin);
        dotLength = context.getResources().getDimensionPixelSize(R.dimen.calendar_dot_length);
    }

    /**
     * The cast requires the TextView's background to be a GradientDrawable, so getView sets
     * R.drawable.day_selected on the view just before calling this. The method then fills it with
     * the selection colour and sets its size to 32 by 32.
     */
    private Drawable curDaySelectDrawable(View v) {
        GradientDrawable drawable = (GradientDrawable) v.getBackground();
        drawable.setColor(mCurSelectColor);
        drawable.setSize(32, 32);
        return drawable;
    }

    /**
     * Like the selected version, but it draws a 1-pixel outline in the selection colour instead of
     * a fill. The cast relies on R.drawable.cur_day_unselected having been set first.
     */
    private Drawable curDayUnSelectDrawable(View v) {
        GradientDrawable drawable = (GradientDrawable) v.getBackground();
        drawable.setStroke(1, mCurSelectColor);
        drawable.setSize(32, 32);
        return drawable;
    }

    private Drawable weekSelectDrawable(View v, boolean isLeft) {
        GradientDrawable drawable = (GradientDrawable) v.getBackground().mutate();
        drawable.setColor(mCurSelectColor);
        if (isLeft) {
            drawable.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
        } else {
            drawable.setCornerRadii(new float[]{0, 0, 60, 60, 60, 60, 0, 0});
        }
        return drawable;
    }

    @Override
    public int getCount() {
        if (mList == null) return 0;
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gives null instead of an exception.
        if (position >= mList.size()) return null;
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null bean yields a null view instead of a drawn cell.
        DayBean bean = mList.get(position);
        if (bean == null) {
            return null;
        }
        ViewHolder holder;
        View view;
        // When convertView is null a new cell is inflated and its child views are cached in a
        // ViewHolder tag; otherwise the holder is reused. Every field below must therefore be
        // reset for each bean.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.calendar_item_day, null);
            holder.textView = (TextView) view.findViewById(R.id.day);
            holder.splitView = view.findViewById(R.id.split);
            holder.parentView = view.findViewById(R.id.parentView);
            holder.parentViewLeft = view.findViewById(R.id.parentViewLeft);
            holder.parentViewRight = view.findViewById(R.id.parentViewRight);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // Day values of 0 or less mark padding cells and show blank text. In both branches the
        // divider stays hidden; only its colour is refreshed for real days.
        if (bean.getDay() > 0) {
            holder.textView.setText("" + bean.getDay());
            holder.splitView.setVisibility(View.GONE);
            holder.splitView.setBackgroundColor(mSplitColor);
        } else {
            holder.textView.setText("");
            holder.splitView.setVisibility(View.GONE);
        }
        // A chosen day gets no colour here; its text colour is set only in the single-day branch
        // below.
        if (bean.getState() == DayBean.STATE_NORMAL) {
            holder.textView.setTextColor(mDayColor);
            holder.textView.setBackgroundDrawable(null);
        } else if (bean.getState() == DayBean.STATE_WEEKEND) {
            holder.textView.setTextColor(mSunDayColor);
            holder.textView.setBackgroundDrawable(null);
        }

        // The three background layers are cleared first, so a recycled cell does not keep a
        // highlight that belonged to another day.
        holder.parentView.setBackgroundDrawable(null);
        holder.parentViewLeft.setBackgroundDrawable(null);
        holder.parentViewRight.setBackgroundDrawable(null);
        // For a chosen day, bgState decides the shape. FULL fills the middle of a selected week.
        // LEFT colours the right half and puts the rounded start piece on the left half. RIGHT
        // does the reverse. Any other value marks a single day with a filled circle and the
        // selection text colour.
        if (bean.getState() == DayBean.STATE_CHOSED) {
            //如果是这周选中
            if (bean.getBgState() == DayBean.BG_STATE_FULL) {
                holder.parentView.setBackgroundColor(mCurSelectColor);
            } else if (bean.getBgState() == DayBean.BG_STATE_LEFT) {
                holder.parentViewRight.setBackgroundColor(mCurSelectColor);
                holder.parentViewLeft.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.week_left_selected));
            } else if (bean.getBgState() == DayBean.BG_STATE_RIGHT) {
                holder.parentViewLeft.setBackgroundColor(mCurSelectColor);
                holder.parentViewRight.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.week_right_selected));
            } else {
                holder.textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.day_selected));
                holder.textView.setBackgroundDrawable(curDaySelectDrawable(holder.textView));
                holder.textView.setTextColor(mSelectTextColor);
            }
        } else {
            //当前天
            if (bean.isCurrentDay()) {
                // Today is outlined only when it is not chosen.
                holder.textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cur_day_unselected));
                holder.textView.setBackgroundDrawable(curDayUnSelectDrawable(holder.textView));
                holder.textView.setTextColor(mCurTodayColor);
            }
        }
        // dot
        if (holder.dotView != null) {
            ((ViewGroup) holder.dotView.getParent()).removeView(holder.dotView);
            holder.dotView = null;
        }
        // The dot of the previous bean was removed from the recycled cell just above, so a new dot
        // is added only when this bean shows one and dots never pile up. The dot is an oval of
        // dotLength pixels placed at the top right, dotMargin in from the edges.
        if (bean.isShowDot()) {
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.day_ralative);
            ImageView imageView = new ImageView(mContext);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(mDotColor);
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setSize(dotLength, dotLength);
            imageView.setImageDrawable(drawable);
            relativeLayout.addView(imageView);
            holder.dotView = imageView;
            // After addView the RelativeLayout has given the image default
            // RelativeLayout.LayoutParams, so the cast is valid and the margins can be changed in
            // place.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            param.rightMargin = param.topMargin = dotMargin;
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imageView.setLayoutParams(param);
        }

        // The listener is read at tap time, so one set after binding still receives the event; the
        // position is the one captured when the cell was bound.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSingleItemClickListener != null) {
                    mOnSingleItemClickListener.onSingleItemClick(position);
                }
            }
        });
        return view;
    }

    /**
     * Replaces the list and redraws; a null list gives a count of 0.
     */
    public void setData(List<DayBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setSingleClickListener(OnSingleItemClickListener singleClickListener) {
        mOnSingleItemClickListener = singleClickListener;
    }

    /**
     * All seven colours are replaced at once and every visible cell is redrawn.
     */
    public void setTextColor(int dayColor, int sunDayColor,
                             int curSelectColor, int curTodayColor,
                             int splitColor, int dotColor, int selectTextColor) {
        mDayColor = dayColor;
        mSunDayColor = sunDayColor;
        mCurSelectColor = curSelectColor;
        mCurTodayColor = curTodayColor;
        mSplitColor = splitColor;
        mDotColor = dotColor;
        mSelectTextColor = selectTextColor;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView textView;
        View splitView;
        View parentView;
        View parentViewLeft;
        View parentViewRight;
        ImageView dotView;
    }
}
