package app.timelapse.listeners;

import hik.common.os.videoplayer.view.timelapse.ui.OSVPTimelapsePlayPresenter;

import kotlin.jvm.functions.Function0;

public final class TimelapsePresenterFunction implements Function0 {
    public final OSVPTimelapsePlayPresenter presenter;
    public final int selector;

    public TimelapsePresenterFunction(OSVPTimelapsePlayPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    /**
     * Selector 0 returns the presenter's local delegate and any other value returns the cloud
     * delegate. Nothing is cached in this object.
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return OSVPTimelapsePlayPresenter.accessLocalDelegate(presenter);
            default:
                return OSVPTimelapsePlayPresenter.accessCloudDelegate(presenter);
        }
    }
}
