// A small replacement for the HappyBubble library (com.xujiaji.happybubble), written for this
// project from its callers: its size helper, under the short name the callers use.
package com.xujiaji.happybubble;

import android.content.Context;

public final class b {
    private b() {
    }

    /** Converts dp to whole pixels for the context's display. */
    public static int a(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
