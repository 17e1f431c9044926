/*
 * Collects twenty-two surface and control colors, each stored as a long, into one immutable value
 * object. The fields fall into two kinds. The first are surface colors: a frame, two backgrounds,
 * three layers and three floating levels. The second are three control tiers with hover, pressed
 * and disabled states, followed by a single dialogClientBg at the end. equals, hashCode and
 * toString walk all twenty-two fields in this declaration order through ColorValues, so any change
 * to the list must be mirrored in each method and in the constructor.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CoreCtrlColors {

    /**
     * Surface colors come first, in levels: frame, then background, layer and floating with up to
     * three levels each; only bg stops at two levels.
     */
    public final long frame;
    public final long bg;
    public final long bg2th;
    public final long layer;
    public final long layer2th;
    public final long layer3th;
    public final long floating;
    public final long floating2th;
    public final long floating3th;

    /**
     * Each control tier holds a resting color followed by hover, pressed and disabled, and the 2th
     * and 3th tiers repeat that four-field pattern.
     */
    public final long ctrl;
    public final long ctrlHover;
    public final long ctrlPressed;
    public final long ctrlDisabled;

    public final long ctrl2th;
    public final long ctrl2thHover;
    public final long ctrl2thPressed;
    public final long ctrl2thDisabled;

    public final long ctrl3th;
    public final long ctrl3thHover;
    public final long ctrl3thPressed;
    public final long ctrl3thDisabled;

    /**
     * Stands apart from both groups and is the last field, so it is the last constructor argument,
     * the last equality check and the last hash step.
     */
    public final long dialogClientBg;

    /**
     * Twenty-two positional long parameters make a silent swap easy; the order is surfaces, then
     * control tiers, then dialogClientBg, exactly as the fields are declared.
     */
    public CoreCtrlColors(long frame, long bg, long bg2th, long layer, long layer2th, long layer3th, long floating, long floating2th, long floating3th, long ctrl, long ctrlHover, long ctrlPressed, long ctrlDisabled, long ctrl2th, long ctrl2thHover, long ctrl2thPressed, long ctrl2thDisabled, long ctrl3th, long ctrl3thHover, long ctrl3thPressed, long ctrl3thDisabled, long dialogClientBg) {
        this.frame = frame;
        this.bg = bg;
        this.bg2th = bg2th;
        this.layer = layer;
        this.layer2th = layer2th;
        this.layer3th = layer3th;
        this.floating = floating;
        this.floating2th = floating2th;
        this.floating3th = floating3th;
        this.ctrl = ctrl;
        this.ctrlHover = ctrlHover;
        this.ctrlPressed = ctrlPressed;
        this.ctrlDisabled = ctrlDisabled;
        this.ctrl2th = ctrl2th;
        this.ctrl2thHover = ctrl2thHover;
        this.ctrl2thPressed = ctrl2thPressed;
        this.ctrl2thDisabled = ctrl2thDisabled;
        this.ctrl3th = ctrl3th;
        this.ctrl3thHover = ctrl3thHover;
        this.ctrl3thPressed = ctrl3thPressed;
        this.ctrl3thDisabled = ctrl3thDisabled;
        this.dialogClientBg = dialogClientBg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Final class, so instanceof matches only exact instances and equals stays symmetric; null
        // fails the test and returns false.
        if (!(o instanceof CoreCtrlColors)) return false;

        CoreCtrlColors ccc = (CoreCtrlColors) o;

        // Returns false at the first unequal color, so instances that differ only in
        // dialogClientBg pass all twenty-one earlier checks before failing.
        if (!ColorValues.colorEquals(frame, ccc.frame)) return false;
        if (!ColorValues.colorEquals(bg, ccc.bg)) return false;
        if (!ColorValues.colorEquals(bg2th, ccc.bg2th)) return false;
        if (!ColorValues.colorEquals(layer, ccc.layer)) return false;
        if (!ColorValues.colorEquals(layer2th, ccc.layer2th)) return false;
        if (!ColorValues.colorEquals(layer3th, ccc.layer3th)) return false;
        if (!ColorValues.colorEquals(floating, ccc.floating)) return false;
        if (!ColorValues.colorEquals(floating2th, ccc.floating2th)) return false;
        if (!ColorValues.colorEquals(floating3th, ccc.floating3th)) return false;
        // The control tiers are compared after every surface color, in the same tier order as the
        // fields.
        if (!ColorValues.colorEquals(ctrl, ccc.ctrl)) return false;
        if (!ColorValues.colorEquals(ctrlHover, ccc.ctrlHover)) return false;
        if (!ColorValues.colorEquals(ctrlPressed, ccc.ctrlPressed)) return false;
        if (!ColorValues.colorEquals(ctrlDisabled, ccc.ctrlDisabled)) return false;
        if (!ColorValues.colorEquals(ctrl2th, ccc.ctrl2th)) return false;
        if (!ColorValues.colorEquals(ctrl2thHover, ccc.ctrl2thHover)) return false;
        if (!ColorValues.colorEquals(ctrl2thPressed, ccc.ctrl2thPressed)) return false;
        if (!ColorValues.colorEquals(ctrl2thDisabled, ccc.ctrl2thDisabled)) return false;
        if (!ColorValues.colorEquals(ctrl3th, ccc.ctrl3th)) return false;
        if (!ColorValues.colorEquals(ctrl3thHover, ccc.ctrl3thHover)) return false;
        if (!ColorValues.colorEquals(ctrl3thPressed, ccc.ctrl3thPressed)) return false;
        if (!ColorValues.colorEquals(ctrl3thDisabled, ccc.ctrl3thDisabled)) return false;
        if (!ColorValues.colorEquals(dialogClientBg, ccc.dialogClientBg)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds twenty-two field hashes, multiplying by 31 before each addition; for example,
        // field hashes 1, 0 and 4 give 1, then 31, then 965. With this many steps int overflow is
        // routine and wraps silently without harm.
        int r = ColorValues.colorHashCode(frame);
        r = r * 31 + ColorValues.colorHashCode(bg);
        r = r * 31 + ColorValues.colorHashCode(bg2th);
        r = r * 31 + ColorValues.colorHashCode(layer);
        r = r * 31 + ColorValues.colorHashCode(layer2th);
        r = r * 31 + ColorValues.colorHashCode(layer3th);
        r = r * 31 + ColorValues.colorHashCode(floating);
        r = r * 31 + ColorValues.colorHashCode(floating2th);
        r = r * 31 + ColorValues.colorHashCode(floating3th);
        r = r * 31 + ColorValues.colorHashCode(ctrl);
        r = r * 31 + ColorValues.colorHashCode(ctrlHover);
        r = r * 31 + ColorValues.colorHashCode(ctrlPressed);
        r = r * 31 + ColorValues.colorHashCode(ctrlDisabled);
        r = r * 31 + ColorValues.colorHashCode(ctrl2th);
        r = r * 31 + ColorValues.colorHashCode(ctrl2thHover);
        r = r * 31 + ColorValues.colorHashCode(ctrl2thPressed);
        r = r * 31 + ColorValues.colorHashCode(ctrl2thDisabled);
        r = r * 31 + ColorValues.colorHashCode(ctrl3th);
        r = r * 31 + ColorValues.colorHashCode(ctrl3thHover);
        r = r * 31 + ColorValues.colorHashCode(ctrl3thPressed);
        r = r * 31 + ColorValues.colorHashCode(ctrl3thDisabled);
        // Because dialogClientBg is folded in last, its hash is added without any further
        // multiplication by 31.
        r = r * 31 + ColorValues.colorHashCode(dialogClientBg);
        return r;
    }

    @Override
    public String toString() {
        // Local names abbreviate floating to Float and the states to Hov, Pre and Dis, so keys
        // such as cFloat2th and cCtrlDis appear in the output.
        String cFrame = ColorValues.colorToString(frame);
        String cBg = ColorValues.colorToString(bg);
        String cBg2th = ColorValues.colorToString(bg2th);
        String cLayer = ColorValues.colorToString(layer);
        String cLayer2th = ColorValues.colorToString(layer2th);
        String cLayer3th = ColorValues.colorToString(layer3th);
        String cFloat = ColorValues.colorToString(floating);
        String cFloat2th = ColorValues.colorToString(floating2th);
        String cFloat3th = ColorValues.colorToString(floating3th);
        String cCtrl = ColorValues.colorToString(ctrl);
        String cCtrlHov = ColorValues.colorToString(ctrlHover);
        String cCtrlPre = ColorValues.colorToString(ctrlPressed);
        String cCtrlDis = ColorValues.colorToString(ctrlDisabled);
        String cCtrl2th = ColorValues.colorToString(ctrl2th);
        String cCtrl2thHov = ColorValues.colorToString(ctrl2thHover);
        String cCtrl2thPre = ColorValues.colorToString(ctrl2thPressed);
        String cCtrl2thDis = ColorValues.colorToString(ctrl2thDisabled);
        String cCtrl3th = ColorValues.colorToString(ctrl3th);
        String cCtrl3thHov = ColorValues.colorToString(ctrl3thHover);
        String cCtrl3thPre = ColorValues.colorToString(ctrl3thPressed);
        String cCtrl3thDis = ColorValues.colorToString(ctrl3thDisabled);
        String cDialogClientBg = ColorValues.colorToString(dialogClientBg);

        // The keys appear in declaration order and end with cDialogClientBg, so the text can be
        // read field by field against the constructor.
        return "CoreCtrlColors(cFrame=" + cFrame + ", cBg=" + cBg + ", cBg2th=" + cBg2th + ", cLayer=" + cLayer + ", cLayer2th=" + cLayer2th + ", cLayer3th=" + cLayer3th + ", cFloat=" + cFloat + ", cFloat2th=" + cFloat2th + ", cFloat3th=" + cFloat3th + ", cCtrl=" + cCtrl + ", cCtrlHov=" + cCtrlHov + ", cCtrlPre=" + cCtrlPre + ", cCtrlDis=" + cCtrlDis + ", cCtrl2th=" + cCtrl2th + ", cCtrl2thHov=" + cCtrl2thHov + ", cCtrl2thPre=" + cCtrl2thPre + ", cCtrl2thDis=" + cCtrl2thDis + ", cCtrl3th=" + cCtrl3th + ", cCtrl3thHov=" + cCtrl3thHov + ", cCtrl3thPre=" + cCtrl3thPre + ", cCtrl3thDis=" + cCtrl3thDis + ", cDialogClientBg=" + cDialogClientBg + ")";
    }
}
