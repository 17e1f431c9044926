/*
 * Mutable holder for the options of a guide overlay that highlights a target view: colour resource
 * ids, stroke, corner radius, outer and content paddings, graph style, outside-touch dismissal,
 * animation ids and content anchor. Fields are public and each has a matching setter. The class is
 * Parcelable, but only part of it is written: the target view, top offset and both animation ids
 * are not parcelled, so a copy rebuilt from a Parcel holds the field defaults for those.
 * createFromParcel must read values in exactly the order writeToParcel writes them.
 */
package hik.common.os.commonwidget.guideview.configuration;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import hik.common.os.skinmanagement.R;

public class GuideViewConfiguration implements Parcelable {

    /**
     * Rebuilds a configuration by reading the same sequence writeToParcel writes; adding, removing
     * or reordering a field in one method needs the same change at the same position in the other,
     * or every later value is shifted.
     */
    public static final Creator<GuideViewConfiguration> CREATOR = new Creator<GuideViewConfiguration>() {
        @Override
        public GuideViewConfiguration createFromParcel(Parcel source) {
            // Starts from a default instance, so unparcelled copies keep mTargetView null,
            // mTopOffset 0 and both animation ids -1.
            GuideViewConfiguration config = new GuideViewConfiguration();
            config.mFullingColorId = source.readInt();
            config.mCorner = source.readInt();
            config.mPadding = source.readInt();
            config.mPaddingLeft = source.readInt();
            config.mPaddingTop = source.readInt();
            config.mPaddingRight = source.readInt();
            config.mPaddingBottom = source.readInt();
            config.mContentPaddingLeft = source.readInt();
            config.mContentPaddingRight = source.readInt();
            config.mContentPaddingTop = source.readInt();
            config.mContentPaddingRBottom = source.readInt();
            config.mGraphStyle = source.readInt();
            // Booleans travel as one byte; only 1 reads as true, any other byte as false.
            config.mAutoDismiss = source.readByte() == 1;
            config.mStrokeColorId = source.readInt();
            config.mStrokeWidth = source.readInt();
            config.mAnchor = source.readInt();
            config.mDrawTargetStroke = source.readByte() == 1;
            return config;
        }

        @Override
        public GuideViewConfiguration[] newArray(int size) {
            return new GuideViewConfiguration[size];
        }
    };

    /**
     * 目标view，引导图功能即为突出其显示。
     */
    public View mTargetView = null;
    /**
     * 满层颜色
     */
    public int mFullingColorId = R.color.os_skin_neutral_blk_3_a40;
    /**
     * 描边颜色
     */
    public int mStrokeColorId = R.color.os_skin_neutral_wht_0_a100;
    /**
     * 描边宽度
     */
    public int mStrokeWidth = 1;
    /**
     * 是否画描边
     */
    public boolean mDrawTargetStroke = true;
    /**
     * 圆角弧度
     */
    public int mCorner = 8;
    /**
     * 模式：描边还是填充
     */
    public int mGraphStyle = 0;
    /**
     * 整体 padding
     */
    public int mPadding = 8;

    /**
     * 四边的padding
     */
    public int mPaddingLeft = 8;
    public int mPaddingTop = 8;
    public int mPaddingRight = 8;
    public int mPaddingBottom = 8;

    /**
     * 用作统一给全部view的location + offset
     */
    public int mTopOffset = 0;

    /**
     * 内容组件 四边的padding
     */
    public int mContentPaddingLeft = 4;
    public int mContentPaddingRight = 4;
    public int mContentPaddingTop = 4;
    public int mContentPaddingRBottom = 4;

    /**
     * 触摸外部执行dissmis
     */
    public boolean mAutoDismiss = true;

    /**
     * 出现/退出动画
     */
    public int mEnterAnimationId = -1;
    /**
     * Both animation ids default to -1 and are left out of the Parcel.
     */
    public int mExitAnimationId = -1;

    /**
     * content 的位置
     */
    public int mAnchor = -1;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the format the CREATOR expects.
        dest.writeInt(mFullingColorId);
        dest.writeInt(mCorner);
        dest.writeInt(mPadding);
        dest.writeInt(mPaddingLeft);
        dest.writeInt(mPaddingTop);
        dest.writeInt(mPaddingRight);
        dest.writeInt(mPaddingBottom);
        dest.writeInt(mContentPaddingLeft);
        dest.writeInt(mContentPaddingRight);
        dest.writeInt(mContentPaddingTop);
        dest.writeInt(mContentPaddingRBottom);
        dest.writeInt(mGraphStyle);
        // Stored as 1 or 0, matching the == 1 test when read back.
        dest.writeByte((byte) (mAutoDismiss ? 1 : 0));
        dest.writeInt(mStrokeColorId);
        dest.writeInt(mStrokeWidth);
        dest.writeInt(mAnchor);
        // Last value written, and read last in createFromParcel.
        dest.writeByte((byte) (mDrawTargetStroke ? 1 : 0));
    }

    public void setAnchor(int mAnchor) {
        this.mAnchor = mAnchor;
    }

    public void setAutoDismiss(boolean mAutoDismiss) {
        this.mAutoDismiss = mAutoDismiss;
    }

    public void setContentPaddingLeft(int mContentPaddingLeft) {
        this.mContentPaddingLeft = mContentPaddingLeft;
    }

    public void setContentPaddingRBottom(int mContentPaddingRBottom) {
        this.mContentPaddingRBottom = mContentPaddingRBottom;
    }

    public void setContentPaddingRight(int mContentPaddingRight) {
        this.mContentPaddingRight = mContentPaddingRight;
    }

    public void setContentPaddingTop(int mContentPaddingTop) {
        this.mContentPaddingTop = mContentPaddingTop;
    }

    public void setCorner(int mCorner) {
        this.mCorner = mCorner;
    }

    public void setDrawTargetStroke(boolean mDrawTargetStroke) {
        this.mDrawTargetStroke = mDrawTargetStroke;
    }

    public void setEnterAnimationId(int mEnterAnimationId) {
        this.mEnterAnimationId = mEnterAnimationId;
    }

    public void setExitAnimationId(int mExitAnimationId) {
        this.mExitAnimationId = mExitAnimationId;
    }

    public void setFullingColorId(int mFullingColorId) {
        this.mFullingColorId = mFullingColorId;
    }

    public void setGraphStyle(int mGraphStyle) {
        this.mGraphStyle = mGraphStyle;
    }

    /**
     * Sets only the overall padding; the four per-side padding fields keep their own values.
     */
    public void setPadding(int mPadding) {
        this.mPadding = mPadding;
    }

    public void setPaddingBottom(int mPaddingBottom) {
        this.mPaddingBottom = mPaddingBottom;
    }

    public void setPaddingLeft(int mPaddingLeft) {
        this.mPaddingLeft = mPaddingLeft;
    }

    public void setPaddingRight(int mPaddingRight) {
        this.mPaddingRight = mPaddingRight;
    }

    public void setPaddingTop(int mPaddingTop) {
        this.mPaddingTop = mPaddingTop;
    }

    public void setStrokeColorId(int mStrokeColorId) {
        this.mStrokeColorId = mStrokeColorId;
    }

    public void setStrokeWidth(int mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
    }

    /**
     * The view is held by reference and is not parcelled, so it has to be set again on a copy
     * restored from a Parcel.
     */
    public void setTargetView(View mTargetView) {
        this.mTargetView = mTargetView;
    }

    /**
     * Not parcelled either; an unparcelled copy has 0 here.
     */
    public void setTopOffset(int mTopOffset) {
        this.mTopOffset = mTopOffset;
    }
}
