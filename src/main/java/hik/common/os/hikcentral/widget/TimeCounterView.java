/*
 * Shows an elapsed-time counter: a small icon beside white HH:MM:SS text in a horizontal row. The
 * icon's alpha animation fades over one second and repeats in reverse without end. Every start or
 * repeat callback adds one to mCount and rewrites the text, so the animation itself drives the
 * count. Setting the view VISIBLE starts the animation; any other visibility clears it and resets
 * the count to zero.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 计时器控件
 * 
 */
public class TimeCounterView extends LinearLayout
{
    
    /**
     * Side of the square icon, converted to pixels in initView.
     */
    private static final int ICON_WIDTH_IN_DP = 8;
    
    /**
     * TextView.setTextSize(float) takes scaled pixels, so this means 12sp.
     */
    private static final int TEXT_SIZE_IN_SP = 12;
    
    private Animation mAnimation;
    
    private Drawable mDrawable;
    
    private int mIconWidth;
    
    /**
     * Seconds counted so far; it grows only through the animation listener.
     */
    private int mCount;
    
    private ImageView mIconImg;
    
    private TextView mTimeTv;
    
    public TimeCounterView(Context context)
    {
        super(context);
        
        init(context, null);
    }
    
    public TimeCounterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        init(context, attrs);
    }
    
    public TimeCounterView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        
        init(context, attrs);
    }
    
    /**
     * The pixel value is truncated, e.g. 8dp at density 1.5 gives 12.
     */
    private int dp2px(float dpValue)
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
        
        return (int) pixels;
    }
    
    private void init(Context context, AttributeSet attrs)
    {
        setOrientation(HORIZONTAL);
        
        // Attributes are read before the views are built, because initView applies mDrawable to
        // the icon.
        initAttr(context, attrs);
        
        initView(context);
        
        initAnimator();
    }
    
    private void initAnimator()
    {
        mAnimation = new AlphaAnimation(1.0f, 0.f);
        mAnimation.setDuration(1000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        // Start fires once and repeat fires at every 1000 ms reversal, so after a restart from
        // zero the text first shows 00:00:01.
        mAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation)
            {
                mCount++;
                updateText();
            }
            
            @Override
            public void onAnimationStart(Animation animation)
            {
                mCount++;
                updateText();
            }
        });
    }
    
    private void initAttr(Context context, AttributeSet attrs)
    {
        if (attrs == null)
        {
            return;
        }
        
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TimeCounterView);
        
        // Stays null when the attribute is absent or the view is created without attrs.
        mDrawable = ta.getDrawable(R.styleable.TimeCounterView_src);
        
        ta.recycle();
    }
    
    private void initView(Context context)
    {
        setGravity(Gravity.CENTER_VERTICAL);
        
        mIconWidth = dp2px(ICON_WIDTH_IN_DP);
        
        mTimeTv = new TextView(context);
        
        mIconImg = new ImageView(context);
        mIconImg.setBackground(mDrawable);
        
        // The icon is a fixed square; the text view added after it uses MATCH_PARENT and centred
        // text, so it fills the rest of the row.
        LayoutParams ipl = new LayoutParams(mIconWidth, mIconWidth);
        addView(mIconImg, ipl);
        
        LayoutParams tpl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mTimeTv, tpl);
        
        mTimeTv.setTextColor(Color.parseColor("#FFFFFF"));
        mTimeTv.setTextSize(TEXT_SIZE_IN_SP);
        mTimeTv.setGravity(Gravity.CENTER);
    }
    
    private String parse(long time)
    {
        long pastTime = time;
        
        // Splits a count of seconds into hours, minutes and seconds, e.g. 3725 gives 1, 2 and 5
        // and the text 01:02:05; hours are not capped, and %02d only sets a minimum width.
        int hour = (int) (pastTime / 3600);
        pastTime %= 3600;
        
        int minutes = (int) (pastTime / 60);
        pastTime %= 60;
        
        int seconds = (int) (pastTime);
        
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minutes, seconds);
    }
    
    private void startTimeCounter()
    {
        mIconImg.startAnimation(mAnimation);
    }
    
    private void stopTimeCounter()
    {
        mIconImg.clearAnimation();
        
        // Only the count is reset; the text keeps its last value until the next start updates it.
        mCount = 0;
    }
    
    private void updateText()
    {
        String text = parse(mCount);
        
        mTimeTv.setText(text);
    }
    
    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        
        // Every value other than VISIBLE, whether INVISIBLE or GONE, stops the counter and resets
        // it.
        if (visibility == VISIBLE)
        {
            startTimeCounter();
        }
        else
        {
            stopTimeCounter();
        }
    }
}
