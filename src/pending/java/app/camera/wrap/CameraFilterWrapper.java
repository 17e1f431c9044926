/*
 * CameraX CameraFilter whose payload type depends on kind. Kind 0 treats it as a CameraIdentifier
 * array for CameraSelector.a; any other kind treats it as a CameraInfoInternal for
 * CameraInfoInternal.a. Each receives the incoming list.
 */
package app.camera.wrap;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CameraInfoInternal;

import java.util.List;

public final class CameraFilterWrapper implements CameraFilter {

    public final int kind;

    /**
     * Its runtime type must match kind, since filter casts it without checking and a mismatch
     * throws ClassCastException.
     */
    public final Object payload;

    public CameraFilterWrapper(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final List filter(List list) {
        switch (kind) {
            case 0:
                return CameraSelector.a((CameraIdentifier[]) payload, list);
            default:
                return CameraInfoInternal.a((CameraInfoInternal) payload, list);
        }
    }
}
