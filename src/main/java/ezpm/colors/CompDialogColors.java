/*
 * Immutable set of five dialog colors held as longs; equals, hashCode and toString all treat the
 * five in one fixed order through ColorValues helpers.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

import ezpm.hashing.ColorHashHelper;

public final class CompDialogColors {
    public final long dialogTitleBg;
    public final long dialogTitleModalBg;
    public final long dialogTitleModalBorder;
    public final long actionBarBg;
    public final long actionBarBorder;

    /**
     * All five parameters are plain longs assigned by position, so swapped arguments compile
     * without complaint; call sites must keep the declared order.
     */
    public CompDialogColors(long dialogTitleBg, long dialogTitleModalBg, long dialogTitleModalBorder, long actionBarBg, long actionBarBorder) {
        this.dialogTitleBg = dialogTitleBg;
        this.dialogTitleModalBg = dialogTitleModalBg;
        this.dialogTitleModalBorder = dialogTitleModalBorder;
        this.actionBarBg = actionBarBg;
        this.actionBarBorder = actionBarBorder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompDialogColors)) {
            return false;
        }
        CompDialogColors that = (CompDialogColors) other;
        // After the identity and type checks, colors are compared in declaration order and the
        // first difference returns false.
        return ColorValues.colorEquals(this.dialogTitleBg, that.dialogTitleBg) && ColorValues.colorEquals(this.dialogTitleModalBg, that.dialogTitleModalBg) && ColorValues.colorEquals(this.dialogTitleModalBorder, that.dialogTitleModalBorder) && ColorValues.colorEquals(this.actionBarBg, that.actionBarBg) && ColorValues.colorEquals(this.actionBarBorder, that.actionBarBorder);
    }

    @Override
    public final int hashCode() {
        int result = ColorValues.colorHashCode(this.dialogTitleBg);
        // dialogTitleBg's hash times 31 seeds the chain; mixHash then folds in dialogTitleModalBg,
        // dialogTitleModalBorder and actionBarBg, innermost call first; actionBarBorder's hash is
        // added last.
        return ColorValues.colorHashCode(this.actionBarBorder) + ColorHashHelper.mixHash(ColorHashHelper.mixHash(ColorHashHelper.mixHash(result * 31, 31, this.dialogTitleModalBg), 31, this.dialogTitleModalBorder), 31, this.actionBarBg);
    }

    @Override
    public final String toString() {
        String dialogTitleBgStr = ColorValues.colorToString(this.dialogTitleBg);
        String dialogTitleModalBgStr = ColorValues.colorToString(this.dialogTitleModalBg);
        String dialogTitleModalBorderStr = ColorValues.colorToString(this.dialogTitleModalBorder);
        String actionBarBgStr = ColorValues.colorToString(this.actionBarBg);
        String actionBarBorderStr = ColorValues.colorToString(this.actionBarBorder);
        // The text is built over three statements on one StringBuilder; the action-bar fields
        // print as cDialogActionBarBg and cDialogActionBarBorder.
        StringBuilder sb = new StringBuilder().append("CompDialogColors(cDialogTitleBg=").append(dialogTitleBgStr).append(", cDialogTitleModalBg=").append(dialogTitleModalBgStr).append(", cDialogTitleModalBorder=");
        sb.append(dialogTitleModalBorderStr).append(", cDialogActionBarBg=").append(actionBarBgStr).append(", cDialogActionBarBorder=");
        return sb.append(actionBarBorderStr).append(")").toString();
    }
}
