/*
 * Holds every argument needed to draw a dialog's pair of action buttons and replays them as a
 * two-argument Compose function taking a Composer and an Integer. caseId picks the layout: 0 calls
 * DialogComponents.dialogActionButtonsVertical, and any other value calls
 * dialogActionButtonsHorizontal, with the same arguments in the same order. Two changed-flags
 * words, changed and changed1, are captured at construction and used in place of the integer
 * passed to invoke. Each call returns Unit.
 */
package ezpm.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.hikvision.commonwidget.compose.components.dialog.DialogComponents;

import ezpm.tokens.ButtonSemanticColorTokens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HzDialogTextContent implements Function2 {
    /**
     * First changed-flags word. invoke sets its lowest bit before passing it through
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * Second changed-flags word. It goes through updateChangedFlags as stored, with no bit added.
     */
    public final int changed1;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final int caseId;
    public final HzDialogPrimaryButtonProps primaryProps;
    public final HzDialogTertiaryButtonProps tertiaryProps;
    public final HzDialogTertiaryButtonProps otherTertiaryProps;
    public final ButtonSemanticColorTokens primaryColors;
    public final String secondaryText;
    public final float size;
    public final TextStyle textStyle;
    public final ButtonSemanticColorTokens secondaryColors;
    public final String primaryText;

    /**
     * Takes thirteen drawing and flag values plus caseId and stores them unchanged. Nothing is
     * checked here, so a null or mismatched value only surfaces when invoke passes it on.
     */
    public HzDialogTextContent(String primaryText, String secondaryText, float size, TextStyle textStyle, ButtonSemanticColorTokens primaryColors, ButtonSemanticColorTokens secondaryColors, HzDialogPrimaryButtonProps primaryProps, HzDialogTertiaryButtonProps tertiaryProps, HzDialogTertiaryButtonProps otherTertiaryProps, Function0 onPrimary, Function0 onSecondary, int changed, int changed1, int caseId) {
        this.caseId = caseId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.size = size;
        this.textStyle = textStyle;
        this.primaryColors = primaryColors;
        this.secondaryColors = secondaryColors;
        this.primaryProps = primaryProps;
        this.tertiaryProps = tertiaryProps;
        this.otherTertiaryProps = otherTertiaryProps;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // The cast runs before the switch, so a first argument that is not a Composer fails with
        // ClassCastException whichever layout caseId selects.
        Composer composer = (Composer) composerObject;
        // caseId 0 selects the vertical layout. 1, -1 or any other value falls to the horizontal
        // default.
        switch (this.caseId) {
            case 0: {
                ((Integer) changedObject).intValue();
                // Only the first word gets bit 0 set; for example, 4 becomes 5, while changed1 is
                // passed on as stored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                HzDialogPrimaryButtonProps primaryProps = this.primaryProps;
                HzDialogTertiaryButtonProps tertiaryProps = this.tertiaryProps;
                HzDialogTertiaryButtonProps otherTertiaryProps = this.otherTertiaryProps;
                Function0 onPrimary = this.onPrimary;
                Function0 onSecondary = this.onSecondary;
                // Arguments go in the same order as in the horizontal branch below, with the two
                // flag words last. The branches differ only in which DialogComponents method they
                // call.
                DialogComponents.dialogActionButtonsVertical(this.primaryText, this.secondaryText, this.size, this.textStyle, this.primaryColors, this.secondaryColors, primaryProps, tertiaryProps, otherTertiaryProps, onPrimary, onSecondary, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedObject).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                HzDialogPrimaryButtonProps primaryProps = this.primaryProps;
                HzDialogTertiaryButtonProps tertiaryProps = this.tertiaryProps;
                HzDialogTertiaryButtonProps otherTertiaryProps = this.otherTertiaryProps;
                Function0 onPrimary = this.onPrimary;
                Function0 onSecondary = this.onSecondary;
                DialogComponents.dialogActionButtonsHorizontal(this.primaryText, this.secondaryText, this.size, this.textStyle, this.primaryColors, this.secondaryColors, primaryProps, tertiaryProps, otherTertiaryProps, onPrimary, onSecondary, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            }
        }
    }
}
