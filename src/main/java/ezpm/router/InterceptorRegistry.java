/*
 * Process-wide static holders for router state: an ordered interceptor list, a priority-keyed
 * interceptor tree, and maps for providers, routes, services and fragments.
 */
package ezpm.router;

import com.alibaba.android.arouter.base.UniqueKeyTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class InterceptorRegistry {
    /**
     * InterceptorChainCallback reads this list by index, so it starts each interceptor only after
     * the previous one continues.
     */
    public static final ArrayList interceptors = new ArrayList();
    /**
     * Keyed by priority, and the message template reports a priority that a second interceptor
     * tries to reuse.
     */
    public static final UniqueKeyTreeMap interceptorTree = new UniqueKeyTreeMap("More than one interceptors use same priority [%s]");
    public static final HashMap providers = new HashMap();
    public static final HashMap routes = new HashMap();
    public static final HashMap services = new HashMap();
    public static final HashMap fragments = new HashMap();
}
