package ezpm.listeners;

import ezpm.lifecycle.LifecycleEvent;

public abstract interface ListenerCallback
{
  /**
   * The single callback each implementer must provide; it receives a LifecycleEvent.
   */
  public abstract void onEvent(LifecycleEvent paramLifecycleEvent);
}
