package ezpm.streamkey;

import dynamite.DialogTaskState;
import ezpm.dispatch12.CallbackDispatcher;
import ezpm.keyset.Validatable;

/**
 * An AES-GCM-HKDF streaming key: its parameters and its secret bytes (a CallbackDispatcher of
 * kind 18 that holds them). Streaming keys have no output prefix.
 */
public final class AesGcmHkdfStreamingKey extends DialogTaskState {
    public final AesGcmHkdfStreamingParameters parameters;
    public final CallbackDispatcher secret;

    public AesGcmHkdfStreamingKey(AesGcmHkdfStreamingParameters parameters, CallbackDispatcher secret) {
        this.parameters = parameters;
        this.secret = secret;
    }

    @Override
    public final Validatable getParameters() {
        return parameters;
    }

    @Override
    public final Integer getIdRequirement() {
        return null;
    }
}
