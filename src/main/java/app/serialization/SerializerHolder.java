/*
 * Returns the shared BigIntSerializer instance as a KSerializer each time it is called.
 */
package app.serialization;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder
{
  @NotNull
  public final kotlinx.serialization.KSerializer serializer()
  {
    return BigIntSerializer.INSTANCE;
  }
}
