/*
 * Generic one-method conversion from a value of type R to a value of type S.
 */
package ezpm.alarm2;

public interface Converter2<R, S> {
   S convert(R value);
}
