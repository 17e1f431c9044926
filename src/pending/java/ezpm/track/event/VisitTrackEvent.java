package ezpm.track.event;

import android.text.TextUtils;

import com.growingio.android.sdk.track.events.VisitEvent;
import com.growingio.android.sdk.track.events.base.BaseEvent;

import ezpm.channel.ChannelKey;
import ezpm.core.ContextProvider;
import ezpm.config.AppConfigManager;
import ezpm.providers.DeviceInfoHolder;
import ezpm.providers.SdkGlobals;
import ezpm.tracking.EventContext;

/**
 * An event recorded when a user visits a page (or screen).
 */
public final class VisitTrackEvent extends EventContext {
    public String sessionId2;
    public String pageTitle;
    public String channel;
    public String extra;

    /**
     * Creates an instance of {@link VisitTrackEvent}.
     * @param pageName The name of the page being visited.
     */
    public VisitTrackEvent(String pageName){
        super(pageName);
    }

    /**
     * Populates specific fields for this visit event.
     */
    @Override
    public final void populate(){
        // Parent fields are filled before the visit-specific fields below.
        super.populate();
        // Dereferences the configuration, failing if it has not been set up.
        if (TextUtils.isEmpty(null)) {
            AppConfigManager.getInstance().config.getClass();
        }
        // The page title is cleared on every populate call.
        pageTitle = null;
        DeviceInfoHolder info = SdkGlobals.deviceInfo;
        // SdkGlobals.deviceInfo must be set before populate runs, or this throws
        // NullPointerException.
        sessionId2 = info.getSessionId();
        // The channel is looked up once and cached on the holder.
        if (TextUtils.isEmpty(info.channel)) {
            // If the query returns null or empty, the lookup repeats on the next visit.
            info.channel = (String) ContextProvider.getInstance().query(ChannelKey.class, null);
        }
        channel = info.channel;
        // Always an empty string, never null.
        extra = "";
    }

    /**
     * Builds the {@link BaseEvent} instance for this track event.
     * @return The constructed {@link VisitEvent} instance.
     */
    @Override
        public final BaseEvent buildEvent(){
        VisitEvent event = new VisitEvent(this);
        return event;
    }
}
