package ezpm.linkage;

import java.util.List;

/**
 * The list is raw, so callers must know which element type they requested.
 */
public interface ListResultCallback {

    /**
     * Called on a list result.
     *
     * @param list List
     */
    void onResult(List list);
}
