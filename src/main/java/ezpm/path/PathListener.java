package ezpm.path;

/**
 * Interface with no methods, so implementing it imposes no obligations.
 */
public interface PathListener {
}
