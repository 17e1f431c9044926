/*
 * Hands out the shared DateSerializer singleton as a SerializationStrategy.
 */
package ezpm.datetime;

import org.jetbrains.annotations.NotNull;

import app.serial.SerializationStrategy;

public final class DateSerializerCompanion {
   @NotNull
   public final SerializationStrategy serializer() {
      return DateSerializer.INSTANCE;
   }
}
