/*
 * Empty abstract base type with no fields or methods of its own.
 */
package app.serialization.core;

public abstract class SerializerBase {
}
