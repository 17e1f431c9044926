/*
 * Sends device API calls through a gateway with no login or digest. request() strips the base URL
 * and wraps the call as "METHOD path\r\n" plus the body. It then hands the result either to an
 * IHCConfig callback or, as a V3 form body, to a POST on the base URL through the chain. Replies
 * pass through convertResult, which extracts the payload and types the new body by its first
 * character. Parser errors propagate unchanged, with no nonce handling.
 */
package hik.common.os.isapiclient.interceptor.process;

import android.text.TextUtils;

import hik.common.os.isapiclient.ISAPILog;
import hik.common.os.isapiclient.config.IBuilderConfig;
import hik.common.os.isapiclient.config.IHCConfig;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.util.CapturePicUtils;
import hik.common.os.isapiclient.util.ConvertUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HCShareProcessor implements InterceptProcessor {
    protected IHCConfig mHCConfig;

    protected ISAPIRequestParam mIsapiRequestParam;
    protected String mBaseUrl;

    public HCShareProcessor(ISAPIRequestParam isapiRequestParam, IBuilderConfig builderConfig) {
        mIsapiRequestParam = isapiRequestParam;

        mBaseUrl = isapiRequestParam.getUrl();
        // Removing a trailing slash keeps the length cut in request() aligned, so the extracted
        // path keeps its leading slash.
        if (mBaseUrl.endsWith("/")) {
            mBaseUrl = mBaseUrl.substring(0, mBaseUrl.length() - 1);
        }

        // When the config is not an IHCConfig, this stays null and request() takes the form POST
        // path.
        if (builderConfig instanceof IHCConfig) {
            mHCConfig = (IHCConfig) builderConfig;
        }
    }

    public String getTag() {
        return "HCShareProcessor";
    }

    @Override
    public boolean shouldIntercept(String tag) {
        return true;
    }

    @Override
    public Response preProcess(Request originalRequest) throws IOException {
        return null;
    }

    @Override
    public Request requestTransform(Request originalRequest) throws IOException {
        // The request passes through unchanged, and all rewriting happens in request().
        return originalRequest;
    }

    @Override
    public Response request(Interceptor.Chain chain, Request request) throws IOException {
        String transmissionUrl = request.url().toString();
        transmissionUrl = transmissionUrl.substring(mBaseUrl.length());
        String transmissionData = generateApiData(
                request.method().toUpperCase(), transmissionUrl,
                ConvertUtils.stringifyRequestBody(request));
        if (mHCConfig != null) {
            // Template reply of 200 OK with an empty body, which convertResult fills with the
            // payload when one is present.
            Response.Builder builder = new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create((MediaType) null, ""));
            // Capture URLs go to fileRequest, and its Response is returned directly, without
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
                // true selects the exposed parser for platform replies, while unwrapResponse
                // passes false for gateway HTTP replies.
                return convertResult(builder, respData, true);
            }
        }

        FormBody requestBody = ConvertUtils.getV3Body(request,
                mIsapiRequestParam.getDeviceSerial(), transmissionData);
        Request.Builder builder = new Request.Builder()
                .url(mBaseUrl).headers(request.headers());
        Response response = chain.proceed(addRequestHeaders(builder)
                .method("POST", requestBody).build());
        return unwrapResponse(response);
    }

    private Response unwrapResponse(Response response) throws IOException {
        String respData = ConvertUtils.stringifyResponseBody(response);
        // An empty body has nothing to parse, so the original response is returned.
        if (TextUtils.isEmpty(respData)) return response;
        Response.Builder builder = response.newBuilder().protocol(Protocol.HTTP_1_1);
        return convertResult(builder, respData, false);
    }


    private Response convertResult(Response.Builder builder, String ISAPIResult,
                                   boolean addHeadInfo) throws IOException {
        String respData;
        // Exceptions from either parser are not caught here and reach the caller as they are.
        if (addHeadInfo) {
            respData = ConvertUtils.getHCV3RespDataExposed(ISAPIResult);
        } else {
            respData = ConvertUtils.getHCV3RespData(ISAPIResult);
        }

        if (!TextUtils.isEmpty(respData) && respData.length() > 0) {
            if (respData.charAt(0) == '<') {
                builder.body(ResponseBody.create(
                        MediaType.get("application/xml; charset=utf-8"), respData));
            } else if (respData.charAt(0) == '{' || respData.charAt(0) == '[') {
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
        // The caller's apiKey, Content-Type and Accept headers are dropped before the form POST,
        // whose body supplies its own content type.
        return srcBuilder
                .removeHeader("apiKey")
                .removeHeader("Content-Type")
                .removeHeader("Accept");
    }

    /**
     * No HTTP version and no credentials, e.g. "POST /ISAPI/x\r\n{...}" for a JSON body.
     */
    private String generateApiData(String method, String url, String transmissionData) {
        /**
         * METHOD URL\r\n
         * 数据面
         */
        return new StringBuilder()
                .append(method)
                .append(" ")
                .append(url)
                .append("\r\n")
                .append(transmissionData)
                .toString();
    }
}
