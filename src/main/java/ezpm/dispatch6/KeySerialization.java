package ezpm.dispatch6;

import ezpm.bytes2.Bytes;

/**
 * A key or its parameters in serialized form, as the key-type registries pass them between parsers
 * and serializers. The object identifier is what parsers are registered under.
 */
public interface KeySerialization {
    Bytes getObjectIdentifier();
}
