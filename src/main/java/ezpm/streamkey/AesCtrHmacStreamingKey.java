package ezpm.streamkey;

import dynamite.DialogTaskState;
import ezpm.dispatch12.CallbackDispatcher;
import ezpm.keyset.Validatable;

/**
 * An AES-CTR-HMAC streaming key: its parameters and its secret bytes (a CallbackDispatcher of
 * kind 18 that holds them). Streaming keys have no output prefix.
 */
public final class AesCtrHmacStreamingKey extends DialogTaskState {
    public final AesCtrHmacStreamingParameters parameters;
    public final CallbackDispatcher secret;

    public AesCtrHmacStreamingKey(AesCtrHmacStreamingParameters parameters, CallbackDispatcher secret) {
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
