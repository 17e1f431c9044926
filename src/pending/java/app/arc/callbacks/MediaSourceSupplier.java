/*
 * A Guava Supplier that builds a value from the captured supplier and consumer each time get is
 * called. Kind 0 passes them to ProgressiveMediaSource.Factory.b, and every other kind passes them
 * to SingleSampleMediaSource.Factory.a.
 */
package app.arc.callbacks;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;

import com.google.common.base.Supplier;

public final class MediaSourceSupplier implements Supplier
{
    public final int kind;
    public final Supplier supplier;
    public final Consumer consumer;

    /**
     * Both references are stored as given and passed on unchanged on every get call.
     */
    public MediaSourceSupplier(Supplier supplier, Consumer consumer, int kind)
    {
        this.kind = kind;
        this.supplier = supplier;
        this.consumer = consumer;
    }

    @Override
    public final Object get()
    {
        switch (this.kind)
        {
            case 0:
                return ProgressiveMediaSource.Factory.b(this.supplier, this.consumer);
            default:
                return SingleSampleMediaSource.Factory.a(this.supplier, this.consumer);
        }
    }
}
