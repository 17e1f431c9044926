/*
 * Adapts an activity result to an ActivityCallback: the request and result codes are boxed to
 * Integer and passed, with the Intent, to the stored callback. Both branches of the switch on kind
 * forward the same way, so kind never changes what gets called.
 */
package ezpm.dialogs;

import android.content.Intent;

import ezpm.activityresult.ActivityResultListener;
import ezpm.callback.ActivityCallback;

/** @noinspection ALL */
public final class ActivityResultForwarder implements ActivityResultListener {
  public final int kind;
  public final ActivityCallback callback;

  public ActivityResultForwarder(ActivityCallback ActivityCallback, int kind) {
    this.kind = kind;
    this.callback = ActivityCallback;
  }

  @Override public final void onActivityResult2(int requestCode, int resultCode, Intent data) {
    switch (this.kind) {
      case 0:
        ActivityCallback target = this.callback;
        Integer boxedRequest = requestCode;
        Integer boxedResult = resultCode;
        target.invoke(boxedRequest, boxedResult, data);
        return;
      default:
        ActivityCallback fallback = this.callback;
        boxedRequest = requestCode;
        boxedResult = resultCode;
        fallback.invoke(boxedRequest, boxedResult, data);
        return;
    }
  }
}
