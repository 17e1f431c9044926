/*
 * Declares an abstract coroutine Flow with no members; subclasses supply all collection behaviour.
 */
package app.arming.callbacks;

public abstract class AbstractDeviceListener implements kotlinx.coroutines.flow.Flow {}
