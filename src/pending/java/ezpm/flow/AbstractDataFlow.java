package ezpm.flow;

import ezpm.flowapi.Flow;

/**
 * Declares nothing of its own; subclasses supply Flow's methods.
 */
public abstract class AbstractDataFlow implements Flow {
}
