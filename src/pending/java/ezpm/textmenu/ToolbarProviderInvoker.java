/*
 * A no-argument function that pairs a toolbar provider with a text context menu data provider.
 * When invoked, it passes both to one of three static AndroidTextContextMenuToolbarProvider
 * functions chosen by kind.
 */
package ezpm.textmenu;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;

import kotlin.jvm.functions.Function0;

public final class ToolbarProviderInvoker implements Function0 {
    public final TextContextMenuDataProvider dataProvider;
    public final int kind;
    public final AndroidTextContextMenuToolbarProvider toolbarProvider;

    /**
     * The argument order is toolbar provider, data provider, kind. Both references are kept in
     * final fields, so every invoke uses the same pair.
     */
    public ToolbarProviderInvoker(AndroidTextContextMenuToolbarProvider toolbarProvider, TextContextMenuDataProvider dataProvider, int kind) {
        this.kind = kind;
        this.toolbarProvider = toolbarProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public Object invoke() {
        // kind 0 calls e, kind 1 calls d, and any other value, including a negative one, calls b.
        switch (kind) {
            case 0:
                return AndroidTextContextMenuToolbarProvider.e(toolbarProvider, dataProvider);
            case 1:
                return AndroidTextContextMenuToolbarProvider.d(toolbarProvider, dataProvider);
            default:
                return AndroidTextContextMenuToolbarProvider.b(toolbarProvider, dataProvider);
        }
    }
}
