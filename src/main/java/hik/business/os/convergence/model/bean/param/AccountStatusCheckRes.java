package hik.business.os.convergence.model.bean.param;

/**
 * Answer of the account status check; no caller reads it.
 */
public class AccountStatusCheckRes {
}
