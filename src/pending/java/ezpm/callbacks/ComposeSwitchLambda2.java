/*
 * Stores a mode, a flag, two captured objects and an int of changed bits. On invoke(composer,
 * Integer) it routes them to one of six composable calls picked by mode. Modes 0, 1, 3 and 4
 * forward the second argument as an int and return what the called function returns. Mode 2 and
 * every mode outside 0 to 4 ignore that argument, rebuild the flags from changedBits and return
 * Unit. The constructors differ in argument order and in whether the mode is fixed. Callers must
 * pass first and second of the types their mode casts to, or invoke throws ClassCastException.
 */
package ezpm.callbacks;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.material3.LabelKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import ezpm.aichat2.AiChatMessageUiState;
import ezpm.imagesearch.ImageSearchResultRenderer2;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import hik.business.os.aichatviewmodel.entity.ChatSearchTargetPreviewViewState;
import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSwitchLambda2 implements Function2 {
    /**
     * Selects the branch of invoke; values other than 0 to 4 fall to the default branch, which
     * expects a ChatSearchTargetPreviewViewState and a Function0.
     */
    public final int mode;
    public final boolean enabled;
    public final Object first;
    public final Object second;
    /**
     * Changed-flag bits captured at creation. Modes 0, 1, 3 and 4 pass them through as a separate
     * argument, while mode 2 and the default branch OR in 1 and run the result through
     * updateChangedFlags.
     */
    public final int changedBits;

    public ComposeSwitchLambda2(int changedBits, int mode, Object first, Object second, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
        this.first = first;
        this.second = function0;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.mode) {
            case 0:
                // first and second are cast per mode, so a wrong pairing of constructor and mode
                // fails here at invoke time rather than at construction.
                TooltipState first = (TooltipState) this.first;
                MutableInteractionSource second = (MutableInteractionSource) this.second;
                Composer composer = (Composer) o;
                // Unboxing the second argument throws NullPointerException if it is null.
                int intValue = (Integer) o1;
                return LabelKt.d(this.enabled, first, second, this.changedBits, composer, intValue);
            case 1:
                String first2 = (String) this.first;
                Function0 second2 = (Function0) this.second;
                Composer composer2 = (Composer) o;
                int intValue2 = (Integer) o1;
                return GeofenceSettingPageKt.updateRadiusSection(first2, this.enabled, second2, this.changedBits, composer2, intValue2);
            case 2:
                AiChatMessageUiState first3 = (AiChatMessageUiState) this.first;
                Function1 second3 = (Function1) this.second;
                Composer composer3 = (Composer) o;
                ((Integer) o1).getClass();
                // Setting bit 0 before updateChangedFlags marks this call as forced, so with
                // changedBits 4 the value passed on is updateChangedFlags(5).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AiChatPageKt.userTextContent(first3, this.enabled, second3, composer3, updateChangedFlags);
                // userTextContent's own result is not passed back, so Unit is returned to satisfy
                // Function2.
                return Unit.INSTANCE;
            case 3:
                Modifier first4 = (Modifier) this.first;
                Function0 second4 = (Function0) this.second;
                Composer composer4 = (Composer) o;
                int intValue3 = (Integer) o1;
                // Argument order differs from mode 0: enabled comes third here, after the Modifier
                // and the Function0.
                return AndroidSelectionHandles_androidKt.d(first4, second4, this.enabled, this.changedBits, composer4, intValue3);
            case 4:
                ResolvedTextDirection resolvedTextDirection = (ResolvedTextDirection) this.first;
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.second;
                Composer composer5 = (Composer) o;
                int intValue4 = (Integer) o1;
                return TextFieldSelectionManagerKt.c(this.enabled, resolvedTextDirection, textFieldSelectionManager, this.changedBits, composer5, intValue4);
            default:
                // Any mode outside 0 to 4 lands here, so these casts run for every such mode.
                ChatSearchTargetPreviewViewState chatSearchTargetPreviewViewState = (ChatSearchTargetPreviewViewState) this.first;
                Function0 function0 = (Function0) this.second;
                Composer composer6 = (Composer) o;
                ((Integer) o1).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ImageSearchResultRenderer2.searchTargetChip(chatSearchTargetPreviewViewState, this.enabled, function0, composer6, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes mode 3, the AndroidSelectionHandles_androidKt branch, so first must be a Modifier and
     * second a Function0.
     */
    public ComposeSwitchLambda2(Modifier modifier, Function0 function0, boolean enabled, int changedBits) {
        this.mode = 3;
        this.first = modifier;
        this.second = function0;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    /**
     * Takes the mode from the caller. second is typed as kotlin.Function so it can hold the
     * Function0 or Function1 that modes 1, 2, 3 and default cast to.
     */
    public ComposeSwitchLambda2(Object first, boolean enabled, Function function, int changedBits, int mode) {
        this.mode = mode;
        this.first = first;
        this.enabled = enabled;
        this.second = function;
        this.changedBits = changedBits;
    }
}
