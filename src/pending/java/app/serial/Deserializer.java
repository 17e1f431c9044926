/*
 * Pairs a SerialDescriptor getter with deserialize, which turns a Decoder's input into an Object.
 */
package app.serial;

import app.serial.descriptor.SerialDescriptor;

import ezpm.serial.Decoder;

/**
 * Reads objects through a decoder.
 */
public interface Deserializer {

    public abstract SerialDescriptor getDescriptor();

    public abstract Object deserialize(Decoder decoder);

}
