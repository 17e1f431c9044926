/*
 * A Media3 Consumer that delivers one captured load event to each listener it is handed. The
 * dispatcher, LoadEventInfo and MediaLoadData are fixed at construction. accept forwards them,
 * together with the listener, to the static method f on EventDispatcher for kind 0 or to g for any
 * other kind.
 */
package app.arc.callbacks;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class LoadEventConsumer implements Consumer
{
    public final int kind;
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    /**
     * Held by reference and reused for every accept call, so all listeners get the same info and
     * data instances.
     */
    public final LoadEventInfo info;
    public final MediaLoadData data;

    public LoadEventConsumer(MediaSourceEventListener.EventDispatcher dispatcher, LoadEventInfo info, MediaLoadData data, int kind)
    {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.info = info;
        this.data = data;
    }

    @Override
    public final void accept(Object obj)
    {
        switch (this.kind)
        {
            case 0:
            {
                MediaLoadData data = this.data;
                MediaSourceEventListener listener = (MediaSourceEventListener)obj;
                MediaSourceEventListener.EventDispatcher.f(this.dispatcher, this.info, data, listener);
                return;
            }
            default:
            {
                MediaLoadData data = this.data;
                MediaSourceEventListener listener = (MediaSourceEventListener)obj;
                // Same arguments in the same order as case 0; only the static method that is
                // called differs.
                MediaSourceEventListener.EventDispatcher.g(this.dispatcher, this.info, data, listener);
                return;
            }
        }
    }
}
