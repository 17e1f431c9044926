/*
 * Holds the colors, text sizes, tag drawables and flags a time bar draws with, as public mutable
 * fields that callers read directly. Defaults come from field initializers; when an AttributeSet
 * is given, the constructor overrides them from the TimeBar styleable attributes, passing each
 * field's current value (or a literal) as the fallback. Text sizes have sp defaults converted to
 * pixels through sp2px, which is why the Context is kept.
 */
package hik.common.os.hikcentral.widget.timebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import hik.common.os.hikcentral.widget.R;

class TimeBarStyle {
    /**
     * Chosen by the integer HorizontalLineStyle attribute: 0 gives Light and 1 gives Dark.
     */
    public static enum HorizontalLineStyle {
        Dark,
        Light
    }

    /**
     * Used only by sp2px to reach the display metrics.
     */
    private Context mContext;

    //cursor text
    public int mCursorTextColor = 0xff343434;

    // Cursor Line
    public int mCursorLineColor = 0xffffaa00;

    //time segment
    public int mTimeSegmentColor = 0xff637fec;

    //vehicle
    public int mVehicleLineColor = 0xff02bf0f;
    /**
     * Same RGB as mVehicleLineColor with alpha 0x21, so the shadow is a faint version of the line.
     */
    public int mVehicleShadowColor = 0x2102bf0f;

    // scale line
    public int mScaleLineColor = 0xffbfbfbf;

    // scale text
    public int mScaleTextColor = 0xff333333;

    // cursor text
    public float mCursorTextSize;

    // scale text
    public float mScaleTextSize;

    // tag area
    public int mTagAreaColor;

    // tag resource image
    public Drawable mTagDrawable;

    /**
     * Stays null unless the TagLeftRes attribute is set, like the other drawables below.
     */
    public Drawable mLeftTagRes;
    public Drawable mRightTagRes;


    // tag is visible or not
    public boolean mShowTag;

    //event tag resource
    public Drawable mEventTagRes_n;

    //manual tag resource
    public Drawable mManualTagRes_n;


    //other tag resource
    public Drawable mOtherTagRes_n;

    //event tag resource
    public Drawable mEventTagRes_s;

    //manual tag resource
    public Drawable mManualTagRes_s;


    //other tag resource
    public Drawable mOtherTagRes_s;


    //can cursor move in time range
    public boolean mMoveInRange = false;

    //if set false ,cursor text won`t show
    public boolean mCursorTextVisable = true;

    /**
     * White at alpha 0x19, a faint line meant for a dark background.
     */
    public int mHorizontalScaleLineColor = 0x19ffffff;
    public HorizontalLineStyle mHorizontalScaleLineStyle = HorizontalLineStyle.Light;

    /**
     * With a null attributeSet it returns early, leaving both text sizes at 0, mTagAreaColor at 0
     * and every tag drawable null, since those fields have no initializer.
     */
    public TimeBarStyle(Context context, AttributeSet attributeSet) {
        mContext = context;
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TimeBar);

        // Each color read passes the field's own initializer as the default, so an absent
        // attribute keeps it.
        mCursorTextColor = typedArray.getColor(R.styleable.TimeBar_CursorTextColor, mCursorTextColor);
        mCursorLineColor = typedArray.getColor(R.styleable.TimeBar_CursorLineColor, mCursorLineColor);

        mVehicleLineColor = typedArray.getColor(R.styleable.TimeBar_VehicleLineColor, mVehicleLineColor);
        mVehicleShadowColor = typedArray.getColor(R.styleable.TimeBar_VehicleShadowColor, mVehicleShadowColor);

        mScaleTextColor = typedArray.getColor(R.styleable.TimeBar_ScaleTextColor, mScaleTextColor);
        mScaleLineColor = typedArray.getColor(R.styleable.TimeBar_ScaleLineColor, mScaleLineColor);
        mTimeSegmentColor = typedArray.getColor(R.styleable.TimeBar_SegmentColor, mTimeSegmentColor);
        mHorizontalScaleLineColor = typedArray.getColor(R.styleable.TimeBar_HorizontalLineColor, mHorizontalScaleLineColor);
        // The sp defaults become whole pixels; at a scaled density of 2.0, 16sp gives 32 px.
        mCursorTextSize = typedArray.getDimensionPixelSize(R.styleable.TimeBar_CursorTextSize, sp2px(16));
        mScaleTextSize = typedArray.getDimensionPixelSize(R.styleable.TimeBar_ScaleTextSize, sp2px(10));

        // These booleans default to the literal false rather than to the field value.
        mMoveInRange = typedArray.getBoolean(R.styleable.TimeBar_MoveInRange, false);

        mShowTag = typedArray.getBoolean(R.styleable.TimeBar_ShowTag, false);

        mTagDrawable = typedArray.getDrawable(R.styleable.TimeBar_TagRes);
        mLeftTagRes = typedArray.getDrawable(R.styleable.TimeBar_TagLeftRes);
        mRightTagRes = typedArray.getDrawable(R.styleable.TimeBar_TagRightRes);
        // Defaults to opaque #ffcc00 when the attribute is absent.
        mTagAreaColor = typedArray.getColor(R.styleable.TimeBar_TagAreaColor, Color.parseColor("#ffcc00"));

        mEventTagRes_n = typedArray.getDrawable(R.styleable.TimeBar_EventTagRes_n);
        mManualTagRes_n = typedArray.getDrawable(R.styleable.TimeBar_ManualTagRes_n);
        mOtherTagRes_n = typedArray.getDrawable(R.styleable.TimeBar_OtherTagRes_n);

        mEventTagRes_s = typedArray.getDrawable(R.styleable.TimeBar_EventTagRes_s);
        mManualTagRes_s = typedArray.getDrawable(R.styleable.TimeBar_ManualTagRes_s);
        mOtherTagRes_s = typedArray.getDrawable(R.styleable.TimeBar_OtherTagRes_s);

        this.initHorizontalScaleLineStyle(typedArray.getInt(R.styleable.TimeBar_HorizontalLineStyle, 0));

        // Returns the array to the system pool, so it must be the last use of typedArray.
        typedArray.recycle();
    }

    /**
     * Values other than 0 or 1 leave the field unchanged; return and break both just exit here.
     */
    private void initHorizontalScaleLineStyle(int index) {
        switch (index) {
            case 0x0:
                mHorizontalScaleLineStyle = HorizontalLineStyle.Light;
                return;
            case 0x1:
                mHorizontalScaleLineStyle = HorizontalLineStyle.Dark;
                break;
            default:
                break;
        }
    }

    private int sp2px(float sp) {
        // applyDimension applies font scale and density, and the cast truncates, e.g. 10sp at 1.5
        // gives 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mContext.getResources().getDisplayMetrics());
    }
}
