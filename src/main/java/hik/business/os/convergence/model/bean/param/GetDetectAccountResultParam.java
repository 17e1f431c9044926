package hik.business.os.convergence.model.bean.param;

/**
 * Body of the detection-account result query; no caller fills it.
 */
public class GetDetectAccountResultParam {
}
