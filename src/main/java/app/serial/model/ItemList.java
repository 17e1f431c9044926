/*
 * Holds one raw ArrayList, created empty per instance and never reassigned.
 */
package app.serial.model;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items = new ArrayList();

    public ItemList() {
    }
}
