/*
 * Defines two static values: callContextKey, a CoroutineName reading "call-context", and
 * clientConfigKey, an AttributeKey named "client-config" whose TypeInfo describes
 * HttpClientConfig. The key is built once, when the class loads.
 */
package engine;

import io.ktor.util.AttributeKey;
import io.ktor.client.HttpClientConfig;
import io.ktor.util.reflect.TypeInfo;
import kotlinx.coroutines.CoroutineName;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public abstract class ClientAttributes {
    public static final CoroutineName callContextKey = new CoroutineName("call-context");
    public static final AttributeKey clientConfigKey;

    static {
        KClass configClass = Reflection.getOrCreateKotlinClass(HttpClientConfig.class);
        KType typeOf = null;
        // If building the star-projected KType throws, typeOf stays null and the TypeInfo carries
        // only the KClass.
        try {
            Class<HttpClientConfig> configType = HttpClientConfig.class;
            typeOf = Reflection.typeOf(configType, KTypeProjection.Companion.getSTAR());
        } catch (Throwable unused) {
        }
        TypeInfo contentConverter = new TypeInfo(configClass, typeOf);
        clientConfigKey = new AttributeKey("client-config", contentConverter);
    }
}
