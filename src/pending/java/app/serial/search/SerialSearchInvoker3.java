/*
 * Three-argument callback that forwards to a SerialNumSearchActivity handler picked by mode, with
 * the stored activity as the first argument.
 */
package app.serial.search;

import hik.common.os.deviceaccess.search.SerialNumSearchActivity;

import kotlin.jvm.functions.Function3;

public final class SerialSearchInvoker3 implements Function3 {
    public final SerialNumSearchActivity activity;
    public final int mode;

    public SerialSearchInvoker3(SerialNumSearchActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // Mode 0 and the default branch take three Strings. Mode 1 expects an Integer, a String
        // and a Boolean, which are unboxed before the call, so a null Integer or Boolean throws
        // NullPointerException.
        switch (this.mode) {
            case 0:
                return SerialNumSearchActivity.handle2300EntranceResult(this.activity, (String) object, (String) object2, (String) object3);
            case 1:
                return SerialNumSearchActivity.onErrorResult(this.activity, ((Integer) object).intValue(), (String) object2, ((Boolean) object3).booleanValue());
            default:
                return SerialNumSearchActivity.onEntrance809TokenResult(this.activity, (String) object, (String) object2, (String) object3);
        }
    }
}
