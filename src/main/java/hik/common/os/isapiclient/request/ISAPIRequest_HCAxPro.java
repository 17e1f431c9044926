/*
 * Sets up the OkHttp client for this channel like the other request classes, but with the
 * HCExternalInterceptor flag set to true and an HCAxProProcessor that also receives the IHCConfig.
 * requestVerification skips the network when the parameters already hold a realm and nonce.
 * Otherwise it sends a GET to /ISAPI/Security/userCheck and counts only HTTP 200 as verified.
 * Failures are logged, and I/O errors that are not an ISAPIException are also recorded in
 * ErrorManager. updateParam accepts only ISAPIRequestParam_HCAxPro and clears the cached clients
 * when the change calls for it.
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
import hik.common.os.isapiclient.config.IHCConfig;
import hik.common.os.isapiclient.error.ISAPIException;
import hik.common.os.isapiclient.interceptor.CommonInterceptor;
import hik.common.os.isapiclient.interceptor.HCExternalInterceptor;
import hik.common.os.isapiclient.interceptor.NetWorkRecordExtraInterceptor;
import hik.common.os.isapiclient.interceptor.NetWorkRecordInterceptor;
import hik.common.os.isapiclient.interceptor.process.HCAxProProcessor;
import hik.common.os.isapiclient.okhttp.ISAPIOkHttp;
import hik.common.os.isapiclient.param.ISAPIHttpInput;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.param.ISAPIRequestParam_HCAxPro;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * AxPro 通道请求方式。
 */

class ISAPIRequest_HCAxPro extends ISAPIRequestProtocol {

    /**
     * Null unless the two-argument constructor received an IHCConfig. It is also passed to
     * HCAxProProcessor, so that processor may receive null.
     */
    private IHCConfig mHCConfig = null;

    public ISAPIRequest_HCAxPro(@NonNull ISAPIRequestParam param) {
        super(param);
    }

    public ISAPIRequest_HCAxPro(@NonNull ISAPIRequestParam param, @Nullable IBuilderConfig builderConfig) {
        super(param, builderConfig);
        if (builderConfig instanceof IHCConfig) {
            mHCConfig = (IHCConfig) builderConfig;
        }
    }

    @Override
    public OkHttpClient.Builder getDefaultClientBuilder() {
        OkHttpClient.Builder builder = ISAPIOkHttp.getInstance().getCommonOkHttpBuilderWithUrl(mRequestParam.getUrl());
        if (mHCConfig != null) {
            // Removing by class name first keeps a single HCExternalInterceptor when the builder
            // already had one.
            removeCertainInterceptors(builder.interceptors(), HCExternalInterceptor.class.getCanonicalName());
            builder.addInterceptor(new HCExternalInterceptor(mHCConfig, true));
        }
        return builder;
    }

    @Override
    @WorkerThread
    public boolean requestVerification() {
        // realm 与 nonce 已存在时无需再次校验
        if (mRequestParam instanceof ISAPIRequestParam_HCAxPro) {
            ISAPIRequestParam_HCAxPro requestParam = (ISAPIRequestParam_HCAxPro) mRequestParam;
            String realm = requestParam.getRealm();
            String nonce = requestParam.getNonce();
            if (!TextUtils.isEmpty(realm) && !TextUtils.isEmpty(nonce)) {
                return true;
            }
        }

        // Reached when mRequestParam is not an ISAPIRequestParam_HCAxPro, or when the realm or the
        // nonce is missing. For example, a realm with no nonce still goes to the network.
        Map<String, String> headMap = new HashMap<>(1);
        headMap.put("apiKey", "100045");
        ISAPIHttpInput input = new ISAPIHttpInput<>("/ISAPI/Security/userCheck", "GET", headMap, null);
        try {
            // Any other status, such as 401, returns false without touching ErrorManager. Only a
            // thrown IOException reaches the catch.
            int code = sendISAPIXmlRequest(input).code();
            return code == 200;
        } catch (IOException e) {
            e.printStackTrace();
            // An ISAPIException leaves the last error as it is. Any other IOException overwrites
            // it with the 400/4 entry.
            if (!(e instanceof ISAPIException)) {
                ErrorManager.getInstance().setLastError(new ErrorEntity(400, 4, null));
            }
            ISAPILog.e("ISAPIRequest_HCAxPro", e.getMessage());
            return false;
        }
    }

    @Override
    public OkHttpClient.Builder tailBuilder(OkHttpClient.Builder builder) {
        // Built fresh on each call, so the processor is tied to this instance's current parameter
        // object and config.
        Interceptor commonInterceptor = new CommonInterceptor(new HCAxProProcessor(mRequestParam, mHCConfig));

        // This drops the CommonInterceptor and record interceptors from a previous call, so the
        // builder ends up with one of each.
        removeCertainInterceptors(builder.interceptors(), CommonInterceptor.class.getCanonicalName());
        removeCertainNetWorkRecordInterceptor(builder.networkInterceptors());

        builder.addInterceptor(commonInterceptor);
        builder.addInterceptor(NetWorkRecordExtraInterceptor.INSTANCE);
        builder.addNetworkInterceptor(NetWorkRecordInterceptor.INSTANCE);
        return builder;

    }

    @Override
    public boolean updateParam(@NonNull ISAPIRequestParam paramNew) {
        // Class-wide lock: updates across all instances of this class wait on each other.
        synchronized (ISAPIRequest_HCAxPro.class) {
            if (!(paramNew instanceof ISAPIRequestParam_HCAxPro)) {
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
