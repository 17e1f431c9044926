/*
 * Adds an apiKey header to v3-protocol requests and reports each request and response body back to
 * the config after the call. Both the key lookup and the report use the path from "/ISAPI/" onward
 * plus the HTTP method.
 */
package hik.common.os.isapiclient.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import hik.common.os.isapiclient.config.IHCConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: isapi v3 外部接口，自定义APIKEY签名
 */
public class HCExternalInterceptor implements Interceptor {

    private IHCConfig mHCConfig;
    private boolean mIsV3Protocol;

    public HCExternalInterceptor(@NonNull IHCConfig config, boolean isV3Protocol) {
        mHCConfig = config;
        mIsV3Protocol = isV3Protocol;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originRequest = chain.request();
        final String url = originRequest.url().uri().toString();
        final String paramUrl = url.substring(url.indexOf("/ISAPI/"));
        String method = originRequest.method();

        if (mIsV3Protocol) {
            String apiKey = mHCConfig.getApiKey(paramUrl, method);
            // header() replaces any apiKey already on the request; an empty key leaves the request
            // unchanged.
            if (!TextUtils.isEmpty(apiKey)) {
                originRequest = originRequest.newBuilder()
                .header("apiKey", apiKey != null ? apiKey : "").build();
            }
        }

        Response response = chain.proceed(originRequest);
        mHCConfig.sendRequestResult(paramUrl, method, originRequest.body(), response.body());
        return response;
    }

}
