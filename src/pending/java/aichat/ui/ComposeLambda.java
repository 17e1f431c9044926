/*
 * A Compose restart lambda: given a Composer and a changed int, it re-invokes one of four
 * composables with the arguments captured at construction. Kind 0 redraws the vehicle search-all
 * sheet, 2 the logical resource sheet, and any other value except 1 the person sheet; those three
 * take a view state, size, action and row callback. Kind 1 redraws the quick-search input bar with
 * two strings, size and action. The state and callback fields are typed Object because their
 * contents depend on which constructor built the instance.
 */
package aichat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ezpm.interaction.ViewState;
import app.chat.PersonSearchResultViewState;
import ezpm.personui.PersonSearchRenderer;
import chat.LogicalResourceSearchResultViewState;
import ui.logicalresource.LogicalResourceSearchRenderer;
import search.VehicleSearchResultViewState;
import hik.business.os.aichatComposeui.chat.AiChatPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    /**
     * Row callback Function1 for the sheet kinds; the secondary String for kind 1.
     */
    public final Object callback;
    /**
     * The changed flags of the original call, replayed on every restart.
     */
    public final int changedBits;
    public final int kind;
    public final Function0 onAction;
    public final float size;
    /**
     * The view state, cast to the subtype the kind's branch expects, or the primary String for
     * kind 1. A mismatch throws ClassCastException on invoke.
     */
    public final Object state;

    /**
     * For the sheet kinds: the view state must be the vehicle subtype for 0, logical resource for
     * 2, or person for other values except 1.
     */
    public ComposeLambda(ViewState viewState, float size, Function0 onAction, Function1 callback, int changedBits, int kind) {
        this.kind = kind;
        this.state = viewState;
        this.size = size;
        this.onAction = onAction;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    /**
     * Always selects kind 1, storing the two strings in the state and callback slots.
     */
    public ComposeLambda(String primaryText, String secondaryText, float size, Function0 onAction, int changedBits) {
        this.kind = 1;
        this.state = primaryText;
        this.callback = secondaryText;
        this.size = size;
        this.onAction = onAction;
        this.changedBits = changedBits;
    }

    // kind selects which composable gets restarted
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                VehicleSearchResultViewState vehicleSearchResultViewState = (VehicleSearchResultViewState) this.state;
                Function1 vehicleCallback = (Function1) this.callback;
                Composer vehicleComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // OR-ing in 1 sets the force bit so the restarted call recomposes, and
                // updateChangedFlags remaps the rest. For example, changedBits 6 becomes 7 before
                // the update. The incoming changed value is unboxed but not used.
                int vehicleFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                VehicleCardRenderer.vehicleSearchAllSheet(vehicleSearchResultViewState, this.size, this.onAction, vehicleCallback, vehicleComposer, vehicleFlags);
                return Unit.INSTANCE;
            case 1:
                String primaryText = (String) this.state;
                String secondaryText = (String) this.callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same flag handling as the other branches, feeding the input bar.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AiChatPageKt.QuickSearchPanelInputBar(primaryText, secondaryText, this.size, this.onAction, composer, updatedFlags);
                return Unit.INSTANCE;
            case 2:
                LogicalResourceSearchResultViewState logicalResourceSearchResultViewState = (LogicalResourceSearchResultViewState) this.state;
                Function1 resourceCallback = (Function1) this.callback;
                Composer resourceComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int resourceFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                LogicalResourceSearchRenderer.LogicalResourceSearchAllSheet(logicalResourceSearchResultViewState, this.size, this.onAction, resourceCallback, resourceComposer, resourceFlags);
                return Unit.INSTANCE;
            default:
                PersonSearchResultViewState personSearchResultViewState = (PersonSearchResultViewState) this.state;
                Function1 personCallback = (Function1) this.callback;
                Composer personComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int personFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                PersonSearchRenderer.PersonSearchAllSheet(personSearchResultViewState, this.size, this.onAction, personCallback, personComposer, personFlags);
                return Unit.INSTANCE;
        }
    }
}
