package app.common.observable;

/**
 * Boolean source. CombinedCondition calls value() again each time it is evaluated.
 */
public interface Condition {

    /**
     * Returns the value of the condition.
     */
    boolean value();
}
