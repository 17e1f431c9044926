/*
 * A Function2 that calls HzTopNavigationKt.titleIconColumn again with the icon, pressed tint,
 * padding, height mode, size and side captured at construction, together with the composer passed
 * in at call time. The incoming changed argument is unboxed and then ignored; the stored $$changed
 * value is used instead.
 */
package com.hikvision.commonwidget.compose.components.topnavigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopNavigationIconComposable implements Function2 {
    public final Painter $icon;
    public final long $iconPressedTint;
    public final float $iconPadding;
    /**
     * Holds the height mode, while $iconSize holds the float size. The names do not follow the
     * types, so match fields by type when editing.
     */
    public final HzTopNavigationIconHeightMode $iconSize$1;
    public final float $iconSize;
    public final TitleIconSide $titleIconSide;
    public final int $$changed;

    public TopNavigationIconComposable(Painter icon, long iconPressedTint, float iconPadding, HzTopNavigationIconHeightMode heightMode, float iconSize, TitleIconSide titleIconSide, int changed) {
        this.$icon = icon;
        this.$iconPressedTint = iconPressedTint;
        this.$iconPadding = iconPadding;
        this.$iconSize$1 = heightMode;
        this.$iconSize = iconSize;
        this.$titleIconSide = titleIconSide;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set on the stored flags before they go through updateChangedFlags; for example,
        // a stored 6 becomes 7.
        HzTopNavigationKt.titleIconColumn(this.$icon, this.$iconPressedTint, this.$iconPadding, this.$iconSize$1, this.$iconSize, this.$titleIconSide, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
