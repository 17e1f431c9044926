package app.detector;

import android.app.Dialog;
import android.content.Context;

public abstract class FallbackDialog extends Dialog {
    public final static int DEFAULT = 0;
    /**
     * No-argument constructor that passes a null Context up to Dialog.
     */
    protected FallbackDialog(){
        super((Context)null);
    }
}
