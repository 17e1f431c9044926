/*
 * Function1 adapter over OSVPAccessFragment: invoke casts its single argument to the type the
 * chosen static method expects and returns that method's result unchanged.
 */
package app.access.dispatch;

import hik.common.os.videoplayer.view.access.OSVPAccessFragment;
import hik.common.os.videoplayer.view.access.OSVPAccessLayoutMode;

import java.util.List;

import kotlin.jvm.functions.Function1;

/* 按 opcode 把单参回调分派到 OSVPAccessFragment 的静态方法，并返回其结果。 */
public final class FragmentFunction
        implements Function1<Object, Object> {
    public final OSVPAccessFragment host;
    public final int opcode;

    public FragmentFunction(OSVPAccessFragment host, int opcode) { this.host = host; this.opcode = opcode; }

    @Override @SuppressWarnings("unchecked")
    public Object invoke(Object p1) {
        // The argument type depends on the opcode: 0 and 1 need an OSVPAccessLayoutMode and any
        // other value needs a List, so a mismatched argument throws ClassCastException here.
        switch (opcode) {
            case 0: return OSVPAccessFragment.processLayoutModeChanged(host, (OSVPAccessLayoutMode) p1);
            case 1: return OSVPAccessFragment.processPlayRealErrorToast(host, (OSVPAccessLayoutMode) p1);
            default: return OSVPAccessFragment.processSetAlarmMuteButton(host, (List) p1);
        }
    }
}
