/*
 * Receives the tapped position and its MenuItem2 from a drop-down menu.
 */
package app.site.transfer.ui;

public interface OnItemSelectedListener2 {
    void selectItem(int position, MenuItem2 item);
}
