/*
 * Source side of a stream, which accepts a Subscriber to receive items.
 */
package ezpm.reactive;

public interface Publisher {
    void subscribe(Subscriber subscriber);
}
