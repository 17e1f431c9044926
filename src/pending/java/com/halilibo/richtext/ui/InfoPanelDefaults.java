/*
 * Supplies the defaults an info panel falls back on: uniform padding, plus background and text
 * style functions that each come from a shared singleton instance.
 */
package com.halilibo.richtext.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function3;

public abstract class InfoPanelDefaults {
    /**
     * The single Dp argument applies the same 8 dp to all four sides.
     */
    public static final PaddingValues defaultPadding = PaddingKt.PaddingValues_0680j_4(Dp.constructor_impl(8));
    public static final Function3 defaultBackground = InfoPanelKt$DefaultInfoPanelBackground$1.INSTANCE;
    public static final Function3 defaultTextStyle = InfoPanelKt$DefaultInfoPanelTextStyle$1.INSTANCE;
}
