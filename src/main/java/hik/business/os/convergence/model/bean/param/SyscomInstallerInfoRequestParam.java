package hik.business.os.convergence.model.bean.param;

/**
 * Body of the partner installer-info query; no caller fills it.
 */
public class SyscomInstallerInfoRequestParam {
}
