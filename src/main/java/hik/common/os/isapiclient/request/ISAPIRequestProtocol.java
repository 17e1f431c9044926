package hik.common.os.isapiclient.request;

import android.net.Network;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import hik.common.os.commonlogic.util.L;
import hik.common.os.isapiclient.bean.EncryptInfo;
import hik.common.os.isapiclient.config.IBuilderConfig;
import hik.common.os.isapiclient.config.IHCConfig;
import hik.common.os.isapiclient.error.ISAPIException;
import hik.common.os.isapiclient.interceptor.NetWorkRecordExtraInterceptor;
import hik.common.os.isapiclient.interceptor.NetWorkRecordInterceptor;
import hik.common.os.isapiclient.okhttp.ISAPIOkHttp;
import hik.common.os.isapiclient.param.ISAPIHttpInput;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.util.JsonUtils;
import hik.common.os.isapiclient.util.XmlUtils;
import hik.common.os.networkswitch.NetworkSwitchManager;
import hik.common.os.networkswitch.WANPriorDns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * ISAPI Method Protocol, the client send ISAPI method should
 * extend this class.
 * <p>
 * You can override extension methods as you like to customize
 * your like requirements.e.g. {@link #getDefaultClientBuilder()}, {@link #tailBuilder(OkHttpClient.Builder)},</p>
 */
public class ISAPIRequestProtocol {

    private static final Object LOCK = new Object();
    /**
     * 30000 ms, that is 30 s, is used for connect, write and read when no timeout is given.
     */
    private final long DEFAULT_TIMEOUT_MILLS = 30000; //default connect, write and read timeout
    /**
     * These caches belong to each instance. Client keys are the network string plus the timeout.
     * Retrofit keys are the network string only.
     */
    protected final ConcurrentHashMap<String, OkHttpClient> mClientCacheMap = new ConcurrentHashMap<>();
    protected final ConcurrentHashMap<String, Retrofit> mRetrofitCacheMap = new ConcurrentHashMap<>();
    protected ISAPIRequestParam mRequestParam;
    protected IBuilderConfig mBuilderConfig;

    /**
     * initiate this object with a valid param
     *
     * @param param {@link ISAPIRequestParam} param
     */
    public ISAPIRequestProtocol(@NonNull ISAPIRequestParam param) {
        if (!param.isParamsValid()) {
            throw new IllegalArgumentException("param is invalid");
        }
        // This is the address the one-argument ISAPIRequestParam_HCShare constructor sets.
        if (TextUtils.equals(param.getAddress(), "https://any.any.com")) {
            throw new IllegalArgumentException("please set your address in param");
        }
        mRequestParam = param;
    }

    /**
     * initiate this object with a valid param and {@link IBuilderConfig}
     *
     * @param param {@link ISAPIRequestParam} param
     * @param builderConfig {@link IBuilderConfig}
     */
    public ISAPIRequestProtocol(@NonNull ISAPIRequestParam param, @Nullable IBuilderConfig builderConfig) {
        if (!param.isParamsValid()) {
            throw new IllegalArgumentException("param is invalid");
        }
        // Only an IHCConfig lets that address through.
        if (!(builderConfig instanceof IHCConfig) && TextUtils.equals(param.getAddress(), "https://any.any.com")) {
            throw new IllegalArgumentException("please set your address in param");
        }
        mRequestParam = param;
        mBuilderConfig = builderConfig;
    }

    /**
     * get an OkHttpClient instance with the Network, cached per network and timeout.
     */
    private OkHttpClient client(Network nw, long timeoutMills) {
        String address = nw != null ? nw.toString() : "null";

        L.d("client", "network: " + nw);

        // With no network and the default timeout, the key is "null30000".
        String key = address + timeoutMills;
        OkHttpClient client = mClientCacheMap.get(key);
        if (client == null) {
            // The lock is on the class, so it is shared by every protocol instance. The second
            // lookup makes sure only one client is built per key.
            synchronized (ISAPIRequestProtocol.class) {
                client = mClientCacheMap.get(key);
                if (client == null) {
                    OkHttpClient.Builder builder = getDefaultClientBuilder()
                            .connectTimeout(timeoutMills, TimeUnit.MILLISECONDS)
                            .writeTimeout(timeoutMills, TimeUnit.MILLISECONDS)
                            .readTimeout(timeoutMills, TimeUnit.MILLISECONDS)
                            .dns(WANPriorDns.INSTANCE);

                    // The order is the common builder, then timeouts and DNS, then the config's
                    // changes, then tailBuilder. This way the subclass's interceptor changes are
                    // applied last.
                    if (mBuilderConfig == null) {
                        builder = tailBuilder(builder);
                    } else {
                        builder = mBuilderConfig.getClientBuilder(builder);
                        builder = tailBuilder(builder);
                    }

                    // The socket factory is reset first so that a null network never keeps a
                    // factory set earlier on the builder. With a network, sockets are bound to it.
                    builder.socketFactory(SocketFactory.getDefault());
                    if (nw != null) {
                        builder.socketFactory(nw.getSocketFactory());
                    }

                    client = builder.build();
                    mClientCacheMap.put(key, client);
                }
            }
        }
        return client;
    }

    /**
     * A null map gives empty headers. Headers.of rejects null names or values.
     */
    private Headers getHeaders(Map<String, String> headerMap) {
        return headerMap != null ? Headers.of(headerMap) : Headers.of(new HashMap<String, String>(1));
    }

    /**
     * Returns the authentication information for the device encryption.
     * The base implementation returns null.
     *
     * @param isapiUrl The device isapi url
     * @return {@link EncryptInfo} encrypt information.
     * @throws ISAPIException ISAPI exception
     */
    public EncryptInfo obtainAuthenticationEnInfo(@NonNull String isapiUrl) throws ISAPIException {
        // The base has no encryption info. Subclasses override this.
        return null;
    }

    /**
     * @return a Builder of OkHttpClient
     */
    public OkHttpClient.Builder getDefaultClientBuilder() {
        return ISAPIOkHttp.getInstance().getCommonOkHttpBuilderWithUrl(mRequestParam.getUrl());
    }

    /**
     * remove interceptors with the given canonical names, and every
     * {@link NetWorkRecordExtraInterceptor}, from the list
     *
     * @param canonicalNames interceptors' Canonical name
     */
    public void removeCertainInterceptors(List<Interceptor> interceptors, String... canonicalNames) {
        // Matches are collected first and removed after the loop, so the list is not changed while
        // it is iterated. Every NetWorkRecordExtraInterceptor is removed even when no name
        // matches.
        List<Interceptor> toBeRemoved = new ArrayList<>();
        for (Interceptor toRemove : interceptors) {
            for (String name : canonicalNames) {
                if (TextUtils.equals(toRemove.getClass().getCanonicalName(), name)) {
                    toBeRemoved.add(toRemove);
                    break;
                }
            }
            if (toRemove instanceof NetWorkRecordExtraInterceptor){
                toBeRemoved.add(toRemove);
            }
        }
        interceptors.removeAll(toBeRemoved);
    }

    /**
     * remove every {@link NetWorkRecordInterceptor} from the list
     *
     * @param builder list of network interceptors
     */
    public void removeCertainNetWorkRecordInterceptor(List<Interceptor> builder) {
        List<Interceptor> toBeRemoved = new ArrayList<>();
        for (Interceptor toRemove : builder) {
            if(toRemove instanceof NetWorkRecordInterceptor) {
                toBeRemoved.add(toRemove);
            }
        }
        builder.removeAll(toBeRemoved);
    }

    /**
     * This method should do a simple authentication request to
     * judge if the params in the {@link ISAPIRequestParam} are OK.
     * <p>
     * the uri may be {@code /ISAPI/Security/userCheck}.
     * </p>
     *
     * @return If the authentication success, return true, otherwise return false.
     */
    @WorkerThread
    public boolean requestVerification() {
        return false;
    }

    /**
     * Build a {@link Retrofit} with an {@link OkHttpClient}, cached per network
     *
     * @return a Retrofit instance
     */
    public Retrofit retrofit() {
        // IPDomain requests go over the LAN network, all others over the WAN network.
        Network network = this instanceof ISAPIRequest_IPDomain ? NetworkSwitchManager.INSTANCE.getLANNetwork() : NetworkSwitchManager.INSTANCE.getWANNetwork();
        String key = network != null ? network.toString() : "null";
        Retrofit retrofit = mRetrofitCacheMap.get(key);
        if (retrofit == null) {
            synchronized (ISAPIRequestProtocol.class) {
                retrofit = mRetrofitCacheMap.get(key);
                if (retrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    if (mBuilderConfig != null) {
                        builder = mBuilderConfig.getRetrofitBuilder(builder);
                    } else {
                        builder.addConverterFactory(SimpleXmlConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    }
                    // Retrofit requires a base URL ending in "/". Both param types build theirs
                    // that way. Retrofit clients always use the default timeout.
                    retrofit = builder.baseUrl(mRequestParam.getUrl()).client(client(network, DEFAULT_TIMEOUT_MILLS)).build();
                    mRetrofitCacheMap.put(key, retrofit);
                }
            }
        }
        return retrofit;
    }

    /**
     * Send an ISAPI Method,like GET、POST、PUT、DELETE and so on.
     * The related HTTP request is a Json request, and the meaning of parameters can be found in the corresponding documentation
     * of the device.
     *
     * @param input {@link ISAPIHttpInput} ISAPI parameters
     * @return Response
     * @throws IOException Unsuccessful
     */
    public <T> Response sendISAPIJsonRequest(@NonNull ISAPIHttpInput<T> input) throws IOException {
        RequestBody body = null;
        // A null body or a ready RequestBody is passed on as is. Any other object is serialized to
        // JSON.
        if (input.getBody() == null || input.getBody() instanceof RequestBody) {
            body = (RequestBody) input.getBody();
        } else {
            body = JsonUtils.getJsonBody(input.getBody());
        }
        return sendISAPIRequest(input, body, DEFAULT_TIMEOUT_MILLS);
    }

    /**
     * Send an ISAPI Method,like GET、POST、PUT、DELETE and so on. The related HTTP request is
     * not a Json request or Xml request. Try to avoid using this method.The meaning of the
     * parameters in the request can be found in the corresponding manual of the device.
     *
     * @param input {@link ISAPIHttpInput}
     * @return Response
     * @throws IOException Unsuccessful
     */
    public <T> Response sendISAPIRequest(@NonNull ISAPIHttpInput<T> input) throws IOException {
        RequestBody body = null;
        if (input.getBody() == null || input.getBody() instanceof RequestBody) {
            body = (RequestBody) input.getBody();
        } else {
            // Any other object is sent as its toString() in UTF-8 plain text.
            body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), input.getBody().toString());
        }
        return sendISAPIRequest(input, body, DEFAULT_TIMEOUT_MILLS);
    }

    /**
     * Send an ISAPI Method,like GET、POST、PUT、DELETE and so on. The related HTTP request is
     * a Xml request. The meaning of the parameters in the request can be found in the corresponding
     * manual of the device.
     *
     * @param input {@link ISAPIHttpInput}
     * @return Response
     * @throws IOException Unsuccessful
     */
    public <T> Response sendISAPIXmlRequest(@NonNull ISAPIHttpInput<T> input) throws IOException {
        RequestBody body = null;
        if (input.getBody() == null || input.getBody() instanceof RequestBody) {
            body = (RequestBody) input.getBody();
        } else {
            body = XmlUtils.getXmlBody(input.getBody());
        }
        return sendISAPIRequest(input, body, DEFAULT_TIMEOUT_MILLS);
    }

    /**
     * Send an ISAPI Method,like GET、POST、PUT、DELETE and so on, with the given timeout. The related
     * HTTP request is not a Json request or Xml request. Try to avoid using this method.The meaning of
     * the parameters in the request can be found in the corresponding manual of the device.
     *
     * @param input {@link ISAPIHttpInput}
     * @param millis timeout in milliseconds
     * @return Response
     * @throws IOException Unsuccessful
     */
    public <T> Response sendISAPIRequest(@NonNull ISAPIHttpInput<T> input, long millis) throws IOException {
        RequestBody body = null;
        if (input.getBody() == null || input.getBody() instanceof RequestBody) {
            body = (RequestBody) input.getBody();
        } else {
            body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), input.getBody().toString());
        }
        return sendISAPIRequest(input, body, millis);
    }

    /**
     * Build the request from the input and body and execute it on the client for the
     * current network. A PUT request without body is sent with an empty text body.
     *
     * @param input   {@link ISAPIHttpInput}
     * @return Response
     * @throws IOException Unsuccessful
     */
    private <T> Response sendISAPIRequest(@NonNull ISAPIHttpInput<T> input, RequestBody body, long millis) throws IOException {
        String uri = input.getUri();
        // The base URL already ends with "/". For example, "/ISAPI/Security/userCheck" becomes
        // ".../isapi/ISAPI/Security/userCheck" with no double slash.
        if (uri.startsWith("/")) {
            uri = uri.substring(1);
        }
        String url = mRequestParam.getUrl() + uri;
        // OkHttp refuses a PUT with no body, so an empty text body is used instead.
        if ("PUT".equalsIgnoreCase(input.getMethod()) && body == null) {
            body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), "");
        }
        Request request = new Request.Builder().url(url).method(input.getMethod(), body)
                .headers(getHeaders(input.getHeader())).build();
        // The network is looked up on every call, so a network switch picks the client cached for
        // the new network.
        Network network = this instanceof ISAPIRequest_IPDomain ? NetworkSwitchManager.INSTANCE.getLANNetwork() : NetworkSwitchManager.INSTANCE.getWANNetwork();
        // The call is synchronous and blocks until the response arrives or the timeout ends.
        return FirebasePerfOkHttpClient.execute(client(network, millis).newCall(request));
    }

    /**
     * Hook for subclasses to decorate the client builder.
     *
     * @param builder {@link OkHttpClient.Builder}
     * @return a builder was decorated.
     */
    public OkHttpClient.Builder tailBuilder(OkHttpClient.Builder builder) {
        return builder;
    }

    /**
     * the designated device that your request sent to has change some request params,so you should
     * update the params. In this method below,all method which use ISAPIRequestParams of  this object will
     * use these newParams.
     * <p>
     * In most cases,it will change nothing,so the base implement this method does nothing by default.If certain
     * type change params, let them override this method.
     * </p>
     *
     * @param newParam {@link ISAPIRequestParam} to override the old Param.
     */
    public boolean updateParam(@NonNull ISAPIRequestParam newParam) {
        // The base keeps its param and caches and reports false.
        return false;
    }
}
