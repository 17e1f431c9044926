/*
 * Listener holding the RoamTestStreamHandler that creates and registers it in onListen.
 */
package ezpm.roamtest;

import ezpm.listener4.Listener;

/** @noinspection ALL */
public final class RoamEventListener implements Listener {
  public final RoamTestStreamHandler streamHandler;

  public RoamEventListener(RoamTestStreamHandler owner) {
    this.streamHandler = owner;
  }
}
