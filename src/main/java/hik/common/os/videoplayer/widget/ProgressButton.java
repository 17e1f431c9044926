/*
 * A button that doubles as a progress bar. XML attributes supply the two labels, the bar inset,
 * the two colours and the progress range. setProgress switches to progress mode by swapping the
 * label and background, and onDraw then paints a filled bar proportional to progress beneath the
 * button's own text. setFinished, or reset, restores the saved background and the normal label and
 * leaves progress mode.
 */
package hik.common.os.videoplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import hik.common.os.videoplayer.R;

public class ProgressButton extends AppCompatButton {
  private float mCornerRadius = 0.0F;
  private float mProgressMargin = 0.0F;
  private String normalText;
  private String progressingText;
  private int mMaxProgress = 100;
  private int mMinProgress = 0;
  private int mProgress;
  private GradientDrawable mDrawableProgressBackground;
  private GradientDrawable mDrawableProgress;
  private Drawable mDrawableButton;
  private boolean isProgressing;

  public ProgressButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context, attrs);
  }

  public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initialize(context, attrs);
  }

  private void initialize(Context context, AttributeSet attrs) {
    mDrawableProgressBackground = new GradientDrawable();
    mDrawableProgress = new GradientDrawable();

    // The typed array is recycled in the finally block, so it is released even if reading an
    // attribute throws.
    TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
    try {
      normalText = typeArray.getString(R.styleable.ProgressButton_normalText);
      progressingText = typeArray.getString(R.styleable.ProgressButton_progressText);
      mProgressMargin = typeArray.getDimension(R.styleable.ProgressButton_progressMargin,
          mProgressMargin);
      int progressBackColor = typeArray.getColor(R.styleable.ProgressButton_progressBackColor,
          Color.GRAY);
      mDrawableProgressBackground.setColor(progressBackColor);
      int progressColor = typeArray.getColor(R.styleable.ProgressButton_progressColor, Color.RED);
      mDrawableProgress.setColor(progressColor);
      mProgress = typeArray.getInteger(R.styleable.ProgressButton_progress, mProgress);
      mMinProgress = typeArray.getInteger(R.styleable.ProgressButton_minProgress, mMinProgress);
      mMaxProgress = typeArray.getInteger(R.styleable.ProgressButton_maxProgress, mMaxProgress);
    } finally {
      typeArray.recycle();
    }
    // The background in place before any progress is kept so setFinished can put it back after
    // setProgress replaces it with the grey track drawable.
    mDrawableButton = getBackground();
    setBackgroundDrawable(mDrawableButton);
    isProgressing = false;
  }

  public boolean isProgressing() {
    return isProgressing;
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Labels missing from XML are filled in on the first draw from the text shown at that moment,
    // and the result is kept for later draws.
    if (normalText == null || "".equals(normalText.trim())) {
      normalText = getText().toString();
    }

    if (progressingText == null || "".equals(progressingText.trim())) {
      progressingText = normalText;
    }

    // The bar is painted only in progress mode and only when progress lies within the min to max
    // range; otherwise only the track background shows.
    if (mProgress >= mMinProgress && mProgress <= mMaxProgress && isProgressing) {
      float progressWidth = getMeasuredWidth();
      // For example, width 200 with range 0 to 100 and progress 25 gives a bar 50 pixels wide.
      progressWidth =
          progressWidth * (float) (mProgress - mMinProgress) / (float) (mMaxProgress - mMinProgress);
      // A bar is never narrower than twice the corner radius.
      if (progressWidth < mCornerRadius * 2) {
        progressWidth = mCornerRadius * 2;
      }
      // The margin insets every side, so with margin 4 and a 50 pixel bar the fill spans x 4 to
      // 46.
      mDrawableProgress.setBounds((int) mProgressMargin, (int) mProgressMargin,
          (int) (progressWidth - mProgressMargin),
          getMeasuredHeight() - (int) mProgressMargin);
      mDrawableProgress.draw(canvas);
    }
    // The text is drawn after the bar so the label stays on top of the fill.
    super.onDraw(canvas);
  }

  public void reset() {
    setFinished();
  }

  @Override
  public void setEnabled(boolean pEnabled) {
    super.setEnabled(pEnabled);
    if (pEnabled) {
      setAlpha(1.0F);
    } else {
      // Disabled buttons are dimmed to 40 percent opacity.
      setAlpha(0.4F);
    }
  }

  public void setFinished() {
    setText(normalText);
    setBackgroundDrawable(mDrawableButton);
    isProgressing = false;
    invalidate();
  }

  /**
   * Range changes do not request a redraw and take effect on the next draw.
   */
  public void setMaxProgress(int maxProgress) {
    mMaxProgress = maxProgress;
  }

  public void setMinProgress(int minProgress) {
    mMinProgress = minProgress;
  }

  public void setNormalText(String normalText) {
    this.normalText = normalText;
  }

  public void setProgress(int progress) {
    // Every call re-applies the progress label and track background and requests a redraw.
    isProgressing = true;
    mProgress = progress;
    setText(progressingText);
    setBackgroundDrawable(mDrawableProgressBackground);
    invalidate();
  }

  public void setProgressingText(String progressingText) {
    this.progressingText = progressingText;
  }
}
