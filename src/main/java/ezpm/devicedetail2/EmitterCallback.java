/*
 * Passes a callback result into an RxJava SingleEmitter; $r8$classId, set at construction, decides
 * whether the argument is a success value or an error code. Id 0 casts it to UploadEntity and
 * emits success; any other id treats it as a String error code and emits an error. Both branches
 * return Unit.INSTANCE, and neither signals once the emitter is disposed.
 */
package ezpm.devicedetail2;

import io.reactivex.SingleEmitter;

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;
import hik.common.os.errorcode.management.ErrorManager;
import hik.common.os.usersubmitlog.ui.model.UploadEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class EmitterCallback implements Function1<Object, Unit> {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ SingleEmitter f$0;

    public /* synthetic */ EmitterCallback(SingleEmitter emitter, int i) {
        this.$r8$classId = i;
        this.f$0 = emitter;
    }

    @Override
    public final Unit invoke(Object p1) {
        switch (this.$r8$classId) {
            case 0:
                UploadEntity it = (UploadEntity) p1;
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                // The disposed check keeps a late callback from signalling a subscriber that has
                // already gone away.
                if (!this.f$0.isDisposed()) {
                    this.f$0.onSuccess(it);
                }
                return Unit.INSTANCE;
            default:
                String it2 = (String) p1;
                SiteDeviceModelHolder siteDeviceModelHolder2 = DeviceDetailActivity.deviceModelHolder;
                if (!this.f$0.isDisposed()) {
                    // ErrorManager turns the code into text, which is wrapped in
                    // IllegalStateException, so subscribers see the message rather than the raw
                    // code.
                    this.f$0.onError(new IllegalStateException(ErrorManager.getInstance().getErrorString(it2)));
                }
                return Unit.INSTANCE;
        }
    }
}
