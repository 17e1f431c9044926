/*
 * Builds and configures OkHttp access to one device addressed by IP or domain, and performs the
 * device security exchanges that need it. tailBuilder sets up TLS, a hostname check against the
 * configured address, digest/basic authentication backed by a process-wide credential cache, and
 * the network-record interceptors. requestVerification checks the login through
 * /ISAPI/Security/userCheck, and obtainAuthenticationEnInfo fetches /ISAPI/Security/capabilities
 * to derive an AES key that encrypts a given string. Failures are reported through ErrorManager's
 * last error. The credentials field is shared: both requestVerification and tailBuilder write the
 * current username and password into it.
 */
package hik.common.os.isapiclient.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.DispatchingAuthenticator;
import com.burgstaller.okhttp.basic.BasicAuthenticator;
import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.HikDigestAuthenticator;

import hik.common.os.commonencryption.AESEncrypt;
import hik.common.os.otapclient.util.ByteUtils;
import hik.common.os.commonencryption.RandomUtil;
import hik.common.os.commonencryption.SHA256Util;
import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.errorcode.management.ErrorManager;
import hik.common.os.isapiclient.ISAPILog;
import hik.common.os.isapiclient.bean.EncryptInfo;
import hik.common.os.isapiclient.bean.SecurityCap;
import hik.common.os.isapiclient.bean.UserCheckResp;
import hik.common.os.isapiclient.config.IBuilderConfig;
import hik.common.os.isapiclient.error.ISAPIException;
import hik.common.os.isapiclient.interceptor.NetWorkRecordExtraInterceptor;
import hik.common.os.isapiclient.interceptor.NetWorkRecordInterceptor;
import hik.common.os.isapiclient.okhttp.ISAPIOkHttp;
import hik.common.os.isapiclient.param.ISAPIHttpInput;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.param.ISAPIRequestParam_IPDomain;
import hik.common.os.isapiclient.util.XmlUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class ISAPIRequest_IPDomain extends ISAPIRequestProtocol {

  /**
   * Holds the shared authentication cache only weakly, so the map can be reclaimed once nothing
   * else references it. getAuthCache then replaces it with a new empty map.
   */
  static WeakReference<ConcurrentHashMap<String, CachingAuthenticator>> authCacheRef = new WeakReference<>(new ConcurrentHashMap<>());


  public ISAPIRequest_IPDomain(@NonNull ISAPIRequestParam requestParam) {
    super(requestParam);
  }

  public ISAPIRequest_IPDomain(@NonNull ISAPIRequestParam requestParam, @Nullable IBuilderConfig config) {
    super(requestParam, config);
  }

  /**
   * Returns the live cache map. If the weak reference was cleared, it creates a fresh map and
   * stores a new weak reference to it, so callers never receive null.
   */
  private synchronized Map<String, CachingAuthenticator> getAuthCache() {
    Map<String, CachingAuthenticator> authCache = authCacheRef.get();
    if (authCache == null) {
      authCache = new ConcurrentHashMap<>(1);
      authCacheRef = new WeakReference<>((ConcurrentHashMap<String, CachingAuthenticator>) authCache);
    }
    return authCache;
  }


  /**
   * Asks the device for its security capabilities for the current username. Returns the parsed
   * SecurityCap only on HTTP 200 and null otherwise. A non-200 response records (code, 9) as the
   * last error.
   */
  private SecurityCap getSecurityCapabilities() {
    Map<String, String> outHeaderMap = new HashMap<>(1);
    ISAPIHttpInput input = new ISAPIHttpInput<>("/ISAPI/Security/capabilities?username=" + mRequestParam.getUsername(),
        "GET",
        outHeaderMap,
        null);
    Response response = null;
    try {
      response = sendISAPIXmlRequest(input);
      if (response.code() == 200) {
        return XmlUtils.formXml(response.body().string(),
            SecurityCap.class);
      } else {
        ErrorEntity errorEntity = new ErrorEntity(response.code(), 9, null);
        ErrorManager.getInstance().setLastError(errorEntity);
      }
    } catch (IOException e) {
      e.printStackTrace();
      // An ISAPIException is assumed to carry its own error, so only other I/O failures are
      // recorded as the generic (400, 4).
      if (!(e instanceof ISAPIException)) {
        ErrorManager.getInstance().setLastError(new ErrorEntity(400, 4, null));
      }
      ISAPILog.e("ISAPIRequest_IPDomain", e.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Builds one trust manager that accepts any client certificate. For the server chain, it rejects
   * a null or empty array and then checks only the validity period of the first certificate.
   */
  private TrustManager[] getTrustManager() {
    return new TrustManager[]{
        new X509TrustManager() {
          @Override
          public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
          }

          @Override
          public void checkServerTrusted(X509Certificate[] x509Certificate, String s)
              throws CertificateException {
            if (x509Certificate == null) {
              throw new IllegalArgumentException("checkServerTrusted:x509Certificate array is null");
            }

            if (!(x509Certificate.length > 0)) {
              throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
            }
            try {
              // An expired or not-yet-valid leaf certificate surfaces as a CertificateException,
              // with the original cause dropped.
              x509Certificate[0].checkValidity();
            } catch (Exception e) {
              throw new CertificateException("Certificate not valid or trusted.");
            }
          }

          @Override
          public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
          }
        }
    };
  }


  /**
   * Turns a failed userCheck response body into error attachment data. Returns an empty map if the
   * body cannot be read, is empty, or cannot be parsed. Only the fields that are present are
   * added, so callers must treat each key as optional.
   */
  private Map<String, Object> parseUserCheckAttachment(Response response) {
    Map<String, Object> attachment = new HashMap<>(3);
    String body = null;

    try {
      if (response.body() != null) {
        body = response.body().string();
      }
    } catch (Exception e) {
      ISAPILog.e("ISAPIRequest_IPDomain", "read userCheck body error: " + e.getMessage());
      return attachment;
    }

    if (TextUtils.isEmpty(body)) {
      return attachment;
    }

    // The body stream has already been consumed at this point, so parsing works only on the string
    // that was read.
    UserCheckResp userCheckResp = parseUserCheckSafely(body);
    if (userCheckResp == null) {
      return attachment;
    }

    if (userCheckResp.getLockStatus() != null) {
      attachment.put("lockStatus", userCheckResp.getLockStatus());
    }
    if (userCheckResp.getUnlockTime() != null) {
      attachment.put("unlockTime", userCheckResp.getUnlockTime());
    }
    if (userCheckResp.getRetryLoginTime() != null) {
      attachment.put("retryLoginTime", userCheckResp.getRetryLoginTime());
    }
    return attachment;
  }

  private UserCheckResp parseUserCheckSafely(String body) {
    try {
      return XmlUtils.formXml(body, UserCheckResp.class);
    } catch (Exception e) {
      // Retry with the root tag lower-cased: <UserCheck> becomes <userCheck>
      try {
        String normalized = body.replace("<UserCheck", "<userCheck").replace("</UserCheck>", "</userCheck>");
        return XmlUtils.formXml(normalized, UserCheckResp.class);
      } catch (Exception e2) {
        ISAPILog.e("ISAPIRequest_IPDomain", "formXml userCheck failed: " + e2.getMessage());
        return null;
      }
    }
  }

  @Override
  public OkHttpClient.Builder getDefaultClientBuilder() {
    // Starts from the shared builder for this URL and adds an application interceptor. Because the
    // interceptor reads mRequestParam on every request, a later updateParam changes the net-status
    // header without rebuilding the client.
    return ISAPIOkHttp.getInstance().getCommonOkHttpBuilderWithUrl(mRequestParam.getUrl())
        .addInterceptor(new Interceptor() {
          @Override
          public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // Only IP/domain parameters carry a net status, and an empty value adds no header at
            // all.
            if (mRequestParam instanceof ISAPIRequestParam_IPDomain) {
              String netStatus = ((ISAPIRequestParam_IPDomain) mRequestParam).getNetStatus();
              if (!TextUtils.isEmpty(netStatus)) {
                builder.header("net-status", netStatus);
              }
            }
            return chain.proceed(builder.build());
          }
        });
  }

  /**
   * Creates an SSL context backed by the validity-only trust manager above. Any setup failure is
   * printed and yields null.
   */
  public SSLSocketFactory getSSLSocketFactory() {
    try {
      SSLContext sc = SSLContext.getInstance("SSL");
      sc.init(null, getTrustManager(), new SecureRandom());
      return sc.getSocketFactory();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns the platform default X509 trust manager. If the default factory yields anything other
   * than exactly one X509TrustManager, the check throws, the exception is caught, and the method
   * returns null.
   */
  public X509TrustManager getX509TrustManager() {
    try {
      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init((KeyStore) null);
      TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
        throw new IllegalStateException("Unexpected default trust managers: "
            + Arrays.toString(trustManagers));
      }

      return (X509TrustManager) trustManagers[0];
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @WorkerThread
  @Override
  public EncryptInfo obtainAuthenticationEnInfo(@NonNull String original) throws ISAPIException {
    // Any missing piece of the capability response (the whole response, securityVersion or opt)
    // ends the method with null rather than an exception.
    SecurityCap securityCapabilities = getSecurityCapabilities();
    if (securityCapabilities == null){
      return null;
    }

    SecurityCap.SecurityVersion securityVersion = securityCapabilities.getSecurityVersion();
    if (securityVersion == null){
      return null;
    }

    String opt = securityVersion.getOpt();
    if (opt == null){
      return null;
    }

    boolean isIrreversible = securityCapabilities.isIrreversible();
    String salt = securityCapabilities.getSalt();
    int keyIterateNum = securityCapabilities.getKeyIterateNum();

    String encryptType;
    // "2" takes priority over "1". An opt of "1,2" gives "2", an opt of "1" gives "1", and any
    // other value gives an empty type.
    if (opt.contains("2")) {
      encryptType = "2";
    } else if (opt.contains("1")) {
      encryptType = "1";
    } else {
      encryptType = "";
    }

    // Irreversible mode mixes the salt into the hash, so a missing salt is treated as a hard error
    // instead of silently falling back.
    if (isIrreversible && salt == null) {
      throw new ISAPIException("OSCVG000001", "DS-PHA: 不可逆加密方式 salt不能为为空");
    }

    String  encrypted;
    // Irreversible mode hashes username+salt+password. Otherwise the plain password is used, and
    // either form gets the same fixed suffix.
    if (isIrreversible) {
      encrypted = SHA256Util.SHA256(mRequestParam.getUsername() + salt + mRequestParam.getPassword()) + "AaBbCcDd1234!@#$";
    } else {
      encrypted = mRequestParam.getPassword() + "AaBbCcDd1234!@#$";
    }

    // Applies keyIterateNum further SHA-256 rounds. For example, 100 gives 100 extra hashes, and
    // zero or a negative count leaves the value as is.
    while (keyIterateNum > 0) {
      encrypted = SHA256Util.SHA256(encrypted);
      keyIterateNum--;
    }

    String c_str = RandomUtil.generateRandomStringWithLength(16);

    if (encrypted != null) {
      // The first 32 hex characters become a 16-byte AES key. The random c_str, converted by
      // hexStringToBytes, serves as the IV, and it is returned in EncryptInfo so the device can
      // decrypt.
      encrypted = AESEncrypt.encrypt2Hex(original, ByteUtils.hexStringToBytes(encrypted.substring(0, 32)), ByteUtils.hexStringToBytes(c_str));
      if (encrypted != null) {
        return new EncryptInfo(encrypted, c_str, encryptType);
      }
    }
    return null;
  }

  @Override
  @WorkerThread
  public boolean requestVerification() {
    // Writes the current login into the same Credentials object that tailBuilder hands to the
    // authenticators, so the check authenticates with these values.
    credentials.setUserName(mRequestParam.getUsername());
    credentials.setPassword(mRequestParam.getPassword());
    Map<String, String> outHeaderMap = new HashMap<String, String>(1);
    ISAPIHttpInput input = new ISAPIHttpInput<>("/ISAPI/Security/userCheck",
        "GET",
        outHeaderMap,
        null);
    Response response = null;
    try {
      response = sendISAPIXmlRequest(input);
      if (response.code() == 200) {
        return true;
      } else {
        // On a non-200 response, the lock details parsed from the body are attached to the error
        // for callers to inspect.
        Map<String, Object> attachment = parseUserCheckAttachment(response);
        ErrorEntity errorEntity = new ErrorEntity(response.code(), 9, attachment);
        ErrorManager.getInstance().setLastError(errorEntity);
      }
    } catch (IOException e) {
      e.printStackTrace();
      if (!(e instanceof ISAPIException)) {
        ErrorManager.getInstance().setLastError(new ErrorEntity(400, 4, null));
      }
      ISAPILog.e("ISAPIRequest_IPDomain", e.getMessage());
    }
    return false;
  }

  /**
   * Starts empty and is filled from mRequestParam before each use.
   */
  Credentials credentials = new Credentials("", "");

  @Override
  public OkHttpClient.Builder tailBuilder(OkHttpClient.Builder builder) {
    Map<String, CachingAuthenticator> authCache = getAuthCache();
    credentials.setUserName(mRequestParam.getUsername());
    credentials.setPassword(mRequestParam.getPassword());
    BasicAuthenticator basicAuthenticator = new BasicAuthenticator(credentials);
    HikDigestAuthenticator digestAuthenticator = new HikDigestAuthenticator(credentials);
    DispatchingAuthenticator authenticator = new DispatchingAuthenticator.Builder()
        .with("digest", digestAuthenticator)
        .with("basic", basicAuthenticator)
        .build();


    // Removes any caching or record interceptors already on the builder so they are not added
    // twice when this method configures a builder that already has them. They are re-added below.
    removeCertainInterceptors(builder.interceptors(), CachingAuthenticatorDecorator.class.getCanonicalName(), AuthenticationCacheInterceptor.class.getCanonicalName());
    removeCertainNetWorkRecordInterceptor(builder.networkInterceptors());
    // The host must equal the configured address exactly. A certificate for another name fails
    // even if its chain passes.
    builder.sslSocketFactory(getSSLSocketFactory(), getX509TrustManager()).hostnameVerifier(new HostnameVerifier() {
          @Override
          public boolean verify(String s, SSLSession sslSession) {
            return s.equals(mRequestParam.getAddress());
          }
        })
        .authenticator(new CachingAuthenticatorDecorator(authenticator, authCache));
    // The cache interceptor is optional, but the caching authenticator decorator always writes
    // into the same map.
    if (mRequestParam.isUseAuthCache()){
      builder.addInterceptor(new AuthenticationCacheInterceptor(authCache));
    }
    // Record interceptors go last so they run after the header and authentication-cache
    // interceptors in the application chain.
    builder
        .addInterceptor(NetWorkRecordExtraInterceptor.INSTANCE)
        .addNetworkInterceptor(NetWorkRecordInterceptor.INSTANCE);
        return builder;
  }

  @Override
  public boolean updateParam(@NonNull ISAPIRequestParam requestParam) {
    synchronized (ISAPIRequest_IPDomain.class) {
      // Serialized across all instances. A parameter of another kind is rejected without changing
      // anything.
      if (!(requestParam instanceof ISAPIRequestParam_IPDomain)) {
        return false;
      }
      // This must be computed before update() overwrites mRequestParam, because it compares the
      // old parameters with the new ones.
      boolean needClearCache = mRequestParam.needClearCacheWithNewParam(requestParam);
      boolean update = mRequestParam.update(requestParam);
      if (update) {
        if (needClearCache) {
          // Cached clients and Retrofit instances hold the old configuration, so they are dropped
          // only when the update succeeded and the change requires it.
          mClientCacheMap.clear();
          mRetrofitCacheMap.clear();
        }
      }
      return update;
    }
  }
}
