/*
 * Empty interface with no members; StateHolderImpl implements it.
 */
package ezpm.richtext;

public interface StateHolder {
}
