/*
 * Supplies a value on demand from one of two static methods, chosen by callbackType, passing the
 * stored target and two arguments. Nothing is cached, so each call to get runs the method again.
 */
package app.dispatch3;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.offline.SegmentDownloader;

import com.google.common.base.Supplier;
import com.google.common.graph.AbstractNetwork;

public final class SegmentSupplier implements Supplier {

    public final Object callbackClass;
    public final Object param00;
    public final Object param01;
    public final int callbackType;

    public SegmentSupplier(Object callbackClass, int callbackType, Object param00, Object param01) {
        this.callbackType = callbackType;
        this.callbackClass = callbackClass;
        this.param00 = param00;
        this.param01 = param01;
    }

    @Override
    public final Object get() {

        switch (callbackType) {

            case 0:
                return (SegmentDownloader.a((SegmentDownloader) callbackClass, (DataSource) param00, (DataSpec) param01));

            default:
                // Any type other than 0 lands here, and the two arguments are passed on without
                // casts.
                return AbstractNetwork.f((AbstractNetwork) callbackClass, param00, param01);
        }
    }


}
