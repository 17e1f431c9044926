/*
 * Marker view type that extends PresenterView and adds no methods of its own.
 */
package ezpm.oblatixNetwork;

import ezpm.subscriber.PresenterView;

public abstract interface NetworkTypeSelector
  extends PresenterView
{
}
