package app.functional;

public interface Mapper {
    /**
     * Maps one untyped value to one untyped result, and callers must cast.
     */
    Object apply(Object t);
}
