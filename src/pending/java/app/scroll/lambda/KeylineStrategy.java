/*
 * Holds two ints and one target object and, on invoke, passes them with the single argument to one
 * of three static functions chosen by kind: a StrategyKt function on a KeylineList, a
 * MultiParagraph function on a Path, or a ZoneSettingHelper method. The target's runtime type has
 * to match the kind.
 */
package app.scroll.lambda;

import androidx.compose.material3.carousel.KeylineList;
import androidx.compose.material3.carousel.KeylineListScope;
import androidx.compose.material3.carousel.StrategyKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

import hik.common.os.axalarmmodule.config.helper.ZoneSettingHelper;

import kotlin.jvm.functions.Function1;

public final class KeylineStrategy implements Function1 {
    public final int firstArg;
    public final Object target;
    public final int secondArg;
    public final int kind;

    /**
     * Fixes kind to 2, so instances built this way always take the ZoneSettingHelper branch.
     */
    public KeylineStrategy(int firstArg, ZoneSettingHelper helper, int secondArg) {
        this.kind = 2;
        this.firstArg = firstArg;
        this.target = helper;
        this.secondArg = secondArg;
    }

    public KeylineStrategy(int firstArg, int secondArg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object obj) {
        // The target is cast only inside each branch, so a target that does not fit its kind
        // throws ClassCastException at invoke time, not at construction. Every kind above 1 takes
        // the default branch.
        switch (this.kind) {
            case 0:
                return StrategyKt.a((KeylineList) this.target, this.firstArg, this.secondArg, (KeylineListScope) obj);
            case 1:
                return MultiParagraph.a((Path) this.target, this.firstArg, this.secondArg, (ParagraphInfo) obj);
            default:
                return ZoneSettingHelper.h(this.firstArg, (ZoneSettingHelper) this.target, this.secondArg, (Integer) obj);
        }
    }
}
