/*
 * Writing counterpart of Deserializer: it exposes a SerialDescriptor and writes a value through an
 * Encoder2.
 */
package app.serial;

import app.serial.descriptor.SerialDescriptor;

import ezpm.serial.Encoder2;

public interface Serializer2 {

    public abstract SerialDescriptor getDescriptor();

    public abstract void serialize(Encoder2 encoder, Object value);

}
