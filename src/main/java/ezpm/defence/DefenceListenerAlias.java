/*
 * Marker type that adds no methods to BaseView2, so implementers take only its contract.
 */
package ezpm.defence;

import app.ui.BaseView2;

public interface DefenceListenerAlias extends BaseView2 {
}
