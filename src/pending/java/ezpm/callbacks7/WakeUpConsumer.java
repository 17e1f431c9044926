/*
 * Consumer that forwards each Long tick, with the presenter stored at construction, to one of two
 * static WakeUpPresenter handlers.
 */
package ezpm.callbacks7;

import app.functional.Consumer1;

import hik.common.os.solarcamerawakeup.presenter.WakeUpPresenter;

public final class WakeUpConsumer implements Consumer1 {
    public final int kind;
    public final WakeUpPresenter presenter;

    public WakeUpConsumer(WakeUpPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 goes to the storage wake-up handler and any other kind to the check-list refresh
        // handler; an argument that is not a Long throws ClassCastException.
        switch (this.kind) {
            case 0:
                WakeUpPresenter.onStorageWakeUpTick(this.presenter, (Long) obj);
                break;
            default:
                WakeUpPresenter.onRandomCheckListRefreshTick(this.presenter, (Long) obj);
                break;
        }
    }
}
