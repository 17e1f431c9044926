/*
 * Runs a local HTTP server on NanoHTTPD types that a RemoteConfigWebViewClient points its web
 * pages at. Each request must pass digest authentication first, and is then either forwarded to a
 * device as an ISAPI call or answered from bundled web assets. serve chooses between the two with
 * the client's shouldUseIsapi. The forwarding path reads the request body, asks the client's
 * interceptor and local cache, picks a target URL from the config type and request headers, sends
 * the call through OkHttp or an ISAPIRequestProtocol, and turns the result into a
 * WebResourceResponse that is then mapped to a chunked NanoHTTPD response. The asset path fixes a
 * module prefix on the first request, keeps it in moduleIndex and maps each URI to a file under
 * that prefix, with a MIME type chosen by extension.
 */
package ezpm.webresource;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.device.CommonUtils2;
import app.format.CodeUtils;
import app.router.RouterFacade;
import ezpm.server.HttpServerBase;
import ezpm.server.HttpSession;
import ezpm.server.HttpSessionImpl;
import ezpm.callback7.MultiTaskCallable;
import ezpm.strings.StringUtils;

import hik.business.os.remoteconfig.DefaultResourceDir;
import hik.business.os.remoteconfig.RemoteConfigWebViewClient;
import hik.business.os.remoteconfig.arouter.BatchConfigService;
import hik.business.os.remoteconfig.model.IPDomainDeviceInfo;
import hik.business.os.remoteconfig.model.LocalCacheRequest;
import hik.business.os.remoteconfig.model.RemoteConfigDeviceModel;
import hik.business.os.remoteconfig.model.RemoteConfigDeviceType;
import hik.common.os.errorcode.management.ErrorEnum;
import hik.common.os.isapiclient.error.ISAPIException;
import hik.common.os.isapiclient.param.ISAPIHttpInput;
import hik.common.os.isapiclient.request.ISAPIRequestProtocol;
import hik.common.os.web.https.DigestServer;
import hik.common.os.web.https.DigestServerDelegateImpl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.nanohttpd.protocols.http.request.Method;
import org.nanohttpd.protocols.http.response.Status;

/**
 * 功能描述：原生服务端
 */
public final class RemoteConfigServer extends HttpServerBase implements DigestServer {
    /**
     * Set to true by the first PUT whose final status maps to Status.OK. It is static, so every
     * server instance shares it, and nothing in this class resets it.
     */
    public static boolean putSucceeded = false;

    /**
     * Holds the registered users and performs the digest checks. serve, digestAuth, registerUser
     * and unregisterUser all use this one instance, so the users registered here are the ones
     * serve checks.
     */
    public final DigestServerDelegateImpl digestDelegate;
    /**
     * Supplies the handler, device model, config type, HTTP clients, cache and response builders
     * that the ISAPI path of serve uses.
     */
    public RemoteConfigWebViewClient remoteConfig;
    /**
     * Opens bundled files for the asset path of serve. It is built from the client's context at
     * construction.
     */
    public AssetSource resourceDir;

    /**
     * Passes the port to the base server. The client's context reference is read once here, with
     * get(), to build the asset source.
     */
    public RemoteConfigServer(int port, RemoteConfigWebViewClient remoteConfig) {
        super(port);
        this.remoteConfig = remoteConfig;
        resourceDir = new DefaultResourceDir(remoteConfig.getContextRef().get());
        digestDelegate = new DigestServerDelegateImpl();
    }

    /**
     * Returns the delegate's result unchanged. serve treats any non-null result as the reply to
     * send instead of handling the request.
     */
    @Override
    public org.nanohttpd.protocols.http.response.Response digestAuth(HttpSession session) {
        return digestDelegate.digestAuth(session);
    }

    @Override
    public void registerUser(String username, String password) {
        digestDelegate.registerUser(username, password);
    }

    @Override
    public void unregisterUser(String username) {
        digestDelegate.unregisterUser(username);
    }


    /**
     * Reads at most bodySize bytes in chunks of up to 1024 and stops early if the stream ends. For
     * example, bodySize 2500 takes reads of up to 1024, 1024 and 452 bytes. A zero or negative
     * size returns an empty array without touching the stream. The starting buffer capacity is
     * capped at 1024, so a large declared length does not allocate that much up front.
     */
    private static byte[] readBody(InputStream inputStream, int bodySize) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(bodySize, 1024));
        byte[] chunk = new byte[1024];
        int remaining = bodySize;
        while (remaining > 0) {
            // Never asks for more than what is left, so bytes past the declared length stay unread
            // in the stream.
            int read = inputStream.read(chunk, 0, Math.min(chunk.length, remaining));
            // A stream that ends early yields fewer bytes than bodySize rather than an error.
            if (read == -1) {
                break;
            }
            out.write(chunk, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    /**
     * Asset module names. Index 0 is the fallback, and entries 1 to 4 are matched by substring
     * against the first asset request path. The last two already end in a slash, so dirPrefix
     * leaves them as they are.
     */
    public static final String[] modulePrefixes = {"IPC", "alarm", "NVR", "BatchConfig/", "BatchAdd/"};

    /**
     * Chosen on the first request that reaches the asset path and never changed afterwards. -1
     * means no module has been chosen yet.
     */
    public int moduleIndex = -1;

    /**
     * Ensures a trailing slash: "IPC" becomes "IPC/", while "BatchConfig/" is returned unchanged.
     */
    private static String dirPrefix(String prefix) {
        return prefix.endsWith("/") ? prefix : prefix + "/";
    }

    /**
     * Returns the digest delegate's response when there is one. Otherwise it either forwards an
     * ISAPI request and returns before the asset code, or serves an asset. Every path ends in a
     * response object, because a failed asset lookup falls back to a 404.
     */
    @Override
    public org.nanohttpd.protocols.http.response.Response serve(HttpSession session) {
        // The cast expects the base server to pass an HttpSessionImpl, whose uri, headers, method,
        // query string and inputStream fields are read directly.
        HttpSessionImpl sessionImpl = (HttpSessionImpl) session;
        String pathUri = sessionImpl.uri;
        // Stays OK unless the ISAPI branch replaces it with the status looked up from the response
        // code. Found assets are always sent with OK.
        Status status = Status.OK;
        // Authentication runs before any routing, so both branches need a successful digest check.
        // A non-null result is the delegate's challenge or rejection and is sent back as it is.
        org.nanohttpd.protocols.http.response.Response isapiResponse = digestDelegate.digestAuth(session);
        if (isapiResponse != null) {
            return isapiResponse;
        }

        // Decided from the bare path and headers. The inner condition repeats the check on the
        // path with the query string attached.
        if (this.remoteConfig.shouldUseIsapi(pathUri, sessionImpl.headers)) {
            String queryParams = sessionImpl.queryParameterString;
            String fullPath;
            // Rebuilds the path with its query. For example, "/ISAPI/System/deviceInfo" and
            // "format=json" give "/ISAPI/System/deviceInfo?format=json". With no query, the bare
            // path is used.
            if (!TextUtils.isEmpty(queryParams)) {
                fullPath = CodeUtils.newBuilderPair(pathUri, "?").append(queryParams).toString();
            } else {
                fullPath = pathUri;
            }

            Method method = sessionImpl.method;
            // Any method other than PUT, POST or DELETE, such as HEAD or OPTIONS, is forwarded as
            // GET.
            String httpMethod = "GET";
            switch (method) {
                case PUT:
                    httpMethod = "PUT";
                    break;
                case POST:
                    httpMethod = "POST";
                    break;
                case DELETE:
                    httpMethod = "DELETE";
                    break;
                default:
                    break;
            }

            System.currentTimeMillis();

            RemoteConfigWebViewClient client = this.remoteConfig;
            // Both come from getHandler. timeoutHandler is only used to send message 3 after
            // picture data has been set on the response.
            Handler handler = client.getHandler();
            Handler timeoutHandler = client.getHandler();
            WebResourceResponse response;
            // If the full path is empty, no longer qualifies once the query is attached, or the
            // activity is gone, response stays null. The request then gets an empty text/html
            // chunked reply.
            if (!TextUtils.isEmpty(fullPath) && client.shouldUseIsapi(fullPath, sessionImpl.headers) && !client.isActivityGone()) {
                // Marks the device model as loaded before any network work, for every forwarded
                // request.
                client.setDeviceModelLoaded(true);
                // Message 1 goes to the handler for every request except picture-stream and
                // audio-detection channel URLs. Those URLs later send message 3 instead of a
                // delayed message 2.
                if (!RemoteConfigWebViewClient.isPictureStreamUrl(fullPath) && !fullPath.contains("ISAPI/Smart/AudioDetection/channels")) {
                    handler.sendEmptyMessage(1);
                }
                RequestBody postRequest;
                // OBLATIX_V2 reads a body for any method as long as the path is non-empty. Other
                // config types read one only for POST and PUT. The V2 body is always labeled XML,
                // while other types keep a JSON content type taken from the request.
                if (client.getConfigType() == RemoteConfigWebViewClient.ConfigType.OBLATIX_V2) {
                    if (!TextUtils.isEmpty(pathUri)) {
                        String requestBody;
                        try {
                            String value = sessionImpl.headers.get("content-length");
                            int bodySize;
                            // Content-length is used only if it is all digits. Otherwise POST and
                            // PUT assume 1024 bytes and other methods read nothing, so a V2 GET
                            // still gets an empty, non-null request body.
                            if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                                bodySize = Integer.parseInt(value);
                            } else {
                                bodySize = httpMethod.equals("POST") || httpMethod.equals("PUT") ? 1024 : 0;
                            }

                            // 读取数据
                            InputStream inputStream = sessionImpl.inputStream;
                            byte[] buffer = readBody(inputStream, bodySize);
                            // Decoded with the platform default charset.
                            requestBody = new String(buffer);
                        } catch (Exception e) {
                            // Any read or parse failure, such as a digit string too large for an
                            // int, leaves the body null instead of ending the request.
                            e.printStackTrace();
                            requestBody = null;
                        }

                        if (requestBody != null) {
                            postRequest = RequestBody.create(MediaType.parse("application/xml; charset=utf-8"), requestBody);
                        } else {
                            postRequest = null;
                        }
                    } else {
                        postRequest = null;
                    }
                } else if (httpMethod.equals("POST") || httpMethod.equals("PUT")) {
                    String requestBody;
                    try {
                        String value = sessionImpl.headers.get("content-length");
                        int bodySize;
                        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                            bodySize = Integer.parseInt(value);
                        } else {
                            // Without a usable content-length, up to 1024 bytes are read.
                            bodySize = 1024;
                        }

                        // 读取数据
                        InputStream inputStream = sessionImpl.inputStream;
                        byte[] buffer = readBody(inputStream, bodySize);
                        requestBody = new String(buffer);
                    } catch (Exception e) {
                        e.printStackTrace();
                        requestBody = null;
                    }
                    if (requestBody != null) {
                        HashMap<String, String> requestHeaders = sessionImpl.headers;
                        String contentType;
                        MediaType parse;
                        // A request content-type is carried over only if it contains
                        // application/json. Anything else, including a missing header, falls back
                        // to XML with UTF-8.
                        if (requestHeaders != null && requestHeaders.containsKey("content-type")
                                && (contentType = requestHeaders.get("content-type")) != null
                                && contentType.contains("application/json")) {
                            parse = MediaType.parse(contentType);
                        } else {
                            parse = null;
                        }
                        postRequest = RequestBody.create(parse == null ? MediaType.parse("application/xml; charset=utf-8")
                                : parse, requestBody);
                    } else {
                        postRequest = null;
                    }
                } else {
                    postRequest = null;
                }
                // This header map is changed in place by later steps. The encoding headers are
                // removed for HPC types 1 and 3, and removeHeaders is applied otherwise, so
                // buildRequest or the protocol sees a different map from the one that arrived.
                HashMap<String, String> hashMap = sessionImpl.headers;
                LocalCacheRequest localCacheRequest = client.getLocalCacheRequest();
                String normalizedUrl = RemoteConfigWebViewClient.normalizeUrl(fullPath);
                // The interceptor can answer without contacting the device. A non-null result
                // skips all target selection, network, cache and status mapping, and only sends
                // message 2.
                response = client.getRequestInterceptor().intercept(client.getDeviceModel(), normalizedUrl, httpMethod);
                // Every exit from this block, normal or by break build, leaves response set. The
                // NanoHTTPD conversion after the block runs on whatever it holds.
                build:
                {
                    // 拦截器返回空，继续处理
                    if (response != null) {
                        handler.sendEmptyMessage(2);
                    } else {
                        RemoteConfigWebViewClient.ConfigType configType = client.getConfigType();
                        RemoteConfigWebViewClient.ConfigType oblatix = RemoteConfigWebViewClient.ConfigType.OBLATIX;
                        String isapi;
                        // The base target depends on the config type. OBLATIX prefixes the device
                        // IP, OBLATIX_V2 uses the base URL followed by "isapi" and ignores the
                        // path, and LOCAL and every other type prefix the local host.
                        if (configType == oblatix) {
                            isapi = CodeUtils.appendTwo(new StringBuilder(), client.getDeviceIp(), normalizedUrl);
                        } else if (configType == RemoteConfigWebViewClient.ConfigType.LOCAL) {
                            isapi = CodeUtils.appendTwo(new StringBuilder(), client.getLocalHost(), normalizedUrl);
                        } else if (configType == RemoteConfigWebViewClient.ConfigType.OBLATIX_V2) {
                            isapi = CodeUtils.appendTwo(new StringBuilder(), client.getBaseUrl(), "isapi");
                        } else {
                            isapi = CodeUtils.appendTwo(new StringBuilder(), client.getLocalHost(), normalizedUrl);
                        }
                        if (RemoteConfigWebViewClient.hasHpcRequestType(hashMap)) {
                            if (RemoteConfigWebViewClient.isHpcType1(hashMap)) {
                                String path = !normalizedUrl.startsWith("/") ? "/".concat(normalizedUrl) : normalizedUrl;
                                isapi = client.getDeviceHost(hashMap) + path;
                            } else if (RemoteConfigWebViewClient.isHpcType2(hashMap)) {
                                IPDomainDeviceInfo deviceInfo = RemoteConfigWebViewClient.toDeviceInfo(hashMap);
                                isapi = CommonUtils2.concatFiveStrings("http://", deviceInfo.getIp(), ":", deviceInfo.getPort(), "/").append(normalizedUrl).toString();
                            } else if (RemoteConfigWebViewClient.isHpcType3(hashMap)) {
                                isapi = hashMap.get(!hashMap.containsKey("CustomURL") ? "customurl" : "CustomURL");
                            }
                        }
                        RemoteConfigDeviceModel model = client.getDeviceModel();
                        // A non-empty device index is added as a query parameter. A target that
                        // already holds both "?" and "=" gets "&devIndex=", so ".../x?a=1" becomes
                        // ".../x?a=1&devIndex=3". Any other target gets "?devIndex=3".
                        if (model != null) {
                            String deviceIndex = model.getDeviceIndex();
                            if (!TextUtils.isEmpty(deviceIndex)) {
                                if (isapi.contains("?") && isapi.contains("=")) {
                                    isapi = StringUtils.join(isapi, "&devIndex=", deviceIndex);
                                } else {
                                    isapi = StringUtils.join(isapi, "?devIndex=", deviceIndex);
                                }
                            }
                        }
                        // When true, the handler gets message 3 instead of a delayed message 2
                        // once the response is ready. The flag is also passed to the client's
                        // builder for error responses.
                        boolean immediate = RemoteConfigWebViewClient.isPictureStreamUrl(normalizedUrl) || normalizedUrl.contains("ISAPI/Smart/AudioDetection/channels");
                        boolean pictureRequest;
                        // Only OBLATIX and OBLATIX_V2 load pictures through the picture loader.
                        // Other config types fetch picture URLs through the ordinary network path,
                        // where a 200 picture reply is passed through as a stream.
                        if (!TextUtils.isEmpty(normalizedUrl)) {
                            RemoteConfigWebViewClient.ConfigType currentType = client.getConfigType();
                            if (currentType == oblatix || currentType == RemoteConfigWebViewClient.ConfigType.OBLATIX_V2) {
                                pictureRequest = RemoteConfigWebViewClient.isPictureStreamUrl(normalizedUrl);
                            } else {
                                pictureRequest = false;
                            }
                        } else {
                            pictureRequest = false;
                        }
                        // Filled only when a 200 response is buffered for the cache or for the
                        // triggersCap check.
                        String cacheText = "";
                        if (pictureRequest) {
                            // Built from the normalized URL, the method, the live header map and
                            // the body read earlier.
                            ISAPIHttpInput<RequestBody> isapiHttpInput = new ISAPIHttpInput<RequestBody>(normalizedUrl, httpMethod, hashMap, postRequest);
                            try {
                                // The loader gets the URL and a MultiTaskCallable built from the
                                // client and the request. Its result is cast to
                                // ByteArrayInputStream. Any failure, including a failed cast,
                                // becomes a 403 error response built from the full path.
                                ByteArrayInputStream byteArrayInputStream = (ByteArrayInputStream) client.pictureLoader.load(normalizedUrl, new MultiTaskCallable(2, client, isapiHttpInput));
                                // Picture data is always labeled image/jpeg with status 200 and
                                // skips the cache and status mapping.
                                response = new WebResourceResponse("image/jpeg", "utf-8", (InputStream) null);
                                response.setData(byteArrayInputStream);
                                response.setStatusCodeAndReasonPhrase(200, "ok");
                                timeoutHandler.sendEmptyMessage(3);
                            } catch (Exception e) {
                                e.printStackTrace();
                                response = client.buildWebResourceResponse(403, "", RemoteConfigWebViewClient.buildErrorResponseBody(403, fullPath), true);
                            }
                        } else {
                            // Some AX PRO hubs do not support zone configuration
                            boolean unsupported;
                            // A zones configuration request is answered locally with a 403
                            // notSupport XML body only when all of these hold: the device type is
                            // AX_PRO, its type description contains one of the listed model
                            // strings, and its version contains the listed version string (with
                            // either letter case for its first character) as well as the listed
                            // build string.
                            if (!TextUtils.isEmpty(fullPath)) {
                                RemoteConfigDeviceModel axModel = client.getDeviceModel();
                                if (axModel != null && (axModel.getDeviceType() == RemoteConfigDeviceType.AX_PRO
                                        && fullPath.contains("ISAPI/SecurityCP/Configuration/zones"))) {
                                    String deviceTypeDes = client.getDeviceModel().getDeviceTypeDes();
                                    String deviceVersion = client.getDeviceModel().getDeviceVersion();
                                    boolean pwa32 = !TextUtils.isEmpty(deviceTypeDes) && (deviceTypeDes.contains("DS-PWA32-H")
                                            || deviceTypeDes.contains("DS-PWA32-HG")
                                            || deviceTypeDes.contains("DS-PWA32-HS")
                                            || deviceTypeDes.contains("DS-PWA32-HR")
                                            || deviceTypeDes.contains("DS-PWA32-HGR")
                                            || deviceTypeDes.contains("DS-PWA32-HSR"));
                                    unsupported = !TextUtils.isEmpty(deviceVersion)
                                            && (deviceVersion.contains("V1.0.6") || deviceVersion.contains("v1.0.6"))
                                            && deviceVersion.contains("200704") && pwa32;
                                } else {
                                    unsupported = false;
                                }
                            } else {
                                unsupported = false;
                            }
                            if (unsupported) {
                                // The body is an XML ResponseStatus whose requestURL is the
                                // normalized URL with a leading slash, with statusCode 4 and
                                // subStatusCode notSupport.
                                response = client.buildWebResourceResponse(403, "Invalid Operation",
                                        CodeUtils.concatThreeStrings("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResponseStatus version=\"2.0\" xmlns=\"http://www.vendor.example/ver20/XMLSchema\">\n<requestURL>",
                                                CodeUtils.concatTwo("/", normalizedUrl),
                                                "</requestURL>\n<statusCode>4</statusCode>\n<statusString>Forbidden</statusString>\n<subStatusCode>notSupport</subStatusCode>\n</ResponseStatus>"),
                                        immediate);
                            } else {
                                // The cache is read and written only before the page has finished
                                // loading, and only for targets the cache accepts. After the page
                                // finishes, every request goes to the device, except a complete
                                // triggersCap reply, which is still stored.
                                boolean cacheable = !client.getPageFinished() && localCacheRequest.needCache(isapi);
                                fetch:
                                {
                                    // A cache hit skips the network. It is looked up by device
                                    // model and full path, the same key later used to store
                                    // responses.
                                    if (cacheable && (response = localCacheRequest.getResponseDataCache(client.getDeviceModel(), fullPath)) != null) {
                                        if (immediate) {
                                            handler.sendEmptyMessage(3);
                                        } else {
                                            handler.sendEmptyMessageDelayed(2, 200L);
                                        }
                                    } else {
                                        Response isapiHttpResponse;
                                        try {
                                            // HPC type 1 uses the OkHttp client from the
                                            // BatchConfigService provider, and type 3 uses the
                                            // client returned by getUnsafeHttpClient. Both first
                                            // remove accept-encoding in either spelling. Every
                                            // other request goes through the ISAPI protocol chosen
                                            // for these headers.
                                            if (RemoteConfigWebViewClient.isHpcType1(hashMap)) {
                                                RouterFacade.getInstance().getClass();
                                                OkHttpClient okHttpClient = RouterFacade.findProvider(BatchConfigService.class).getOkHttpClient();
                                                if (hashMap != null) {
                                                    // Removing the page's own Accept-Encoding header
                                                    // matters because OkHttp decompresses a body
                                                    // transparently only when it added that header
                                                    // itself.
                                                    hashMap.remove("accept-encoding");
                                                    hashMap.remove("Accept-Encoding");
                                                }
                                                // FirebasePerfOkHttpClient.execute runs the call
                                                // synchronously, like Call.execute, while recording
                                                // it for performance monitoring.
                                                isapiHttpResponse = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(client.buildRequest(isapi, postRequest, httpMethod, hashMap)));
                                            } else if (RemoteConfigWebViewClient.isHpcType3(hashMap)) {
                                                OkHttpClient okHttpClient = client.getUnsafeHttpClient();
                                                if (hashMap != null) {
                                                    hashMap.remove("accept-encoding");
                                                    hashMap.remove("Accept-Encoding");
                                                }
                                                isapiHttpResponse = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(client.buildRequest(isapi, postRequest, httpMethod, hashMap)));
                                            } else {
                                                // The protocol is picked from the headers before
                                                // removeHeaders strips them, so these two calls must
                                                // stay in this order.
                                                ISAPIRequestProtocol isapiProtocol = client.getIsapiProtocol(hashMap);
                                                client.removeHeaders(hashMap);
                                                ISAPIHttpInput<RequestBody> isapiHttpInput = new ISAPIHttpInput<RequestBody>(normalizedUrl, httpMethod, hashMap, postRequest);
                                                // If no protocol fits these headers, the reply is a
                                                // 498 "ip invalid" response with no body and no
                                                // handler message.
                                                if (isapiProtocol == null) {
                                                    response = new WebResourceResponse("", "utf-8", (InputStream) null);
                                                    response.setStatusCodeAndReasonPhrase(498, "ip invalid");
                                                    break build;
                                                }
                                                isapiHttpResponse = isapiProtocol.sendISAPIXmlRequest(isapiHttpInput);
                                            }
                                        } catch (ISAPIException ex) {
                                            int errorStatus;
                                            String errorMessage;
                                            // For OBLATIX, an error code with the OblatixOpenSaaS
                                            // prefix becomes 504 "Time out" for codes 20007 and
                                            // 20008, and 403 "Invalid Operation" for any other
                                            // code. Every other ISAPI error code is parsed as the
                                            // HTTP status itself, so code "401" gives status 401
                                            // with the exception message as reason.
                                            if (ex.getErrorCode().startsWith(ErrorEnum.OblatixOpenSaaS.getCodePrefix())
                                                    && client.getConfigType() == RemoteConfigWebViewClient.ConfigType.OBLATIX) {
                                                String errorCode = ex.getErrorCode();
                                                if (!errorCode.equals("20007") && !errorCode.equals("20008")) {
                                                    errorStatus = 403;
                                                    errorMessage = "Invalid Operation";
                                                } else {
                                                    errorMessage = "Time out";
                                                    errorStatus = 504;
                                                }
                                            } else {
                                                errorStatus = Integer.parseInt(ex.getErrorCode());
                                                errorMessage = ex.getMessage();
                                            }
                                            response = client.buildWebResourceResponse(errorStatus, errorMessage, RemoteConfigWebViewClient.buildNetworkErrorBody(isapi), immediate);
                                            break build;
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            response = client.buildWebResourceResponse(403, e.getMessage(), RemoteConfigWebViewClient.buildNetworkErrorBody(isapi),
                                                    immediate);
                                            break build;
                                        } catch (IllegalArgumentException | ConcurrentModificationException ex) {
                                            ex.printStackTrace();
                                            response = client.buildWebResourceResponse(ex instanceof ConcurrentModificationException ? 497 : 499,
                                                    ex.getMessage(), RemoteConfigWebViewClient.buildNetworkErrorBody(isapi), immediate);
                                            break build;
                                        }
                                        // Read before the branches below but used only to store
                                        // the login cookie.
                                        CookieJar cookieJar = client.getCookieJar();
                                        // A 200 reply to a picture-stream target is passed through
                                        // as a JPEG stream. It is not buffered, and it skips
                                        // header copying, status mapping and caching.
                                        if (RemoteConfigWebViewClient.isPictureStreamUrl(isapi) && isapiHttpResponse.code() == 200) {
                                            ResponseBody streamBody = isapiHttpResponse.body();
                                            if (streamBody != null) {
                                                InputStream byteStream = streamBody.byteStream();
                                                response = new WebResourceResponse("image/jpeg", "utf-8", (InputStream) null);
                                                response.setData(byteStream);
                                                response.setStatusCodeAndReasonPhrase(200, "ok");
                                                timeoutHandler.sendEmptyMessage(3);
                                                break build;
                                            }
                                        }
                                        // Starts with an empty MIME type. It is set later by
                                        // content sniffing, by the format=json check or by the
                                        // error body.
                                        response = new WebResourceResponse("", "utf-8", (InputStream) null);
                                        int code = isapiHttpResponse.code();
                                        String message = isapiHttpResponse.message();
                                        ResponseBody responseBody = isapiHttpResponse.body();
                                        boolean guessMimeType;
                                        if (responseBody != null) {
                                            String responseText;
                                            try {
                                                // string() reads the whole body into memory. If the
                                                // read fails, the raw status is kept with "Device
                                                // Error" as reason, and break fetch skips headers,
                                                // handler messages and caching.
                                                responseText = responseBody.string();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                response.setStatusCodeAndReasonPhrase(code, "Device Error");
                                                break fetch;
                                            }
                                            Headers headers = isapiHttpResponse.headers();
                                            // A Content-Type of exactly text/plain, compared
                                            // without case, leaves the MIME type unset and also
                                            // turns off the later format=json guess. Any other
                                            // reply is sniffed: trimmed text starting with "<" is
                                            // XML, and anything else is JSON.
                                            if (headers.toString().contains("Content-Type")
                                                    && "text/plain".equalsIgnoreCase(headers.get("Content-Type"))) {
                                                guessMimeType = false;
                                            } else {
                                                guessMimeType = true;
                                            }
                                            if (guessMimeType) {
                                                response.setMimeType(responseText.trim().startsWith("<") ? "application/xml"
                                                        : "application/json");
                                            }
                                            // Re-encoded with the platform default charset from
                                            // the text that OkHttp decoded.
                                            byte[] bytes = responseText.getBytes();
                                            response.setData(new ByteArrayInputStream(bytes));
                                            // Map the device's status body to an HTTP status for OBLATIX
                                            if (client.getConfigType() == oblatix) {
                                                if (!TextUtils.isEmpty(responseText)) {
                                                    if ((responseText.trim().startsWith("<") ? "application/xml"
                                                            : "application/json").equals("application/xml")) {
                                                        if (!responseText.contains("<statusString>Invalid Operation</statusString>")) {
                                                            if (responseText.contains("<statusString>Device Error</statusString>")
                                                                    && responseText.contains("<subStatusCode>deviceError</subStatusCode>")) {
                                                                message = "Device Error";
                                                                code = 500;
                                                            } else {
                                                                code = 200;
                                                            }
                                                        } else if (!responseText.contains("<subStatusCode>notSupport</subStatusCode>")
                                                                && !responseText.contains("<subStatusCode>invalidOperation</subStatusCode>")) {
                                                            code = 200;
                                                        } else {
                                                            message = "Invalid Operation";
                                                            code = 403;
                                                        }
                                                    } else if (!responseText.contains("statusString")
                                                            || !responseText.contains("Invalid Operation")) {
                                                        if (responseText.contains("statusString") && responseText.contains("Device Error")) {
                                                            message = "Device Error";
                                                            code = 500;
                                                        } else {
                                                            code = 200;
                                                        }
                                                    } else {
                                                        message = "Invalid Operation";
                                                        code = 403;
                                                    }
                                                } else {
                                                    code = 200;
                                                }
                                            }

                                            // 登录成功，存储Cookie
                                            if (client.getPageFinished()) {
                                                HttpUrl url = isapiHttpResponse.request().url();
                                                if ((url.toString().contains("Security/sessionLogin?")
                                                        || url.toString().endsWith("Security/sessionLogin"))
                                                        && !isapiHttpResponse.headers().toString().contains("Set-Cookie")
                                                        && responseText.contains("<sessionID>")) {
                                                    // 11 is the length of "<sessionID>", so the
                                                    // substring starts right after the opening tag and
                                                    // ends before the closing one.
                                                    String sessionId = responseText.substring(responseText.indexOf("<sessionID>") + 11,
                                                            responseText.indexOf("</sessionID>"));
                                                    if (!TextUtils.isEmpty(sessionId)) {
                                                        String cookieString = CodeUtils.concatTwo("WebSession=", sessionId);
                                                        List<Cookie> cookies = cookieJar.loadForRequest(url);
                                                        cookies.add(Cookie.parse(url, cookieString));
                                                        cookieJar.saveFromResponse(url, cookies);
                                                    }
                                                }
                                            }
                                        } else {
                                            // With no body, no data is set, and the MIME type is
                                            // left to the format=json check.
                                            guessMimeType = true;
                                        }
                                        // Copies the response headers into a map. If a header name
                                        // repeats, only its last value is kept, because later puts
                                        // overwrite earlier ones.
                                        Headers responseHeaders = isapiHttpResponse.headers();
                                        int size = responseHeaders.size();
                                        HashMap<String, String> map = new HashMap<>(size);
                                        for (int n = 0; n < size; n++) {
                                            map.put(responseHeaders.name(n), responseHeaders.value(n));
                                        }
                                        response.setResponseHeaders(map);
                                        // Falls back on the target URL: one containing format=json
                                        // is treated as JSON, and any other as XML.
                                        if (TextUtils.isEmpty(response.getMimeType()) && guessMimeType) {
                                            response.setMimeType(isapi.contains("format=json") ? "application/json"
                                                    : "application/xml");
                                        }
                                        // A null or empty status message is replaced by "Invalid
                                        // Operation".
                                        String reason = message != null && message.length() != 0 ? message : "Invalid Operation";
                                        // A generated XML error body is added only when the reply
                                        // has no body data and the code is 403, 500 or 504. A
                                        // reply that has a body keeps it.
                                        if (response.getData() == null && (code == 403 || code == 500 || code == 504)) {
                                            String errorBody = RemoteConfigWebViewClient.buildErrorResponseBody(code, isapi);
                                            response.setMimeType("application/xml");
                                            byte[] bytes = errorBody.getBytes();
                                            response.setData(new ByteArrayInputStream(bytes));
                                        }
                                        // Android's WebResourceResponse rejects codes from 300 to
                                        // 399 and codes outside 100 to 599, so these become 403
                                        // "Invalid Operation". For example, 302 or 0 become 403,
                                        // while 200, 404 and 599 pass unchanged.
                                        if (code > 599 || code < 100 || (code >= 300 && code <= 399)) {
                                            reason = "Invalid Operation";
                                            code = 403;
                                        }
                                        finish:
                                        {
                                            // setStatusCodeAndReasonPhrase also rejects an empty
                                            // or non-ASCII reason phrase. If a device message
                                            // fails this way, "Device Error" is used instead, and
                                            // break finish skips the handler messages and caching.
                                            try {
                                                response.setStatusCodeAndReasonPhrase(code, reason);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                response.setStatusCodeAndReasonPhrase(code, "Device Error");
                                                break finish;
                                            }
                                            // Sent only after a status has been set, so a reply
                                            // whose reason phrase was rejected leaves the handler
                                            // without this message.
                                            if (immediate) {
                                                handler.sendEmptyMessage(3);
                                            } else {
                                                handler.sendEmptyMessageDelayed(2, 200L);
                                            }
                                            // Cache cacheable responses; replace an incomplete triggersCap with the bundled asset
                                            boolean triggersCap = isapi.contains("ISAPI/Event/triggersCap");
                                            // Only a final code of 200 is buffered. For OBLATIX
                                            // this includes replies whose status line showed an
                                            // error but whose body mapped to 200.
                                            if ((cacheable || triggersCap) && code == 200) {
                                                // Buffering consumes the stream set above, which is
                                                // why each branch below sets a fresh stream on the
                                                // response.
                                                InputStream data = response.getData();
                                                ByteArrayOutputStream byteArrayOutputStream;
                                                try {
                                                    byteArrayOutputStream = new ByteArrayOutputStream();
                                                    byte[] buffer = new byte[1024];
                                                    while (true) {
                                                        int read = data.read(buffer);
                                                        if (read <= -1) {
                                                            break;
                                                        }
                                                        byteArrayOutputStream.write(buffer, 0, read);
                                                    }
                                                    byteArrayOutputStream.flush();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    byteArrayOutputStream = null;
                                                }
                                                if (byteArrayOutputStream != null) {
                                                    // The buffered bytes are copied twice: one copy
                                                    // becomes the stream sent back, and the other is
                                                    // read as text for the cache and the triggersCap
                                                    // check.
                                                    byte[] dataBytes = byteArrayOutputStream.toByteArray();
                                                    ByteArrayInputStream dataStream = new ByteArrayInputStream(dataBytes);
                                                    byte[] textBytes = byteArrayOutputStream.toByteArray();
                                                    ByteArrayInputStream textStream = new ByteArrayInputStream(textBytes);
                                                    // Decodes with the platform default charset, one
                                                    // char at a time.
                                                    InputStreamReader reader = new InputStreamReader(textStream);
                                                    BufferedReader bufferedReader = new BufferedReader(reader);
                                                    try {
                                                        StringBuilder sb = new StringBuilder();
                                                        while (true) {
                                                            int p = bufferedReader.read();
                                                            if (p == -1) {
                                                                break;
                                                            }
                                                            sb.append((char) p);
                                                        }
                                                        cacheText = sb.toString();
                                                    } catch (IOException ex) {
                                                        ex.getMessage();
                                                    }
                                                    // A triggersCap reply without the closing
                                                    // EventTriggersCap tag is replaced by the bundled
                                                    // asset file and is not cached. If the context is
                                                    // gone or the asset cannot be read, the device reply
                                                    // is sent instead. A complete triggersCap reply
                                                    // takes the else branch and is stored even when the
                                                    // request was not cacheable.
                                                    if (triggersCap && !cacheText.contains("</EventTriggersCap>")) {
                                                        try {
                                                            Context context = client.getContextRef().get();
                                                            if (context != null) {
                                                                InputStream open = context.getAssets()
                                                                        .open("isapi_capabilityes/ISAPI_Event_triggersCap.xml");
                                                                // Reads the asset in one read call, into an array
                                                                // sized by available().
                                                                byte[] array = new byte[open.available()];
                                                                open.read(array);
                                                                open.close();
                                                                byte[] bytes = new String(array).getBytes();
                                                                response.setData(new ByteArrayInputStream(bytes));
                                                            } else {
                                                                response.setData(dataStream);
                                                            }
                                                        } catch (IOException ex) {
                                                            ex.printStackTrace();
                                                            response.setData(dataStream);
                                                        }
                                                    } else {
                                                        // Stores the decoded text under the device model and
                                                        // full path, the same key the cache lookup uses,
                                                        // along with the response's encoding and MIME type.
                                                        client.getLocalCacheRequest().cacheResponseData(client.getDeviceModel(), fullPath, cacheText, response.getEncoding(),
                                                                response.getMimeType());
                                                        response.setData(dataStream);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                response = null;
            }
            System.currentTimeMillis();
            String mimeType;
            InputStream inputStream;
            if (response != null) {
                // Maps the numeric code to the first NanoHTTPD Status with the same request
                // status. A code with no matching entry becomes INTERNAL_ERROR from 500 up,
                // BAD_REQUEST from 400 up, and OK below 400. Only the status, MIME type and data
                // reach NanoHTTPD; the reason phrase and the copied headers are not passed on.
                int responseCode = response.getStatusCode();
                Status[] values = Status.values();
                int len = values.length;

                int i = 0;
                for (; i < len; ++i) {
                    status = values[i];
                    if (status.getRequestStatus() == responseCode) {
                        break;
                    }
                }
                if (i >= len) {
                    status = responseCode >= 500 ? Status.INTERNAL_ERROR
                            : responseCode >= 400 ? Status.BAD_REQUEST : Status.OK;
                }

                mimeType = response.getMimeType();
                inputStream = response.getData();
                // Only the first PUT answered with OK changes the static flag.
                if (!putSucceeded && httpMethod.equals("PUT") && status == Status.OK) {
                    putSucceeded = true;
                }
            } else {
                mimeType = "text/html";
                inputStream = null;
            }
            // A chunked response needs no length up front, which suits data read from a network
            // stream.
            return org.nanohttpd.protocols.http.response.Response.newChunkedResponse(status, mimeType, inputStream);
        }

        org.nanohttpd.protocols.http.response.Response response2;
        // On the first asset request, the module is chosen by substring, checking alarm, NVR,
        // BatchConfig/ and BatchAdd/ in that order, with IPC at index 0 as the fallback. For
        // example, a first path "/NVR/webs/index.html" fixes index 2 for the server's lifetime,
        // and later paths resolve under NVR even if they name another module.
        if (this.moduleIndex == -1) {
            if (pathUri.contains(modulePrefixes[1])) {
                this.moduleIndex = 1;
            } else if (pathUri.contains(modulePrefixes[2])) {
                this.moduleIndex = 2;
            } else if (pathUri.contains(modulePrefixes[3])) {
                this.moduleIndex = 3;
            } else if (pathUri.contains(modulePrefixes[4])) {
                this.moduleIndex = 4;
            } else {
                this.moduleIndex = 0;
            }
        }

        String assetPath;
        // The favicon path names no module, so it is looked up in the chosen module's webs folder,
        // for example "alarm/webs/favicon.ico". Every other path just drops its leading slash.
        if ("/favicon.ico".equals(pathUri)) {
            assetPath = CodeUtils.appendTwo(new StringBuilder(), modulePrefixes[this.moduleIndex], "/webs/favicon.ico");
        } else {
            assetPath = pathUri.substring(1);
        }

        // Every index except 1 is recomputed here. The favicon comes from the module directory
        // itself rather than its webs folder. A path equal to the bare prefix gets index.html, and
        // a path that does not contain the prefix is placed under it. For example, with index 0,
        // "webs/app.js" becomes "IPC/webs/app.js", and with index 4, "BatchAdd/" becomes
        // "BatchAdd/index.html".
        if (this.moduleIndex == 0 || this.moduleIndex == 2 || this.moduleIndex == 3 || this.moduleIndex == 4) {
            assetPath = "/favicon.ico".equals(pathUri) ? CodeUtils.appendTwo(new StringBuilder(), dirPrefix(modulePrefixes[this.moduleIndex]), "favicon.ico") : pathUri.substring(1);
            if (assetPath.contains(modulePrefixes[this.moduleIndex])) {
                if (assetPath.equals(modulePrefixes[this.moduleIndex])) {
                    assetPath = CodeUtils.appendTwo(new StringBuilder(), dirPrefix(modulePrefixes[this.moduleIndex]), "index.html");
                }
            } else {
                assetPath = CodeUtils.appendTwo(new StringBuilder(), dirPrefix(modulePrefixes[this.moduleIndex]), assetPath);
            }
        }

        String mimeType;
        // Chooses the MIME type by file extension. Any unlisted extension, or none, is served as
        // text/html.
        if (!assetPath.endsWith(".html") && !assetPath.endsWith(".htm")) {
            if (assetPath.endsWith(".js")) {
                mimeType = "text/javascript";
            } else if (assetPath.endsWith(".css")) {
                mimeType = "text/css";
            } else if (assetPath.endsWith(".woff")) {
                mimeType = "application/x-font-woff";
            } else if (assetPath.endsWith(".woff2")) {
                mimeType = "application/x-font-woff2";
            } else if (assetPath.endsWith(".ttf")) {
                mimeType = "application/x-font-truetype";
            } else if (assetPath.endsWith(".otf")) {
                mimeType = "application/x-font-opentype";
            } else if (assetPath.endsWith(".eot")) {
                mimeType = "application/vnd.ms-fontobject";
            } else if (assetPath.endsWith(".svg")) {
                mimeType = "image/svg+xml";
            } else if (assetPath.endsWith(".gif")) {
                mimeType = "image/gif";
            } else if (!assetPath.endsWith(".jpeg") && !assetPath.endsWith(".jpg")) {
                if (assetPath.endsWith(".png")) {
                    mimeType = "image/png";
                } else if (assetPath.endsWith(".ico")) {
                    mimeType = "image/x-icon";
                } else {
                    mimeType = "text/html";
                }
            } else {
                mimeType = "image/jpeg";
            }
        } else {
            mimeType = "text/html";
        }

        try {
            // The content length is whatever available() reports when the file is opened. An
            // IOException from open leads to the plain-text 404 below.
            InputStream inputstream = this.resourceDir.open(assetPath);
            long available = (long) inputstream.available();
            response2 = new org.nanohttpd.protocols.http.response.Response(status, mimeType, inputstream, available);
        } catch (IOException e) {
            e.toString();
            response2 = null;
        }
        if (response2 != null) {
            return response2;
        }

        // Reached only when the asset could not be opened.
        return org.nanohttpd.protocols.http.response.Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "Not Found");
    }
}
