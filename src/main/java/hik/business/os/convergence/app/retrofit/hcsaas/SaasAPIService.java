package hik.business.os.convergence.app.retrofit.hcsaas;

import hik.business.os.convergence.model.bean.saasapi.BaseObjectSaasBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * The SaaS platform's device requests that UnbindDevicePresenter makes through SaasRetrofitClient,
 * written from its calls. Their SaaS paths are in no file, so each request fails: the Observable
 * ends in an error and the presenter takes its failure branch. They are default methods, which
 * Retrofit's proxy runs as they stand instead of building an HTTP call.
 */
public interface SaasAPIService {

    /**
     * Unbinds the device from its current account with the captcha answer (verificationId is the
     * id the captcha image was requested with); resultCode "0" is success.
     */
    default Observable<BaseObjectSaasBean<Object>> unbindDevice(String serialNo, String verificationId,
            String verification, String softwareVersion, String deviceType, String ip, String mac) {
        // The SaaS path of the device unbind request is in no file.
        return Observable.error(new UnsupportedOperationException("the SaaS path of unbindDevice is in no file"));
    }

    /** The captcha image for verificationId (the presenter reads the body as image bytes). */
    default Observable<ResponseBody> getVerificationCapcha(String verificationId) {
        // The SaaS path of the captcha request is in no file.
        return Observable.error(new UnsupportedOperationException("the SaaS path of getVerificationCapcha is in no file"));
    }
}
