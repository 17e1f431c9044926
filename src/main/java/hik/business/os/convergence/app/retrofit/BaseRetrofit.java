/*
 * Base for Retrofit clients. It holds one shared OkHttpClient, built once at class load with
 * 30-second connect, write and read timeouts. It builds Retrofit instances that combine a caller's
 * client and base URL with either a custom Jackson JSON converter or a SimpleXML converter, each
 * with an RxJava2 call adapter. It also supplies a Gson adapter that reads response envelopes
 * whose payload is empty.
 */
package hik.business.os.convergence.app.retrofit;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import hik.business.os.convergence.app.retrofit.isapi.convert.CustomJacksonConverterFactory;
import hik.business.os.convergence.model.bean.BaseObjectBean;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class BaseRetrofit {
    /**
     * Built once in the static block and never reassigned, so every caller of getOriginal gets
     * this same instance.
     */
    private static final OkHttpClient original;

    /**
     * Reads an envelope's status and message fields into a BaseObjectBean and always sets the
     * payload to Unit.INSTANCE, whatever the JSON holds under "data".
     */
    public static class UnitTypeConvert extends TypeAdapter<BaseObjectBean<Unit>> {
        @Override // com.google.gson.TypeAdapter
        public void write(JsonWriter jsonWriter, BaseObjectBean<Unit> value) throws IOException {
            // Writing ignores the bean and emits JSON null, so a round trip does not keep any
            // field.
            jsonWriter.nullValue();
        }

        @Override // com.google.gson.TypeAdapter
        public BaseObjectBean<Unit> read(JsonReader reader) throws IOException {
            BaseObjectBean<Unit> bean = new BaseObjectBean<>();
            // The payload is set before parsing, so a response with no "data" key still carries
            // Unit.
            bean.setData(Unit.INSTANCE);
            // The response must be a JSON object, since beginObject throws on any other token.
            reader.beginObject();
            if (reader.peek() != JsonToken.NULL) {
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    // The start value 65535 matches no index below, so a field name that is not
                    // recognised falls to the default branch and its value is skipped.
                    char c = 65535;
                    // Two-stage dispatch: the hashCode switch narrows to one candidate name and
                    // equals confirms it, so a different name with a colliding hash still leaves c
                    // at 65535. The index then picks the setter; for example "code" gives 11 and
                    // is read with nextInt.
                    switch (nextName.hashCode()) {
                        case -1867169789:
                            if (nextName.equals("success")) {
                                c = 0;
                                break;
                            }
                            break;
                        case -1289186268:
                            if (nextName.equals("expMsg")) {
                                c = 2;
                                break;
                            }
                            break;
                        case -1281977283:
                            if (nextName.equals("failed")) {
                                c = 1;
                                break;
                            }
                            break;
                        case -1086612605:
                            if (nextName.equals("failMsg")) {
                                c = 3;
                                break;
                            }
                            break;
                        case -264429457:
                            if (nextName.equals("sysConfig")) {
                                c = 7;
                                break;
                            }
                            break;
                        case 3059181:
                            if (nextName.equals("code")) {
                                c = 11;
                                break;
                            }
                            break;
                        case 3076010:
                            if (nextName.equals("data")) {
                                c = '\n';
                                break;
                            }
                            break;
                        case 37100640:
                            if (nextName.equals("requestUrl")) {
                                c = '\r';
                                break;
                            }
                            break;
                        case 96784904:
                            if (nextName.equals("error")) {
                                c = '\f';
                                break;
                            }
                            break;
                        case 329035797:
                            if (nextName.equals("errorCode")) {
                                c = 14;
                                break;
                            }
                            break;
                        case 594277951:
                            if (nextName.equals("voClass")) {
                                c = 5;
                                break;
                            }
                            break;
                        case 674462696:
                            if (nextName.equals("failData")) {
                                c = 9;
                                break;
                            }
                            break;
                        case 954925063:
                            if (nextName.equals("message")) {
                                c = 6;
                                break;
                            }
                            break;
                        case 961815901:
                            if (nextName.equals("failMsgType")) {
                                c = 16;
                                break;
                            }
                            break;
                        case 973739356:
                            if (nextName.equals("genericsClass")) {
                                c = '\b';
                                break;
                            }
                            break;
                        case 1203236063:
                            if (nextName.equals("errorMessage")) {
                                c = 4;
                                break;
                            }
                            break;
                        case 1301612249:
                            if (nextName.equals("dtoClass")) {
                                c = 15;
                                break;
                            }
                            break;
                    }
                    // Each branch consumes exactly one value, which keeps hasNext and endObject
                    // aligned with the stream. Types are strict: success, failed and error must be
                    // JSON booleans, or nextBoolean throws.
                    switch (c) {
                        case 0:
                            bean.setSuccess(reader.nextBoolean());
                            break;
                        case 1:
                            bean.setFailed(reader.nextBoolean());
                            break;
                        case 2:
                            bean.setExpMsg(reader.nextString());
                            break;
                        case 3:
                            bean.setFailMsg(reader.nextString());
                            break;
                        case 4:
                            bean.setErrorMessage(reader.nextString());
                            break;
                        case 5:
                            bean.setVoClass(reader.nextString());
                            break;
                        case 6:
                            bean.setMessage(reader.nextString());
                            break;
                        case 7:
                            bean.setSysConfig(reader.nextString());
                            break;
                        case '\b':
                            bean.setGenericsClass(reader.nextString());
                            break;
                        // '\t' is index 9, which the name switch gives to "failData".
                        case '\t':
                            bean.setFailData(reader.nextString());
                            break;
                        case '\n':
                            // "data" is always Unit; its JSON value is skipped.
                            reader.skipValue();
                            break;
                        case 11:
                            // The value must fit an int. A value such as 1.5 makes nextInt throw
                            // NumberFormatException.
                            bean.setCode(reader.nextInt());
                            break;
                        case '\f':
                            bean.setError(reader.nextBoolean());
                            break;
                        case '\r':
                            bean.setRequestUrl(reader.nextString());
                            break;
                        case 14:
                            bean.setErrorCode(reader.nextString());
                            break;
                        case 15:
                            bean.setDtoClass(reader.nextString());
                            break;
                        case 16:
                            bean.setFailMsgType(reader.nextString());
                            break;
                        // Unknown fields and nested objects or arrays are skipped whole, so extra
                        // server fields do not break parsing.
                        default:
                            reader.skipValue();
                            break;
                    }
                }
            }
            // Closes the object only after every name/value pair has been consumed by the loop.
            reader.endObject();
            return bean;
        }
    }

    public static boolean allowAllHosts(String hostname, SSLSession session) {
        return allowAll(hostname, session);
    }

    static {
        // These 30-second timeouts are the defaults that any client derived through newBuilder()
        // inherits.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        original = builder.connectTimeout(30, timeUnit).writeTimeout(30, timeUnit).readTimeout(30, timeUnit).build();
    }

    /**
     * OkHttpClient is immutable, so callers customise it through newBuilder(). That leaves this
     * instance unchanged and shares its connection pool and dispatcher.
     */
    public static OkHttpClient getOriginal() {
        return original;
    }

    private static boolean allowAll(String hostname, SSLSession session) {
        return true;
    }

    private static void unsafeSSL(OkHttpClient.Builder builder) {
        try {
            SSLContext instance = SSLContext.getInstance("SSL");
            X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            instance.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(instance.getSocketFactory(), trustManager).hostnameVerifier(BaseRetrofit::allowAll);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new Retrofit on every call, with nothing cached. If baseUrl has a path, that path
     * must end in '/', or Retrofit throws IllegalArgumentException.
     */
    public Retrofit createJsonRetrofit(OkHttpClient httpClient, String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(CustomJacksonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(httpClient).build();
    }

    /**
     * Same as createJsonRetrofit but with a SimpleXML converter, so services with XML bodies must
     * be created from this one.
     */
    public Retrofit createXmlRetrofit(OkHttpClient httpClient, String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(SimpleXmlConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(httpClient).build();
    }
}
