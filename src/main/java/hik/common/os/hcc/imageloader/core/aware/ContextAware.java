/*
 * Wraps a context in a weak reference and rejects null at construction; getWrappedValue returns
 * null once the context has been garbage collected.
 */
package hik.common.os.hcc.imageloader.core.aware;

import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class ContextAware {

    private Reference<Context> ctRef;

    public ContextAware(Context ct){
        if(ct == null){
            throw new IllegalArgumentException("context must not be null");
        }
        ctRef = new WeakReference<>(ct);
    }

    public Context getWrappedValue(){
        return ctRef.get();
    }

}
