/*
 * Abstract Flow base with no members of its own.
 */
package ezpm.flow;

import kotlinx.coroutines.flow.Flow;

public abstract class AbstractDataFlow implements Flow {
}
