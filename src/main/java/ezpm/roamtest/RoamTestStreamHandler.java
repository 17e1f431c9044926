package ezpm.roamtest;

import android.os.Handler;
import android.os.Looper;

import cloud.quaroro.roam.test.impl.RoamTestImpl;
import app.model.DispatchTask;
import app.log.Logger2;
import ezpm.roam.RoamTestHolder;

import io.flutter.plugin.common.EventChannel;

import java.util.concurrent.CopyOnWriteArrayList;

/** @noinspection ALL */
public final class RoamTestStreamHandler implements EventChannel.StreamHandler {
  public final Object lock = new Object();
  public EventChannel.EventSink eventSink;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public RoamEventListener listener;

  /**
   * Sink and listener are cleared together under lock. A repeated cancel finds listener null and
   * unregisters nothing.
   */
  @Override public final void onCancel(Object arguments) {
    synchronized (this.lock) {
      this.eventSink = null;
      RoamEventListener current = this.listener;
      if (current != null) {
        RoamTestHolder.roamTestImpl.unregisterEventListener2(current);
        this.listener = null;
      }
    }
  }

  @Override public final void onListen(Object arguments, EventChannel.EventSink events) {
    this.eventSink = events;
    // A fresh listener is made per listen, and onCancel unregisters it later.
    RoamEventListener created = new RoamEventListener(this);
    this.listener = created;
    RoamTestImpl roamTest = RoamTestHolder.roamTestImpl;
    CopyOnWriteArrayList listeners = roamTest.listeners;
    // The logged size adds one for the listener about to be added.
    Logger2.error("RoamTestImpl ", " mEventHandler registerEventListener, size: " + (listeners.size() + 1));
    if (roamTest.scheduleState == null) {
      // The event handler (RoamTestImpl's scheduleState, which scheduleNetworkChange needs) is
      // created on the first listen, reused after, and cleared when the last listener leaves.
      roamTest.scheduleState = new DispatchTask(1);
    }
    // Removing first keeps the listener registered only once
    listeners.remove(created);
    listeners.add(created);
  }
}
