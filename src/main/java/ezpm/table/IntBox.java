package ezpm.table;

/**
 * Обёртка над целым значением.
 */
public final class IntBox {
    /**
     * Fixed at construction and never changed afterwards.
     */
    public final int value;

    public IntBox(int value) {
        this.value = value;
    }
}
