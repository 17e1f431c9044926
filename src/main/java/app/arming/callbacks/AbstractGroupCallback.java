/*
 * Declares an abstract coroutine Flow collector with no members; subclasses supply all collecting
 * logic.
 */
package app.arming.callbacks;

public abstract class AbstractGroupCallback implements kotlinx.coroutines.flow.FlowCollector {}
