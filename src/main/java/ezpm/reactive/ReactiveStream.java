/*
 * A single type acting as both Subscriber and Publisher, with no extra methods.
 */
package ezpm.reactive;

public interface ReactiveStream extends Subscriber, Publisher {
}
