/*
 * Sends the user's accept-or-decline choice on the privacy agreement to the cloud API and routes
 * the outcome back to the attached view. submitAgreement shows a loading state and runs the
 * request on the io scheduler. It delivers the result or error on the Android main thread to
 * onAgreementResult or onAgreementFailure, and both of these hide the loading state again. Those
 * handlers are static and get the presenter and the original agree flag, so what happens can
 * depend on the user's choice.
 */
package app.privacy.presenter;

import ezpm.device.adapter.DeviceResponseHandler;
import ezpm.agreementcontract.PrivacyAgreementView;
import io.reactivex.schedulers.Schedulers;
import ezpm.setting.ActionWrapper;
import app.ui.BasePresenter2;
import io.reactivex.android.schedulers.AndroidSchedulers;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.account.lincense.ServiceUpdateAgreementActivity;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.model.bean.param.PrivacyAgreementRequestParam;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrivacyAgreementPresenter extends BasePresenter2 {
    public final void submitAgreement(final boolean agree) {
        // Nothing is sent when no view is attached, so a loading indicator is never shown without
        // a handler to hide it.
        if (isViewAttached()) {
            ((PrivacyAgreementView) mView).showLoading();

            LoginServer.getInstance();
            PrivacyAgreementRequestParam param = new PrivacyAgreementRequestParam();
            param.setAgreementType(0);
            param.setAgree(agree);
            // The subscription goes into the inherited compositeDisposable, so it can be disposed
            // together with the presenter's other requests.
            compositeDisposable.add(
                    CloudRetrofitClient.getInstance().getApi().userPrivacyAgreement(param)
                            .flatMap((io.reactivex.functions.Function) new DeviceResponseHandler(13))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new ActionWrapper((Function1) (arg) -> {
                                        return onAgreementResult(PrivacyAgreementPresenter.this, agree, (Boolean) arg);
                                    }, 21),
                                    new ActionWrapper((Function1) (arg) -> {
                                        return onAgreementFailure(PrivacyAgreementPresenter.this, agree, (Throwable) arg);
                                    }, 22)
                            )
            );
        }
    }

    public static Unit onAgreementResult(PrivacyAgreementPresenter $this, boolean agree, Boolean response) {
        // The view can detach while the request is in flight, so attachment is checked again. A
        // false response only hides the loading state, and a null response would throw when
        // unboxed.
        if ($this.isViewAttached()) {
            ((PrivacyAgreementView) $this.mView).hideLoading();
            if (response) {
                ((ServiceUpdateAgreementActivity) $this.mView).handleAgreementResult(agree);
            }
        }
        return Unit.INSTANCE;
    }

    public static Unit onAgreementFailure(PrivacyAgreementPresenter $this, boolean agree, Throwable error) {
        if ($this.isViewAttached()) {
            ((PrivacyAgreementView) $this.mView).hideLoading();
            // A failed decline still counts as a rejection and shows no error. Only a failed
            // acceptance shows the mapped error.
            if (!agree) {
                ((ServiceUpdateAgreementActivity) $this.mView).onAgreementRejected();
            } else {
                ((ServiceUpdateAgreementActivity) $this.mView).showError(ErrorMapper.toErrorInfo(error));
            }
        }
        return Unit.INSTANCE;
    }

    public final void rejectAgreement() {
        LoginServer.getInstance().logoutByPlatform();
        LoginServer.getInstance().logout();
    }
}
