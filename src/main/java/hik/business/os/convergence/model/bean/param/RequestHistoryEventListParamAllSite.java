package hik.business.os.convergence.model.bean.param;

/**
 * Body of the all-sites history event query; no caller fills it.
 */
public class RequestHistoryEventListParamAllSite {
}
