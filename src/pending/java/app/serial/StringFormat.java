/*
 * Encoding takes a Serializer2 and decoding takes a Deserializer, so one SerializationStrategy
 * fits both calls; getSerializersModule exposes a ServiceRegistry.
 */
package app.serial;

import ezpm.serialmodule.ServiceRegistry;

/**
 * Converts objects to and from strings.
 */
public interface StringFormat {

    public abstract ServiceRegistry getSerializersModule();

    public abstract String encodeToString(Serializer2 serializer, Object value);

    public abstract Object decodeFromString(Deserializer deserializer, String string);

}
