/*
 * Two-argument callback that replays one of two composables with a captured width and height. Kind
 * 0 calls AiChatSpacer, and any other kind calls
 * NormalPersonSearchResultRenderer.NormalPersonAvatar. The Composer comes from the first argument,
 * and the Integer second argument is only dereferenced, so null throws.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.function.NormalPersonSearchResultRenderer;
import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedSlotLambda implements Function2 {
    public final int kind;
    public final float width;
    public final float height;
    public final int changedFlags;

    public SizedSlotLambda(float width, float height, int changedFlags, int kind) {
        this.kind = kind;
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Composer composer = (Composer) object;
        Integer n2 = (Integer) object2;
        switch (n) {
            default: {
                n2.getClass();
                // Forces the replayed call by setting the lowest flag bit, the same conversion the
                // case 0 branch uses.
                int n3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NormalPersonSearchResultRenderer.NormalPersonAvatar(this.width, this.height, composer, n3);
                return Unit.INSTANCE;
            }
            // With no return here, this case leaves the switch and reaches the shared return of
            // Unit.
            case 0: {
                n2.intValue();
                int n4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiChatPageKt.AiChatSpacer(this.width, this.height, composer, n4);
            }
        }
        return Unit.INSTANCE;
    }
}
