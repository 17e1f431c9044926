/*
 * Builds the client for this channel. It starts from the ISAPIOkHttp builder for the URL and adds
 * an HCExternalInterceptor with its flag set to true when an IHCConfig is present. tailBuilder
 * then adds a CommonInterceptor with HCShareProcessor and the two record interceptors.
 * requestVerification makes no request and always returns true. updateParam accepts only
 * ISAPIRequestParam_Oblatix, the same type ISAPIRequest_HC accepts, and clears the client and
 * Retrofit caches when a successful update needs it.
 */
package hik.common.os.isapiclient.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.isapiclient.config.IBuilderConfig;
import hik.common.os.isapiclient.config.IHCConfig;
import hik.common.os.isapiclient.interceptor.CommonInterceptor;
import hik.common.os.isapiclient.interceptor.HCExternalInterceptor;
import hik.common.os.isapiclient.interceptor.NetWorkRecordExtraInterceptor;
import hik.common.os.isapiclient.interceptor.NetWorkRecordInterceptor;
import hik.common.os.isapiclient.interceptor.process.HCShareProcessor;
import hik.common.os.isapiclient.okhttp.ISAPIOkHttp;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 共享通道请求方式。
 */
class ISAPIRequest_HCShare extends ISAPIRequestProtocol {
    /**
     * Used only to decide whether getDefaultClientBuilder adds the HCExternalInterceptor. Null
     * when no IHCConfig was given.
     */
    private IHCConfig mHCConfig = null;

    public ISAPIRequest_HCShare(@NonNull ISAPIRequestParam param) {
        super(param);
    }

    public ISAPIRequest_HCShare(@NonNull ISAPIRequestParam param, @Nullable IBuilderConfig builderConfig) {
        super(param, builderConfig);
        if (builderConfig instanceof IHCConfig) {
            mHCConfig = (IHCConfig) builderConfig;
        }
    }

    @Override
    public OkHttpClient.Builder getDefaultClientBuilder() {
        OkHttpClient.Builder builder = ISAPIOkHttp.getInstance().getCommonOkHttpBuilderWithUrl(mRequestParam.getUrl());
        if (mHCConfig != null) {
            removeCertainInterceptors(builder.interceptors(), HCExternalInterceptor.class.getCanonicalName());
            builder.addInterceptor(new HCExternalInterceptor(mHCConfig, true));
        }
        return builder;
    }

    @Override
    public boolean requestVerification() {
        return true;
    }

    @Override
    public OkHttpClient.Builder tailBuilder(OkHttpClient.Builder builder) {
        // Unlike the sibling classes, this passes the raw mBuilderConfig. That value may be null,
        // or a config that is not an IHCConfig.
        Interceptor commonInterceptor = new CommonInterceptor(new HCShareProcessor(mRequestParam, mBuilderConfig));

        // Removal by class name makes a second call on the same builder replace the
        // CommonInterceptor and record interceptors, not add to them.
        removeCertainInterceptors(builder.interceptors(), CommonInterceptor.class.getCanonicalName());
        removeCertainNetWorkRecordInterceptor(builder.networkInterceptors());

        builder.addInterceptor(commonInterceptor);
        builder.addInterceptor(NetWorkRecordExtraInterceptor.INSTANCE);
        builder.addNetworkInterceptor(NetWorkRecordInterceptor.INSTANCE);
        return builder;

    }

    @Override
    public boolean updateParam(@NonNull ISAPIRequestParam paramNew) {
        // The lock is the class object, so updates across all instances of this class wait on each
        // other.
        synchronized (ISAPIRequest_HCShare.class) {
            // Only ISAPIRequestParam_Oblatix is accepted here. Any other type returns false and
            // leaves everything unchanged.
            if (!(paramNew instanceof ISAPIRequestParam_Oblatix)) {
                return false;
            }

            // Must run before update, since update changes mRequestParam and this comparison needs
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
