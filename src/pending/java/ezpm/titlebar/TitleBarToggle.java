/*
 * Kotlin Function1 that unboxes a Boolean and passes it, with the stored fragment, to a static
 * title-bar toggle handler, returning that handler's result.
 */
package ezpm.titlebar;

import hik.common.os.videoplayer.view.titlebar.cruise.OSVPCruiseTitleBarPortFragment;

import kotlin.jvm.functions.Function1;

public final class TitleBarToggle implements Function1 {
    public final int kind;
    public final OSVPCruiseTitleBarPortFragment fragment;

    public TitleBarToggle(OSVPCruiseTitleBarPortFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 calls onToggleResult and any other kind calls onToggleChanged; a null argument
        // throws NullPointerException at booleanValue.
        switch (this.kind) {
            case 0:
                return OSVPCruiseTitleBarPortFragment.onToggleResult(this.fragment, ((Boolean) obj).booleanValue());
            default:
                return OSVPCruiseTitleBarPortFragment.onToggleChanged(this.fragment, ((Boolean) obj).booleanValue());
        }
    }
}
