/*
 * Receives a picked row index; ItemClickListener passes its position on every click.
 */
package app.wrappers;

public interface SelectListener {
    void onSelect(int i);
}
