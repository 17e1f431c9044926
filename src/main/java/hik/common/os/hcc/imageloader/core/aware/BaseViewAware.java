/*
 * Holds a view only through a weak reference so the wrapper never keeps it alive, and sets an
 * image resource on it through a subclass hook, but only on the main thread and only while the
 * view still exists.
 */
package hik.common.os.hcc.imageloader.core.aware;

import android.os.Looper;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * <功能描述> 视图应用类
 *
 */
public abstract class BaseViewAware {

    private Reference<View> viewRef;

    public BaseViewAware(View view) {

        if (view == null) {
            throw new IllegalArgumentException("view must not be null");
        }
        viewRef = new WeakReference<>(view);
    }

    public View getWrappedView() {
        return viewRef.get();
    }

    public boolean setImageResource(int imageResource) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            View view = viewRef.get();
            if (view != null) {
                setImageDrawableInto(imageResource, view);
                return true;
            }
        }
        // Returns false both off the main thread and after the view has been collected.
        return false;
    }

    /**
     * Should set valid resource to view
     */
    public abstract void setImageDrawableInto(int imageResource, View view);
}
