/*
 * Proxies WebView requests whose URL contains "ISAPI" through OkHttp and turns the replies into
 * WebResourceResponse objects. The target is one of three backends, chosen by the last configure
 * method called. LOCAL goes to a device address using user and password. OBLATIX goes to a gateway
 * using token and serial headers. OBLATIX_V2 sends every call as a POST to one "isapi" endpoint,
 * with a body holding a request line and a digest Authorization header. Failures become XML or
 * JSON status bodies with status codes clamped to 100–599. In oblatix modes, picture paths go
 * through a capture API and reuse the last result for 30 seconds per channel. A main-looper
 * Handler counts non-picture requests in flight to show and hide a loading dialog, and
 * onPageFinished reports the session.
 */
package hik.business.os.convergence.device.remoteconfig;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.HikDigestAuthenticator;
import com.google.gson.Gson;

import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.bean.ezvizapi.RequestDeviceCaptureBean;
import hik.business.os.convergence.common.retrofit.isapi.ISAPIRetrofitClient;
import hik.business.os.convergence.site.service.DeviceIpResolver;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.DateUtils;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.widget.CommonLoadingDialog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.nanohttpd.protocols.http.IHTTPSession;

public class RemoteConfigWebViewClient extends WebViewClient {


    /**
     * Connection mode that drives routing, headers and response decoding; each constant carries an
     * integer 0–3 exposed through getTypeValue.
     */
    public enum ConfigType {

        /**
         * 未知
         */
        UNKNOW(0),
        /**
         * 本地网络
         */
        LOCAL(1),
        /**
         * 萤石网络V1
         */
        OBLATIX(2),
        /**
         * 萤石网络V2
         */
        OBLATIX_V2(3),
        ;

        int typeValue;


        ConfigType(int type) {
            typeValue = type;
        }

        public int getTypeValue() {
            return typeValue;
        }
    }

    private static final String LOG_TAG = "RemoteConfigWebViewClient";

    /**
     * 远程配置WebView中通用的参数
     */
    private ConfigType configType = ConfigType.UNKNOW;
    /**
     * 萤石V1/V2配置的基础地址
     */
    private String oblatixBaseUrl = "";
    /**
     * Set only by configureOblatixV2 from the gateway address; resolveBaseUrl appends "isapi" to
     * it for every V2 request, whatever the page path.
     */
    private String oblatixV2BaseUrl = "";
    /**
     * 萤石配置所需要的参数
     * token
     * deviceSerial
     * 本地记录用于拼接的参数：
     * hostAddress：用于Header中的host赋值
     */
    private String accessToken = "";
    /**
     * Sent as the EZO-DeviceSerial header and as the deviceSerial form field of the capture call.
     */
    private String deviceSerial = "";
    /**
     * Gateway address including its scheme; stripScheme turns it into the Host header value and
     * captureFromDevice prefixes it to the capture path. Only the oblatix configure methods set
     * it.
     */
    private String hostAddress = "";

    /**
     * 本地配置的基础地址
     */
    private String localBaseUrl = "";

    /**
     * 本地鉴权用户名和密码
     */
    private String userName = "";
    /**
     * Passed with userName to ISAPIRetrofitClient when obtaining an OkHttp client for every
     * outgoing call; only configureLocal sets these two.
     */
    private String password = "";
    /**
     * 摘要鉴权需要的参数
     */
    private String nonce = "";
    /**
     * Supplied once by configureOblatixV2 and reused for every V2 digest together with nonce;
     * nothing in this class refreshes either value.
     */
    private String realm = "";

    /**
     * 是否拦截过ISAPI请求，页面加载完成后据此上报
     */
    private boolean hasPendingSiteLog;


    /**
     * Source of the V2 digest user name, the site id and serial for the page-finished report, and
     * the access type for menu filtering. It stays null until a configure method runs, and
     * buildRequestBody dereferences it in V2 mode.
     */
    private SiteDeviceModel deviceModel;

    /**
     * 返回键监听
     */
    private BackKeyListener backKeyListener;

    /**
     * 上次抓图的结果及时间
     */
    private RequestDeviceCaptureBean lastCaptureBean;
    /**
     * Channel of lastCaptureBean; a cached capture is reused only when the requested channel
     * equals this value.
     */
    private int lastCaptureChannelNo;
    /**
     * Epoch millis of the last finished picture request, written on the main thread by
     * MSG_MARK_CAPTURE_TIME. Zero means no capture has finished yet, which disables the cache.
     */
    private long lastCaptureTime;
    /**
     * V2摘要鉴权使用的密码
     */
    private String credentialPassword;

    /**
     * Static, so it is shared by every instance. Each SHOW message adds one and each HIDE message
     * subtracts one; the dialog hides at zero or below. Example: two requests start (2), the first
     * finishes (1, still shown), the second finishes (0, hidden).
     */
    private static int loadingCount = 0;
    /**
     * What codes for the handler below: show dialog, schedule hide, and stamp capture completion.
     */
    private static int MSG_SHOW_LOADING = 0x0001;
    private static int MSG_HIDE_LOADING = 0x0002;
    private static int MSG_MARK_CAPTURE_TIME = 0x0003;

    /**
     * Bound to the main looper, so the counter, the dialog and lastCaptureTime are touched on the
     * UI thread while interception runs on WebView or server threads.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Every path that posts SHOW later posts exactly one HIDE (picture paths post
            // neither), which keeps the counter balanced.
            if (msg.what == MSG_SHOW_LOADING) {
                loadingCount++;
                showLoading();
            } else if (msg.what == MSG_HIDE_LOADING) {
                loadingCount--;
                if (loadingCount <= 0) {
                    hideLoading();
                }
            } else if (msg.what == MSG_MARK_CAPTURE_TIME) {
                // Marks completion time, not start time, so the 30-second reuse window runs from
                // when the previous picture finished, success or failure.
                lastCaptureTime = System.currentTimeMillis();
            }
        }
    };

    /**
     * Weak so this client does not keep the screen alive. isContextGone casts the referent to
     * Activity, so the WebView must be built with an Activity context.
     */
    private WeakReference<Context> contextRef;

    /**
     * Builds the dialog up front; if the context is already gone it stays null and showLoading
     * retries creation later.
     */
    public RemoteConfigWebViewClient(WebView webView) {
        contextRef = new WeakReference<>(webView.getContext());
        loadingDialog = createLoadingDialog();
    }

    /**
     * Defers to the default SSL error handling.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webRequest) {
        // WebResourceRequest carries no body, so only bodiless methods in non-V2 modes are proxied
        // here. POST, PUT and all V2 traffic are left to the WebView, while interceptNanoRequest
        // can read bodies from the server session.
        String method = webRequest.getMethod();
        if (!method.equals("POST") && !method.equals("PUT") && configType!= ConfigType.OBLATIX_V2){
            // getUrl and getRequestHeaders require API 21; older devices get the default handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return interceptByUrl(webRequest.getUrl().toString(), null, webRequest.getMethod(), webRequest.getRequestHeaders());
            }
            return super.shouldInterceptRequest(view, webRequest);
        }

        return super.shouldInterceptRequest(view, webRequest);
    }

    /**
     * Returns null, letting the WebView load the URL itself, for empty or non-ISAPI URLs or when
     * the activity is finishing or destroyed. Otherwise it flags the page for reporting, starts
     * the loading count for non-picture URLs and proxies the call.
     */
    WebResourceResponse interceptByUrl(String url, @Nullable RequestBody formBody, String method, Map<String, String> requestHeaders) {
        if (TextUtils.isEmpty(url) || !containsIsapi(url)) {
            return null;
        }
        // 判断Context是否可用
        if (isContextGone()) {
            return null;
        }
        // ISAPI请求需要拦截
        hasPendingSiteLog = true;
        // Picture requests skip the dialog; their completion posts MSG_MARK_CAPTURE_TIME instead
        // of a hide, so the counter stays balanced.
        if (!isPictureUrl(url)) {
            handler.sendEmptyMessage(MSG_SHOW_LOADING);
        }
        return fetchResponse(url, formBody, method, requestHeaders);
    }

    /**
     * Same gating as interceptByUrl, fed from the embedded HTTP server. url is used for matching
     * and routing, while uri is the raw path used in the V2 digest and request line.
     */
    WebResourceResponse interceptNanoRequest(String uri, String url, String method, IHTTPSession session) {
        if (TextUtils.isEmpty(url) || !containsIsapi(url)) {
            return null;
        }
        // 判断Context是否可用
        if (isContextGone()) {
            return null;
        }
        // ISAPI请求需要拦截
        hasPendingSiteLog = true;
        if (!isPictureUrl(url)) {
            handler.sendEmptyMessage(MSG_SHOW_LOADING);
        }
        Map<String, String> requestHeader = session.getHeaders();
        // Built before forwarding; in V2 mode even bodiless methods get a body, because that body
        // carries the digest header block.
        RequestBody formBody = buildRequestBody(uri, method, session);
        return fetchResponse(url, formBody, method, requestHeader);
    }

    /**
     * Chooses between the capture path, which needs oblatix mode and a picture URL, and a plain
     * proxied call. Every branch that returns a response has already posted its completion message
     * to the handler.
     */
    private WebResourceResponse fetchResponse(String url, @Nullable RequestBody formBody, String method, Map<String, String> requestHeaders) {

        // Drops everything before the first "ISAPI", so a page URL ending in
        // "/ISAPI/System/deviceInfo" becomes "ISAPI/System/deviceInfo", which resolveBaseUrl
        // appends to the mode's base URL.
        String suffix = stripIsapiPrefix(url);
        String baseUrl = resolveBaseUrl(suffix);
        // isPictureUrl ignores the mode, unlike isCaptureUrl. A LOCAL picture therefore goes
        // straight to the device but still posts a capture-time mark on completion rather than a
        // hide.
        boolean isCapture = isPictureUrl(suffix);
        // 萤石抓图：30秒内复用上次的抓图结果
        if (isCaptureUrl(suffix)) {
            // 该方法只会在萤石配置中执行
            if (lastCaptureTime > 0 && System.currentTimeMillis() - lastCaptureTime < 30 * 1000) {
                if (lastCaptureBean != null && lastCaptureChannelNo == parseChannelNo(suffix)) {
                    // The cached bean holds only the picture URL, so a hit still downloads the
                    // image again; the capture API call is what gets skipped.
                    return pictureResponse(lastCaptureBean, url, method);
                }
            }
            // Cache miss, expired window or different channel: request a fresh capture.
            return captureFromDevice(url, method);

        } else {
            // Null for methods other than GET, POST and PUT outside V2 mode; that case is handled
            // below.
            Request request = buildOkHttpRequest(baseUrl, formBody, method, requestHeaders);

            Response response = null;
            if (request != null) {
                try {
                    // The client is looked up per base URL and local credentials.
                    OkHttpClient client = ISAPIRetrofitClient.getInstance().getOkHttpClient(baseUrl, userName, password);
                    response = client.newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                    String networkErrorBody = networkErrorBody(baseUrl);
                    // Network failure becomes a 403 whose reason is the exception message, with a
                    // "networkError" status body in the URL's format.
                    return errorResponse(403, e.getMessage(), networkErrorBody, isCapture);
                }
                if (response == null) {
                    String networkErrorBody = networkErrorBody(baseUrl);
                    return errorResponse(403, "Invalid Operation", networkErrorBody, isCapture);
                } else {
                    return convertResponse(response, baseUrl, isCapture);
                }
            } else {
                // No request could be built: post the completion message so the counter stays
                // balanced, then return null so the WebView handles the URL itself.
                if (isCapture) {
                    handler.sendEmptyMessage(MSG_MARK_CAPTURE_TIME);
                } else {
                    handler.sendEmptyMessageDelayed(MSG_HIDE_LOADING, 200);
                }
            }
        }
        return null;
    }

    @Nullable
    private Request buildOkHttpRequest(String baseUrl, RequestBody formBody, String method, Map<String, String> requestHeaders) {
        // Copies the page's headers except the excluded names, rewrites host to the gateway host,
        // and then adds mode-specific headers.
        Request.Builder builder = new Request.Builder().url(baseUrl);
        // Matched with exact, case-sensitive string comparison against header keys as the caller
        // supplied them.
        final ArrayList<String> oblatixHeaderNames = new ArrayList<String>() {
            {
                add("referer");
                add("cookie");
                add("remote-addr");
                add("http-client-ip");
                add("connection");
                add("cache-control");
                add("accept-language");
                add("sec-fetch-mode");
                add("sec-fetch-site");
            }
        };
        for (Map.Entry<String, String> headerEntry : requestHeaders.entrySet()) {
            if (oblatixHeaderNames.contains(String.valueOf(headerEntry.getKey()))) {
                continue;
            }
            // header() replaces any earlier value of the same name; only a key spelled exactly
            // "host" is rewritten to stripScheme(hostAddress).
            builder.header(headerEntry.getKey(), headerEntry.getKey().equals("host") ? stripScheme(hostAddress) : headerEntry.getValue());
        }

        // Appended after the copy loop; a copied "connection" header is always excluded, so this
        // is the only one sent.
        builder.addHeader("Connection", "close");
        // 添加鉴权需要的Token和设备序列号
        if (configType == ConfigType.OBLATIX || configType == ConfigType.OBLATIX_V2) {
            // Set after the copy loop, so these values override any copied header of the same
            // name, including Content-Type.
            builder = builder.header("EZO-AccessToken", accessToken)
                    .header("EZO-DeviceSerial", deviceSerial)
                    .header("EZO-Date", currentTimestamp())
                    .header("Content-Type", "application/xml");
        }


        Request request;
        // V2统一使用POST
        if (configType == ConfigType.OBLATIX_V2) {
            if (formBody == null) {
                formBody = new FormBody.Builder().build();
            }
            request = builder.method("POST", formBody).build();
        } else {
            // GET carries no body; POST and PUT get an empty form body when none was read; any
            // other method yields null.
            if (method.equals("GET")) {
                request = builder.method(method, null).build();
            } else if (method.equals("POST") || method.equals("PUT")) {
                if (formBody == null) {
                    formBody = new FormBody.Builder().build();
                }
                request = builder.method(method, formBody).build();
            } else {
                request = null;
            }
        }
        if (request != null) {
            return request;
        }
        return null;
    }

    /**
     *
     *  1. 根据Url解析出ChannelNo，这里需要根据“/”分割字符串进行获取
     *  2. 请求萤石抓图接口，获取图片地址
     * @param url
     * @param method
     */
    private WebResourceResponse captureFromDevice(String url, String method) {
        // Asks the capture API for a picture of the channel parsed from the URL, then hands the
        // JSON result to pictureResponse to download the image. Any failure returns a 403 and
        // posts a capture-time mark.
        int channelNo = parseChannelNo(stripIsapiPrefix(url));
        String newUrl = hostAddress + "/api/lapp/device/capture";
        Request captureRequest = buildCaptureRequest(newUrl, channelNo);
        Response response;

        try {
            // Uses a client keyed by the capture URL rather than the page's ISAPI URL.
            OkHttpClient okHttpClient = ISAPIRetrofitClient.getInstance().getOkHttpClient(newUrl, userName, password);
            response = okHttpClient.newCall(captureRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
            String networkErrorBody = networkErrorBody(newUrl);
            return errorResponse(403, e.getMessage(), networkErrorBody, true);
        }

        // A body that cannot be read stays null and ends in the 403 below.
        String body = null;
        try {
            ResponseBody bodyBody = response.body();
            if (bodyBody != null) {
                body = bodyBody.string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The substring check screens out bodies without a picture URL before Gson parsing is
        // attempted.
        if (body != null && body.contains("picUrl")) {
            RequestDeviceCaptureBean requestBean = new Gson().fromJson(body, RequestDeviceCaptureBean.class);
            if (requestBean != null) {
                return pictureResponse(requestBean, url, method);
            }
        }
        // 返回默认的错误状态体，格式根据Url判断
        String statusBody = statusBody(403, newUrl);
        return errorResponse(403, "", statusBody, true);
    }

    /**
     * Succeeds only when the bean's code string equals "200". It then downloads picUrl with the
     * HTTPS client and streams it back as image/jpeg. Only a successful download updates the cache
     * fields.
     */
    private WebResourceResponse pictureResponse(RequestDeviceCaptureBean requestBean, String url, String method) {
        if (requestBean.getCode().equals("200")) {
            String picUrl = requestBean.getData().getPicUrl();

            // PUT and DELETE yield no request; they still stamp the capture time so the reuse
            // window starts.
            Request request = buildPictureRequest(picUrl, method);
            if (request == null) {
                handler.sendEmptyMessage(MSG_MARK_CAPTURE_TIME);
                String statusBody = statusBody(403, url);
                return errorResponse(403, "", statusBody, true);
            }
            try {
                OkHttpClient httpClient = ISAPIRetrofitClient.getInstance().getOkHttpClientByHttps(picUrl, userName, password);
                Response response = httpClient.newCall(request).execute();
                // MIME type is fixed to image/jpeg whatever the picture server reports.
                final WebResourceResponse resourceResponse = new WebResourceResponse("image/jpeg", "utf-8", null);

                // 根据Okhttp加载返回来的数据更新WebResourceResponse
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    resourceResponse.setData(responseBody.byteStream());
                }
                int responseCode = response.code();
                // WebResourceResponse.setStatusCodeAndReasonPhrase rejects codes outside 100–599
                // and empty reason phrases, so both are replaced before the call.
                if (responseCode > 599 || responseCode < 100) {
                    responseCode = 403;
                }
                String message = response.message();
                if (TextUtils.isEmpty(message)) {
                    message = "Invalid Operation";
                }
                resourceResponse.setStatusCodeAndReasonPhrase(responseCode, message);

                handler.sendEmptyMessage(MSG_MARK_CAPTURE_TIME);
                // 拿图片成功，记录本次抓图结果
                lastCaptureBean = requestBean;
                lastCaptureChannelNo = parseChannelNo(stripIsapiPrefix(url));
                return resourceResponse;


            } catch (IOException e) {
                // A download failure is only logged and falls through to the generic 403 below.
                LogUtils.d(LOG_TAG, "processPictureResponse: " + JsonUtils.toJson(e));
            }
            handler.sendEmptyMessage(MSG_MARK_CAPTURE_TIME);
            String statusBody = statusBody(403, url);
            return errorResponse(403, "", statusBody, true);

        } else {
            // A non-"200" bean code uses the bean's message as the reason; errorResponse
            // substitutes "Invalid Operation" if it is empty.
            String statusBody = statusBody(403, url);
            return errorResponse(403, requestBean.getMsg(), statusBody, true);
        }
    }

    /**
     * POST sends a form with one empty-named field, GET sends no body, PUT and DELETE return null,
     * and any other method falls back to the builder's default GET.
     */
    private Request buildPictureRequest(String picUrl, String method) {
        Request.Builder builder = new Request.Builder().url(picUrl);
        switch (method) {
            case "POST":
                return builder.post(new FormBody.Builder().add("", "").build()).build();
            case "GET":
                return builder.method(method, null).build();
            case "PUT":
            case "DELETE":
                return null;
            default:
                return builder.build();

        }
    }

    /**
     * In V2 mode the body is text: "METHOD uri HTTP/1.1", a digest Authorization line, a blank
     * line, then the original body. It is null when uri is empty. Other modes forward only POST
     * and PUT bodies and return null for everything else.
     */
    RequestBody buildRequestBody(String uri, String method, IHTTPSession session) {
        if (configType == ConfigType.OBLATIX_V2) {

            if (!TextUtils.isEmpty(uri)) {
                String bodyBuffer = null;
                try {
                    // Falls back to a 1024-byte buffer when content-length is missing or not
                    // purely digits; in that case only a single read is made.
                    int length = 1024;
                    String lengthStr = session.getHeaders().get("content-length");
                    if (!TextUtils.isEmpty(lengthStr) && TextUtils.isDigitsOnly(lengthStr)) {
                        length = Integer.parseInt(lengthStr);
                    }
                    byte[] bytes = new byte[length];
                    // With a known length, readInto keeps reading until the buffer is full or the
                    // stream ends. Example: content-length 300 gives a 300-byte buffer, filled by
                    // as many reads as needed.
                    int total = readInto(session.getInputStream(), bytes, !TextUtils.isEmpty(lengthStr) && TextUtils.isDigitsOnly(lengthStr));
                    // Decoded with the platform default charset, using only the bytes actually
                    // read.
                    bodyBuffer = new String(bytes, 0, total);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The digest is computed from the stored realm and nonce rather than from a fresh
                // challenge. It uses the device's remote-config user name and the V2 credential
                // password.
                HikDigestAuthenticator authenticator = new HikDigestAuthenticator(new Credentials(deviceModel.getEnRemoteConfigUserName(), credentialPassword));
                Map<String, String> cachedParams = new HashMap<>(5);
                cachedParams.put("realm", realm);
                cachedParams.put("nonce", nonce);
                String digest = authenticator.getDigest(method, uri, cachedParams);
                String headerValue = buildDigestHeader(uri, deviceModel.getEnRemoteConfigUserName(), method, realm, nonce, digest);

                if (bodyBuffer != null) {
                    // A CRLF pair separates the header block from the body, as in an HTTP message.
                    headerValue = headerValue + "\r\n\r\n" + bodyBuffer;
                }
                return RequestBody.create(MediaType.parse("application/xml; charset=utf-8"), headerValue);
            } else {
                return null;
            }


        } else {
            // Outside V2 only POST and PUT read a body; it is forwarded as XML text.
            if (method.equals("POST") || method.equals("PUT")) {
                String requestBody = null;
                try {
                    int length = 1024;
                    String lengthStr = session.getHeaders().get("content-length");
                    if (!TextUtils.isEmpty(lengthStr) && TextUtils.isDigitsOnly(lengthStr)) {
                        length = Integer.parseInt(lengthStr);
                    }
                    byte[] bytes = new byte[length];
                    int total = readInto(session.getInputStream(), bytes, !TextUtils.isEmpty(lengthStr) && TextUtils.isDigitsOnly(lengthStr));
                    requestBody = new String(bytes, 0, total);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (requestBody != null) {
                    return RequestBody.create(MediaType.parse("application/xml; charset=utf-8"), requestBody);
                }

            }

            return null;
        }
    }


    /**
     * Returns the number of bytes read, 0 for an empty stream. With untilFull false it stops after
     * the first successful read. Otherwise it loops until the buffer is full or read returns 0 or
     * -1. Example: a 300-byte buffer filled by reads of 128 and 172 returns 300.
     */
    private static int readInto(InputStream in, byte[] bytes, boolean untilFull) throws IOException {
        int total = 0;
        int read;
        while (total < bytes.length && (read = in.read(bytes, total, bytes.length - total)) > 0) {
            total += read;
            if (!untilFull) {
                break;
            }
        }
        return total;
    }

    /**
     * Builds a synthetic failure response and posts the completion message matching the request
     * kind. The MIME type is always application/xml, even when statusBody is JSON.
     */
    private WebResourceResponse errorResponse(int responseCode, String message, String statusBody, boolean isCapture) {
        if (responseCode > 599 || responseCode < 100) {
            responseCode = 403;
        }
        if (TextUtils.isEmpty(message)) {
            message = "Invalid Operation";
        }
        if (TextUtils.isEmpty(statusBody)) {
            // Fallback body: statusBody(403, "") gives an XML notSupport status with requestURL
            // "/".
            statusBody = statusBody(403, "");
        }

        WebResourceResponse response = new WebResourceResponse("application/xml", "utf-8", null);
        // Encoded with the platform default charset.
        response.setData(new ByteArrayInputStream(statusBody.getBytes()));
        response.setStatusCodeAndReasonPhrase(responseCode, message);
        if (isCapture) {
            handler.sendEmptyMessage(MSG_MARK_CAPTURE_TIME);
        } else {
            handler.sendEmptyMessageDelayed(MSG_HIDE_LOADING, 200);
        }
        return response;
    }

    /**
     * Same shape as statusBody but always status code 4 with "networkError"; JSON only when the
     * URL contains "format=json".
     */
    private String networkErrorBody(String requestUrl) {
        // ISAPI链接没有这个前缀
        String statusUrl = "/" + stripIsapiPrefix(requestUrl);
        if (contentTypeOf(requestUrl).equals("application/xml")) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<ResponseStatus version=\"2.0\" xmlns=\"http://www.hikvision.com/ver20/XMLSchema\">\n" +
                    "<requestURL>" + statusUrl + "</requestURL>\n" +
                    "<statusCode>4</statusCode>\n" +
                    "<statusString>networkError</statusString>\n" +
                    "<subStatusCode>networkError</subStatusCode>\n" +
                    "</ResponseStatus>";
        } else {
            return "{" +
                    "\"requestURL\":\"" + statusUrl + "\"," +
                    "\"statusCode\":" + "4" + "," +
                    "\"statusString\":" + "\"" + "networkError" + "\"," +
                    "\"subStatusCode\":" + "\"" + "networkError" + "\"" +
                    "}";
        }
    }


    private String statusBody(int code, String requestUrl) {
        // Only 500 maps to "5"/deviceError; every other code, such as 403 or 504, maps to
        // "4"/notSupport.
        String statusCode = 500 == code ? "5" : "4";
        String statusString = 500 == code ? "deviceError" : "notSupport";
        String statusUrl = "/" + stripIsapiPrefix(requestUrl);
        if (contentTypeOf(requestUrl).equals("application/xml")) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<ResponseStatus version=\"2.0\" xmlns=\"http://www.hikvision.com/ver20/XMLSchema\">\n" +
                    "<requestURL>" + statusUrl + "</requestURL>\n" +
                    "<statusCode>" + statusCode + "</statusCode>\n" +
                    "<statusString>" + statusString + "</statusString>\n" +
                    "<subStatusCode>" + statusString + "</subStatusCode>\n" +
                    "</ResponseStatus>";
        } else {
            return "{" +
                    "\"requestURL\":\"" + statusUrl + "\"," +
                    "\"statusCode\":" + statusCode + "," +
                    "\"statusString\":" + "\"" + statusString + "\"," +
                    "\"subStatusCode\":" + "\"" + statusString + "\"" +
                    "}";
        }
    }

    /**
     * Only a literal "format=json" anywhere in the URL selects JSON; everything else is treated as
     * XML.
     */
    private String contentTypeOf(String url) {
        return url.contains("format=json") ? "application/json" : "application/xml";
    }

    /**
     * Picture前加上数字，除以100，就是ChannelNo
     *
     * @param url ISAPI/Streaming/channels/101/picture; 从这里得到101
     * @return channelNo
     */
    private int parseChannelNo(String url) {
        // Defaults to 1 for empty input, for paths without a picture segment, and for a preceding
        // segment that is not digits only. Integer division drops the last two digits: 1701 gives
        // 17, and 150 gives 1.
        int channelNo = 1;
        if (TextUtils.isEmpty(url)) {
            return channelNo;
        }
        if (url.contains("/picture")) {
            // Takes the text before the first "/picture" and keeps its last path segment.
            String[] split = url.split("/picture")[0].split("/");
            String channelNoStr = split[split.length - 1];
            if (TextUtils.isDigitsOnly(channelNoStr)) {
                channelNo = Integer.parseInt(channelNoStr) / 100;
            }
        } else if (url.contains("/Picture")) {
            String[] split = url.split("/Picture")[0].split("/");
            String channelNoStr = split[split.length - 1];
            if (TextUtils.isDigitsOnly(channelNoStr)) {
                channelNo = Integer.parseInt(channelNoStr) / 100;
            }
        }
        return channelNo;
    }

    /**
     * POSTs a form with the token, serial and channel number to the capture endpoint built by
     * captureFromDevice.
     */
    private Request buildCaptureRequest(String requestUrl, int channelNo) {
        return new Request.Builder()
                .url(requestUrl)
                .method("POST", new FormBody
                        .Builder()
                        .add("Connection", "close")
                        .add("accessToken", accessToken)
                        .add("deviceSerial", deviceSerial)
                        .add("channelNo", String.valueOf(channelNo))
                        .build())
                .build();

    }

    /**
     * 判断该请求是否是拍照的请求
     *
     * @param url
     * @return
     */
    private boolean isCaptureUrl(String url) {

        // True only in the two oblatix modes, which route pictures through the capture API.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (configType == ConfigType.OBLATIX || configType == ConfigType.OBLATIX_V2) {
            // 如果包含以下标识，就是拍摄请求。
            return url.contains("/picture") || url.contains("/Picture");
        }

        return false;
    }

    /**
     * Mode-independent; only the exact spellings "/picture" and "/Picture" count.
     */
    private boolean isPictureUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains("/picture") || url.contains("/Picture");
    }

    /**
     * V2 ignores the suffix, because the path reaches the gateway in the request line that
     * buildRequestBody writes into the body. UNKNOW falls through to the local base.
     */
    private String resolveBaseUrl(String urlSuffix) {
        if (configType == ConfigType.OBLATIX) {
            return oblatixBaseUrl + urlSuffix;
        } else if (configType == ConfigType.LOCAL) {
            return localBaseUrl + urlSuffix;
        } else if (configType == ConfigType.OBLATIX_V2) {
            return oblatixV2BaseUrl + "isapi";
        }
        return localBaseUrl + urlSuffix;
    }


    private static String stripIsapiPrefix(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("ISAPI")) {
                // 处理ISAPI
                String[] split = url.split("ISAPI");
                if (split.length > 1) {
                    url = "ISAPI" + split[1];
                }
            }
        }
        return url;
    }

    /**
     *
     * @param localIp 本地IP
     * @param localPort 本地Port
     * @param user 需要校验的用户名
     * @param password 需要校验的密码
     * @param deviceModel 设备
     */
    void configureLocal(String localIp, int localPort, String user, String password, SiteDeviceModel deviceModel) {
        // Switches the mode but leaves the oblatix fields as they were; resolveBaseUrl and the
        // header logic look only at configType.
        configType = ConfigType.LOCAL;
        localBaseUrl = "http://" + localIp + ":" + localPort + "/";
        userName = user;
        this.password = password;
        this.deviceModel = deviceModel;
    }

    void configureOblatix(String token, String sn, String oblatixAddress, SiteDeviceModel deviceModel) {
        // The base URL gets a fixed API path appended, and the raw address is kept for the Host
        // header and capture calls.
        configType = ConfigType.OBLATIX;
        this.accessToken = token;
        this.deviceSerial = sn;
        oblatixBaseUrl = oblatixAddress + "/api/hikvision/";
        hostAddress = oblatixAddress;
        this.deviceModel = deviceModel;
    }

    void configureOblatixV2(String token, String sn, String oblatixAddress, String credentialPassword,String nonce, String realm, SiteDeviceModel deviceModel) {
        // Stores everything needed for the V2 digest body. Both the request path and the digest
        // rely on these values being set before the first intercepted call.
        configType = ConfigType.OBLATIX_V2;
        this.accessToken = token;
        this.deviceSerial = sn;
        oblatixV2BaseUrl = oblatixAddress + "/api/hikvision/v2/";
        this.credentialPassword = credentialPassword;
        this.nonce = nonce;
        this.realm = realm;
        hostAddress = oblatixAddress;
        this.deviceModel = deviceModel;
    }

    /**
     * Treats a collected, finishing or destroyed activity as gone; every dialog operation and
     * interception is skipped in that case.
     */
    private boolean isContextGone() {
        Context activity = contextRef.get();
        if (activity == null) {
            return true;
        }
        if (((Activity) activity).isFinishing() || ((Activity) activity).isDestroyed()) {
            return true;
        }
        return false;
    }


    /**
     * Created in the constructor, recreated lazily by showLoading, and dropped by releaseDialog.
     */
    private CommonLoadingDialog loadingDialog;


    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The report runs once per page load that had proxied ISAPI traffic. The flag is cleared
        // before the null check, so a missing device model does not cause a repeat later.
        super.onPageFinished(view, url);
        if (hasPendingSiteLog) {
            hasPendingSiteLog = false;
            // 拦截过ISAPI请求时，上报站点名称和设备序列号
            if (deviceModel == null) {
                return;
            }
            SiteModel siteModel = ConvergenceManager.getInstance().getSiteById(deviceModel.getSiteId());
            if (siteModel != null) {
                // Reports the site name and device serial with the fixed extra arguments shown.
                DeviceIpResolver.getInstance().recordRemoteConfig(siteModel.getSiteName(), deviceModel.getDeviceSerial(), String.valueOf(0), 1, "");
            }
        }
        // Menu filtering below runs on every page finish, independent of the report flag.
        if (deviceModel == null) {
            return;
        }
        // 判断是否过滤配置菜单
        if (deviceModel.getAccessType() == 0 && DeviceCategoryUtils.isAudioVideoOnly(deviceModel.getDeviceCategory())) {     // 只显示音频和视频配置
            // Calls the page's filterRouter with a JSON array of the two route paths that stay
            // visible; the page must define that function.
            String jsCode = "javascript:filterRouter('[\"/home/config/videoAudio/audio\",\"/home/config/videoAudio/video\"]')";
            view.loadUrl(jsCode);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    /**
     * Recreates the dialog if it was released or never built, and does nothing while the activity
     * is going away.
     */
    private void showLoading() {
        if (isContextGone()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Only dismisses a showing dialog; the counter decision is made by the handler.
     */
    private void hideLoading() {
        if (isContextGone()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns null when the context is gone. The dialog cannot be dismissed by touch or back; the
     * back key is forwarded to backKeyListener instead, and the false return leaves normal key
     * handling in place.
     */
    private CommonLoadingDialog createLoadingDialog() {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(context);
        loadingDialog.setMessage("");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        if (backKeyListener != null) {
                            backKeyListener.onBackPressed();
                        }
                    }
                }
                return false;
            }
        });
        return loadingDialog;
    }

    /**
     * 萤石2.0返回Stream处理
     */
    byte[] httpBytes = new byte[]{72, 84, 84, 80};// HTTP

    /**
     * 萤石2.0--从返回流中解析响应码
     * @param responseStream
     * @return
     */
    private int readResponseCode(InputStream responseStream) {
        // V2 bodies start with an embedded HTTP status line, and this method consumes the stream
        // up to the end of its code. For "HTTP/1.1 200 OK": "HTTP" matches the prefix, "/1.1" is
        // skipped, the first space starts collection, "200" is gathered, and the next space stops.
        // Result: 200.
        int respCode = 403;
        String startCode = "";
        int prefixCount = 0;
        boolean prefixFinished = false;
        boolean codeFinished = false;
        byte[] bytes = new byte[1];
        try {

            // 先找到协议HTTP，再读取其后第一个空格之后、下一个空格之前的响应码
            while (responseStream.read(bytes) > 0) {
                // 找到协议
                if (!prefixFinished) {
                    // Matches the prefix byte by byte; a mismatch restarts counting from the next
                    // byte.
                    if (bytes[0] == httpBytes[prefixCount]) {
                        prefixCount++;
                        if (prefixCount == httpBytes.length) prefixFinished = true;
                        continue;
                    } else {
                        // HTTP没有找到，重新匹配
                        prefixCount = 0;
                        continue;
                    }
                }

                // 寻找响应码 到空格便结束
                if (bytes[0] == 32) {
                    // HTTP/1.1 200 OK
                    if (TextUtils.isEmpty(startCode)) {
                        // The first space after the prefix ends the protocol token and switches on
                        // collection.
                        codeFinished = true;
                        continue;
                    }
                    // A space after the code has been collected ends the scan, so the rest of the
                    // stream is left for extractValidStream.
                    break;
                }
                if (codeFinished) {
                    // Each collected byte is decoded on its own with the default charset.
                    startCode = startCode + new String(bytes);
                }
            }
            // An empty or non-numeric code makes Integer.valueOf throw; the catch keeps the
            // default 403.
            respCode = Integer.valueOf(startCode);

        } catch (Exception e) {
            LogUtils.d(LOG_TAG, "V2 getResponseCode: " + JsonUtils.toJson(e));
        }
        return respCode;
    }


    /**
     * 萤石2.0--根据首字节判断Mime Type
     *
     * @param bytes
     * @return
     */
    private String detectMimeType(byte[] bytes) {

        // Decides from the first body byte alone; any other byte returns "", and convertResponse
        // then falls back to contentTypeOf.
        if (bytes[0] == 60) {
            return "application/xml"; // xml格式
        } else if (bytes[0] == 123) {
            return "application/json"; // json格式
        }
        return "";
    }


    /**
     * Drops bytes up to the first '<' or '{', buffers that byte and the rest in memory, and
     * reports the marker through firstByte[0]. It always closes the source stream. If no marker
     * appears, it returns an empty stream and firstByte stays 0.
     */
    private InputStream extractValidStream(InputStream responseStream, byte[] firstByte) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] bytes = new byte[1];
        byte[] copyBuffer = new byte[1024];
        try {
            // 跳过报文头，从第一个'<'或'{'开始拷贝剩余内容
            while (responseStream.read(bytes) > 0) {
                if (bytes[0] == 60 || bytes[0] == 123) {

                    baos.write(bytes, 0, bytes.length);
                    firstByte[0] = bytes[0];
                    // After the marker, the remainder is copied in 1 KB chunks until read returns
                    // 0 or -1.
                    int count = responseStream.read(copyBuffer);
                    while (count > 0) {
                        baos.write(copyBuffer, 0, count);
                        count = responseStream.read(copyBuffer);
                    }
                    baos.flush();
                    break;
                }
            }
        } catch (IOException e) {
            LogUtils.d(LOG_TAG, "getValidInputStream: " + JsonUtils.toJson(e));

        } finally {
            try {
                responseStream.close();
            } catch (IOException e) {

                LogUtils.d(LOG_TAG, "getValidInputStream finally: " + JsonUtils.toJson(e));
            }
        }

        final byte[] temp = baos.toByteArray();
        ByteArrayInputStream bais = new ByteArrayInputStream(temp);
        return bais;
    }

    /**
     * Turns an OkHttp response into a WebResourceResponse. V2 takes its code and body from the
     * embedded reply. OBLATIX takes its code from EZO-Code and scans the body for error markers.
     * LOCAL passes the response through. Missing data, 403 and 500 then get a synthetic status
     * body, and the code is clamped before the completion message is posted.
     */
    private WebResourceResponse convertResponse(Response response, String requestUrl, boolean isCapture) {
        WebResourceResponse convertedResponse = new WebResourceResponse("", "utf-8", null);
        ResponseBody responseBody = response.body();
        InputStream responseStream;
        // 萤石2.0字节流处理
        InputStream finalStream = null;
        byte[] firstByte = new byte[1];
        // Defaults taken from the transport reply; the mode-specific branches below may replace
        // them.
        int finalCode = response.code();
        String responseMessage = response.message();

        if (responseBody != null) {
            responseStream = responseBody.byteStream();
            // 萤石2.0增加code处理
            if (configType == ConfigType.OBLATIX_V2) {
                // Order matters: readResponseCode consumes the status line, then
                // extractValidStream continues from the same stream position.
                finalCode = readResponseCode(responseStream);
                finalStream = extractValidStream(responseStream, firstByte);
                // The V2 reason comes from the EZO-Message header; if it is null or empty, the
                // default below applies.
                responseMessage = response.header("EZO-Message");

            } else {
                finalStream = responseStream;
            }
            // Set before the OBLATIX branch, which may replace it with a buffered copy.
            convertedResponse.setData(finalStream);


            // Parameters are dropped, for example "application/xml; charset=UTF-8" becomes
            // "application/xml".
            MediaType mediaType = responseBody.contentType();
            if (mediaType != null) {
                // 过滤charset部分
                String mediaTypeString = mediaType.toString();
                if (mediaTypeString.contains(";")) {
                    mediaTypeString = mediaTypeString.split(";")[0];
                }
                convertedResponse.setMimeType(mediaTypeString);
            }

            // V2设置Mime Type
            if (configType == ConfigType.OBLATIX_V2) {
                // V2 overrides any header-derived type with the first-byte guess, which may be "".
                convertedResponse.setMimeType(detectMimeType(firstByte));
            }


            // A digits-only EZO-Code overrides the HTTP status. If it is missing, the HTTP code
            // stays, but the reason still comes from EZO-Message.
            if (configType == ConfigType.OBLATIX) {
                String ezoCode = response.header("EZO-Code");
                responseMessage = response.header("EZO-Message");

                if (ezoCode != null && TextUtils.isDigitsOnly(ezoCode)) {
                    finalCode = Integer.parseInt(ezoCode);
                    if (finalCode == 200) {
                        // The body is read fully so it can be both inspected and served; two
                        // streams are built over the same bytes.
                        ByteArrayOutputStream baos = readAllBytes(responseStream);
                        if (baos != null) {
                            convertedResponse.setData(new ByteArrayInputStream(baos.toByteArray()));
                            String body = readBody(new ByteArrayInputStream(baos.toByteArray()));
                            if (!TextUtils.isEmpty(body)) {
                                // Which markers are checked depends on the URL's format parameter,
                                // not on the actual body type.
                                if (contentTypeOf(requestUrl).equals("application/xml")) {
                                    // XML needs both markers to match; if both error blocks match,
                                    // the later Device Error check wins with 500.
                                    if (body.contains("<statusString>" + "Invalid Operation" + "</statusString>") &&
                                            (body.contains("<subStatusCode>" + "notSupport" + "</subStatusCode>") || body.contains("<subStatusCode>" + "invalidOperation" + "</subStatusCode>"))) {
                                        responseMessage = "Invalid Operation";
                                        finalCode = 403;
                                    }
                                    if (body.contains("<statusString>" + "Device Error" + "</statusString>") && body.contains("<subStatusCode>" + "deviceError" + "</subStatusCode>")) {
                                        responseMessage = "Device Error";
                                        finalCode = 500;
                                    }
                                } else {
                                    // The JSON checks are looser substring tests: a "statusString"
                                    // key plus the phrase anywhere in the body.
                                    if (body.contains("statusString") && body.contains("Invalid Operation")) {
                                        responseMessage = "Invalid Operation";
                                        finalCode = 403;
                                    }
                                    if (body.contains("statusString") && body.contains("Device Error")) {
                                        responseMessage = "Device Error";
                                        finalCode = 500;
                                    }
                                }
                            }
                        }
                    } else if (finalCode == 20008) {
                        responseMessage = "Time out";
                        finalCode = 504;
                    } else {
                        responseMessage = "Invalid Operation";
                        finalCode = 403;
                    }
                }
            }
        }


        // Header copies go into a map, so repeated header names keep only the last value.
        Map<String, String> responseHeaders = extractHeaders(response);
        convertedResponse.setResponseHeaders(responseHeaders);
        String mimeType = convertedResponse.getMimeType();
        // Falls back to the URL-derived type when neither the header nor the V2 first byte gave
        // one.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = contentTypeOf(requestUrl);
            convertedResponse.setMimeType(mimeType);
        }

        String message = "Invalid Operation";

        if (responseMessage != null && responseMessage.length() > 0) {
            message = responseMessage;
        }
        // Missing data, 403 and 500 replace the body with a synthetic status body and force an XML
        // MIME type. The original OkHttp body is closed first.
        if (convertedResponse.getData() == null || finalCode == 403 || finalCode == 500) {
            if (responseBody != null) {
                responseBody.close();
            }
            // 500 gives a deviceError body; 403 and any other code give notSupport.
            String statusBody = statusBody(finalCode, requestUrl);
            convertedResponse.setMimeType("application/xml");
            convertedResponse.setData(new ByteArrayInputStream(statusBody.getBytes()));
        }
        // Out-of-range codes, such as an unmapped V2 or HTTP value, become 403 "Invalid Operation"
        // so the status setter accepts them.
        if (finalCode > 599 || finalCode < 100) {
            finalCode = 403;
            message = "Invalid Operation";
        }
        convertedResponse.setStatusCodeAndReasonPhrase(finalCode, message);
        // Matches the SHOW posted at interception: pictures stamp the capture time, and other
        // requests schedule a hide after 200 ms.
        if (isCapture) {
            handler.sendEmptyMessage(MSG_MARK_CAPTURE_TIME);
        } else {
            handler.sendEmptyMessageDelayed(MSG_HIDE_LOADING, 200);
        }
        return convertedResponse;

    }

    /**
     * 读取流中的全部数据
     *
     * @param responseStream
     * @return
     */
    private ByteArrayOutputStream readAllBytes(InputStream responseStream) {
        // Reads until end of stream; it returns null on IOException, and the caller then keeps the
        // previously set data.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read = responseStream.read(buffer);
            while (read > -1) {
                baos.write(buffer, 0, read);
                read = responseStream.read(buffer);
            }
            baos.flush();
            return baos;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes with the default charset one char at a time; it returns "" if reading fails.
     */
    private String readBody(InputStream responseStream) {
        String uri;
        int count;
        BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
        StringBuilder bodyString = new StringBuilder();
        try {
            count = reader.read();
            while (count != -1) {
                char c = (char) count;
                bodyString.append(c);
                count = reader.read();
            }
            uri = bodyString.toString();
        } catch (IOException e) {
            LogUtils.d(LOG_TAG, "getResponseBody: " + JsonUtils.toJson(e));
            uri = "";
        }
        return uri;
    }

    /**
     * Flattens OkHttp headers in order; for duplicate names, a later value overwrites an earlier
     * one.
     */
    private Map<String, String> extractHeaders(Response response) {
        Headers headers = response.headers();
        Map<String, String> headerMap = new HashMap<>(headers.size());
        for (int i = 0; i < headers.size(); i++) {
            headerMap.put(headers.name(i), headers.value(i));
        }
        return headerMap;
    }


    private String stripScheme(String hostAddress) {
        if (TextUtils.isEmpty(hostAddress)) {
            return "";
        }
        if (hostAddress.contains("https://")) {
            return hostAddress.substring("https://".length());
        } else if (hostAddress.contains("http://")) {
            return hostAddress.substring("http://".length());
        }
        return hostAddress;
    }

    /**
     * Timestamp for the EZO-Date header, formatted "yyyy-MM-dd HH:mm:ss".
     */
    private String currentTimestamp() {
        return DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Case-sensitive; a lowercase "isapi" path is not intercepted.
     */
    static boolean containsIsapi(String url) {
        return url.contains("ISAPI");
    }

    /**
     * 例: PUT /ISAPI/System/deviceinfo HTTP/1.1
     * Authorization: Digest username="...", realm="...", nonce="...", uri="/ISAPI/System/deviceinfo", response="..."
     */
    public static String buildDigestHeader(String uri, String user, String method, String realm, String nonce, String response) {
        // The request line has a space before its CRLF, and the uri appears twice. No trailing
        // CRLF is added; buildRequestBody appends the blank line before the body.
        final String digestHeaderFormat = "%s %s HTTP/1.1 \r\n" +
                "Authorization: Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"";
        return String.format(digestHeaderFormat, method, uri, user, realm, nonce, uri, response);
    }

    /**
     * Drops the reference without dismissing; the next showLoading builds a new dialog.
     */
    public void releaseDialog() {
        loadingDialog = null;
    }

    /**
     * 设置返回键监听
     */
    public void setOnBackListener(BackKeyListener listener) {
        // Read each time the dialog sees a back key; null means back presses are ignored.
        backKeyListener = listener;
    }

    /**
     * Callback for back presses while the loading dialog has focus.
     */
    public interface BackKeyListener {
        void onBackPressed();
    }
}
