/*
 * Single-method contract whose fetch takes a Continuation and returns a result.
 */
package ezpm.imagedecode;

import kotlin.coroutines.Continuation;

public interface ImageFetcher {
    Object fetch(Continuation param);
}
