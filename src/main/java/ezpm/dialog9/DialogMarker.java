package ezpm.dialog9;

/**
 * Empty interface with no methods; implementing it adds no behaviour.
 */
public interface DialogMarker {
}
