/*
 * Holds a base string, an initially empty entries list, and items that starts as the
 * TlsDefaults.DEFAULT_ITEMS reference.
 */
package ezpm.tls;

import java.util.ArrayList;
import java.util.List;

public final class TlsValueHolder {
    public String base;
    public final ArrayList entries = new ArrayList();
    public List items = TlsDefaults.DEFAULT_ITEMS;
}
