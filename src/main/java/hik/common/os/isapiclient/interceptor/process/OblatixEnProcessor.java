/*
 * Tunnels ISAPI calls to a device through a relay service: requestTransform rewrites each request
 * as a POST to the base URL whose body is the raw HTTP request text with a digest Authorization
 * header, and unwrapResponse parses the device's raw HTTP response back out of the relay's
 * response body. The relay reports its own status in the ezo-code header, while the unwrapped
 * status is the device's. Login takes two round trips: loginOfGetDigest stores realm and nonce
 * from the device's challenge, then loginOfCheckPassword sends a signed userCheck. preProcess logs
 * in before requestTransform reads that map, and request refreshes or clears the login state.
 */
package hik.common.os.isapiclient.interceptor.process;

import android.os.SystemClock;
import android.text.TextUtils;

import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.HikDigestAuthenticator;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.errorcode.management.ErrorEnum;
import hik.common.os.errorcode.management.ErrorManager;
import hik.common.os.isapiclient.ISAPILog;
import hik.common.os.isapiclient.error.ISAPIException;
import hik.common.os.isapiclient.okhttp.ISAPIOkHttp;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.util.CapturePicUtils;
import hik.common.os.isapiclient.util.ConvertUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OblatixEnProcessor implements InterceptProcessor {

    /**
     * Digest challenge parameters from loginOfGetDigest; null until that step succeeds, and both
     * requestTransform and loginOfCheckPassword read realm and nonce from it.
     */
    protected Map<String, String> mAuthenticateMap = null;
    protected HikDigestAuthenticator mDigestAuthenticator;
    /**
     * Read without the lock in preProcess; login checks it again under mLoginLock, so concurrent
     * callers run the handshake once.
     */
    protected volatile boolean mIsLogin = false;
    protected ISAPIRequestParam mIsapiRequestParam;
    protected final Lock mLoginLock = new ReentrantLock();
    /**
     * Uptime in milliseconds of the last login or accepted relay reply, compared against the
     * five-minute idle limit.
     */
    protected long mLastTimeMillis = 0L;
    protected String mBaseUrl;

    public OblatixEnProcessor(ISAPIRequestParam isapiRequestParam) {
        this.mIsapiRequestParam = isapiRequestParam;
        // A password not known yet (null) is held as empty; OblatixAxProProcessor.preProcess then
        // asks the callback for it before the login.
        String password = this.mIsapiRequestParam.getPassword();
        this.mDigestAuthenticator = new HikDigestAuthenticator(new Credentials(isapiRequestParam.getUsername(), password == null ? "" : password));
        this.mBaseUrl = this.mIsapiRequestParam.getUrl();
        if (this.mBaseUrl.endsWith("/")) {
            this.mBaseUrl = this.mBaseUrl.substring(0, this.mBaseUrl.length() - 1);
        }
    }

    @Override
    public Request.Builder addRequestHeaders(Request.Builder builder) {
        // header replaces any same-named value copied from the original request. The date uses the
        // default time zone, and Content-Type and Accept are dropped from the outer request.
        return builder.header("EZO-AccessToken", this.mIsapiRequestParam.getToken()).header("EZO-DeviceSerial", this.mIsapiRequestParam.getDeviceSerial()).header("EZO-Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date())).removeHeader("Content-Type").removeHeader("Accept");
    }

    public String generateAuthBody(String method, String uri, String username, String realm, String nonce, String response) {
        StringBuilder sb = new StringBuilder();
        // The text ends after the Authorization line with no blank line; requestTransform appends
        // the separator and body, while loginOfCheckPassword sends it as is.
        sb.append(method).append(" ").append(uri).append(" HTTP/1.1 ");
        sb.append("\r\nAuthorization: ");
        sb.append("Digest username=\"");
        sb.append(username);
        sb.append("\"");
        sb.append(", realm=\"");
        sb.append(realm);
        sb.append("\"");
        sb.append(", nonce=\"");
        sb.append(nonce);
        sb.append("\"");
        sb.append(", uri=\"");
        sb.append(uri);
        sb.append("\"");
        sb.append(", response=\"");
        sb.append(response);
        sb.append("\"");
        return sb.toString();
    }

    // Splits the text on CRLF, LF and CR in turn, dropping one empty entry after each pass.
    public List<String> getLines(String text) {
        List<String> arrayList = new ArrayList<>();
        List<String> singletonList = Collections.singletonList(text);
        // String.split drops trailing empty strings, and remove("") drops only the first empty
        // entry, but the next pass skips empty entries. Example: "HTTP/1.1 200 OK\r\n\r\n<a/>"
        // gives ["HTTP/1.1 200 OK", "", "<a/>"], then ["HTTP/1.1 200 OK", "<a/>"]. Null or empty
        // text yields an empty list.
        for (String separator : new String[]{"\r\n", "\n", "\r"}) {
            for (String line : singletonList) {
                if (!TextUtils.isEmpty(line)) {
                    arrayList.addAll(Arrays.asList(line.split(separator)));
                }
            }
            arrayList.remove("");
            singletonList = arrayList;
            arrayList = new ArrayList<>();
        }
        return singletonList;
    }

    public String getTag() {
        return "OblatixEnInterceptor";
    }

    public boolean login() throws IOException {
        this.mLoginLock.lock();
        try {
            // A caller that waited while another thread logged in returns here at once.
            if (this.mIsLogin) {
                return true;
            }
            boolean z = true;
            // Both steps either return true or throw, so a failed login leaves mIsLogin false and
            // the exception passes through the finally block that releases the lock.
            if (!loginOfGetDigest() || !loginOfCheckPassword()) {
                z = false;
            }
            if (z) {
                this.mLastTimeMillis = SystemClock.uptimeMillis();
                this.mIsLogin = true;
            }
            return z;
        } finally {
            this.mLoginLock.unlock();
        }
    }

    public boolean loginOfCheckPassword() throws IOException {
        Request.Builder url = new Request.Builder().url(this.mBaseUrl);
        // Signs GET /ISAPI/Security/userCheck with the realm and nonce stored by loginOfGetDigest,
        // so this step must follow that one.
        String digest = this.mDigestAuthenticator.getDigest("GET", "/ISAPI/Security/userCheck", this.mAuthenticateMap);
        String realm = this.mAuthenticateMap.get("realm");
        String nonce = this.mAuthenticateMap.get("nonce");
        String generateAuthBody = generateAuthBody("GET", "/ISAPI/Security/userCheck", this.mIsapiRequestParam.getUsername(), realm, nonce, digest);
        Response execute = FirebasePerfOkHttpClient.execute(ISAPIOkHttp.getInstance().getCommonOkHttpClientWithNetworkRecorder().newCall(addRequestHeaders(url).method("POST", RequestBody.create(MediaType.parse("application/xml; charset=utf-8"), generateAuthBody)).build()));
        // Each failure layer gets its own ErrorEntity kind: 4 for a relay HTTP failure, 2 for a
        // non-200 ezo-code and 9 for a non-200 device code.
        if (!execute.isSuccessful()) {
            execute.close();
            ErrorManager.getInstance().setLastError(new ErrorEntity(execute.code(), 4, null));
            throw new ISAPIException(ErrorEnum.HTTP, execute.code(), execute.message());
        }
        ISAPILog.d(getTag(), "第二次登录设备请求响应成功");
        Response unwrapResponse = unwrapResponse(execute);
        String ezoCode = unwrapResponse.header("ezo-code");
        // A missing ezo-code is accepted here, whereas loginOfGetDigest requires it to be "200".
        if (ezoCode != null && !TextUtils.equals("200", ezoCode)) {
            execute.close();
            ErrorManager.getInstance().setLastError(new ErrorEntity(Integer.parseInt(ezoCode), 2, null));
            throw new ISAPIException(ErrorEnum.OblatixOpenSaaS, Integer.parseInt(ezoCode), unwrapResponse.header("ezo-message"));
        }
        int code = unwrapResponse.code();
        ISAPILog.d(getTag(), "第二次登录设备请求响应 设备响应code =" + code);
        execute.close();
        if (code == 200) {
            return true;
        }
        ISAPILog.d(getTag(), "账户校验失败， code = " + code);
        ErrorManager.getInstance().setLastError(new ErrorEntity(code, 9, null));
        throw new ISAPIException(ErrorEnum.ISAPI, code, unwrapResponse.message());
    }

    public boolean loginOfGetDigest() throws IOException {
        Request.Builder url = new Request.Builder().url(this.mBaseUrl);
        // The first request is the bare request line without credentials, so the device is
        // expected to answer with a 400 or 401 digest challenge.
        Response execute = FirebasePerfOkHttpClient.execute(ISAPIOkHttp.getInstance().getCommonOkHttpClientWithNetworkRecorder().newCall(addRequestHeaders(url).method("POST", RequestBody.create(MediaType.parse("application/xml; charset=utf-8"), "GET /ISAPI/Security/userCheck HTTP/1.1")).build()));
        if (execute.isSuccessful()) {
            ISAPILog.d(getTag(), "第一次登录设备请求响应成功");
            Response unwrapResponse = unwrapResponse(execute);
            Headers headers = unwrapResponse.headers();
            String ezoCode = headers.get("ezo-code");
            ISAPILog.d(getTag(), "第一次登录设备请求响应 EZO-Code =" + ezoCode);
            // Only an ezo-code of exactly "200" continues; null or any other value ends at the
            // OblatixOpenSaaS exception below, with null reported as code 0.
            if (TextUtils.equals("200", ezoCode)) {
                execute.close();
                int code = unwrapResponse.code();
                ISAPILog.d(getTag(), "第一次登录设备请求响应 设备响应code =" + code);
                // A device 200 counts as failure because no challenge came back. OkHttp's
                // Headers.get returns the last value for a name, and device headers are added
                // after the relay's, so the device's WWW-Authenticate wins.
                if (code == 400 || code == 401) {
                    this.mAuthenticateMap = HikDigestAuthenticator.getDigestParameters(headers.get("WWW-Authenticate"));
                    String realm = this.mAuthenticateMap.get("realm");
                    String nonce = this.mAuthenticateMap.get("nonce");
                    if (!TextUtils.isEmpty(realm) && !TextUtils.isEmpty(nonce)) {
                        return true;
                    }
                    ErrorManager.getInstance().setLastError(new ErrorEntity("OSCVG000001", null));
                    throw new ISAPIException("OSCVG000001", "digest para invalid, http code=" + code);
                }
                ISAPILog.d(getTag(), "认证请求转发失败，转发HTTP Code = " + code);
                ErrorManager.getInstance().setLastError(new ErrorEntity(code, 9, null));
                throw new ISAPIException(ErrorEnum.ISAPI, code, unwrapResponse.message());
            }
            throw new ISAPIException(ErrorEnum.OblatixOpenSaaS, ezoCode == null ? 0 : Integer.parseInt(ezoCode), headers.get("ezo-message"));
        }
        int code2 = execute.code();
        String message = execute.message();
        ISAPILog.d(getTag(), "第一次登录设备请求失败，HTTP Code = " + code2);
        execute.close();
        ErrorManager.getInstance().setLastError(new ErrorEntity(code2, 4, null));
        throw new ISAPIException(ErrorEnum.HTTP, code2, message);
    }

    @Override
    public Response preProcess(Request request) throws IOException {
        // The login expires after five minutes without a successful request.
        if (this.mIsLogin && SystemClock.uptimeMillis() - this.mLastTimeMillis > 300000L) {
            // Clearing the flag makes the check below run a fresh handshake, which fetches a new
            // nonce.
            this.mIsLogin = false;
        }
        if (!this.mIsLogin) {
            // login's boolean is not used; a failure surfaces as its exception, and preProcess
            // returns null in every case.
            login();
            return null;
        }
        return null;
    }

    @Override
    public Response request(Interceptor.Chain chain, Request request) throws IOException {
        // The relay status in ezo-code is checked first, and only after it the device's status
        // code.
        Response unwrapResponse = unwrapResponse(chain.proceed(request));
        Headers headers = unwrapResponse.headers();
        String ezoCode = headers.get("ezo-code");
        if (!TextUtils.equals("200", ezoCode) && ezoCode != null) {
            ErrorManager.getInstance().setLastError(new ErrorEntity(Integer.parseInt(ezoCode), 2, null));
            throw new ISAPIException(ErrorEnum.OblatixOpenSaaS, Integer.parseInt(ezoCode), headers.get("ezo-message"));
        }
        // The idle timer is refreshed once the relay accepts the call, even when the device code
        // below is an error.
        this.mLastTimeMillis = SystemClock.uptimeMillis();
        int code = unwrapResponse.code();
        if (code != 200) {
            // A device 400 or 401 ends the session, so the next preProcess repeats the two-step
            // login.
            if (code == 400 || code == 401) {
                this.mIsLogin = false;
            }
            ErrorManager.getInstance().setLastError(new ErrorEntity(code, 9, null));
            throw new ISAPIException(ErrorEnum.ISAPI, code, unwrapResponse.message());
        }
        return unwrapResponse;
    }

    // Wraps the original request, with its digest authorization, into the body of a POST to the base URL.
    @Override
    public Request requestTransform(Request request) {
        Request.Builder url = new Request.Builder().url(this.mBaseUrl);
        url.headers(request.headers());
        String upperCase = request.method().toUpperCase();
        String substring = request.url().toString().substring(this.mBaseUrl.length());
        String digest = this.mDigestAuthenticator.getDigest(upperCase, substring, this.mAuthenticateMap);
        String realm = this.mAuthenticateMap.get("realm");
        String nonce = this.mAuthenticateMap.get("nonce");
        String generateAuthBody = generateAuthBody(upperCase, substring, this.mIsapiRequestParam.getUsername(), realm, nonce, digest);
        // The body is the request text, a blank line, then the original body as a string, sent as
        // text/plain rather than the application/xml of the login requests.
        String wrappedBody = generateAuthBody + "\r\n\r\n" + ConvertUtils.stringifyRequestBody(request);
        return addRequestHeaders(url).method("POST", RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), wrappedBody)).build();
    }

    @Override
    public boolean shouldIntercept(String url) {
        // URLs that CapturePicUtils.isCaptureUrl accepts are not intercepted.
        return !CapturePicUtils.isCaptureUrl(url);
    }

    // Parses the device's raw HTTP response carried in the body: status line, headers, then XML or JSON body.
    public Response unwrapResponse(Response response) {
        String stringifyResponseBody = ConvertUtils.stringifyResponseBody(response);
        if (TextUtils.isEmpty(stringifyResponseBody)) {
            // With nothing to parse, the relay's response is returned unchanged.
            return response;
        }
        Response.Builder newBuilder = response.newBuilder();
        newBuilder.protocol(Protocol.HTTP_1_1);
        List<String> lines = getLines(stringifyResponseBody);
        Iterator<String> it = lines.iterator();
        // i is incremented before each line is read, so it holds the current line's index; if the
        // lines run out without a body start, it is reset to 0 and no body is set.
        int i = -1;
        while (true) {
            if (!it.hasNext()) {
                i = 0;
                break;
            }
            i++;
            String next = it.next();
            if (next.startsWith("HTTP/")) {
                // The limit of 3 keeps a multi-word reason phrase whole: "HTTP/1.1 404 Not Found"
                // sets code 404 and message "Not Found".
                String[] split = next.split(" ", 3);
                if (split.length > 1) {
                    newBuilder.code(Integer.parseInt(split[1]));
                }
                if (split.length > 2) {
                    newBuilder.message(split[2]);
                }
            } else if (next.startsWith("{") || next.startsWith("<")) {
                break;
            } else {
                String[] split2 = next.split(": ");
                if (split2.length > 1) {
                    newBuilder.addHeader(split2[0], split2[1]);
                }
            }
        }
        // For lines ["HTTP/1.1 401 Unauthorized", "WWW-Authenticate: Digest ...", "<x/>"] the loop
        // sets code 401, adds the header and stops with i = 2. The body lines are rejoined with
        // "\n", so CRLF endings become LF.
        if (i > 0) {
            StringBuilder sb = new StringBuilder();
            for (; i < lines.size(); i++) {
                sb.append(lines.get(i));
                if (i != lines.size() - 1) {
                    sb.append("\n");
                }
            }
            if (sb.length() > 0) {
                // The media type follows the first character: '<' gives application/xml, '{' gives
                // application/json.
                if (sb.charAt(0) == '<') {
                    newBuilder.body(ResponseBody.create(MediaType.get("application/xml; charset=utf-8"), sb.toString()));
                } else if (sb.charAt(0) == '{') {
                    newBuilder.body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), sb.toString()));
                }
            }
        }
        return newBuilder.build();
    }
}
