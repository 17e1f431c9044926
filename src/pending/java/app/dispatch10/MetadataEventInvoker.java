/*
 * Delivers a MediaMetadata change to each AnalyticsListener in a media3 ListenerSet by forwarding
 * the stored EventTime and metadata to a DefaultAnalyticsCollector static helper.
 */
package app.dispatch10;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class MetadataEventInvoker implements ListenerSet.Event {
    public final int mode;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata metadata;

    public MetadataEventInvoker(AnalyticsListener.EventTime eventTime, MediaMetadata metadata, int mode) {
        this.mode = mode;
        this.eventTime = eventTime;
        this.metadata = metadata;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // ListenerSet calls invoke once per listener, so the same eventTime and metadata reach
        // every listener; mode 0 routes to B and any other value to o.
        switch (mode) {
            case 0:
                DefaultAnalyticsCollector.B(this.eventTime, this.metadata, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.o(this.eventTime, this.metadata, (AnalyticsListener) obj);
                return;
        }
    }
}
