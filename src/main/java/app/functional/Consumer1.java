package app.functional;

public interface Consumer1 {
    /**
     * Takes one untyped value and returns nothing, so the implementation does the casting.
     */
    void accept(Object t);
}
