package engine;

import ezpm.attributes.PluginKey;
import ezpm.conversion.ContentConverter;
import ezpm.timeout.TimeoutAttributeKey;

import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public abstract class HttpEngineCapabilities {
    public static final PluginKey capabilityKey;
    public static final Set supportedCapabilities;

    static {
        KClass mapClass = Reflection.getOrCreateKotlinClass(Map.class);
        KType mutableCollectionType = null;
        // Building this KType may throw at runtime. The catch then leaves it null, and
        // ContentConverter gets only the raw Map class.
        try {
            Class capabilityType = Capability.class;
            Class mapType = Map.class;
            mutableCollectionType = Reflection.mutableCollectionType(Reflection.typeOf(mapType, KTypeProjection.Companion.invariant(Reflection.typeOf(capabilityType, KTypeProjection.Companion.getSTAR())), KTypeProjection.Companion.invariant(Reflection.typeOf(Object.class))));
        } catch (Throwable unused) {
        }
        ContentConverter contentConverter = new ContentConverter(mapClass, mutableCollectionType);
        capabilityKey = new PluginKey("EngineCapabilities", contentConverter);
        // TimeoutAttributeKey.INSTANCE is the only supported capability. setOf gives a read-only
        // set.
        supportedCapabilities = SetsKt.setOf(TimeoutAttributeKey.INSTANCE);
    }
}
