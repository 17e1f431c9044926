/*
 * Callback receiving the SadpTaskBase that produced an APIException.
 */
package ezpm.trace;

import hik.pm.business.hppfoundation.error.APIException;

public interface ErrorCallback {
    void onError2(SadpTaskBase sender, APIException cause);
}
