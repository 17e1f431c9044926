/*
 * Host interface that exposes its Activity, stores LifecycleCallbacks under string tags, returns
 * or creates a callback by class and tag, and starts activities for a result.
 */
package app.gms.api;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleHost {
    Activity getActivity();

    void addLifecycleCallback(String tag, LifecycleCallback lifecycleCallback);

    LifecycleCallback getOrCreateCallback(Class callbackClass, String tag);

    void startActivityForResult(Intent intent, int requestCode);
}
