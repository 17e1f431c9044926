/*
 * Empty interface with no members; ItemListHolderImpl implements it.
 */
package ezpm.richtext;

public interface ItemListHolder {
}
