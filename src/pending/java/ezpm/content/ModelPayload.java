/*
 * A Payload variant whose body is read from a Ktor ByteReadChannel.
 */
package ezpm.content;

import io.ktor.utils.io.ByteReadChannel;

public abstract class ModelPayload extends Payload {
    public abstract ByteReadChannel getModel();
}
