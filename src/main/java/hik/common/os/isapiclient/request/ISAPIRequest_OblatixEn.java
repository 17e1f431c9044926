/*
 * Request class with the same credential check, userCheck request and error recording as the
 * Oblatix AxPro class. Its tailBuilder, however, installs two CommonInterceptors, one with
 * OblatixEnProcessor and one with OblatixCapPicProcessor, both built from the same mRequestParam.
 * The default builder is the ISAPIOkHttp builder for the URL, with no extra interceptors.
 * updateParam accepts only ISAPIRequestParam_OblatixEN and holds a class-wide lock. It clears the
 * client and Retrofit caches when the update succeeds and the old parameters call for it.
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
import hik.common.os.isapiclient.interceptor.process.OblatixCapPicProcessor;
import hik.common.os.isapiclient.interceptor.process.OblatixEnProcessor;
import hik.common.os.isapiclient.okhttp.ISAPIOkHttp;
import hik.common.os.isapiclient.param.ISAPIHttpInput;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.param.ISAPIRequestParam_OblatixEN;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * en 通道请求业务类。
 */

class ISAPIRequest_OblatixEn extends ISAPIRequestProtocol {

    public ISAPIRequest_OblatixEn(@NonNull ISAPIRequestParam param) {
        super(param);
    }

    public ISAPIRequest_OblatixEn(@NonNull ISAPIRequestParam param, @Nullable IBuilderConfig builderConfig) {
        super(param, builderConfig);
    }

    @Override
    public OkHttpClient.Builder getDefaultClientBuilder() {
        // No interceptor is added here; tailBuilder supplies all of them.
        return ISAPIOkHttp.getInstance().getCommonOkHttpBuilderWithUrl(mRequestParam.getUrl());
    }

    @Override
    @WorkerThread
    public boolean requestVerification() {
        // Fails fast without a request when either credential is empty, and records the 407/9
        // error.
        if (TextUtils.isEmpty(mRequestParam.getUsername()) || TextUtils.isEmpty(mRequestParam.getPassword())) {
            ErrorManager.getInstance().setLastError(new ErrorEntity(407, 9, null));
            return false;
        }

        // Empty map, so no apiKey header is sent, unlike the HC classes.
        Map<String, String> headMap = new HashMap<>(1);
        ISAPIHttpInput input = new ISAPIHttpInput<>("/ISAPI/Security/userCheck", "GET", headMap, null);
        try {
            // Only HTTP 200 counts as verified. Other statuses return false and record nothing.
            int code = sendISAPIXmlRequest(input).code();
            return code == 200;
        } catch (IOException e) {
            e.printStackTrace();
            // An ISAPIException keeps whatever last error it left. Any other IOException sets the
            // 400/4 entry.
            if (!(e instanceof ISAPIException)) {
                ErrorManager.getInstance().setLastError(new ErrorEntity(400, 4, null));
            }
            ISAPILog.e("ISAPIRequest_OblatixEn", e.getMessage());
            return false;
        }
    }

    @Override
    public OkHttpClient.Builder tailBuilder(OkHttpClient.Builder builder) {

        Interceptor commonInterceptor = new CommonInterceptor(new OblatixEnProcessor(mRequestParam));
        Interceptor commonInterceptor2 = new CommonInterceptor(new OblatixCapPicProcessor(mRequestParam));

        // Both new interceptors are CommonInterceptor instances, so this removal by that class
        // name clears both from any earlier call before they are added again.
        removeCertainInterceptors(builder.interceptors(), CommonInterceptor.class.getCanonicalName());
        removeCertainNetWorkRecordInterceptor(builder.networkInterceptors());

        // Order matters because application interceptors run as added. The OblatixEnProcessor
        // interceptor sees each request first and then passes it on to the OblatixCapPicProcessor
        // interceptor. The record interceptor comes last.
        builder.addInterceptor(commonInterceptor);
        builder.addInterceptor(commonInterceptor2);
        builder.addInterceptor(NetWorkRecordExtraInterceptor.INSTANCE);
        builder.addNetworkInterceptor(NetWorkRecordInterceptor.INSTANCE);
        return builder;
    }

    @Override
    public boolean updateParam(@NonNull ISAPIRequestParam paramNew) {
        // The lock is the class object, so updates on all instances of this class are serialized.
        synchronized (ISAPIRequest_OblatixEn.class) {
            if (!(paramNew instanceof ISAPIRequestParam_OblatixEN)) {
                return false;
            }

            // Must run before update, because update changes mRequestParam and this comparison
            // needs the old values.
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
