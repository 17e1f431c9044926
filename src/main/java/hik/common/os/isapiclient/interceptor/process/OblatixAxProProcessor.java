/*
 * Processor for a platform that wraps device ISAPI calls; it adds token, serial, date and
 * user-type headers and keeps the device login alive. preProcess fills in missing credentials
 * through the param's callback and logs in when needed. request then sends the call and checks the
 * unwrapped response. A non-200 ezo-code header becomes a platform error. Device codes 407, 400
 * and 401 trigger one re-login and retry, and for 407 the credentials are refreshed first. Refresh
 * is serialised by a lock and is suppressed for 30 seconds after a failed attempt.
 */
package hik.common.os.isapiclient.interceptor.process;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.errorcode.management.ErrorEnum;
import hik.common.os.errorcode.management.ErrorManager;
import hik.common.os.isapiclient.ISAPILog;
import hik.common.os.isapiclient.callback.OblatixCallback;
import hik.common.os.isapiclient.error.ISAPIException;
import hik.common.os.isapiclient.okhttp.ISAPIOkHttp;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.param.ISAPIRequestParam_OblatixAxPro;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 萤石AX Pro平台拦截器，凭证失效时通过EzvizCallback更新凭证并重新登录
 */
public class OblatixAxProProcessor extends OblatixEnProcessor {
    /**
     * Serialises credential refresh so that concurrent requests holding the same stale password
     * call the callback only once.
     */
    private final Lock mUpdatePasswordLock = new ReentrantLock();
    /**
     * Wall-clock time of the last refresh that threw; it is volatile because it is read outside
     * the lock.
     */
    private volatile long mLastAccountSyncFailedTime = 0;
    /**
     * Raw user type from the request param; addRequestHeaders maps it, while generateAuthBody uses
     * it unchanged.
     */
    private String mUserType;

    public OblatixAxProProcessor(ISAPIRequestParam requestParam) {
        super(requestParam);

        mUserType = requestParam.getUserType();
        if (requestParam instanceof ISAPIRequestParam_OblatixAxPro) {
            ISAPIRequestParam_OblatixAxPro requestParam_oblatixAxPro = (ISAPIRequestParam_OblatixAxPro)requestParam;
            String realm = requestParam_oblatixAxPro.getRealm();
            String nonce = requestParam_oblatixAxPro.getNonce();
            if (!TextUtils.isEmpty(realm) && !TextUtils.isEmpty(nonce)) {//已有鉴权信息，视为已登录
                mAuthenticateMap.put("realm", realm);
                mAuthenticateMap.put("nonce", nonce);
                mLastTimeMillis = android.os.SystemClock.uptimeMillis();
                mIsLogin = true;
            }
        }
    }

    /**
     * Checks the wrapped device's answer in two layers: first the platform ezo-code header, then
     * the device HTTP code. tryReauth allows a single re-login and resend. The recursive call
     * passes false, so a second failure throws instead of looping. The response is returned only
     * when the device answered 200.
     */
    private Response processUnwrappedResponse(Interceptor.Chain chain, Request unwrappedRequest,
                                              Response unwrappedResponse,
                                              boolean tryReauth, String userName, String password)
        throws IOException {
        Headers headers = unwrappedResponse.headers();
        String ezoCode = headers.get("ezo-code");
        // A missing header counts as success; only a present value other than "200" raises the
        // platform error, with ezo-message as its text.
        if (!TextUtils.equals("200", ezoCode) && ezoCode != null) {
            ErrorManager.getInstance().setLastError(new ErrorEntity(Integer.parseInt(ezoCode),
                2, null));
            throw new ISAPIException(ErrorEnum.OblatixOpenSaaS, Integer.parseInt(ezoCode),
                headers.get("ezo-message"));
        }
        //设备侧错误码处理
        int deviceCode = unwrappedResponse.code();
        if (deviceCode != HttpURLConnection.HTTP_OK) {
            // For 407, credentials are refreshed first, and only a successful refresh followed by
            // a successful login leads to a retry.
            if (deviceCode == HttpURLConnection.HTTP_PROXY_AUTH) {
                mIsLogin = false;
                boolean isUpdate = false;
                if (tryReauth) {
                    isUpdate = updateCredential(userName, password);
                    if (isUpdate) {
                        if (login()) {//更新后，再次登录
                            unwrappedResponse = unwrapResponse(
                                chain.proceed(unwrappedRequest.newBuilder().build()));// 尝试重试一次
                            return processUnwrappedResponse(chain, unwrappedRequest, unwrappedResponse,
                                false, userName, password);
                        }
                    }
                }
            } else if (deviceCode == HttpURLConnection.HTTP_BAD_REQUEST
                    || deviceCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                mIsLogin = false;
                if (tryReauth) {
                    /*鉴权后重试登录*/
                    if (login()) {
                        unwrappedResponse = unwrapResponse(
                            chain.proceed(unwrappedRequest.newBuilder().build()));// 尝试重试一次
                        return processUnwrappedResponse(chain, unwrappedRequest, unwrappedResponse,
                            false, userName, password);
                    }
                }
            }
            // Reached for any other non-200 code, or when the refresh, login or retry steps above
            // do not succeed. mIsLogin stays false for 407, 400 and 401, so the next preProcess
            // logs in again.
            ErrorManager.getInstance().setLastError(new ErrorEntity(deviceCode,
                9, null));
            throw new ISAPIException(ErrorEnum.ISAPI, deviceCode, unwrappedResponse.message());
        }

        return unwrappedResponse;
    }

    @Override
    public Request.Builder addRequestHeaders(Request.Builder requestBuilder) {
        String userType = mUserType;
        if ("installerEmployee".equals(userType)) {//安装员类型改用installEmployee
            userType = "installEmployee";
        }
        requestBuilder = requestBuilder
            .header("EZO-AccessToken", mIsapiRequestParam.getToken())
            .header("EZO-DeviceSerial", mIsapiRequestParam.getDeviceSerial())
            .header("EZO-Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH).format(new Date()))
            .header("UserType", userType)
            .removeHeader("Content-Type")
            .removeHeader("Accept"); //萤石AX登入的header与其他平台不一样
        return requestBuilder;
    }

    /**
     * Builds the login body as text shaped like an HTTP request line followed by a Digest
     * Authorization header with an extra UserType field. For "GET", "/ISAPI/Security/userCheck"
     * and user "admin", it starts "GET /ISAPI/Security/userCheck HTTP/1.1 \r\nAuthorization:
     * Digest username=\"admin\"".
     */
    @Override
    public String generateAuthBody(String method, String uri, String userName, String realm,
                                   String nonce, String digest) {
        String result;
        String userType = mUserType;
        result =
            method + " " + uri + " HTTP/1.1 \r\n" +
            "Authorization: Digest username=\"" +
            userName + "\", realm=\"" + realm + "\"" +
            ", nonce=\"" + nonce + "\", uri=\"" +
            uri + "\", response=\"" + digest + "\", UserType=\"" + userType + "\"";
        return result;
    }

    @Override
    public String getTag() {
        return "OblatixAxProInterceptor";
    }

    /**
     * Second login step: a digest over GET and the check URI, computed from the realm and nonce in
     * mAuthenticateMap, is sent inside a POST body to mBaseUrl. An outer HTTP failure, a non-200
     * ezo-code, or an unhandled device code throws; a device 200 returns true.
     */
    @Override
    public boolean loginOfCheckPassword() throws IOException {
        Request.Builder builder = new Request.Builder().url(mBaseUrl);
        String userName = mIsapiRequestParam.getUsername();
        String password = mIsapiRequestParam.getPassword();
        String method = "GET";
        String uri = "/ISAPI/Security/userCheck";
        String digest = mDigestAuthenticator.getDigest(method, uri, mAuthenticateMap);
        String realm = mAuthenticateMap.get("realm");
        String nonce = mAuthenticateMap.get("nonce");
        String loginAuthBody = generateAuthBody(method, uri, mIsapiRequestParam.getUsername(),
            realm, nonce, digest);
        MediaType mediaType = MediaType.parse("application/xml; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, loginAuthBody);
        Request request = addRequestHeaders(builder).method("POST", body).build();
        Call call = ISAPIOkHttp.getInstance().getCommonOkHttpClientWithNetworkRecorder().newCall(request);
        Response response = FirebasePerfOkHttpClient.execute(call);
        if (!response.isSuccessful()) {
            ErrorManager.getInstance().setLastError(new ErrorEntity(response.code(),
                4, null));
            response.close();
            throw new ISAPIException(ErrorEnum.HTTP, response.code(), response.message());
        }
        ISAPILog.d(getTag(), "第二次登录设备请求响应成功");
        // Platform and device status are read from the unwrapped response, not from the outer HTTP
        // one.
        Response unwrapResponse = unwrapResponse(response);
        String ezoCode = unwrapResponse.header("ezo-code");
        if (ezoCode != null && !TextUtils.equals("200", ezoCode)) {
            response.close();
            ErrorManager.getInstance().setLastError(new ErrorEntity(Integer.parseInt(ezoCode), 2, null));
            throw new ISAPIException(ErrorEnum.OblatixOpenSaaS, Integer.parseInt(ezoCode), unwrapResponse.header("ezo-message"));
        }
        int code = unwrapResponse.code();
        ISAPILog.d(getTag(), "第二次登录设备请求响应 设备响应code =" + code);
        response.close();

        switch (code) {
            case HttpURLConnection.HTTP_OK:
                return true;
            case HttpURLConnection.HTTP_PROXY_AUTH:
            case HttpURLConnection.HTTP_BAD_REQUEST:
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                // If the refresh fails, this case falls through to default and throws with the
                // device code.
                if (updateCredential(userName, password)) {
                    //回调更新了登录凭证，重新登录
                    return login();
                }
            default:
                ISAPILog.d(getTag(), "账户校验失败， code = " + code);
                ErrorManager.getInstance().setLastError(new ErrorEntity(code,
                    9, null));
                throw new ISAPIException(ErrorEnum.ISAPI, code, unwrapResponse.message());
        }
    }

    @Override
    public boolean shouldIntercept(String url) {
        return true;
    }

    @Override
    public Response preProcess(Request originRequest) throws IOException {
        String userName = mIsapiRequestParam.getUsername();
        String password = mIsapiRequestParam.getPassword();

        // If either part is missing, the callback is asked for new credentials; without them the
        // request fails as 407 before anything is sent.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            boolean updated = updateCredential(userName, password);
            if (!updated) {// 回调未能提供凭证时，返回异常
                throw new ISAPIException(ErrorEnum.ISAPI, HttpURLConnection.HTTP_PROXY_AUTH, "");
            }
        }

        if (!mIsLogin) {//二次登录
            // The boolean from login() is not checked here; request still runs, and
            // processUnwrappedResponse handles any auth error that comes back.
            login();
        }
        // Null tells CommonInterceptor to continue with requestTransform and request.
        return null;
    }

    @Override
    public Response request(Interceptor.Chain chain, Request unwrappedRequest) throws IOException {
        String userName = mIsapiRequestParam.getUsername();
        String password = mIsapiRequestParam.getPassword();
        Response unwrappedResponse = unwrapResponse(chain.proceed(unwrappedRequest));
        //EzOs授权拦截逻辑
        return processUnwrappedResponse(chain, unwrappedRequest, unwrappedResponse, true,
            userName, password);
    }

    /**
     * 更新证书
     *
     * @return true凭证更新操作成功
     */
    public boolean updateCredential(String userName, String password) {
        // Returns false at once if the last failed refresh was under 30000 ms ago. A failure at
        // time T blocks calls until T+30000, so a call at T+10000 gets false without reaching the
        // callback.
        long lastSyncTime = mLastAccountSyncFailedTime;
        long nowTime = System.currentTimeMillis();
        if (lastSyncTime < nowTime - 30000) {
            // Any other param type, or a null callback, yields false.
            if (mIsapiRequestParam instanceof ISAPIRequestParam_OblatixAxPro) {
                OblatixCallback oblatixCallback = ((ISAPIRequestParam_OblatixAxPro) mIsapiRequestParam).getOblatixCallback();
                if (oblatixCallback != null) {
                    mUpdatePasswordLock.lock();
                    try {
                        String md5Password = mIsapiRequestParam.getPassword();
                        // password is the value the caller read before its request. If it no
                        // longer matches the current one, another request has already refreshed
                        // the credentials, and the code after finally returns true.
                        if (TextUtils.equals(password, md5Password)) {//只有当前请求的密码失效才进入回调逻辑
                            Pair<String, String> credentialPair =
                                oblatixCallback.retrieveCredential(mIsapiRequestParam.getDeviceSerial());
                            // A pair that offers nothing new (each part empty or equal to the old
                            // value) counts as a failed refresh, but no failure time is recorded.
                            if ((TextUtils.isEmpty(credentialPair.first) ||
                                TextUtils.equals(credentialPair.first, userName)) &&
                                (TextUtils.isEmpty(credentialPair.second) ||
                                    TextUtils.equals(credentialPair.second, password))) {
                                return false;
                            } else {
                                ((ISAPIRequestParam_OblatixAxPro) mIsapiRequestParam).
                                    setCredential(credentialPair.first, credentialPair.second);
                                // The digest authenticator is given the new pair so that later
                                // digests in login use it.
                                mDigestAuthenticator.updateCredential(mIsapiRequestParam.getUsername()
                                    , mIsapiRequestParam.getPassword());
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception lands here, including one thrown by the callback or by
                        // reading a null pair.
                        e.printStackTrace();
                        mLastAccountSyncFailedTime = System.currentTimeMillis();//记录失败时间，30秒内不再重试
                        return false;
                    } finally {
                        mUpdatePasswordLock.unlock();
                    }
                    // 密码已被其他请求更新
                    return true;
                }
            }
        }
        return false;
    }
}
