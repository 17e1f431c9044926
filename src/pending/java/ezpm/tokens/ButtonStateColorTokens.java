package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;
import ezpm.builder.Helpers;
import ezpm.hashing.ServiceLocator;
import unnamed.CommonUtils2;

public final class ButtonStateColorTokens {

    public final long container;
    public final long content;
    public final long border;
    public final long icon;

    public ButtonStateColorTokens(long container, long content, long border, long icon) {
        this.container = container;
        this.content = content;
        this.border = border;
        this.icon = icon;
    }

    /**
     * A set bit in meta keeps that field from copy, and a clear bit takes the argument. Bits 1, 2,
     * 4 and 8 map to container, content, border and icon. For example, meta 5 keeps container and
     * border.
     */
    public static ButtonStateColorTokens copy$default(
            ButtonStateColorTokens copy,
            long container,
            long content,
            long border,
            long icon,
            int meta
    ) {
        // copy is read only for set bits, so with meta 0 it may be null. Any set bit with a null
        // copy throws NullPointerException.
        long actualContainer = (meta & 1) == 0 ? container : copy.container;
        long actualContent = (meta & 2) == 0 ? content : copy.content;
        long actualBorder = (meta & 4) == 0 ? border : copy.border;
        long actualIcon = (meta & 8) == 0 ? icon : copy.icon;
        return new ButtonStateColorTokens(actualContainer, actualContent, actualBorder, actualIcon);
    }

    @Override
    public final String toString() {
        String containerStr = ColorValues.colorToString(this.container);
        String contentStr = ColorValues.colorToString(this.content);
        String borderStr = ColorValues.colorToString(this.border);
        String iconStr = ColorValues.colorToString(this.icon);

        return CommonUtils2.appendFourStrings(
                Helpers.startBuilder("ButtonStateColorTokens(container=", containerStr, ", content=", contentStr,
                        ", border="),
                borderStr,
                ", icon=",
                iconStr,
                ")"
        );
    }

    @Override
    public final int hashCode() {
        // Container, content and border are folded in order. Icon's hash is added last without a
        // multiplier.
        int result = ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(
                ColorValues.colorHashCode(this.container) * 31, 31, this.content), 31, this.border);
        return ColorValues.colorHashCode(this.icon) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonStateColorTokens)) {
            return false;
        }
        ButtonStateColorTokens that = (ButtonStateColorTokens) other;
        return ColorValues.colorEquals(this.container, that.container) &&
                ColorValues.colorEquals(this.content, that.content) &&
                ColorValues.colorEquals(this.border, that.border) &&
                ColorValues.colorEquals(this.icon, that.icon);
    }
}
