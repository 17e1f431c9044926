/*
 * Carries a loop count and a freeze flag for a GIF view. Values come either from explicit
 * arguments or from the view's styled XML attributes, with false and -1 as defaults.
 */
package ezpm.zip;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import pl.droidsonroids.gif.R;

public class GifAttributes {
    public final int loopCount;
    public boolean freezesAnimation = false;

    public GifAttributes(int loopCount, boolean freezesAnimation) {
        this.loopCount = loopCount;
        this.freezesAnimation = freezesAnimation;
    }

    public GifAttributes() {
        // -1 matches the default the XML constructor uses when loopCount is absent.
        this.loopCount = -1;
    }

    public GifAttributes(View view, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArrayObtainStyledAttributes = view.getContext().obtainStyledAttributes(attributeSet, R.styleable.GifView, defStyleAttr, defStyleRes);
        this.freezesAnimation = typedArrayObtainStyledAttributes.getBoolean(R.styleable.GifView_freezesAnimation, false);
        this.loopCount = typedArrayObtainStyledAttributes.getInt(R.styleable.GifView_loopCount, -1);
        // recycle returns the TypedArray to the system pool, so it must come after both reads.
        typedArrayObtainStyledAttributes.recycle();
    }
}
