/*
 * Function0 adapter that lets one class stand for four no-argument fragment callbacks; invoke
 * hands the stored fragment to the static method that matches the opcode and returns that method's
 * value.
 */
package app.access.dispatch;

import hik.common.os.videoplayer.view.access.OSVPAccessFragment;

import kotlin.jvm.functions.Function0;

/* 按 opcode 把无参回调分派到 OSVPAccessFragment 的静态方法，并返回其结果。 */
public final class FragmentSupplier implements Function0<Object> {
    public final OSVPAccessFragment host;
    public final int opcode;

    public FragmentSupplier(OSVPAccessFragment host, int opcode) {
        this.host = host;
        this.opcode = opcode;
    }

    @Override public Object invoke() {
        switch (opcode) {
            case 0:  return OSVPAccessFragment.resultAdmissionCase12LightBulb2(host);
            case 1:  return OSVPAccessFragment.resultAdmissionCase3LightBulb1(host);
            case 2:  return OSVPAccessFragment.resultAdmissionCase23LightBulb1(host);
            // Opcode 3 and every value outside 0 to 2 reach this branch.
            default: return OSVPAccessFragment.resultAdmissionCase5LightBulb1(host);
        }
    }
}
