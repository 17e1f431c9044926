/*
 * Captures the arguments of one AutoFitMarkdownTable.Table call so the Compose runtime can replay
 * it when the scope restarts. The headers and rows lists, modifier, table style, rich text style
 * and callback are stored as given and reused on every replay. invoke sets the low bit of the
 * captured mask and adjusts it with updateChangedFlags. It then calls Table with the Composer and
 * that single mask.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import com.halilibo.richtext.ui.RichTextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposes the auto-fit table with the captured arguments.
public final class ListItemLambda implements Function2 {
    // Selects which branch of invoke runs.
    public final int kind;
    public final ArrayList headers;
    public final ArrayList rows;
    public final Modifier modifier;
    public final AutoFitTableStyle tableStyle;
    public final RichTextStyle textStyle;
    public final Function1 callback;
    /**
     * Change mask; a captured 0 becomes 1 after the OR, before adjustment.
     */
    public final int changed;

    /**
     * kind comes last in the constructor, after changed.
     */
    public ListItemLambda(ArrayList headers, ArrayList rows, Modifier modifier, AutoFitTableStyle tableStyle, RichTextStyle textStyle, Function1 callback, int changed, int kind) {
        this.kind = kind;
        this.headers = headers;
        this.rows = rows;
        this.modifier = modifier;
        this.tableStyle = tableStyle;
        this.textStyle = textStyle;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // case 0 and the default branch make the same Table call, so any kind value draws the same
        // table.
        switch (this.kind) {
            case 0:
                composer = (Composer) composer;
                ((Number) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AutoFitMarkdownTable.Table(this.headers, this.rows, this.modifier, this.tableStyle, this.textStyle, this.callback, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                composer = (Composer) composer;
                ((Number) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AutoFitMarkdownTable.Table(this.headers, this.rows, this.modifier, this.tableStyle, this.textStyle, this.callback, (Composer) composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
