/*
 * Single-method contract for reporting whether a back press may go ahead.
 */
package ezpm.activityresult;

public interface BackPressHandler {
    boolean isBackAllowed();
}
