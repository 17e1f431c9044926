/*
 * Global-layout listener whose behaviour is chosen by its type. Type 0 is built with a window, an
 * int array, a KeyboardHeightListener and the type. On every layout it reads the window's keyboard
 * height and compares it with the cached value in the array's first slot. When the height changes,
 * a positive value is written to BaseActivity.activeCount and the cache is updated. Type 1 is
 * built with a TipView, an activity and a view. It waits until the activity's decor view has a
 * window token, passes that token to the tip view, and then unregisters itself. Any other type
 * throws on layout.
 */
package app.core;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.growingio.android.sdk.track.webservices.widget.TipView;

import ezpm.webview.KeyboardHeightListener;

import hik.hpc.webview.common.BaseActivity;

import kotlin.Lazy;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object owner;
    public final Object sizeHolder;
    public final Object window;

    public LayoutListener(Window window, int[] iArr, Object obj, int i) {
        this.type = i;
        this.window = window;
        this.sizeHolder = iArr;
        this.owner = obj;
    }

    private final void updateKeyboardHeight() {
        int keyboardHeight = AppUtils2.getKeyboardHeight((Window) this.window);
        int[] iArr = (int[]) this.sizeHolder;
        // The caller owns the array, which needs at least one slot, so the last height survives
        // between layouts. For example, with 0 cached, a height of 720 sets activeCount to 720 and
        // caches 720; a second layout at 720 changes nothing. A drop to 0 only updates the cache.
        if (iArr[0] != keyboardHeight) {
            ((KeyboardHeightListener) this.owner).getClass();
            if (keyboardHeight > 0) {
                BaseActivity.activeCount = keyboardHeight;
            } else {
                Lazy lazy = BaseActivity.commonService;
            }
            iArr[0] = keyboardHeight;
        }
    }

    private final void attachTipView() {
        IBinder windowToken = ((Activity) this.window).getWindow().getDecorView().getWindowToken();
        // A null token means the window is not attached yet, so the listener stays registered and
        // tries again on the next layout.
        if (windowToken != null) {
            TipView tipView = (TipView) this.owner;
            int i = TipView.i;
            tipView.a(windowToken);
            ((View) this.sizeHolder).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    // The other type (XPopup's own KeyboardUtils soft-input step, merged here by R8) is removed: nothing builds it.

    @Override
    public final void onGlobalLayout() {
        switch (this.type) {
            case 0:
                updateKeyboardHeight();
                return;
            case 1:
                attachTipView();
                return;
            default:
                // Only types 0 and 1 are valid.
                throw new IllegalStateException("unknown type " + this.type);
        }
    }

    public LayoutListener(TipView tipView, Activity activity, View view) {
        this.type = 1;
        this.owner = tipView;
        this.window = activity;
        this.sizeHolder = view;
    }
}
