package app.detector;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog2 extends Dialog {
    public final static int DEFAULT = 0;
    /**
     * Builds the dialog on the given Context, whose theme Dialog resolves.
     */
    protected BaseDialog2(Context context){
       super(context);
    }
}
