/*
 * A small replacement for the GrowingIO SDK's debugger tip (com.growingio.android.debugger),
 * written for this project from its callers: it holds the context (b) and creates the served
 * TipView (a_3) the first time a() is called.
 */
package com.growingio.android.debugger;

import android.content.Context;

import com.growingio.android.sdk.track.webservices.widget.TipView;

public class ThreadSafeTipView {

    public final Context b;
    public TipView a_3;

    public ThreadSafeTipView(Context context) {
        this.b = context;
    }

    /** Creates the tip view if there is none yet. */
    public synchronized void a() {
        if (a_3 == null) {
            a_3 = new TipView(b);
        }
    }
}
