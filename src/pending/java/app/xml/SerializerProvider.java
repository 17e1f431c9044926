/*
 * Supplies a serialization strategy, returning a fresh EmptySerializer on every call.
 */
package app.xml;

import app.serial.SerializationStrategy;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider {
   @NotNull
   public final SerializationStrategy serializer() {
      return new EmptySerializer();
   }
}
