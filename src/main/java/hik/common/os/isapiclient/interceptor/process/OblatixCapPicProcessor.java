/*
 * Replaces capture-URL requests with a two-step fetch. preProcess first posts the token, device
 * serial and channel number to a service URL built from the configured address, and reads a
 * picture URL from the JSON reply. It then requests that URL with the original method, through a
 * client built with the stored username and password. The picture response is returned from
 * preProcess, so for matched URLs CommonInterceptor returns it without calling request. A failure
 * at either step throws an ISAPIException carrying an HTTP or platform code.
 */
package hik.common.os.isapiclient.interceptor.process;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.errorcode.management.ErrorEnum;
import hik.common.os.errorcode.management.ErrorManager;
import hik.common.os.isapiclient.ISAPILog;
import hik.common.os.isapiclient.bean.DeviceCaptureBean;
import hik.common.os.isapiclient.error.ISAPIException;
import hik.common.os.isapiclient.okhttp.ISAPIOkHttp;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.util.CapturePicUtils;
import hik.common.os.isapiclient.util.JsonUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

public class OblatixCapPicProcessor implements InterceptProcessor{
    private final String TAG = "CapturePicInterceptor";
    /**
     * Optional headers on the original request that override the device serial and channel number.
     */
    private final String HEADER_PROXY_CHANNEL_NO = "proxyChannelNo";
    private final String HEADER_PROXY_DEVICE_SERIAL = "proxyDeviceSerial";

    private ISAPIRequestParam mIsapiRequestParam;

    public OblatixCapPicProcessor(@NonNull ISAPIRequestParam requestParam) {
        mIsapiRequestParam = requestParam;
    }

    /**
     * Request.Builder requires a body for methods such as POST and rejects one for GET and HEAD,
     * so a placeholder form body is attached only when the method permits one.
     */
    private Response getPic(String url, String method) throws IOException {
        RequestBody body = null;
        if (HttpMethod.permitsRequestBody(method)) {
            body = new FormBody.Builder().add("", "").build();
        }
        Request request = new Request.Builder().url(url).method(method, body).build();
        OkHttpClient client = ISAPIOkHttp.getInstance().getAuthenticateOkHttpBuilderWithNetworkRecorder(url,
                mIsapiRequestParam.getUsername(), mIsapiRequestParam.getPassword())
            .build();
        Call call = client.newCall(request);
        Response response = FirebasePerfOkHttpClient.execute(call);
        return response;
    }

    /**
     * Resolves the device serial and channel number, then asks the capture service for a picture
     * URL. Header values win. A missing or unparsable channel falls back to the number read from
     * the original URL, and a missing serial falls back to the request param's. The url argument
     * is used only for that fallback before it is replaced by the service URL.
     */
    private String getPicUrl(String url, Map<String, List<String>> headers) throws IOException {
        //优先从Headers中取设备序列号和通道号，取不到时使用默认值
        String deviceSerial = null;
        // toMultimap keys are lower-case, so the header names are lowered before lookup.
        List<String> deviceSerialList = headers.get(HEADER_PROXY_DEVICE_SERIAL.toLowerCase(Locale.ROOT));
        if(deviceSerialList != null && !deviceSerialList.isEmpty()){
            deviceSerial = deviceSerialList.get(0);
        }
        // -1 marks "not found"; any negative header value also triggers the URL fallback below.
        int channelNo = -1;
        List<String> channelNoList = headers.get(HEADER_PROXY_CHANNEL_NO.toLowerCase(Locale.ROOT));
        if(channelNoList != null && !channelNoList.isEmpty()){
            try{
                channelNo = Integer.parseInt(channelNoList.get(0));
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        if(channelNo < 0 ){
            channelNo = CapturePicUtils.getChannelNoFromOriginUrl(url);
        }

        if(deviceSerial == null || deviceSerial.isEmpty()){
            deviceSerial = mIsapiRequestParam.getDeviceSerial();
        }

        ISAPILog.d(TAG, "deviceSerial = " + deviceSerial);
        ISAPILog.d(TAG, "channelNo = " + channelNo);

        url = CapturePicUtils.getRealUrl(mIsapiRequestParam.getAddress());

        Request request = new Request.Builder()
                .url(url)
                .method("POST", new FormBody.Builder().add("Connection", "close")
                        .add("accessToken", mIsapiRequestParam.getToken())
                        .add("deviceSerial", deviceSerial)
                        .add("channelNo", String.valueOf(channelNo)).build())
                .build();
        OkHttpClient client = ISAPIOkHttp.getInstance().getAuthenticateOkHttpBuilderWithNetworkRecorder(url,
                mIsapiRequestParam.getUsername(), mIsapiRequestParam.getPassword())
            .build();
        Call call = client.newCall(request);
        Response response = FirebasePerfOkHttpClient.execute(call);
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            ErrorManager.getInstance().setLastError(new ErrorEntity(response.code(), 4, null));
            throw new ISAPIException(ErrorEnum.HTTP, response.code(), response.message());
        }
        String string = responseBody.string();
        DeviceCaptureBean deviceCaptureBean = JsonUtils.fromJson(string, DeviceCaptureBean.class);
        // A null parse result and an empty picture URL are both reported as HTTP 403.
        if (deviceCaptureBean == null) {
            ISAPILog.e(TAG, "截图url数据解析错误");
            ErrorManager.getInstance().setLastError(new ErrorEntity(403, 4, null));
            throw new ISAPIException(ErrorEnum.HTTP, 403, "device capture response data==null");
        }
        // Platform codes other than "200" are passed through as numbers; a non-numeric code
        // becomes 403 via parseCode.
        if (!"200".equals(deviceCaptureBean.getCode())) {
            String code = deviceCaptureBean.getCode();
            String message = deviceCaptureBean.getMsg();
            throw new ISAPIException(ErrorEnum.OblatixOpenSaaS, parseCode(code), message);
        }
        DeviceCaptureBean.DataBean dataBean = deviceCaptureBean.getData();
        if (dataBean == null || TextUtils.isEmpty(dataBean.getPicUrl())) {
            ISAPILog.e(TAG, "截图url数据解析错误");
            ErrorManager.getInstance().setLastError(new ErrorEntity(403, 4, null));
            throw new ISAPIException(ErrorEnum.HTTP, 403, "device capture response url is empty");
        }
        return dataBean.getPicUrl();
    }

    /**
     * "500" gives 500; "abc" or null raises NumberFormatException and gives 403.
     */
    private int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 403;
        }
    }

    @Override
    public boolean shouldIntercept(String url) {
        // Only URLs that CapturePicUtils recognises as capture requests are taken over; all others
        // pass straight through CommonInterceptor.
        return CapturePicUtils.isCaptureUrl(url);
    }

    @Override
    public Request.Builder addRequestHeaders(Request.Builder requestBuilder) {
        // No headers are added; the service and picture requests are built from scratch in
        // getPicUrl and getPic.
        return requestBuilder;
    }

    @Override
    public Request requestTransform(Request originRequest) {
        return originRequest;
    }

    @Override
    public Response preProcess(Request originRequest) throws IOException {
        String url = originRequest.url().toString();
        Map<String, List<String>> headers = originRequest.headers().toMultimap();
        url = getPicUrl(url, headers);
        return getPic(url, originRequest.method());
    }

    @Override
    public Response request(Interceptor.Chain chain, Request unwrappedRequest) throws IOException {
        // Reached only if preProcess returns null; the request is sent unchanged.
        return chain.proceed(unwrappedRequest);
    }
}
