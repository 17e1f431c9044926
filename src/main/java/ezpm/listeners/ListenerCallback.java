package ezpm.listeners;

import com.growingio.android.sdk.track.listener.event.ActivityLifecycleEvent;

public abstract interface ListenerCallback
{
  /**
   * The single callback each implementer must provide; it receives an ActivityLifecycleEvent.
   */
  public abstract void onEvent(ActivityLifecycleEvent paramLifecycleEvent);
}
