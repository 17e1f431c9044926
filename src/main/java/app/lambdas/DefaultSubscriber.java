/*
 * Final concrete subclass of the abstract subscriber base, declaring nothing further.
 */
package app.lambdas;

public final class DefaultSubscriber extends AbstractSubscriber {
}
