package ezpm.doorbell.presenter;

import app.ui.BasePresenter2;
import app.ui.BaseView2;

public final class ChimeSettingsPresenter extends BasePresenter2 {

    // Static access to the presenter's view for code outside this class.
    public static BaseView2 viewOf(ChimeSettingsPresenter presenter) {
        return presenter.mView;
    }

    /**
     * Returns the same field as viewOf, with no attach check.
     */
    public static BaseView2 attachedViewOf(ChimeSettingsPresenter presenter) {
        return presenter.mView;
    }
}
