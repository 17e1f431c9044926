/*
 * Result callback for a log-upload task, tied to the stored task ID. Type 0 treats the value as an
 * upload entity and passes it with the ID to the activity's upload-log search. Any other type
 * treats the value as the failure and reports it with a null entity through the activity's
 * upload-result handler.
 */
package ezpm.devicedetail2;

import app.functional.Consumer1;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;
import hik.common.os.usersubmitlog.ui.model.UploadEntity;

public final class UploadResultConsumer implements Consumer1 {
    // 0: upload succeeded, otherwise the upload failed
    public final int type;
    public final DeviceDetailActivity activity;
    public final long taskId;

    public UploadResultConsumer(DeviceDetailActivity deviceDetailActivity, long taskId, int type) {
        this.type = type;
        this.activity = deviceDetailActivity;
        this.taskId = taskId;
    }

    @Override // app.functional.Consumer1
    public final void accept(Object result) {
        int resultType = this.type;
        long id = this.taskId;
        DeviceDetailActivity detailActivity = this.activity;
        switch (resultType) {
            case 0:
                DeviceDetailActivity.searchUploadLog(detailActivity, id, (UploadEntity) result);
                return;
            default: {
                // The cast needs a Throwable; any other value passed to a non-zero-type instance
                // raises ClassCastException.
                Throwable error = (Throwable) result;
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                detailActivity.onLogUploadResult(id, null, error);
                return;
            }
        }
    }
}
