/*
 * Renders one lazy-list item given its LazyItemScope, index, Composer and changed flags; kind
 * picks vehicle (0), logical resource (1) or any other value for person rows. Each branch first
 * folds the scope and index into dirty bits. It then asks the composer whether to run, and either
 * skips to the group end or emits the row inside a keyed replace group. That group is wrapped in
 * trace events when tracing is on. Vehicle and person rows pass a remembered ActionLambda around
 * content, which is rebuilt only when content changes. Resource rows pass the list element and
 * content straight to the row renderer.
 */
package aichat.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import ezpm.personui.PersonSearchRenderer;
import ui.logicalresource.LogicalResourceSearchRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LazyItemsContent implements Function4 {
    /**
     * Click handler for the rows: wrapped in a remembered ActionLambda for kind 0 and person rows,
     * passed unwrapped to the resource row for kind 1.
     */
    public final Function1 content;
    public final int kind;
    /**
     * Indexed by the index argument; for kind 1 each element is cast to a List of row items.
     */
    public final List items;

    public LazyItemsContent(List list, int kind, Function1 content) {
        this.kind = kind;
        this.items = list;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope lazyItemScope;
        Composer composer;
        Object vehicleItemAction;
        LazyItemScope resultScope;
        Composer resultComposer;
        Object personItemAction;
        List list = this.items;
        Function1 content = this.content;
        switch (this.kind) {
            case 0:
                lazyItemScope = (LazyItemScope) scopeArg;
                int vehicleIndex = ((Number) indexArg).intValue();
                composer = (Composer) composerArg;
                int vehicleChanged = ((Number) changedArg).intValue();
                int vehicleDirty = vehicleChanged;
                // Mask 6 holds the scope's state in changed. When it is 0 (unknown),
                // composer.changed decides: 4 marks the scope as different, 2 as the same.
                if ((vehicleChanged & 6) == 0) {
                    vehicleDirty = (composer.changed(lazyItemScope) ? 4 : 2) | vehicleChanged;
                }
                // Mask 48 holds the index's state the same way, shifted by three bits: 32 means
                // the index differs, 16 that it is the same.
                if ((vehicleChanged & 48) == 0) {
                    vehicleDirty |= composer.changed(vehicleIndex) ? 32 : 16;
                }
                // If dirty carries 146 with bit 0 clear, 147 & 146 = 146, so the first argument is
                // false and the composer may skip. The low bit of dirty goes in as the second
                // argument.
                if (!composer.shouldExecute((147 & vehicleDirty) != 146, vehicleDirty & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Start and end trace events are each guarded by the same check, so nothing is
                    // emitted unless a trace is running.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, vehicleDirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    if (list.get(vehicleIndex) != null) {
                        throw new ClassCastException();
                    }
                    // Replace-group start and end must pair on this path; the skip path instead
                    // calls skipToGroupEnd.
                    composer.startReplaceGroup(-295353384);
                    boolean vehicleInvalid = composer.changed(content) | composer.changedInstance(null);
                    vehicleItemAction = composer.rememberedValue();
                    // Rebuilt when content changed or when nothing is remembered yet (the Empty
                    // sentinel on first composition). Otherwise the stored instance is reused, so
                    // the row gets the same lambda across recompositions.
                    if (vehicleInvalid || vehicleItemAction == Composer.Companion.getEmpty()) {
                        ActionLambda actionLambda = new ActionLambda(content, 0);
                        composer.updateRememberedValue(actionLambda);
                        vehicleItemAction = actionLambda;
                    }
                    VehicleCardRenderer.vehicleResultItem((Function0) vehicleItemAction, composer, 0);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                resultScope = (LazyItemScope) scopeArg;
                int resourceIndex = ((Number) indexArg).intValue();
                resultComposer = (Composer) composerArg;
                int resourceChanged = ((Number) changedArg).intValue();
                int resourceDirty = resourceChanged;
                if ((resourceChanged & 6) == 0) {
                    resourceDirty = (resultComposer.changed(resultScope) ? 4 : 2) | resourceChanged;
                }
                if ((resourceChanged & 48) == 0) {
                    resourceDirty |= resultComposer.changed(resourceIndex) ? 32 : 16;
                }
                if (resultComposer.shouldExecute((147 & resourceDirty) != 146, resourceDirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, resourceDirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // The element is cast to a List and handed, with content, to the resource row
                    // renderer inside its own keyed group.
                    List rowItems = (List) list.get(resourceIndex);
                    resultComposer.startReplaceGroup(-1993052482);
                    LogicalResourceSearchRenderer.LogicalResourceItemRow(rowItems, content, resultComposer, 0);
                    resultComposer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    resultComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                resultScope = (LazyItemScope) scopeArg;
                int personIndex = ((Number) indexArg).intValue();
                resultComposer = (Composer) composerArg;
                int personChanged = ((Number) changedArg).intValue();
                int personDirty = personChanged;
                if ((personChanged & 6) == 0) {
                    personDirty = (resultComposer.changed(resultScope) ? 4 : 2) | personChanged;
                }
                if ((personChanged & 48) == 0) {
                    personDirty |= resultComposer.changed(personIndex) ? 32 : 16;
                }
                // Same skip test as the vehicle branch, with the branches ordered run-first.
                if (resultComposer.shouldExecute((147 & personDirty) != 146, personDirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, personDirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    if (list.get(personIndex) != null) {
                        throw new ClassCastException();
                    }
                    resultComposer.startReplaceGroup(256050011);
                    boolean personInvalid = resultComposer.changed(content) | resultComposer.changedInstance(null);
                    personItemAction = resultComposer.rememberedValue();
                    if (personInvalid || personItemAction == Composer.Companion.getEmpty()) {
                        // Kind 1 only tags this ActionLambda; it calls content with null exactly
                        // like the kind 0 one.
                        personItemAction = new ActionLambda(content, 1);
                        resultComposer.updateRememberedValue(personItemAction);
                    }
                    PersonSearchRenderer.PersonResultItem((Function0) personItemAction, resultComposer, 0);
                    resultComposer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    resultComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
