/*
 * Request class that uses the ISAPIOkHttp builder for the URL as it comes, with no
 * HCExternalInterceptor and no config kept locally. requestVerification first refuses locally when
 * the username or password is empty, recording the 407/9 error. Only then does it send a GET with
 * no extra headers to /ISAPI/Security/userCheck, succeeding only on HTTP 200. tailBuilder adds a
 * CommonInterceptor driven by OblatixAxProProcessor, then the record interceptors. updateParam
 * accepts only ISAPIRequestParam_OblatixAxPro.
 */
package hik.common.os.isapiclient.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.errorcode.management.ErrorManager;
import hik.common.os.isapiclient.ISAPILog;
import hik.common.os.isapiclient.config.IBuilderConfig;
import hik.common.os.isapiclient.error.ISAPIException;
import hik.common.os.isapiclient.interceptor.CommonInterceptor;
import hik.common.os.isapiclient.interceptor.NetWorkRecordExtraInterceptor;
import hik.common.os.isapiclient.interceptor.NetWorkRecordInterceptor;
import hik.common.os.isapiclient.interceptor.process.OblatixAxProProcessor;
import hik.common.os.isapiclient.okhttp.ISAPIOkHttp;
import hik.common.os.isapiclient.param.ISAPIHttpInput;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.param.ISAPIRequestParam_OblatixAxPro;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * AxPro 通道请求业务类。
 */

class ISAPIRequest_OblatixAxPro extends ISAPIRequestProtocol {

    public ISAPIRequest_OblatixAxPro(@NonNull ISAPIRequestParam param) {
        super(param);
    }

    public ISAPIRequest_OblatixAxPro(@NonNull ISAPIRequestParam param, @Nullable IBuilderConfig builderConfig) {
        super(param, builderConfig);
    }

    @Override
    public OkHttpClient.Builder getDefaultClientBuilder() {
        // No interceptor is added here; all per-request handling comes from tailBuilder.
        return ISAPIOkHttp.getInstance().getCommonOkHttpBuilderWithUrl(mRequestParam.getUrl());
    }

    @Override
    @WorkerThread
    public boolean requestVerification() {
        // Checked before any network call, so missing credentials fail fast. For example, a
        // username with no password returns false and sets the 407/9 error without sending a
        // request.
        if (TextUtils.isEmpty(mRequestParam.getUsername()) || TextUtils.isEmpty(mRequestParam.getPassword())) {
            ErrorManager.getInstance().setLastError(new ErrorEntity(407, 9, null));
            return false;
        }

        // Empty map: unlike the HC classes, no apiKey header is sent.
        Map<String, String> headMap = new HashMap<>(1);
        ISAPIHttpInput input = new ISAPIHttpInput<>("/ISAPI/Security/userCheck", "GET", headMap, null);
        try {
            int code = sendISAPIXmlRequest(input).code();
            return code == 200;
        } catch (IOException e) {
            e.printStackTrace();
            // An ISAPIException keeps the last error it left. Any other IOException replaces it
            // with the 400/4 entry.
            if (!(e instanceof ISAPIException)) {
                ErrorManager.getInstance().setLastError(new ErrorEntity(400, 4, null));
            }
            ISAPILog.e("ISAPIRequest_OblatixAxPro", e.getMessage());
            return false;
        }
    }

    @Override
    public OkHttpClient.Builder tailBuilder(OkHttpClient.Builder builder) {

        Interceptor commonInterceptor = new CommonInterceptor(new OblatixAxProProcessor(mRequestParam));

        // This clears the interceptors added by an earlier call, so repeat calls leave one
        // CommonInterceptor and one of each record interceptor.
        removeCertainInterceptors(builder.interceptors(), CommonInterceptor.class.getCanonicalName());
        removeCertainNetWorkRecordInterceptor(builder.networkInterceptors());

        builder.addInterceptor(commonInterceptor);
        builder.addInterceptor(NetWorkRecordExtraInterceptor.INSTANCE);
        builder.addNetworkInterceptor(NetWorkRecordInterceptor.INSTANCE);

        return builder;
    }

    @Override
    public boolean updateParam(@NonNull ISAPIRequestParam paramNew) {
        // Class-wide lock: every instance of this class shares it.
        synchronized (ISAPIRequest_OblatixAxPro.class) {
            if (!(paramNew instanceof ISAPIRequestParam_OblatixAxPro)) {
                return false;
            }

            // Evaluated before update, because update changes mRequestParam and the check needs
            // the old values.
            boolean needClearCache = mRequestParam.needClearCacheWithNewParam(paramNew);
            boolean bRet = mRequestParam.update(paramNew);

            if (bRet && needClearCache) {
                mClientCacheMap.clear();
                mRetrofitCacheMap.clear();
            }
            return bRet;
        }
    }

}
