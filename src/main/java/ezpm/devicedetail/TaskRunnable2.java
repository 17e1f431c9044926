/*
 * Bundles several no-argument completion steps into one RxJava Action, the kind choosing which
 * step runs against the target passed in: a presenter's success notice, finishing biometric
 * binding, closing a request trace, enabling biometrics for an existing account, a refresh, or a
 * handler call. The target must be of the type its kind expects.
 */
package ezpm.devicedetail;

import ezpm.activitylog.ChallengeTrace;
import ezpm.dispatch.ActionHandler;
import io.reactivex.functions.Action;
import app.log.Logger2;
import ezpm.loginapi.Marker2;
import ezpm.refresh.RefreshHelper;

import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload;
import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity;
import hik.business.os.convergence.feature.account.biometric.BiometricEntryLauncher;
import hik.business.os.convergence.feature.account.biometric.BiometricPreference;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.model.bean.SupportLogSaveWrapper;

public final class TaskRunnable2 implements Action {
    public final int kind;
    public final Object target;

    public TaskRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 5 runs nothing.
        switch (this.kind) {
            case 0:
                DeviceDetailPresenter.showOperationSuccess((DeviceDetailPresenter) this.target);
                return;
            case 1:
                // After binding succeeds the guide is marked handled for the canonical account key
                // and a support log carrying the current scene code is saved, and only then is the
                // activity finished.
                BiometricEntryActivity activity = (BiometricEntryActivity) this.target;
                BiometricEntryActivity.Companion companion = BiometricEntryActivity.Companion;
                activity.hideLoading();
                Logger2.info(activity.logTag, "bindBiometric success, scene=" + activity.getScene());
                BiometricPreference.setGuideHandled(BiometricPreference.INSTANCE.resolveCanonicalAccountKey(), true);
                String sceneCode = activity.getSceneCode();
                Marker2 loginService = LoginServer.getInstance();
                SupportLogSaveWrapper wrapper = new SupportLogSaveWrapper(null, null, "602", sceneCode, null, true, null,
                        null, null, null);
                ((LoginServer) loginService).saveSupportLog(wrapper);
                activity.finish();
                return;
            case 2:
                ChallengeTrace challengeTrace = (ChallengeTrace) this.target;
                // compareAndSet lets only the first caller report, so a trace is not written
                // twice. Elapsed time is nanoseconds divided by 1,000,000, so 2,500,000,000 ns
                // gives 2500 ms.
                if (challengeTrace.finished.compareAndSet(false, true)) {
                    try {
                        long elapsedMs = (System.nanoTime() - challengeTrace.startNanos) / 1000000;
                        challengeTrace.output.invoke("traceId=" + challengeTrace.getTraceId() + " event=request_disposed elapsedMs=" + elapsedMs + " " + "httpStatus=" + challengeTrace.getHttpStatus());
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 3:
                BiometricAuthPayload payload = (BiometricAuthPayload) this.target;
                Logger2.info("BiometricBindLogin", "enableExisting biometric, authLevel=" + payload.getAuthLevel());
                BiometricPreference preference = BiometricPreference.INSTANCE;
                // Turns biometrics on for the payload's account at its auth level; unlike kind 1,
                // it does not touch the guide flag.
                BiometricPreference.setEnabled(payload.getAccountKey(), payload.getAuthLevel(), true);
                return;
            case 4:
                RefreshHelper.refresh((RefreshHelper) this.target);
                return;
            case 5:
                ((ActionHandler) this.target).handle();
                return;
            // the old default: SplashActivity's timeout step, written against another version of the activity (handleTimeout / continueAfterTimeout, which the current activity lacks); nothing builds it
        }
    }
}
