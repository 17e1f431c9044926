package app.report.transport;

import ezpm.devicedetail.DeviceDetailPresenter;
import app.functional.Consumer1;

import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult;

import java.util.function.BiConsumer;

/**
 * Consumer of an associated-channel answer: the presenter caches the channels for the device and
 * hands them on to the callback.
 */
public final class AssociatedChannelCallback implements Consumer1 {
    public final Object owner2;
    public final boolean owner;
    public final Object config;
    public final Object callback;

    // Roles create (media3 DefaultTrackSelector's track-info factory), attachCompleter (CameraX's DeferrableSurfaces completer) and awaitAndFinish (Firebase Crashlytics' report-queue send callback, built only by RateLimitedReporter, a Crashlytics ReportQueue copy that nothing builds) with their (Object, Object, Object, boolean) constructor: library lambdas merged here by R8; nothing in the program builds them.

    public AssociatedChannelCallback(DeviceDetailPresenter presenter, boolean flag, String cfg, BiConsumer cb) {
        owner2 = presenter;
        owner = flag;
        config = cfg;
        callback = cb;
    }

    @Override
    public void accept(Object obj) {
        DeviceDetailPresenter presenter = (DeviceDetailPresenter) owner2;
        String cfg = (String) config;
        BiConsumer cb = (BiConsumer) callback;
        AssociatedChannelRequestResult result = (AssociatedChannelRequestResult) obj;
        DeviceDetailPresenter.cacheAndNotifyChannels(presenter, owner, cfg, cb, result);
    }
}
