/*
 * Configures the client for this channel. When an IHCConfig is present, the builder for the
 * request URL gets an HCExternalInterceptor with its flag set to true. tailBuilder adds a
 * CommonInterceptor with HCEnProcessor, followed by the record interceptors. requestVerification
 * always asks the device: it sends a GET to /ISAPI/Security/userCheck with the apiKey header and
 * succeeds only on HTTP 200. Unlike the AxPro classes, it never short-circuits on stored values
 * and records nothing in ErrorManager when it fails; it only logs. updateParam accepts only
 * ISAPIRequestParam_HCEN.
 */
package hik.common.os.isapiclient.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import hik.common.os.isapiclient.ISAPILog;
import hik.common.os.isapiclient.config.IBuilderConfig;
import hik.common.os.isapiclient.config.IHCConfig;
import hik.common.os.isapiclient.interceptor.CommonInterceptor;
import hik.common.os.isapiclient.interceptor.HCExternalInterceptor;
import hik.common.os.isapiclient.interceptor.NetWorkRecordExtraInterceptor;
import hik.common.os.isapiclient.interceptor.NetWorkRecordInterceptor;
import hik.common.os.isapiclient.interceptor.process.HCEnProcessor;
import hik.common.os.isapiclient.okhttp.ISAPIOkHttp;
import hik.common.os.isapiclient.param.ISAPIHttpInput;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.param.ISAPIRequestParam_HCEN;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * En 通道请求方式。
 */

class ISAPIRequest_HCEn extends ISAPIRequestProtocol {

    /**
     * Null unless an IHCConfig was passed in. HCEnProcessor receives it either way, so that
     * processor may see null.
     */
    private IHCConfig mHCConfig = null;

    public ISAPIRequest_HCEn(@NonNull ISAPIRequestParam param) {
        super(param);
    }

    public ISAPIRequest_HCEn(@NonNull ISAPIRequestParam param, @Nullable IBuilderConfig builderConfig) {
        super(param, builderConfig);
        if (builderConfig instanceof IHCConfig) {
            mHCConfig = (IHCConfig) builderConfig;
        }
    }

    @Override
    public OkHttpClient.Builder getDefaultClientBuilder() {
        OkHttpClient.Builder builder = ISAPIOkHttp.getInstance().getCommonOkHttpBuilderWithUrl(mRequestParam.getUrl());
        if (mHCConfig != null) {
            // Removing by class name first keeps a single HCExternalInterceptor on the builder.
            removeCertainInterceptors(builder.interceptors(), HCExternalInterceptor.class.getCanonicalName());
            builder.addInterceptor(new HCExternalInterceptor(mHCConfig, true));
        }
        return builder;
    }

    @Override
    @WorkerThread
    public boolean requestVerification() {

        Map<String, String> headMap = new HashMap<>(1);
        headMap.put("apiKey", "100045");
        ISAPIHttpInput input = new ISAPIHttpInput<>("/ISAPI/Security/userCheck", "GET", headMap, null);
        try {
            // A non-200 answer returns false. Any IOException, including an ISAPIException, is
            // logged and also returns false, so callers cannot tell the two cases apart from the
            // result.
            int code = sendISAPIXmlRequest(input).code();
            return code == 200;
        } catch (IOException e) {
            e.printStackTrace();
            ISAPILog.e("ISAPIRequest_HCEn", e.getMessage());
            return false;
        }
    }

    @Override
    public OkHttpClient.Builder tailBuilder(@NonNull OkHttpClient.Builder builder) {
        Interceptor commonInterceptor = new CommonInterceptor(new HCEnProcessor(mRequestParam, mHCConfig));

        // This clears interceptors from a previous call, so a repeat call replaces the
        // CommonInterceptor and record interceptors and does not add more.
        removeCertainInterceptors(builder.interceptors(), CommonInterceptor.class.getCanonicalName());
        removeCertainNetWorkRecordInterceptor(builder.networkInterceptors());

        builder.addInterceptor(commonInterceptor);
        builder.addInterceptor(NetWorkRecordExtraInterceptor.INSTANCE);
        builder.addNetworkInterceptor(NetWorkRecordInterceptor.INSTANCE);

        return builder;
    }

    @Override
    public boolean updateParam(@NonNull ISAPIRequestParam paramNew) {
        // The lock is the class object, so updates on all ISAPIRequest_HCEn instances are
        // serialized.
        synchronized (ISAPIRequest_HCEn.class) {
            if (!(paramNew instanceof ISAPIRequestParam_HCEN)) {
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
