/*
 * An AuthCallbackBase subtype with no members of its own, kept as a separate type.
 */
package ezpm.login2;

import ezpm.login3.AuthCallbackBase;

public interface LoginUnbindRequestListener extends AuthCallbackBase {

}
