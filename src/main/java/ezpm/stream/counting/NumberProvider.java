/*
 * Supplies one int on request; implementers decide what number it is.
 */
package ezpm.stream.counting;

public interface NumberProvider {
    int getNumber();
}
