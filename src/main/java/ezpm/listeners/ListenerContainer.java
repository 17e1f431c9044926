/*
 * Base for containers that hold listeners and pass one lifecycle event to each of them through the
 * subclass's dispatchAction. It extends a buffer pool base whose constructor receives the int
 * argument.
 */
package ezpm.listeners;

import com.growingio.android.sdk.track.listener.event.ActivityLifecycleEvent;
import ezpm.log.Logger2;
import ezpm.pool.BufferPoolBase;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public abstract class ListenerContainer extends BufferPoolBase
{
  /** The registered listeners; subclasses add to it, dispatchActions walks it. */
  public final ArrayList listeners = new ArrayList();

  public final void dispatchActions(ActivityLifecycleEvent paramLifecycleEvent)
  {
    // Holding the list's lock makes a dispatch exclusive with other code that synchronizes on it.
    // Registering from inside dispatchAction on the same thread is not blocked, because the lock
    // is reentrant, and the iterator's modification check fails instead.
    synchronized (this.listeners)
    {
      Iterator localIterator = this.listeners.iterator();
      while (localIterator.hasNext())
      {
        try
        {
          Object listener = localIterator.next();
          // Listeners that were cleared are dropped from the list
          if (listener == null)
          {
            localIterator.remove();
            continue;
          }
          dispatchAction(listener, paramLifecycleEvent);
        }
        catch (ConcurrentModificationException localConcurrentModificationException)
        {
          // A concurrent modification is logged and rethrown, which ends the dispatch for all
          // remaining listeners.
          Logger2.e("ListenerContainer", "Please avoid call register method in dispatchActions");
          throw localConcurrentModificationException;
        }
        catch (Exception localException)
        {
          // Any other exception from one listener is only logged, and the loop moves on to the
          // next listener.
          Logger2.e("ListenerContainer", localException);
        }
      }
    }
  }
  
  /**
   * Subclass hook that delivers one event to one non-null listener; dispatchActions catches what
   * it throws, one listener at a time.
   */
  public abstract void dispatchAction(Object paramListener, Object paramEvent);

  public ListenerContainer(int paramInt)
  {
    super(paramInt);
  }
}
