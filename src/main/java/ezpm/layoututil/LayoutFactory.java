/*
 * Static helpers that build Android text-layout objects: a BoringLayout from its full argument
 * list, and an empty accessibility CollectionItemInfo builder.
 */
package ezpm.layoututil;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class LayoutFactory {

    public static BoringLayout createBoringLayout(
            CharSequence text,
            TextPaint paint,
            int outerWidth,
            Layout.Alignment align,
            float spacingMultiplier,
            float spacingAddition,
            BoringLayout.Metrics metrics,
            boolean includePadding,
            boolean fallbackLineSpacing,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth) {

        // The constructor takes ellipsize and ellipsizedWidth before fallbackLineSpacing, so the
        // arguments are reordered from this method's parameter order; passing them in parameter
        // order would not compile, since the types differ.
        return new BoringLayout(
                text,
                paint,
                outerWidth,
                align,
                spacingMultiplier,
                spacingAddition,
                metrics,
                includePadding,
                ellipsize,
                ellipsizedWidth,
                fallbackLineSpacing);

    }

    public static AccessibilityNodeInfo.CollectionItemInfo.Builder createCollectionItemInfoBuilder() {
        return new AccessibilityNodeInfo.CollectionItemInfo.Builder();
    }

}
