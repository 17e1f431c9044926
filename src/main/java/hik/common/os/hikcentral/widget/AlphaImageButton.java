/*
 * Image button that fades to show its state: full opacity normally, and a reduced alpha while
 * pressed or disabled. Every constructor calls init, which reads the two alpha levels from XML
 * attributes when an attribute set exists and otherwise falls back to 0.2 for both.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class AlphaImageButton extends ImageButton {
    /**
     * Fallback alphas, used when no attribute set is given or when the layout leaves an attribute
     * out.
     */
    private static float ALPHA_DISABLED = 0.2f;
    private static float ALPHA_PRESSED = 0.2f;
    private float mAlphaPressed;
    private float mAplhaDisabled;

    public AlphaImageButton(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            mAlphaPressed = ALPHA_PRESSED;
            mAplhaDisabled = ALPHA_DISABLED;
            return;
        }
        // The styled array is recycled right after the two reads, as the framework requires.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AlphaImageButton);
        mAlphaPressed = ta.getFloat(R.styleable.AlphaImageButton_alpha_pressed, ALPHA_PRESSED);
        mAplhaDisabled = ta.getFloat(R.styleable.AlphaImageButton_alpha_disabled, ALPHA_DISABLED);
        ta.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // setEnabled and setPressed write the same alpha property, so whichever of them runs last
        // sets the visible opacity.
        if (enabled) {
            setAlpha(1.0f);
        } else {
            setAlpha(mAplhaDisabled);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setAlpha(mAlphaPressed);
        } else {
            setAlpha(1.0f);
        }
    }

    public AlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
