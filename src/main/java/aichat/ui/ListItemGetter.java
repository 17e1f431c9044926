/*
 * Reads the element at the given integer index and discards it, always returning null. Every kind
 * runs the same read, so its only visible effects are a ClassCastException for a non-Number
 * argument or IndexOutOfBoundsException for an out-of-range index.
 */
package aichat.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemGetter implements Function1 {
    public final int kind;
    public final List items;

    public ListItemGetter(List list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                this.items.get(((Number) arg).intValue());
                break;
            case 1:
                this.items.get(((Number) arg).intValue());
                break;
            case 2:
                this.items.get(((Number) arg).intValue());
                break;
            case 3:
                this.items.get(((Number) arg).intValue());
                break;
            default:
                this.items.get(((Number) arg).intValue());
                break;
        }
        return null;
    }
}
