/*
 * Adapts two static OSVPEditPresetActivity handlers to a one-argument Kotlin function, picked by
 * the type given at construction. Type 0 casts the argument to ErrorEntity and calls handleError;
 * any other type casts it to List and calls handlePresetList. Whatever the handler returns is
 * returned unchanged, and an argument of the wrong class throws ClassCastException.
 */
package app.callback8;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.videoplayer.view.ptz.preset.edit.OSVPEditPresetActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PresetCallback implements Function1 {
    public final int type;
    public final OSVPEditPresetActivity activity;

    public PresetCallback(OSVPEditPresetActivity oSVPEditPresetActivity, int i) {
        this.type = i;
        this.activity = oSVPEditPresetActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return OSVPEditPresetActivity.handleError(this.activity, (ErrorEntity) obj);
            default:
                return OSVPEditPresetActivity.handlePresetList(this.activity, (List) obj);
        }
    }
}
