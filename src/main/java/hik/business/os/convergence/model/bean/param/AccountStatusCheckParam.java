package hik.business.os.convergence.model.bean.param;

/**
 * Body of the account status check; no caller fills it.
 */
public class AccountStatusCheckParam {
}
