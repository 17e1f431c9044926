package app.functional;

public interface PairFunction {
    /**
     * Combines two untyped values into a single result of any type.
     */
    Object apply(Object t1, Object t2);
}
