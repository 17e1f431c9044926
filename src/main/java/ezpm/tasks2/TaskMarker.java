package ezpm.tasks2;

/**
 * Declares no methods; it only tags task types.
 */
public interface TaskMarker {
}
