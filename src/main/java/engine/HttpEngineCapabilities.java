package engine;

import io.ktor.util.AttributeKey;
import io.ktor.util.reflect.TypeInfo;
import io.ktor.client.plugins.HttpTimeoutCapability;

import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public abstract class HttpEngineCapabilities {
    public static final AttributeKey capabilityKey;
    public static final Set supportedCapabilities;

    static {
        KClass mapClass = Reflection.getOrCreateKotlinClass(Map.class);
        KType mutableCollectionType = null;
        // Building this KType may throw at runtime. The catch then leaves it null, and
        // TypeInfo gets only the raw Map class.
        try {
            Class capabilityType = Capability.class;
            Class mapType = Map.class;
            mutableCollectionType = Reflection.mutableCollectionType(Reflection.typeOf(mapType, KTypeProjection.Companion.invariant(Reflection.typeOf(capabilityType, KTypeProjection.Companion.getSTAR())), KTypeProjection.Companion.invariant(Reflection.typeOf(Object.class))));
        } catch (Throwable unused) {
        }
        TypeInfo contentConverter = new TypeInfo(mapClass, mutableCollectionType);
        capabilityKey = new AttributeKey("EngineCapabilities", contentConverter);
        // HttpTimeoutCapability.INSTANCE is the only supported capability. setOf gives a read-only
        // set.
        supportedCapabilities = SetsKt.setOf(HttpTimeoutCapability.INSTANCE);
    }
}
