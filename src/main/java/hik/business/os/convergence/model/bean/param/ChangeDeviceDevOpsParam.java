package hik.business.os.convergence.model.bean.param;

/**
 * Body of the device maintenance switch; no caller fills it.
 */
public class ChangeDeviceDevOpsParam {
}
