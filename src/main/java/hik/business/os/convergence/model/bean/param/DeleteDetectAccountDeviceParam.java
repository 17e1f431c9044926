package hik.business.os.convergence.model.bean.param;

/**
 * Body of the detection-account device removal; no caller fills it.
 */
public class DeleteDetectAccountDeviceParam {
}
