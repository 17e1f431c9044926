package ezpm.tasks2;

/**
 * A unit of work whose execute call returns a result object.
 */
public interface Task {
    Object execute();
}
