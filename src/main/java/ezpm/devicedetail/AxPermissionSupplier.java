/*
 * Supplies a new AxPermission from a page display model each time invoke runs, with the kind
 * chosen at construction picking between a full entry and a bare parent placeholder.
 */
package ezpm.devicedetail;

import hik.business.os.convergence.feature.device.detail.model.AxPermission;
import hik.business.os.convergence.model.bean.device.DeviceCapShowResp;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class AxPermissionSupplier implements Function0 {
    public final int kind;
    public final DeviceCapShowResp.PageDisplayModel model;

    public AxPermissionSupplier(DeviceCapShowResp.PageDisplayModel pageDisplayModel, int i) {
        this.kind = i;
        this.model = pageDisplayModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new AxPermission(this.model.getCodeId(), this.model.getPageDisplay(), this.model.getSequence(), this.model.hasPermission(), new ArrayList());
            default:
                // Any kind other than 0 keys the entry by the parent id, with empty text, sequence
                // 0 and no permission; both branches start the entry with its own empty list.
                return new AxPermission(this.model.getParentId(), "", 0, false, new ArrayList());
        }
    }
}
