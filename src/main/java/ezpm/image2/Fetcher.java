/*
 * Single-method contract whose fetch returns an untyped Object result.
 */
package ezpm.image2;

public interface Fetcher {

    Object fetch();

}
