/*
 * One Function1 class is shared by three callbacks that forward to SplitButtonDefaults,
 * LazyStaggeredGridMeasureKt and ProcessText_androidKt. Each constructor fixes kind and stores its
 * values into the shared primary, secondary and tertiary slots, plus a boolean and a long. On
 * invoke, the slots are cast back to the types that constructor stored, and the single argument is
 * appended; its expected type also depends on kind.
 */
package ezpm.callbacks;

import android.content.Context;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.text.contextmenu.ProcessText_androidKt;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.material3.SplitButtonDefaults;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class MultiModeLambda implements Function1 {
    public final int kind;

    /**
     * Holds the Shape in kind 0, the measure context in kind 1 and the Android Context in kind 2.
     */
    public final Object primary;
    /**
     * Holds the LayoutDirection, the item list or the ResolveInfo, by kind in that order.
     */
    public final Object secondary;
    /**
     * Holds the Density, the LazyLayoutMeasureScope or the CharSequence, by kind in that order.
     */
    public final Object tertiary;
    public final boolean flag;
    public final long size;


    public MultiModeLambda(boolean flag, Shape shape, LayoutDirection layoutDirection, Density density, long size) {
        kind = 0;
        this.flag = flag;
        this.primary = shape;
        this.secondary = layoutDirection;
        this.tertiary = density;
        this.size = size;
    }

    public MultiModeLambda(LazyStaggeredGridMeasureContext context, ArrayList items, boolean flag, long size, LazyLayoutMeasureScope measureScope) {
        kind = 1;
        this.primary = context;
        this.secondary = items;
        this.flag = flag;
        this.size = size;
        this.tertiary = measureScope;
    }

    public MultiModeLambda(Context context, ResolveInfo resolveInfo, boolean flag, CharSequence text, long size) {
        kind = 2;
        this.primary = context;
        this.secondary = resolveInfo;
        this.flag = flag;
        this.tertiary = text;
        this.size = size;
    }

    @Override
    public final Object invoke(Object p) {
        // The argument type differs by kind: a ContentDrawScope for kind 0, a
        // Placeable.PlacementScope for kind 1 and a TextContextMenuSession for kind 2. Passing
        // another type throws ClassCastException in that branch.
        switch (kind) {
            case 0:
                return SplitButtonDefaults.b(flag, (Shape) primary, (LayoutDirection) secondary, (Density) tertiary, size, (ContentDrawScope) p);
            case 1:
                return LazyStaggeredGridMeasureKt.b((LazyStaggeredGridMeasureContext) primary, (ArrayList) secondary, flag, size, (LazyLayoutMeasureScope) tertiary, (Placeable.PlacementScope) p);
            default:
                // Only the third constructor sets a kind other than 0 or 1, so the default branch
                // always sees the Context, ResolveInfo and CharSequence it stored.
                return ProcessText_androidKt.a((Context) primary, (ResolveInfo) secondary, flag, (CharSequence) tertiary, size, (TextContextMenuSession) p);
        }
    }
}
