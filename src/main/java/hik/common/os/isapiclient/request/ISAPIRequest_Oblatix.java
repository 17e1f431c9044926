/*
 * Sends ISAPI calls for Oblatix params. It rebuilds the interceptor chain of each client it
 * creates, checks credentials with a userCheck GET, and swaps in new params. When the old param
 * reports the caches are stale, it also empties its client and Retrofit caches. The base class
 * calls tailBuilder while building each cached client, so the interceptors added here apply to
 * every request sent through this object.
 */
package hik.common.os.isapiclient.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.errorcode.management.ErrorManager;
import hik.common.os.isapiclient.ISAPILog;
import hik.common.os.isapiclient.config.IBuilderConfig;
import hik.common.os.isapiclient.error.ISAPIException;
import hik.common.os.isapiclient.interceptor.CommonInterceptor;
import hik.common.os.isapiclient.interceptor.NetWorkRecordExtraInterceptor;
import hik.common.os.isapiclient.interceptor.NetWorkRecordInterceptor;
import hik.common.os.isapiclient.interceptor.process.OblatixCapPicProcessor;
import hik.common.os.isapiclient.interceptor.process.OblatixProcessor;
import hik.common.os.isapiclient.okhttp.ISAPIOkHttp;
import hik.common.os.isapiclient.param.ISAPIHttpInput;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * ISAPIRequest_Oblatix is a {@link ISAPIRequestProtocol} for Oblatix devices.
 */
class ISAPIRequest_Oblatix extends ISAPIRequestProtocol {

    public ISAPIRequest_Oblatix(@NonNull ISAPIRequestParam param) {
        super(param);
    }

    public ISAPIRequest_Oblatix(@NonNull ISAPIRequestParam param, @Nullable IBuilderConfig builderConfig) {
        super(param, builderConfig);
    }

    @Override
    public OkHttpClient.Builder getDefaultClientBuilder() {
        return ISAPIOkHttp.getInstance().getCommonOkHttpBuilderWithUrl(mRequestParam.getUrl());
    }

    @Override
    public boolean requestVerification() {
        Map<String, String> header = new HashMap<>(1);
        ISAPIHttpInput httpInput =  new ISAPIHttpInput<>("/ISAPI/Security/userCheck", "GET", header, null);
        int responseCode = 0;
        try {
            Response response = sendISAPIXmlRequest(httpInput);
            responseCode = response.code();
        } catch (IOException e) {
            e.printStackTrace();
            // Only IO failures that are not an ISAPIException set the last error here. An
            // ISAPIException leaves the error manager untouched by this method.
            if (!(e instanceof ISAPIException)){
                ErrorManager.getInstance().setLastError(new ErrorEntity(400, 4, null));
            }
            ISAPILog.e("ISAPIRequest_Oblatix",e.getMessage());
            return false;
        }
        // Only 200 counts as success. Any other code, such as 401, returns false without recording
        // an error.
        if (responseCode == 200) {
            return true;
        }
        return false;
    }

    @Override
    public OkHttpClient.Builder tailBuilder(OkHttpClient.Builder builder) {
        // Removes interceptors the incoming builder may already carry, so the additions below are
        // not duplicated: CommonInterceptor matched by canonical name, every
        // NetWorkRecordExtraInterceptor, and every NetWorkRecordInterceptor among the network
        // interceptors.
        removeCertainInterceptors(builder.interceptors(), CommonInterceptor.class.getCanonicalName());
        removeCertainNetWorkRecordInterceptor(builder.networkInterceptors());
        // OkHttp runs application interceptors in the order they were added, so the
        // OblatixProcessor interceptor handles a call before the OblatixCapPicProcessor one.
        builder.addInterceptor(new CommonInterceptor(new OblatixProcessor(mRequestParam)))
                .addInterceptor(new CommonInterceptor(new OblatixCapPicProcessor(mRequestParam)))
                .addInterceptor(NetWorkRecordExtraInterceptor.INSTANCE)
                .addNetworkInterceptor(NetWorkRecordInterceptor.INSTANCE);
        return builder;
    }

    @Override
    public boolean updateParam(@NonNull ISAPIRequestParam newParam) {
        // The lock is on the class, so updates are serialized across all Oblatix requests. It is not
        // the lock client() and retrofit() use.
        synchronized (ISAPIRequest_Oblatix.class) {
            if (!(newParam instanceof ISAPIRequestParam_Oblatix)) {
                return false;
            }
            // Computed before update(), which may replace the values that
            // needClearCacheWithNewParam compares against.
            boolean shouldClear = mRequestParam.needClearCacheWithNewParam(newParam);
            boolean result = mRequestParam.update(newParam);
            // The caches are emptied only when the update was accepted and something relevant
            // changed. The next client() or retrofit() call then builds fresh instances from the
            // new param.
            if (result && shouldClear) {
                mClientCacheMap.clear();
                mRetrofitCacheMap.clear();
            }
            return result;
        }
    }
}
