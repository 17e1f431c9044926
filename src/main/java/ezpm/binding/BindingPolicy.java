package ezpm.binding;

/**
 * Interface with no methods, so implementing it imposes no obligations.
 */
public interface BindingPolicy {
}
