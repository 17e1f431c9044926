package app.functional;

public interface Predicate1 {
    /**
     * Returns a primitive boolean for one untyped input.
     */
    boolean test(Object t);
}
