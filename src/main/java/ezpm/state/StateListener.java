/*
 * Presenter view that is told of a state change through a single boolean.
 */
package ezpm.state;

import ezpm.subscriber.PresenterView;

public abstract interface StateListener
  extends PresenterView
{
  public abstract void onStateChanged(boolean paramBoolean);
}
