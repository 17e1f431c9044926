package app.timelapse.listeners;

import hik.common.os.videoplayer.view.timelapse.ui.CloudPlayDelegate;
import hik.common.os.videoplayer.view.timelapse.ui.LocalPlayDelegate;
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
     * The presenter's lazy delegate initializers: selector 0 builds the local play delegate and
     * any other value the cloud one, each calling back to the presenter. Nothing is cached in this
     * object.
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return new LocalPlayDelegate(presenter);
            default:
                return new CloudPlayDelegate(presenter);
        }
    }
}
