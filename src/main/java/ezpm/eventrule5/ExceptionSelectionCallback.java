/*
 * Receives the any-selected flag and the layout's isNoneSelected result after each change.
 */
package ezpm.eventrule5;

public interface ExceptionSelectionCallback {
  void onSelectionChanged(boolean selection, boolean statistics);
}
