package app.arming.callbacks;

/**
 * Declares nothing itself; subclasses provide every member the implemented interface requires.
 */
public abstract class AbstractGroupListener implements ezpm.tz0.g {}
