/*
 * Holds a color scheme, a motion scheme, shapes, typography, a content function and two flag
 * words. When invoked with a Composer and an Integer, it passes all of them plus that Integer to
 * MaterialThemeKt.d or MaterialThemeKt.b and returns the callee's result.
 */
package ezpm.callbacks;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MaterialThemeLambda implements Function2 {

    public final int kind;
    public final ColorScheme colorScheme;
    public final MotionScheme motionScheme;
    public final Shapes shapes;
    public final Typography typography;
    public final Function2 content;
    /**
     * Both flag words go to either callee unchanged, in the same position.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public MaterialThemeLambda(ColorScheme colorScheme, MotionScheme motionScheme, Shapes shapes, Typography typography, Function2 content, int changedFlags, int changedFlags2, int kind) {
        this.kind = kind;
        this.colorScheme = colorScheme;
        this.motionScheme = motionScheme;
        this.shapes = shapes;
        this.typography = typography;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int p2 = (Integer) p1;
        // The second argument must be a non-null Integer for the unboxing above; kind 0 selects d
        // and every other kind selects b.
        switch (kind) {
            case 0:
                return MaterialThemeKt.d(colorScheme, motionScheme, shapes, typography, content, changedFlags, changedFlags2, composer, p2);
            default:
                return MaterialThemeKt.b(colorScheme, motionScheme, shapes, typography, content, changedFlags, changedFlags2, composer, p2);
        }
    }
}
