/*
 * Wraps one of two MultiParagraphIntrinsics functions as a Kotlin no-argument function that
 * returns a boxed Float. Selector 0 calls b on the stored intrinsics, and any other selector calls
 * a.
 */
package ezpm.composeui;

import androidx.compose.ui.text.MultiParagraphIntrinsics;

import kotlin.jvm.functions.Function0;

public final class MultiParagraphMeasureInvoker implements Function0 {
    public final int selector;
    public final MultiParagraphIntrinsics intrinsics;

    /**
     * Parameters come intrinsics first, selector second, the reverse of the field order.
     */
    public MultiParagraphMeasureInvoker(MultiParagraphIntrinsics multiParagraphIntrinsics, int i) {
        this.selector = i;
        this.intrinsics = multiParagraphIntrinsics;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float b;
        int i = this.selector;
        MultiParagraphIntrinsics multiParagraphIntrinsics = this.intrinsics;
        switch (i) {
            case 0:
                b = MultiParagraphIntrinsics.b(multiParagraphIntrinsics);
                break;
            default:
                b = MultiParagraphIntrinsics.a(multiParagraphIntrinsics);
                break;
        }
        return Float.valueOf(b);
    }
}
