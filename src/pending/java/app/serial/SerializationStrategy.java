/*
 * Joins Serializer2 and Deserializer. Both declare getDescriptor, so an implementer supplies one
 * descriptor that serves both directions.
 */
package app.serial;

public interface SerializationStrategy extends Serializer2, Deserializer {

}
