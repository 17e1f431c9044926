/*
 * Checks Retrofit responses and maps any failure to a PlayerException. It then passes the outcome
 * to a delegate Callback, or throws when there is no delegate. OblatixCall uses the delegate form
 * for enqueue and the delegate-less form for synchronous execution, where it calls
 * onResponse(Response) and onFailure(Throwable) directly. The Retrofit Callback overrides store
 * the Call for the delegate, and they catch and log a thrown PlayerException instead of passing it
 * on to Retrofit.
 */
package com.cydalin.http.core.adapter.call;

import com.cydalin.common.GlobalHolder;
import com.cydalin.common.LogHelper;
import com.cydalin.error.PlayerException;
import com.cydalin.http.bean.BaseResp;
import com.cydalin.http.bean.BaseRespV3;
import com.cydalin.http.core.RetrofitFactory;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OblatixResponseCallBack<T> implements Callback<T> {

    /**
     * Static so that concurrent failures across all instances run the flag flip and the cache
     * clear one at a time.
     */
    private static final Object CERT_FLAG_LOCK = new Object();

    private final Callback<T> callback;
    /**
     * Set only by the Retrofit Callback overrides; it stays null when the public single-argument
     * methods are called directly.
     */
    private Call<T> call;

    public OblatixResponseCallBack() {
        this(null);
    }

    public OblatixResponseCallBack(Callback<T> callback) {
        this.callback = callback;
    }

    /**
     * Central failure exit: with no delegate the exception goes to the caller, which is how
     * rawExecute reports errors.
     */
    private void callFailure(PlayerException exception) throws PlayerException {
        if (callback == null) {
            throw exception;
        } else {
            callback.onFailure(call, exception);
        }
    }

    private void callSuccess(Response<T> response) {
        if (callback != null) {
            callback.onResponse(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        this.call = call;
        try {
            onFailure(t);
        } catch (PlayerException playerException) {
            LogHelper.w("PlayerMW_Http", "http api exception", playerException);
        }
    }

    public void onFailure(Throwable t) throws PlayerException {
        LogHelper.w("PlayerMW_Http", "http api throwable", t);
        PlayerException exception;
        // Certificate checks come first because SSLHandshakeException is an IOException and would
        // otherwise take the 9902 branch.
        if (t instanceof CertPathValidatorException || t instanceof CertificateException || t instanceof SSLHandshakeException) {
            synchronized (CERT_FLAG_LOCK) {
                // Each certificate failure inverts the OS-certificate setting (false becomes true)
                // and clears the cached Retrofit instances and clients, so later requests build
                // new ones instead of reusing the cached ones.
                GlobalHolder.INSTANCE.setHttpsUseOsCert(!GlobalHolder.INSTANCE.getHttpsUseOsCert());
                RetrofitFactory.clearCache();
            }
            exception = new PlayerException(9907);
        } else if (t instanceof IOException) {
            exception = new PlayerException(9902);
        } else if (t instanceof IllegalStateException) {
            exception = new PlayerException(9903);
        } else if (t instanceof IllegalArgumentException) {
            exception = new PlayerException(9904);
        } else if (t instanceof JsonParseException) {
            exception = new PlayerException(9905);
        } else if (t instanceof PlayerException) {
            exception = (PlayerException) t;
        } else {
            exception = new PlayerException(9901);
        }
        callFailure(exception);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        this.call = call;
        try {
            onResponse(response);
        } catch (PlayerException playerException) {
            LogHelper.w("PlayerMW_Http", "http api exception", playerException);
        }
    }

    public void onResponse(Response<T> response) throws PlayerException {
            // A null response reaches neither the delegate's onResponse nor its onFailure.
            if(null == response){
                return;
            }
            // Even on a 2xx status the body's own result code is checked; a bad code becomes a
            // failure and returns, so callSuccess is skipped.
            if (response.isSuccessful()) {
                // 接口请求成功
                // 校验 V2 resp ReturnCode
                if (response.body() instanceof BaseResp) {
                    BaseResp data = (BaseResp) response.body();
                    if (data.resultCode != 0) {
                        LogHelper.w("PlayerMW_Http", "http api v2 error " + data.resultCode + " (" + data.resultDes + ")");
                        callFailure(new PlayerException(9906));
                        return;
                    }
                } else if (response.body() instanceof BaseRespV3) {


                    BaseRespV3 data = (BaseRespV3) response.body();
                    // The HTTP status is copied onto the body before validation, so V3 bodies that
                    // pass also carry it.
                    data.httpCode = response.code();

                    if (data.meta == null) {
                        callFailure(new PlayerException(9906));
                        return;
                    } else if (data.meta.code != 200) {

                        // Example: HTTP 200 with meta.code 401 is logged with its message and
                        // DEVICE_EXCEPTION value and delivered as PlayerException 9906.
                        String msg = data.meta.message;
                        int exceptionCode = data.meta.getMoreInfoInt("DEVICE_EXCEPTION");

                        LogHelper.w("PlayerMW_Http", "http api v3 error " + data.meta.code + " (" + msg + ") (" + exceptionCode + ")");
                        callFailure(new PlayerException(9906));
                        return;
                    }
                }

                // Reached by bodies that pass validation, and by other body types or a null body,
                // which are not inspected.
                callSuccess(response);
            } else {
                // 接口请求失败 code 不为 200
                PlayerException exception;
                // Non-2xx statuses always become PlayerException 9906; the body type changes only
                // what is logged.
                if (response.body() instanceof BaseRespV3) {
                    BaseRespV3 data = (BaseRespV3) response.body();
                    data.httpCode = response.code();

                    String msg = data.meta.message;
                    int exceptionCode = data.meta.getMoreInfoInt("DEVICE_EXCEPTION");

                    LogHelper.w("PlayerMW_Http", "http api v3 error " + msg + " (" + response.code() + ") (" + exceptionCode + ")");
                    exception = new PlayerException(9906);
                } else {
                    LogHelper.w("PlayerMW_Http", "http api v2 error (" + response.code() + ")");
                    exception = new PlayerException(9906);
                }

                callFailure(exception);
            }

    }


}
