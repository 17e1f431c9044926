/*
 * Supplies a CoroutineScope2 to whatever implements or holds it.
 */
package ezpm.channel5;

import app.coroutine.CoroutineScope2;

public interface ScopeProvider2 {
    CoroutineScope2 getScope();
}
