/*
 * Holds one replaceable ListState, which starts from an empty list.
 */
package ezpm.richtext;

import kotlin.collections.CollectionsKt;

public final class StateHolderImpl implements StateHolder {
    public ListState state = new ListState(CollectionsKt.emptyList());
}
