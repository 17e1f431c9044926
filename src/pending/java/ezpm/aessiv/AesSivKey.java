/*
 * Immutable holder of an AES-SIV key's parameters, a CallbackDispatcher, output prefix and
 * optional id requirement, exposed through the overridden DialogTaskState getters.
 */
package ezpm.aessiv;

import ezpm.bytes2.Bytes;
import ezpm.dispatch12.CallbackDispatcher;
import dynamite.DialogTaskState;
import ezpm.keyset.Validatable;

/** An AES-SIV key with its parameters, output prefix and id requirement. */
public final class AesSivKey extends DialogTaskState {
    /** Declared parameters (size / variant) of this AES-SIV key. */
    public final AesSivParameters parameters;
    public final CallbackDispatcher keySerializer;
    /**
     * AesSivPrimitiveFactory reads this to group the key's primitive, and it accepts only 0- or
     * 5-byte prefixes.
     */
    public final Bytes outputPrefix;
    public final Integer idRequirement;

    public AesSivKey(
            AesSivParameters parameters,
            CallbackDispatcher keySerializer,
            Bytes outputPrefix,
            Integer idRequirement) {
        this.parameters = parameters;
        this.keySerializer = keySerializer;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    @Override
    public final Validatable getParameters() {
        return parameters;
    }

    @Override
    public final Integer getIdRequirement() {
        // Returned unchanged, so it is null when the key was built without one.
        return this.idRequirement;
    }
}
