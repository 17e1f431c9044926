/*
 * A Payload variant whose body is supplied as an in-memory byte array.
 */
package ezpm.content;

public abstract class BytesPayload extends Payload {
    public abstract byte[] getByteArray();
}
