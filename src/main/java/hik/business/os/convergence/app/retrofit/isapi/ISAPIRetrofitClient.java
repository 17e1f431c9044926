/*
 * Builds Retrofit service proxies for ISAPI calls, either to a device by host and port or through
 * the Oblatix cloud by device serial, all from the one instance that getInstance returns. Public
 * getters build a request parameter object and pass it, with one of four IBuilderConfig fields, to
 * ISAPIRequestFactory, then create a service interface from the resulting Retrofit. The
 * configurations differ in their converter: SimpleXml, a custom XML wrapper or custom Jackson.
 * They also differ in whether they install the interceptor that rewrites Oblatix cloud errors as
 * ResponseStatus XML. All configurations share one lazily created logging interceptor.
 */
package hik.business.os.convergence.app.retrofit.isapi;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.strings.MiscUtilsKt;

import hik.business.os.convergence.app.retrofit.BaseRetrofit;
import hik.business.os.convergence.app.retrofit.isapi.convert.CustomJacksonConverterFactory;
import hik.business.os.convergence.app.retrofit.isapi.convert.CustomXmlConvertFactory;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.OblatixInfoBean;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.common.os.errorcode.management.ErrorCode;
import hik.common.os.errorcode.management.ErrorEnum;
import hik.common.os.isapiclient.config.IBuilderConfig;
import hik.common.os.isapiclient.error.ISAPIException;
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix;
import hik.common.os.isapiclient.param.ISAPIRequestParam_OblatixEN;
import hik.common.os.isapiclient.param.ISAPIRequestParam_IPDomain;
import hik.common.os.isapiclient.param.ParamExtras;
import hik.common.os.isapiclient.request.ISAPIRequestFactory;
import hik.common.os.isapiclient.request.ISAPIRequestProtocol;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ISAPIRetrofitClient extends BaseRetrofit {
    private static final String TAG = "ISAPIRetrofitClient";

    /**
     * Serves as the HttpLoggingInterceptor logger through a method reference and forwards each
     * logged header line to logWithTag.
     */
    public static void logMessage(String message) {
        logWithTag(message);
    }

    /**
     * Oblatix cloud configuration: calls pass through the error-rewriting interceptor, and bodies
     * are parsed with the plain SimpleXml converter.
     */
    IBuilderConfig mEzBuilderConfig = new IBuilderConfig() {
        @Override
        @NonNull
        public OkHttpClient.Builder getClientBuilder(@NonNull OkHttpClient.Builder clientBuilder) {
            // Ignores the passed builder and starts from a copy of the base client from
            // getOriginal. The header interceptor is an application interceptor, while logging is
            // added as a network interceptor, so it logs what goes on the wire.
            return ISAPIRetrofitClient.getOriginal().newBuilder().addInterceptor(ISAPIRetrofitClient.this.getEZISAPIHeaderInterceptor()).addNetworkInterceptor(ISAPIRetrofitClient.this.getLoggingInterceptor());
        }

        @Override
        @NonNull
        public Retrofit.Builder getRetrofitBuilder(@NonNull Retrofit.Builder retrofitBuilder) {
            return retrofitBuilder.addConverterFactory(SimpleXmlConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
    };

    /**
     * Returns a new interceptor on each call. It passes requests through unchanged and acts only
     * when the chain throws ISAPIException.
     */
    private Interceptor getEZISAPIHeaderInterceptor() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Response mockResponse = null;
                Request request = chain.request();

                // Only ISAPIException is caught here; any other exception from proceed propagates
                // to the caller unchanged.
                try {
                    Response response = chain.proceed(request);
                    return response;
                } catch (ISAPIException e) {
                    // Oblatix cloud errors are turned into an ISAPI ResponseStatus body
                    if (e.getErrorCode() != null && e.getErrorCode().startsWith(ErrorEnum.OblatixOpenSaaS.getCodePrefix())) {

                        // Rewrites an Oblatix cloud error as a successful ISAPI ResponseStatus XML
                        // body, so callers parse one error shape. The request URL and the message
                        // are XML-escaped.
                        String content = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResponseStatus version=\"2.0\" xmlns=\"http://www.vendor.example/ver20/XMLSchema\">\n<requestURL>"
                                + escapeXml(request.url().toString()) + "</requestURL>\n<statusCode>"
                                + ErrorCode.INSTANCE.getCodeByString(e.getErrorCode()) + "</statusCode>\n<statusString>"
                                + escapeXml(e.getMessage())
                                + "</statusString>\n<subStatusCode>DeviceError</subStatusCode>\n</ResponseStatus>";
                        MediaType mediaType = MediaType.parse("application/xml");
                        ResponseBody body = ResponseBody.create(mediaType, content);

                        mockResponse = new Response.Builder().body(body).build();
                    }
                    return mockResponse;
                }

            }
        };
        return interceptor;
    }

    /**
     * Direct-device XML configuration that installs the error-rewriting interceptor and wraps
     * SimpleXml in CustomXmlConvertFactory; getDeviceISAPIByXml uses it.
     */
    IBuilderConfig mIsapiBuildConfig = new IBuilderConfig() {
        @Override
        @NonNull
        public OkHttpClient.Builder getClientBuilder(@NonNull OkHttpClient.Builder clientBuilder) {
            return ISAPIRetrofitClient.getOriginal().newBuilder().addInterceptor(ISAPIRetrofitClient.this.getEZISAPIHeaderInterceptor()).addNetworkInterceptor(ISAPIRetrofitClient.this.getLoggingInterceptor());
        }

        @Override
        @NonNull
        public Retrofit.Builder getRetrofitBuilder(@NonNull Retrofit.Builder retrofitBuilder) {
            return retrofitBuilder.addConverterFactory(new CustomXmlConvertFactory(SimpleXmlConverterFactory.create())).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
    };
    /**
     * Plain XML configuration with logging only. It is used by getAccessAPWifiConfigApi,
     * getDeviceISAPI and the Oblatix EN request that looks up stored info.
     */
    IBuilderConfig mDefaultXmlBuilderConfig = new IBuilderConfig() {
        @Override
        @NonNull
        public OkHttpClient.Builder getClientBuilder(@NonNull OkHttpClient.Builder clientBuilder) {
            // Has no header interceptor, so an ISAPIException from an Oblatix call reaches the
            // caller unchanged.
            return ISAPIRetrofitClient.getOriginal().newBuilder().addNetworkInterceptor(ISAPIRetrofitClient.this.getLoggingInterceptor());
        }

        @Override
        @NonNull
        public Retrofit.Builder getRetrofitBuilder(@NonNull Retrofit.Builder retrofitBuilder) {
            return retrofitBuilder.addConverterFactory(SimpleXmlConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
    };
    /**
     * JSON configuration with logging only, which parses bodies through
     * CustomJacksonConverterFactory. The AP Wi-Fi getter, getDeviceISAPIByJson and the Oblatix
     * JSON getters use it.
     */
    IBuilderConfig mDefaultJsonBuilderConfig = new IBuilderConfig() {
        @Override
        @NonNull
        public OkHttpClient.Builder getClientBuilder(@NonNull OkHttpClient.Builder clientBuilder) {
            return ISAPIRetrofitClient.getOriginal().newBuilder().addNetworkInterceptor(ISAPIRetrofitClient.this.getLoggingInterceptor());
        }

        @Override
        @NonNull
        public Retrofit.Builder getRetrofitBuilder(@NonNull Retrofit.Builder retrofitBuilder) {
            return retrofitBuilder.addConverterFactory(CustomJacksonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
    };
    /**
     * Shared logging interceptor, created on first use by getLoggingInterceptor.
     */
    private HttpLoggingInterceptor interceptor;
    private OkHttpClient okHttpClient;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ISAPIRetrofitClient mInstance;

    private ISAPIRetrofitClient() {
    }

    /**
     * The unsynchronized check skips the lock once the instance exists. The second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static ISAPIRetrofitClient getInstance() {
        if (mInstance == null) {
            synchronized (ISAPIRetrofitClient.class) {
                if (mInstance == null) {
                    mInstance = new ISAPIRetrofitClient();
                }
            }
        }

        return mInstance;
    }

    /**
     * Synchronized lazy creation, so every configuration shares one logging interceptor. HEADERS
     * level logs request and response lines and headers, but not bodies.
     */
    private synchronized Interceptor getLoggingInterceptor() {
        if (this.interceptor == null) {
            this.interceptor = new HttpLoggingInterceptor(ISAPIRetrofitClient::logMessage);
            this.interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        }

        return this.interceptor;
    }

    /**
     * Reports whether deviceIP matches the IPv4 address of any device in the SADP server's current
     * device list; an empty IP or an empty list yields false without scanning. The result feeds
     * the string flag in getDeviceISAPIRequest.
     */
    private boolean inLanDevice(String deviceIP) {
        SadpServer sadpServer = SadpServer.getInstance();
        ArrayList sadpDevices = sadpServer.getDevices();
        if (!TextUtils.isEmpty(deviceIP) && !sadpDevices.isEmpty()) {
            for (int i = 0; i < sadpDevices.size(); ++i) {
                // The list is raw, so each element is cast, and null entries are skipped.
                SADPDeviceModel model = (SADPDeviceModel) sadpDevices.get(i);
                if (model != null && deviceIP.equals(model.getIPV4Address())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Escapes the five XML special characters in text placed into the ResponseStatus body. A null
     * input becomes the literal text null, so the element is never left empty by a missing
     * message.
     */
    private static String escapeXml(String text) {
        if (text == null) {
            return "null";
        }
        // The ampersand is replaced first so that the entities added by later replacements are not
        // escaped again. For example, a<b&c becomes a&lt;b&amp;c, whereas escaping < first would
        // yield a&amp;lt;b&amp;c.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Every interceptor log line goes to logPair with a fixed prefix and this class name as the
     * tag.
     */
    private static void logWithTag(String message) {
        MiscUtilsKt.logPair("log: ", message, "ISAPIRetrofitClient");
    }

    /**
     * Builds the parameter with the string flag fixed to "1", skipping the LAN lookup, and parses
     * JSON through the default JSON configuration.
     */
    public APWifiConfigService getAPWifiConfigApi(@NonNull String ip, int port, String username, String password) {
        ISAPIRequestParam_IPDomain param = new ISAPIRequestParam_IPDomain(ip, port, username, password, "1");
        return ISAPIRequestFactory.getInstance().getISAPIRequest(param, this.mDefaultJsonBuilderConfig).retrofit().create(APWifiConfigService.class);
    }

    /**
     * Same parameter as getAPWifiConfigApi but with the plain XML configuration, so the same
     * service interface is read as XML.
     */
    public APWifiConfigService getAccessAPWifiConfigApi(@NonNull String ip, int port, String username, String password) {
        ISAPIRequestParam_IPDomain param = new ISAPIRequestParam_IPDomain(ip, port, username, password, "1");
        return ISAPIRequestFactory.getInstance().getISAPIRequest(param, this.mDefaultXmlBuilderConfig).retrofit().create(APWifiConfigService.class);
    }

    public ISAPIService getDeviceISAPI(@NonNull String serverAddress, String username, String password) {
        // Initial values; replaced when serverAddress parses, otherwise the call is rejected.
        String ip = "192.168.1.89";
        String port = "8000";

        try {
            int hostStart = serverAddress.startsWith("https://") ? 8 : 7;
            int indexStartIp = serverAddress.indexOf(":", hostStart);
            ip = serverAddress.substring(hostStart, indexStartIp);
            int indexEndIp = serverAddress.indexOf("/", indexStartIp);
            port = serverAddress.substring(indexStartIp + 1, indexEndIp);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing port colon or trailing slash makes indexOf return -1, so substring throws,
            // and that surfaces here as IllegalArgumentException. The slash after the port is
            // therefore required even when there is no path.
            throw new IllegalArgumentException("Invalid server address", e);
        }

        // parseInt runs outside the try, so a non-numeric port throws NumberFormatException
        // directly, without the invalid-address message. alwaysCreate is false, so the host goes
        // through the SADP lookup.
        return this.getDeviceISAPI(ip, Integer.parseInt(port), username, password, false);
    }

    public ISAPIService getDeviceISAPIByJson(@NonNull String host, int port, String username, String password, boolean alwaysCreate) {
        return this.getDeviceISAPIRequest(host, port, username, password, this.mDefaultJsonBuilderConfig, alwaysCreate).retrofit().create(ISAPIService.class);
    }

    public ISAPIService getDeviceISAPIByXml(@NonNull String host, int port, String username, String password, boolean alwaysCreate) {
        return this.getDeviceISAPIRequest(host, port, username, password, this.mIsapiBuildConfig, alwaysCreate).retrofit().create(ISAPIService.class);
    }

    /**
     * With alwaysCreate, the parameter's boolean constructor is used. Otherwise the host is looked
     * up among SADP-discovered devices, and the fifth argument is "1" on a match and "0"
     * otherwise. The typed getters call retrofit() on the returned protocol.
     */
    public ISAPIRequestProtocol getDeviceISAPIRequest(@NonNull String host, int port, String username, String password, IBuilderConfig builderConfig, boolean alwaysCreate) {
        ISAPIRequestParam_IPDomain param;
        if (alwaysCreate) {
            param = new ISAPIRequestParam_IPDomain(host, port, username, password, true);
        } else {
            String isHcbDevice = this.inLanDevice(host) ? "1" : "0";
            param = new ISAPIRequestParam_IPDomain(host, port, username, password, isHcbDevice);
        }

        return ISAPIRequestFactory.getInstance().getISAPIRequest(param, builderConfig);
    }

    /**
     * The parameter constructor takes the serial before the token, the reverse of this method's
     * argument order.
     */
    public ISAPIRequestProtocol getOblatixEnISAPIRequest(String areaDomain, String accessToken, String deviceSerial, String appKey, String appSecret, IBuilderConfig builderConfig) {
        ISAPIRequestParam_OblatixEN param = new ISAPIRequestParam_OblatixEN(areaDomain, deviceSerial, accessToken, appKey, appSecret);
        return ISAPIRequestFactory.getInstance().getISAPIRequest(param, builderConfig);
    }

    public EZVIZISAPIService getOblatixISAPI(@NonNull String areaDomain, String accessToken, String deviceSerial) {
        ISAPIRequestParam_Oblatix param = new ISAPIRequestParam_Oblatix(areaDomain, deviceSerial, accessToken);
        // Uses the Oblatix configuration, so cloud errors arrive as ResponseStatus XML.
        return ISAPIRequestFactory.getInstance().getISAPIRequest(param, this.mEzBuilderConfig).retrofit().create(EZVIZISAPIService.class);
    }

    /**
     * Validation here only drives reporting. When isParamsValid fails, an analytics event records
     * the serial, domain and token, plus the device type and flag if the repository knows the
     * device. The service is then created with the same parameter either way.
     */
    public EZVIZISAPIService getOblatixISAPIByJson(@NonNull String areaDomain, String accessToken, String deviceSerial) {
        ISAPIRequestParam_Oblatix param = new ISAPIRequestParam_Oblatix(areaDomain, deviceSerial, accessToken);
        if (!param.isParamsValid()) {
            Map<String, String> extras = new HashMap();
            // A null serial is recorded as the text null, and the repository lookup below is
            // skipped for it.
            extras.put("paramOblatix_invalidSerial", deviceSerial == null ? "null" : deviceSerial);
            extras.put("paramOblatix_url", areaDomain);
            extras.put("paramOblatix_token", accessToken);
            if (deviceSerial != null) {
                SiteDeviceModel siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial);
                if (siteDeviceInfo != null) {
                    extras.put("paramOblatix_deviceType", siteDeviceInfo.getDeviceType());
                    extras.put("paramOblatix_hcbDevice", siteDeviceInfo.isHCBDevice() ? "1" : "0");
                }
            }
            FlurryReporter.logEventChecked(FlurryAnalysisEnum.DEV_FUNCTION_ANALYZE_EVENT.getKey(), extras);

        }
        return ISAPIRequestFactory.getInstance().getISAPIRequest(param, this.mDefaultJsonBuilderConfig).retrofit().create(EZVIZISAPIService.class);
    }

    /**
     * Passes the caller's configuration straight to the factory, so error rewriting depends
     * entirely on which configuration is supplied.
     */
    public ISAPIRequestProtocol getOblatixISAPIRequest(String areaDomain, String accessToken, String deviceSerial, IBuilderConfig builderConfig) {
        ISAPIRequestParam_Oblatix param = new ISAPIRequestParam_Oblatix(areaDomain, deviceSerial, accessToken);
        return ISAPIRequestFactory.getInstance().getISAPIRequest(param, builderConfig);
    }

    /**
     * Same as the three-argument Oblatix getter, but wraps the caller's extras in ParamExtras on
     * the parameter.
     */
    public EZVIZISAPIService getOblatixISAPI(@NonNull String areaDomain, String accessToken, String deviceSerial, Map<String, String> extras) {
        ISAPIRequestParam_Oblatix param = new ISAPIRequestParam_Oblatix(areaDomain, deviceSerial, accessToken, new ParamExtras(extras));
        return ISAPIRequestFactory.getInstance().getISAPIRequest(param, this.mEzBuilderConfig).retrofit().create(EZVIZISAPIService.class);
    }

    /**
     * Reads the stored Oblatix info for the serial. A missing record or an empty domain falls back
     * to a fixed default domain, and a missing record gives an empty token. The request uses the
     * plain XML configuration, so cloud errors are not rewritten.
     */
    public ISAPIRequestProtocol getOblatixEnISAPIRequest(String deviceSerial, String appKey, String appSecret) {
        OblatixInfoBean bean = RepositoryManager.getInstance().getOblatixInfo(deviceSerial);
        String areaDomain = bean == null ? "" : bean.getAreaDomain();
        if (TextUtils.isEmpty(areaDomain)) {
            areaDomain = "https://iusopen.ezvizlife.com";
        }

        String accessToken = bean != null ? bean.getDecodeAccessToken() : "";
        return this.getOblatixEnISAPIRequest(areaDomain, accessToken, deviceSerial, appKey, appSecret, this.mDefaultXmlBuilderConfig);
    }

    /**
     * Same lookup and fallbacks as the EN request above, then delegates to the three-argument
     * overload, which uses the error-rewriting configuration.
     */
    public EZVIZISAPIService getOblatixISAPI(String deviceSerial) {
        OblatixInfoBean bean = RepositoryManager.getInstance().getOblatixInfo(deviceSerial);
        String areaDomain = bean == null ? "" : bean.getAreaDomain();
        if (TextUtils.isEmpty(areaDomain)) {
            areaDomain = "https://iusopen.ezvizlife.com";
        }

        String accessToken = bean != null ? bean.getDecodeAccessToken() : "";
        return this.getOblatixISAPI(areaDomain, accessToken, deviceSerial);
    }

    /**
     * The address-parsing overload calls this with alwaysCreate false, so the host is first
     * checked against SADP devices.
     */
    public ISAPIService getDeviceISAPI(@NonNull String host, int port, String username, String password, boolean alwaysCreate) {
        // The default XML configuration has no Oblatix error conversion.
        return this.getDeviceISAPIRequest(host, port, username, password, this.mDefaultXmlBuilderConfig, alwaysCreate).retrofit().create(ISAPIService.class);
    }

    /**
     * JSON counterpart of the extras overload. Unlike the three-argument JSON getter, it does not
     * report invalid parameters.
     */
    public EZVIZISAPIService getOblatixISAPIByJson(@NonNull String areaDomain, String accessToken, String deviceSerial, Map<String, String> extras) {
        ISAPIRequestParam_Oblatix param = new ISAPIRequestParam_Oblatix(areaDomain, deviceSerial, accessToken, new ParamExtras(extras));
        return ISAPIRequestFactory.getInstance().getISAPIRequest(param, this.mDefaultJsonBuilderConfig).retrofit().create(EZVIZISAPIService.class);
    }

    /**
     * Uses the same stored-info lookup and default domain as getOblatixISAPI(String), but ends in
     * the JSON getter that reports invalid parameters.
     */
    public EZVIZISAPIService getOblatixISAPIByJson(String deviceSerial) {
        OblatixInfoBean bean = RepositoryManager.getInstance().getOblatixInfo(deviceSerial);
        String areaDomain = bean == null ? "" : bean.getAreaDomain();
        if (TextUtils.isEmpty(areaDomain)) {
            areaDomain = "https://iusopen.ezvizlife.com";
        }

        String accessToken = bean != null ? bean.getDecodeAccessToken() : "";
        return this.getOblatixISAPIByJson(areaDomain, accessToken, deviceSerial);
    }

}
