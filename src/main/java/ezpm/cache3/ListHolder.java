/*
 * Exposes one shared, static, untyped ArrayList to any code that references it.
 */
package ezpm.cache3;

import java.util.ArrayList;

public final class ListHolder {
  public final static ArrayList items = new ArrayList();
}
