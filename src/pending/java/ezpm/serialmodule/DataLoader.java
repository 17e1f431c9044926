package ezpm.serialmodule;

import java.util.List;

/**
 * Subclasses build the result from the given list.
 */
public abstract class DataLoader {
  public abstract ezpm.o01.b load(List arg);
}
