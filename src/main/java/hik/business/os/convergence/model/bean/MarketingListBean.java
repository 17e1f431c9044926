package hik.business.os.convergence.model.bean;

/**
 * The award campaign check's answer; the callers read no field.
 */
public class MarketingListBean {
}
