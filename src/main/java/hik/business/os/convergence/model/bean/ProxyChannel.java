package hik.business.os.convergence.model.bean;

/**
 * One channel of a proxy (box) device; the callers keep the list whole and read no field.
 */
public class ProxyChannel {
}
