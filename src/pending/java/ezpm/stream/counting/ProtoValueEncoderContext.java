/*
 * Encoder context that accepts exactly one value, either a String or a boolean. It forwards that
 * value to the wrapped proto output, along with the current encoder and ignoreNulls settings. Both
 * fields are public and mutable, so they must be set before add is called. A second add of either
 * type throws EncodingException.
 */
package ezpm.stream.counting;

import com.google.firebase.encoders.EncodingException;

import ezpm.kj.f;

import java.io.IOException;

public final class ProtoValueEncoderContext implements f {
    public ezpm.kj.b encoder;
    public boolean ignoreNulls;
    public final com.google.firebase.encoders.proto.c output;
    public boolean valueAdded;

    public ProtoValueEncoderContext(com.google.firebase.encoders.proto.c cVar) {
        this.valueAdded = false;
        this.ignoreNulls = false;
        this.output = cVar;
    }

    @Override
    public final f add(String str) throws IOException {
        if (this.valueAdded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before forwarding, so even a write that throws leaves the context used.
        this.valueAdded = true;
        this.output.d(this.encoder, str, this.ignoreNulls);
        return this;
    }

    @Override
    public final f add(boolean z10) throws IOException {
        if (this.valueAdded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueAdded = true;
        // A boolean goes out as an int: true as 1, false as 0.
        this.output.b(this.encoder, z10 ? 1 : 0, this.ignoreNulls);
        return this;
    }
}
