/*
 * Abstract contract that returns one KSerializer given a list of KSerializers.
 */
package ezpm.serialmodule;

import java.util.List;

public abstract class DataLoader {
  public abstract kotlinx.serialization.KSerializer<?> load(List<? extends kotlinx.serialization.KSerializer<?>> arg);
}
