/*
 * Adapts a list of DayBean cells to a grid of day views, inflating or reusing a cell layout for
 * each one. It colors each day number by state, draws a background for the selected day or today,
 * and adds an optional round dot in the top-right corner. Colors come in through setTextColor and
 * the day list through setData, and both trigger a redraw. Taps on a cell's number go to the
 * registered single-item listener with the cell's position.
 */
package hik.common.os.hikcentral.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.common.os.hikcentral.widget.R;

import java.util.List;

public class DayGridViewAdapter extends BaseAdapter
{
    /**
     * 天列表.
     */
    private List<DayBean> mList;
    
    /**
     * 布局填充器.
     */
    private LayoutInflater mLayoutInflater;
    
    /**
     * 上下文.
     */
    private Context mContext;
    
    /**
     * 小圆点边距.
     */
    private int dotMargin;
    
    /**
     * 小圆点大小.
     */
    private int dotLength;
    
    /**
     * 每天的颜色.
     */
    private int mDayColor = Color.BLACK;
    
    /**
     * 星期日的颜色.
     */
    private int mSunDayColor = Color.BLACK;
    
    /**
     * 选中天数的颜色.
     */
    private int mCurSelectColor = Color.BLACK;
    
    /**
     * 今天的颜色.
     */
    private int mCurTodayColor = Color.BLACK;
    
    /**
     * 分割线的颜色.
     */
    private int mSplitColor = Color.BLACK;
    
    /**
     * 小圆点的颜色.
     */
    private int mDotColor = Color.BLACK;
    
    /**
     * 选中日期中字体的颜色.
     */
    private int mSelectTextColor = Color.BLACK;
    
    /**
     * 监听器.
     */
    private OnSingleItemClickListener mOnSingleItemClickListener;
    
    /**
     * Reads the dot margin and size once, in pixels, from dimension resources; they are reused for
     * every dot drawn.
     */
    public DayGridViewAdapter(Context context, List<DayBean> list)
    {
        this.mList = list;
        mLayoutInflater =
            (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        dotMargin = context.getResources()
            .getDimensionPixelSize(R.dimen.os_hcw_calendar_dot_margin);
        dotLength = context.getResources()
            .getDimensionPixelSize(R.dimen.os_hcw_calendar_dot_length);
    }
    
    @Override
    public int getCount()
    {
        // A null list counts as empty, so the grid shows no cells before setData.
        if (null == mList)
        {
            return 0;
        }
        return mList.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        // Positions past the end yield null rather than an exception.
        if (position >= mList.size())
        {
            return null;
        }
        return mList.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final DayBean bean = mList.get(position);
        if (bean == null)
        {
            return null;
        }
        if (convertView == null)
        {
            convertView = mLayoutInflater.inflate(
                R.layout.b_os_hikcentral_calendar_item_day, null);
        }
        TextView dayTV = (TextView)convertView.findViewById(R.id.day);
        View split = convertView.findViewById(R.id.split);
        
        // Cells with a day of zero or less act as blanks, for example before the first of a month:
        // they show no number and the split line is hidden.
        if (bean.getDay() > 0)
        {
            dayTV.setText(bean.getDay() + "");
            split.setVisibility(View.VISIBLE);
            split.setBackgroundColor(mSplitColor);
        }
        else
        {
            dayTV.setText("");
            split.setVisibility(View.GONE);
        }
        // 先绘制不同状态的文字颜色，例如普通，周末等
        if (bean.getState() == DayBean.STATE_NORMAL)
        {
            dayTV.setTextColor(mDayColor);
        }
        else if (bean.getState() == DayBean.STATE_WEEKEND)
        {
            dayTV.setTextColor(mSunDayColor);
        }
        // 绘制当前选中天的背景色和字体颜色
        if (bean.getState() == DayBean.STATE_CHOSED)
        {
            // A chosen cell takes the selected drawable and text color, overriding the state color
            // set above; today's styling applies only when the cell is not chosen.
            dayTV.setBackgroundDrawable(mContext.getResources()
                .getDrawable(R.drawable.day_selected));
            dayTV.setTextColor(mSelectTextColor);
        }
        // 绘制当前日期的背景色和字体颜色
        else if (bean.isCurrentDay())
        {
            dayTV.setBackgroundDrawable(mContext.getResources().getDrawable(
                R.drawable.cur_day_unselected));
            dayTV.setTextColor(mCurTodayColor);
        }
        else
        {
            // Clearing the background matters for recycled views, which may still carry a selected
            // or today drawable from another position.
            dayTV.setBackgroundDrawable(null);
        }
        
        RelativeLayout rl =
            (RelativeLayout)convertView.findViewById(R.id.day_ralative);
        // Any dot added to this view in an earlier binding is found by its tag and removed first,
        // so reused cells never collect several dots or keep one the current day does not need.
        View oldDot = rl.findViewWithTag("dot");
        if (oldDot != null)
        {
            rl.removeView(oldDot);
        }
        if (bean.isShowDot())
        {
            ImageView img = new ImageView(mContext);
            img.setTag("dot");
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(mDotColor);
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setSize(dotLength, dotLength);
            img.setImageDrawable(drawable);
            // The view is added before its layout params are read because addView gives it
            // RelativeLayout params, which the cast relies on; the margins then inset the dot from
            // the top-right corner.
            rl.addView(img);
            RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams)img.getLayoutParams();
            lp.rightMargin = dotMargin;
            lp.topMargin = dotMargin;
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            img.setLayoutParams(lp);
        }
        
        // A new listener is attached on every bind so the captured position matches the current
        // item, and the listener field is read at click time, so a listener set later still takes
        // effect.
        dayTV.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                if (mOnSingleItemClickListener != null)
                {
                    mOnSingleItemClickListener.onSingleItemClick(position);
                }
            }
        });
        return convertView;
    }
    
    /**
     * 设置天数据.
     *
     * @param list
     */
    public void setData(List<DayBean> list)
    {
        this.mList = list;
        // The new list replaces the old reference, and notifying makes the grid rebind every
        // visible cell.
        notifyDataSetChanged();
    }
    
    /**
     * 设置单击监听器.
     * 
     * @param onSingleItemClickListener
     */
    public void setSingleClickListener(
        OnSingleItemClickListener onSingleItemClickListener)
    {
        this.mOnSingleItemClickListener = onSingleItemClickListener;
    }
    
    /**
     * 设置选择天数的颜色.
     *
     * @param dayColor
     * @param sunDayColor
     * @param curSelectColor
     * @param curTodayColor
     * @param splitColor
     * @param dotColor
     * @param selectTextColor
     */
    public void setTextColor(int dayColor, int sunDayColor, int curSelectColor,
        int curTodayColor, int splitColor, int dotColor, int selectTextColor)
    {
        // Stores all seven colors; getView reads them on the next bind, which notifyDataSetChanged
        // triggers at the end.
        this.mDayColor = dayColor;
        this.mSunDayColor = sunDayColor;
        this.mCurSelectColor = curSelectColor;
        this.mCurTodayColor = curTodayColor;
        this.mSplitColor = splitColor;
        this.mDotColor = dotColor;
        this.mSelectTextColor = selectTextColor;
        notifyDataSetChanged();
    }
    
    /**
     * Receives the adapter position of a tapped day number, not the DayBean itself; callers look
     * it up through getItem.
     */
    public interface OnSingleItemClickListener
    {
        public void onSingleItemClick(int position);
    }
}
