/*
 * Wraps one call to a static OfflineLicenseHelper method, passing a DRM session, the helper and a
 * SettableFuture, so the call can run later as a Runnable.
 */
package ezpm.drm;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.google.common.util.concurrent.SettableFuture;

public final class DrmLicenseTask implements Runnable {
    public final SettableFuture future;
    public final DrmSession session;
    public final OfflineLicenseHelper licenseHelper;
    public final int taskType;


    /**
     * Takes the helper first and an explicit taskType.
     */
    public DrmLicenseTask(OfflineLicenseHelper helper, SettableFuture future, DrmSession session, int taskType) {
        this.taskType = taskType;
        this.licenseHelper = helper;
        this.future = future;
        this.session = session;
    }

    /**
     * Takes the session first and always sets taskType to 1, so tasks built this way take the
     * second case.
     */
    public DrmLicenseTask(DrmSession session, OfflineLicenseHelper licenseHelper, SettableFuture future) {
        this.taskType = 1;
        this.licenseHelper = licenseHelper;
        this.session = session;
        this.future = future;
    }

    @Override
    public final void run() {
        // Values 0 and 1 pick their own calls, and any other taskType falls to the default.
        switch (this.taskType) {
            case 0:
                OfflineLicenseHelper.e(this.session, this.licenseHelper, this.future);
                return;
            case 1:
                OfflineLicenseHelper.a(this.session, this.licenseHelper, this.future);
                return;
            default:
                OfflineLicenseHelper.c(this.session, this.licenseHelper, this.future);
                return;
        }
    }
}
