package ezpm.configreply;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Written from its one caller, DdnsPresenter.saveDdnsConfig (kind 6), the step after the site's
 * device is read again: it hands the refreshed device on to the success handler.
 */
public final class ConfigReplyFunction implements Function {
    public final String siteId;
    public final int kind;

    public ConfigReplyFunction(String siteId, int kind) {
        this.siteId = siteId;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object device) {
        // Any further effect of this step is in no file; the device passes on unchanged.
        return Observable.just(device);
    }
}
