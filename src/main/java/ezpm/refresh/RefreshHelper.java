package ezpm.refresh;

/**
 * The target of ezpm.devicedetail.TaskRunnable2 kind 4, written from that one call site.
 */
public class RefreshHelper {
    // What refresh(helper) does is in no file (its one caller passes the helper and reads no result).
    public static void refresh(RefreshHelper helper) {
    }
}
