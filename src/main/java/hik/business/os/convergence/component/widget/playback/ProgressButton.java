/*
 * Draws a download-style progress bar inside a button. initialize reads the ProgressButton
 * attributes into the public fields and copies the corner radius, progress range and colour onto a
 * ProgressDrawable. setProgress switches the button into progress mode by changing its text and
 * background. onDraw paints the drawable under the text while progressing is set and progress lies
 * in range. Reaching maxProgress, in either setProgress or onDraw, restores the normal text and
 * background and clears progressing.
 */
package hik.business.os.convergence.component.widget.playback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import hik.business.os.convergence.R;

/**
 * 支持下载显示下载进度的按钮控件
 */
public class ProgressButton extends AppCompatButton {

    /**normal时的button文字**/
    public String normalText;
    /**progressing时的button文字**/
    public String progressText;
    /**normal时的背景**/
    public Drawable normalBackground;
    /**progressing时的背景**/
    public GradientDrawable progressBackground;
    /***背景圆角*/
    public float cornerRadius = 0;
    /** 边距，即进度条的宽度 **/
    public float progressMargin = 0;
    /**进度条drawable**/
    public ProgressDrawable progressDrawable;
    /**进度**/
    public int progress;
    /**进度最大值**/
    public int maxProgress = 100;
    /**进度最小值**/
    public int minProgress = 0;
    /**
     * Set by setProgress for any value other than maxProgress; cleared at maxProgress and during
     * initialization.
     */
    public boolean progressing;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    public final void initialize(Context context, AttributeSet attrs) {
        progressBackground = new GradientDrawable();
        progressDrawable = new ProgressDrawable();

        // Each read uses the field's current value as its default, so an unset attribute keeps the
        // initializer value; for example, maxProgress stays 100.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        try {
            normalText = typedArray.getString(R.styleable.ProgressButton_normalText);
            progressText = typedArray.getString(R.styleable.ProgressButton_progressText);
            cornerRadius = typedArray.getDimension(R.styleable.ProgressButton_cornerRadius, cornerRadius);
            progressMargin = typedArray.getDimension(R.styleable.ProgressButton_progressMargin, progressMargin);
            cornerRadius = typedArray.getDimension(R.styleable.ProgressButton_cornerRadius, cornerRadius);

            typedArray.getColor(R.styleable.ProgressButton_buttonColor, Color.RED);
            int progressBackColor = typedArray.getColor(R.styleable.ProgressButton_progressBackColor, Color.GRAY);
            progressBackground.setColor(progressBackColor);
            int progressColor = typedArray.getColor(R.styleable.ProgressButton_progressColor, Color.RED);
            progressDrawable.paint.setColor(progressColor);
            progressDrawable.invalidateSelf();

            progress = typedArray.getInteger(R.styleable.ProgressButton_progress, progress);
            minProgress = typedArray.getInteger(R.styleable.ProgressButton_minProgress, minProgress);
            maxProgress = typedArray.getInteger(R.styleable.ProgressButton_maxProgress, maxProgress);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            typedArray.recycle();
        }
        progressBackground.setCornerRadius(cornerRadius);
        // The bar is inset by progressMargin, so its corners shrink by the same amount: a
        // cornerRadius of 20 with a progressMargin of 4 gives 16.
        progressDrawable.cornerRadius = cornerRadius - progressMargin;
        progressDrawable.invalidateSelf();
        progressDrawable.progress = progress;
        progressDrawable.invalidateSelf();
        progressDrawable.maxProgress = maxProgress;
        progressDrawable.minProgress = minProgress;
        // Keeps the background set by the layout or theme so that progress mode can be undone
        // later.
        normalBackground = getBackground();
        setBackgroundDrawable(normalBackground);
        progressing = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // These fallbacks run only at draw time. A blank normalText takes the current text, and a
        // blank progressText then takes normalText.
        if(normalText == null || "".equals(normalText.trim())) {
            normalText = getText().toString();
        }

        if(progressText == null || "".equals(progressText.trim())) {
            progressText = normalText;
        }
        if(progress >= minProgress && progress <= maxProgress && progressing) { //画进度条
            // The bounds are the view inset by progressMargin on every side: a 200x60 button with
            // a margin of 4 gives (4, 4, 196, 56).
            progressDrawable.setBounds((int) progressMargin, (int) progressMargin,
                    (int) (getMeasuredWidth() - progressMargin),
                    getMeasuredHeight() - (int) progressMargin);
            progressDrawable.progress = progress;
            progressDrawable.invalidateSelf();
            // Drawn before super.onDraw so the button text paints over the bar.
            progressDrawable.draw(canvas);

            // setProgress already clears progressing at maxProgress. This branch is therefore
            // reached only when progress or maxProgress was changed some other way while
            // progressing was set, such as through setMaxProgress or the public fields.
            if(progress == maxProgress) { //下载完成，按钮恢复到正常显示
                setText(normalText);
                setBackgroundDrawable(normalBackground);
                progressing = false;
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Values are not clamped. With a range of 0..100, both 40 and 120 enter progress mode, but
     * only 40 draws a bar. A value of 100 ends progress mode at once, so no full bar is drawn.
     */
    public void setProgress(int progress) {
        progressing = true;
        this.progress = progress;
        if(progress == maxProgress) { //下载完成，按钮恢复到正常显示
            setText(normalText);
            setBackgroundDrawable(normalBackground);
            progressing = false;
        } else {
            setText(progressText);
            setBackgroundDrawable(progressBackground);
        }

        invalidate();
    }

    /**
     * Shown from the next setProgress call, since that is where the progress text is applied.
     */
    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    /**
     * This field and progressDrawable's own maximum change together.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        // Neither range setter requests a redraw; the new bound takes effect at the next
        // setProgress or onDraw.
        progressDrawable.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
        // Keeps the drawable's minimum equal to this field, as setMaxProgress does for the
        // maximum.
        progressDrawable.minProgress = minProgress;
    }

    public void setNormalText(String normalText) {
        // A blank value set here is replaced by the button's current text at the next draw.
        this.normalText = normalText;
    }
}
