/*
 * A BasePresenter2 subclass that adds no members or behavior.
 */
package ezpm.doorbell.presenter;

import app.ui.BasePresenter2;

public final class ChimeStatusPresenter extends BasePresenter2 {
}
