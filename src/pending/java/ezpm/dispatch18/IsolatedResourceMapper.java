/*
 * Kotlin Function1 that maps an OSVPAccessIsolatedResourceState through a static
 * OSVPAccessIsolatedAdapter call, passing along the index and enabled flag fixed at construction.
 */
package ezpm.dispatch18;

import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedAdapter;
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedResourceState;

import kotlin.jvm.functions.Function1;

public final class IsolatedResourceMapper implements Function1 {
    public final int kind;
    public final int index;
    public final boolean enabled;
    
    public IsolatedResourceMapper(int index, boolean enabled, int kind) {
        this.kind = kind;
        this.index = index;
        this.enabled = enabled;
    }
    
    @Override
    public final Object invoke(Object obj) {
        // Kind 0 uses withLatestState and every other kind uses withUiState; both get the same
        // index, flag and state, so the kind alone picks the mapping.
        switch (this.kind) {
            case 0:
                return OSVPAccessIsolatedAdapter.withLatestState(index, enabled, (OSVPAccessIsolatedResourceState) obj);
            default:
                return OSVPAccessIsolatedAdapter.withUiState(index, enabled, (OSVPAccessIsolatedResourceState) obj);
        }
    }
}
