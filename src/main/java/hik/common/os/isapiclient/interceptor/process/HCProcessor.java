/*
 * Tunnels device API calls through a gateway with no login step. requestTransform rewrites each
 * request into a POST of a V2 form body to the base URL, carrying "METHOD path\r\n" followed by
 * the original body. request() forwards that request down the chain, and unwrapResponse replaces
 * the gateway reply's body with the payload extracted by getHCV2RespData.
 */
package hik.common.os.isapiclient.interceptor.process;

import android.text.TextUtils;

import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.util.ConvertUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HCProcessor implements InterceptProcessor {
    protected ISAPIRequestParam mIsapiRequestParam;
    protected String mBaseUrl;

    public HCProcessor(ISAPIRequestParam isapiRequestParam) {
        mIsapiRequestParam = isapiRequestParam;

        mBaseUrl = isapiRequestParam.getUrl();
        if (mBaseUrl.endsWith("/")) {
            mBaseUrl = mBaseUrl.substring(0, mBaseUrl.length() - 1);
        }
    }

    public String getTag() {
        return "HCInterceptor";
    }

    @Override
    public boolean shouldIntercept(String tag) {
        return true;
    }

    @Override
    public Response preProcess(Request originalRequest) throws IOException {
        // No pre-call work, since this processor keeps no login state.
        return null;
    }

    @Override
    public Request requestTransform(Request originalRequest) throws IOException {
        Request.Builder builder = new Request.Builder()
                .url(mBaseUrl).headers(originalRequest.headers());
        String transmissionUrl = originalRequest.url().toString();
        transmissionUrl = transmissionUrl.substring(mBaseUrl.length());
        String transmissionData = generateTransmissionData(
                originalRequest.method(), transmissionUrl,
                ConvertUtils.stringifyRequestBody(originalRequest));
        // The device serial goes into the form alongside the wrapped request text.
        FormBody requestBody = ConvertUtils.getV2Body(mIsapiRequestParam.getDeviceSerial(), transmissionData);


        return addRequestHeaders(builder).method("POST", requestBody).build();
    }

    @Override
    public Response request(Interceptor.Chain chain, Request request) throws IOException {
        return unwrapResponse(chain.proceed(request));
    }

    private Response unwrapResponse(Response response) throws IOException {
        String respData = ConvertUtils.stringifyResponseBody(response);
        // A reply with no body has nothing to extract, so the gateway response is returned
        // unchanged.
        if (TextUtils.isEmpty(respData)) return response;
        Response.Builder builder = response.newBuilder()
                .protocol(Protocol.HTTP_1_1);
        // An empty reply is returned unchanged. Otherwise the payload replaces the body, typed as
        // XML, JSON or plain text.
        respData = ConvertUtils.getHCV2RespData(respData);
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
        // The headers copied from the original request lose cmdId, Content-Type and Accept; the
        // form body sets its own content type.
        return srcBuilder
                .removeHeader("cmdId")
                .removeHeader("Content-Type")
                .removeHeader("Accept");
    }

    /**
     * No HTTP version and no Authorization line, e.g. "GET /ISAPI/System/deviceInfo\r\n" followed
     * by an empty body.
     */
    private String generateTransmissionData(String method, String transmissionUrl, String transmissionData) {
        /**
         * METHOD URL\r\n
         * 数据面
         */
        return new StringBuilder()
                .append(method)
                .append(" ")
                .append(transmissionUrl)
                .append("\r\n")
                .append(transmissionData)
                .toString();
    }

}
