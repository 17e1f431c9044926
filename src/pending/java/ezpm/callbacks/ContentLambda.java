/*
 * Captures four argument objects plus changed and defaults ints as a Function2 that, given a
 * Composer and boxed flags, casts the stored objects to the types one of eight composable targets
 * expects and calls it. Four constructors fill the same four slots in different orders so that
 * each kind's branch in invoke finds the right value in each slot; the field names do not describe
 * what a slot holds for every kind. Kinds 0 to 6 select specific targets, and every other value
 * reaches ContextMenuUiKt.b.
 */
package ezpm.callbacks;

import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MenuDefaults;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.PopupPositionProvider;

import app.toast.ToastManager;
import com.hikvision.commonwidget.compose.controls.toast.ToastHostKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambda with four captured objects and two ints; {@code kind} selects the target function.
 */
public final class ContentLambda implements Function2 {
    public final int kind;
    /**
     * Holds the leading value for the call, for example a Painter for kind 0, a ColorScheme for
     * kind 1 and a ToastManager for kind 5.
     */
    public final Object source;
    public final Object trailingSource;
    /**
     * Cast differently per kind: a String for kind 0, a Typography for kind 1, a Function2 for
     * kind 3, a LazyLayoutMeasurePolicy for kind 4 and a Function3 for kind 5.
     */
    public final Object slotSource;
    /**
     * Holds the Modifier for kinds 0, 3, 4, 5, 6 and the default branch, but a Function2 content
     * for kinds 1 and 2.
     */
    public final Object thirdSource;
    /**
     * changed and defaults are forwarded untouched to every target except kind 5, which transforms
     * changed before passing it.
     */
    public final int changed;
    public final int defaults;

    /**
     * Puts the Modifier in thirdSource and the function in slotSource, the layout read by kinds 5
     * and 6, where ToastHost takes a Function3 and SelectionContainerKt.i a Function2 from that
     * slot.
     */
    public ContentLambda(Modifier modifier, Object first, Object second, Function function,
            int changed, int defaults, int kind) {
        this.kind = kind;
        this.thirdSource = modifier;
        this.source = first;
        this.trailingSource = second;
        this.slotSource = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Always kind 7, so invoke takes the default branch; the slots line up with the
     * ContextMenuUiKt.b argument order of position provider, action, modifier, content.
     */
    public ContentLambda(PopupPositionProvider positionProvider, Function0 action, Modifier modifier,
            Function1 content, int changed, int defaults) {
        this.kind = 7;
        this.source = positionProvider;
        this.trailingSource = action;
        this.thirdSource = modifier;
        this.slotSource = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Plain slot order, matching kinds 0, 1 and 2, whose targets read source, trailingSource,
     * slotSource, thirdSource in that order. Java chooses among the three seven-argument
     * constructors by the static argument types at the call, so a call whose types also fit a more
     * specific constructor stores its values in that constructor's layout instead.
     */
    public ContentLambda(Object first, Object second, Object third, Object fourth, int changed, int defaults, int kind) {
        this.kind = kind;
        this.source = first;
        this.trailingSource = second;
        this.slotSource = third;
        this.thirdSource = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Lays out the lazy layout arguments for kinds 3 and 4; measurePolicy is typed Object because
     * kind 3 casts it to Function2 and kind 4 to LazyLayoutMeasurePolicy.
     */
    public ContentLambda(Function0 itemProvider, Modifier modifier,
                         LazyLayoutPrefetchState prefetchState, Object measurePolicy,
                         int changed, int defaults, int kind) {
        this.kind = kind;
        this.source = itemProvider;
        this.thirdSource = modifier;
        this.trailingSource = prefetchState;
        this.slotSource = measurePolicy;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        switch (kind) {
            // Each branch except kind 5 unboxes flags with (int) (Integer), so a null flags value
            // throws NullPointerException before the target runs.
            case 0:
                return IconKt.h(
                        (Painter) source,
                        (ColorProducer) trailingSource,
                        (String) slotSource,
                        (Modifier) thirdSource,
                        changed,
                        defaults,
                        (Composer) composer,
                        (int) (Integer) flags);
            case 1:
                return MaterialThemeKt.f(
                        (ColorScheme) source,
                        (Shapes) trailingSource,
                        (Typography) slotSource,
                        (Function2) thirdSource,
                        changed,
                        defaults,
                        (Composer) composer,
                        (int) (Integer) flags);
            case 2:
                return MenuDefaults.c(
                        (MenuDefaults) source,
                        (Alignment) trailingSource,
                        (PaddingValues) slotSource,
                        (Function2) thirdSource,
                        changed,
                        defaults,
                        (Composer) composer,
                        (int) (Integer) flags);
            case 3:
                return LazyLayoutKt.c(
                        (Function0) source,
                        (Modifier) thirdSource,
                        (LazyLayoutPrefetchState) trailingSource,
                        (Function2) slotSource,
                        changed,
                        defaults,
                        (Composer) composer,
                        (int) (Integer) flags);
            case 4:
                return LazyLayoutKt.d(
                        (Function0) source,
                        (Modifier) thirdSource,
                        (LazyLayoutPrefetchState) trailingSource,
                        (LazyLayoutMeasurePolicy) slotSource,
                        changed,
                        defaults,
                        (Composer) composer,
                        (int) (Integer) flags);
            case 5: {
                // Unlike the other branches, flags is not read: ToastHost receives
                // updateChangedFlags(changed | 1), with defaults after the composer. Setting the
                // low bit turns, for example, changed 6 into 7 before the update, and the branch
                // returns Unit.INSTANCE itself rather than any result of the call.
                ToastHostKt.ToastHost(
                        (Modifier) thirdSource, (ToastManager) source, (Alignment) trailingSource,
                        (Function3) slotSource, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
            case 6:
                return SelectionContainerKt.i(
                        (Modifier) thirdSource,
                        (Selection) source,
                        (Function1) trailingSource,
                        (Function2) slotSource,
                        changed,
                        defaults,
                        (Composer) composer,
                        (int) (Integer) flags);
            default:
                // Reached for kind 7 and for any kind outside 0 to 6.
                return ContextMenuUiKt.b(
                        (PopupPositionProvider) source,
                        (Function0) trailingSource,
                        (Modifier) thirdSource,
                        (Function1) slotSource,
                        changed,
                        defaults,
                        (Composer) composer,
                        (int) (Integer) flags);
        }
    }
}
