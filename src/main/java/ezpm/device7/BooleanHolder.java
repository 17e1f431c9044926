/*
 * Wraps one immutable Boolean, which may be null as well as true or false.
 */
package ezpm.device7;

public final class BooleanHolder {

    public final Boolean value;

    public BooleanHolder(Boolean value) {
        this.value = value;
    }
}
