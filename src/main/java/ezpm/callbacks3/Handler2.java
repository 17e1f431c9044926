/*
 * Declares a single callback that takes one object and returns another.
 */
package ezpm.callbacks3;

public interface Handler2 {

    Object handle(Object arg);
}
