/*
 * Sends device API calls through a gateway after a digest login. preProcess drops the cached login
 * when the nonce is empty or five minutes have passed. loginCheck then probes
 * /ISAPI/Security/userCheck without credentials, keeps the nonce that a 400 or 401 error carries
 * back, and retries with a digest answer. request() wraps each call as "METHOD path HTTP/1.1", an
 * Authorization line and the body, and hands it either to an IHCConfig callback or to a form POST
 * on the base URL through the chain. mNonce, mIsLogin and mLastTimeMillis are shared across calls,
 * and logins run under mLoginLock.
 */
package hik.common.os.isapiclient.interceptor.process;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.errorcode.management.ErrorEnum;
import hik.common.os.errorcode.management.ErrorManager;
import hik.common.os.isapiclient.ISAPILog;
import hik.common.os.isapiclient.config.IBuilderConfig;
import hik.common.os.isapiclient.config.IHCConfig;
import hik.common.os.isapiclient.error.ISAPIException;
import hik.common.os.isapiclient.okhttp.ISAPIOkHttp;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.util.CapturePicUtils;
import hik.common.os.isapiclient.util.ConvertUtils;
import hik.common.os.isapiclient.util.EncryptUtils;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HCSaaS 接口请求
 */

public class HCEnProcessor implements InterceptProcessor {
    /**
     * Serializes logins so that concurrent calls run one userCheck between them. It must be
     * reentrant because the retry in loginCheck calls itself while still holding the lock.
     */
    protected final Lock mLoginLock = new ReentrantLock();
    protected IHCConfig mHCConfig;

    protected ISAPIRequestParam mIsapiRequestParam;
    /**
     * Volatile so preProcess can read it without the lock. It is set true only after a successful
     * userCheck, and cleared by expiry or by a 400/401 reply.
     */
    protected volatile boolean mIsLogin = false;

    /**
     * Latest server nonce. It is set only from the message of a 400/401 error and is used in every
     * digest, including the one built in request().
     */
    protected String mNonce;
    /**
     * Realm that is hashed into the first digest part as user:realm:password.
     */
    protected String mRealm = "DVRNVRDVS";
    protected String mBaseUrl;

    /**
     * Uptime in milliseconds of the last successful login; uptimeMillis is not affected by
     * wall-clock changes, so expiry cannot jump.
     */
    protected long mLastTimeMillis = 0;

    public HCEnProcessor(ISAPIRequestParam isapiRequestParam, IBuilderConfig builderConfig) {
        mIsapiRequestParam = isapiRequestParam;

        mBaseUrl = isapiRequestParam.getUrl();
        if (mBaseUrl.endsWith("/")) {
            mBaseUrl = mBaseUrl.substring(0, mBaseUrl.length() - 1);
        }

        // Without an IHCConfig this stays null, and both login and calls go out as HTTP form
        // POSTs.
        if (builderConfig instanceof IHCConfig) {
            mHCConfig = (IHCConfig) builderConfig;
        }
    }

    public String getTag() {
        return "HCEnProcessor";
    }

    @Override
    public boolean shouldIntercept(String tag) {
        // Every tag is intercepted.
        return true;
    }

    @Override
    public Response preProcess(Request originalRequest) throws IOException {
        // 5 * 60 * 1000 = 300000 ms, so a login older than five minutes of uptime, or one without
        // a nonce, is redone before this call.
        if (mIsLogin && (TextUtils.isEmpty(mNonce)
                || SystemClock.uptimeMillis() - mLastTimeMillis > 5 * 60 * 1000)) {
            mIsLogin = false;
        }
        // The first attempt passes true, which sends the bare challenge probe. This method always
        // returns null, and login failures surface as the exception from loginCheck.
        if (!mIsLogin) loginCheck(originalRequest, true);
        return null;
    }

    public boolean loginCheck(Request originalRequest, boolean isInterceptor) throws IOException {
        mLoginLock.lock();
        try {
            // Rechecked under the lock so a thread that waited while another logged in returns
            // without sending a second userCheck.
            if (mIsLogin) {
                return true;
            }
            // Snapshot of the nonce before the probe; comparing it afterwards shows whether the
            // reply delivered a fresh one.
            String nonce = mNonce;
            // With isInterceptor true, user, password and nonce are null, so generateApiData
            // returns only the request line. With false, it builds the digest from the credentials
            // and the stored nonce.
            Response response = sendLoginRequest(originalRequest, generateApiData("GET",
                    "/ISAPI/Security/userCheck",
                    isInterceptor ? null : mIsapiRequestParam.getUsername(),
                    isInterceptor ? null : mIsapiRequestParam.getPassword(),
                    mRealm,
                    isInterceptor ? null : nonce,
                    ""));
            if (response.isSuccessful()) {
                ISAPILog.d(getTag(), "登录设备响应正常");
                try {
                    // Unwrapping throws ISAPIException on an error payload. For 400/401,
                    // convertResult has already stored the new nonce in mNonce before rethrowing.
                    response = unwrapResponse(response);
                } catch (ISAPIException e) {
                    // A changed nonce after the probe means the server issued a challenge, so the
                    // call retries with credentials. The retry passes false, so a second failure
                    // is rethrown instead of looping.
                    if (isInterceptor && mNonce != null && !TextUtils.equals(mNonce, nonce)) {
                        return loginCheck(originalRequest, false);
                    } else {
                        ISAPILog.d(getTag(), "账户校验失败， code = " + e.getErrorCode());
                        throw e;
                    }
                }
                // Any 2xx code other than 200 still counts as a failed login here.
                if (response.code() != 200) {
                    ErrorManager.getInstance().setLastError(new ErrorEntity(response.code(),
                            9, null));
                    throw new ISAPIException(ErrorEnum.ISAPI, response.code(), response.message());
                }
                // The time and the flag are set last, only after every check has passed.
                mLastTimeMillis = SystemClock.uptimeMillis();
                mIsLogin = true;
            } else {
                int code = response.code();
                String message = response.message();
                // Closed before throwing because this failed response is not returned to the
                // caller.
                response.close();
                if (isInterceptor) {
                    ISAPILog.d(getTag(), "第一次登录设备请求失败，HTTP Code = " + code);
                }
                ErrorManager.getInstance().setLastError(new ErrorEntity(response.code(),
                        4, null));
                throw new ISAPIException(ErrorEnum.HTTP, code, message);
            }
        } finally {
            mLoginLock.unlock();
        }
        return true;
    }

    @Override
    public Request requestTransform(Request originalRequest) throws IOException {
        return originalRequest;
    }

    @Override
    public Response request(Interceptor.Chain chain, Request request) throws IOException {
        String transmissionUrl = request.url().toString();
        // Only the path and query go into the wrapped data; this relies on the request URL
        // starting with mBaseUrl.
        transmissionUrl = transmissionUrl.substring(mBaseUrl.length());
        String transmissionData = generateApiData(request.method().toUpperCase(),
                transmissionUrl,
                mIsapiRequestParam.getUsername(), mIsapiRequestParam.getPassword(),
                mRealm, mNonce, ConvertUtils.stringifyRequestBody(request));

        if (mHCConfig != null) {
            // Template reply of 200 OK with an empty body. convertResult swaps in the payload when
            // there is one, and error payloads throw instead.
            Response.Builder builder = new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create((MediaType) null, ""));
            // Capture URLs go to fileRequest, and its Response is returned as it is, without
            // convertResult.
            if (CapturePicUtils.isCaptureUrl(transmissionUrl)) {
                ISAPILog.d(getTag(), "抓图，调fileRequest");
                return mHCConfig.fileRequest(mIsapiRequestParam.getDeviceSerial(),
                        ConvertUtils.getChannelNo(request),
                        ConvertUtils.getApiKey(request), transmissionData);
            } else {
                String respData = mHCConfig.platformRequest(mIsapiRequestParam.getDeviceSerial(),
                        ConvertUtils.getChannelNo(request),
                        ConvertUtils.getApiKey(request), transmissionData);
                // true selects the exposed parser used for platform replies; unwrapResponse passes
                // false.
                return convertResult(builder, respData, true);
            }
        }

        // Without IHCConfig, the wrapped data is POSTed as a form to the base URL through the rest
        // of the chain, with the caller's headers minus those that addRequestHeaders drops.
        FormBody requestBody = ConvertUtils.getV3Body(request,
                mIsapiRequestParam.getDeviceSerial(), transmissionData);
        Request.Builder builder = new Request.Builder()
                .url(mBaseUrl).headers(request.headers());
        Response response = chain.proceed(addRequestHeaders(builder)
                .method("POST", requestBody).build());
        return unwrapResponse(response);
    }

    public Response unwrapResponse(Response response) throws IOException {
        String respData = ConvertUtils.stringifyResponseBody(response);
        // An empty body has nothing to parse, so the response goes back unchanged.
        if (TextUtils.isEmpty(respData)) return response;
        Response.Builder builder = response.newBuilder().protocol(Protocol.HTTP_1_1);
        return convertResult(builder, respData, false);
    }

    /**
     * HCSaaS 400、401 错误码时返回 Nonce 值，并置为未登录
     *
     * @return 其他错误时返回空
     */
    private String getNonceFromException(ISAPIException exception) {
        String nonce = "";
        // Only these two codes carry a nonce, and the exception message is taken as its value.
        if (TextUtils.equals(ErrorEnum.HCSaaS.joinPrefixToCode(400), exception.getErrorCode()) ||
                TextUtils.equals(ErrorEnum.HCSaaS.joinPrefixToCode(401), exception.getErrorCode())) {
            mIsLogin = false;
            nonce = exception.getMessage();
        }
        return nonce;
    }

    private Response convertResult(Response.Builder builder, String ISAPIResult,
                                   boolean addHeadInfo) throws IOException {
        String respData;
        try {
            if (addHeadInfo) {
                respData = ConvertUtils.getHCV3RespDataExposed(ISAPIResult);
            } else {
                respData = ConvertUtils.getHCV3RespData(ISAPIResult);
            }
        } catch (ISAPIException e) {
            // 拿到新的 Nonce 值时先保存，再把错误抛出去
            String newNonce = getNonceFromException(e);
            // An empty result leaves the previous nonce in place.
            if (!TextUtils.isEmpty(newNonce)) {
                mNonce = newNonce;
            }
            throw e;
        }
        // XML or JSON, detected by the first character, gets a new body with a matching media
        // type. Other text gets a plain-text body.
        if (!TextUtils.isEmpty(respData) && respData.length() > 0) {
            if (respData.charAt(0) == '<') {
                builder.body(ResponseBody.create(
                        MediaType.get("application/xml; charset=utf-8"), respData));
            } else if (respData.charAt(0) == '{') {
                builder.body(ResponseBody.create(
                        MediaType.get("application/json; charset=utf-8"), respData));
            } else {
                builder.body(ResponseBody.create(
                        MediaType.get("text/plain; charset=utf-8"), respData));
            }
        }
        return builder.build();
    }

    @Override
    public Request.Builder addRequestHeaders(Request.Builder srcBuilder) {
        // Headers copied from the caller's request lose apiKey, Content-Type and Accept before the
        // form POST; the form body supplies its own content type.
        return srcBuilder
                .removeHeader("apiKey")
                .removeHeader("Content-Type")
                .removeHeader("Accept");
    }

    private Response sendLoginRequest(Request request, String apiData) throws IOException {
        if (mHCConfig != null) {
            // Login uses channel 0 and the fixed apiKey 100045. The platform's string reply is
            // wrapped as a 200 JSON response so that loginCheck treats both paths alike.
            String responseStr = mHCConfig.platformRequest(mIsapiRequestParam.getDeviceSerial(),
                    0,
                    "100045", apiData);
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"),
                            responseStr))
                    .build();
        } else {
            okhttp3.FormBody requestBody = new FormBody.Builder()
                    .add("deviceSerial", mIsapiRequestParam.getDeviceSerial())
                    .add("channelNo", String.valueOf(0))
                    .add("apiKey", "100045")
                    .add("apiData", apiData)
                    .build();
            Request.Builder reqBuilder = new Request.Builder().url(mBaseUrl).headers(request.headers());
            Request req = addRequestHeaders(reqBuilder).method("POST", requestBody).build();
            // Runs synchronously on the shared client from ISAPIOkHttp, outside the current chain,
            // with the call wrapped for Firebase Performance.
            return FirebasePerfOkHttpClient.execute(ISAPIOkHttp.getInstance()
                    .getCommonOkHttpClientWithNetworkRecorder().newCall(req));
        }

    }

    public String generateApiData(String method, String url, String user,
                                  String password, String realm, String nonce, String transmissionData) {
        /**
         * METHOD URL HTTP/1.1
         * Authorization: Digest username="", nonce="", response=""
         * 数据面

         */

        if ("/ISAPI/Security/userCheck".equals(url) && TextUtils.isEmpty(nonce) &&
                TextUtils.isEmpty(user) && TextUtils.isEmpty(password)) {
            return new StringBuilder()
                    .append(method)
                    .append(" ")
                    .append(url)
                    .append(" HTTP/1.1\r\n")
                    .toString();
        }

        // HTTP Digest style: response = H(H(user:realm:password):nonce:H(method:path)), where H is
        // EncryptUtils.lowerDigest. No qop or cnonce is included.
        String hash_A1 = new StringBuilder()
                .append(user)
                .append(":")
                .append(realm)
                .append(":")
                .append(password)
                .toString();

        String hash_A2 = new StringBuilder()
                .append(method)
                .append(":")
                .append(url)
                .toString();

        String hashCode = EncryptUtils.lowerDigest(hash_A1) + ":"
                + nonce + ":"
                + EncryptUtils.lowerDigest(hash_A2);
        hashCode = EncryptUtils.lowerDigest(hashCode);

        // The header block ends with \r\n\r\n and the body follows verbatim, e.g. "PUT /ISAPI/x
        // HTTP/1.1\r\nAuthorization: Digest username=\"u\", nonce=\"n\",
        // response=\"h\"\r\n\r\n<xml/>".
        return new StringBuilder()
                .append(method)
                .append(" ")
                .append(url)
                .append(" HTTP/1.1\r\nAuthorization: Digest username=\"")
                .append(user)
                .append("\", nonce=\"")
                .append(nonce)
                .append("\", response=\"")
                .append(hashCode)
                .append("\"\r\n\r\n")
                .append(transmissionData)
                .toString();
    }
}
