/*
 * Read, replace or clear a map of logging context values.
 */
package ezpm.logging3;

import java.util.Map;

public interface LogContext {
    void clear();

    Map getContext();

    void setContext(Map map);
}
