/*
 * HeaderValue subclass adding nothing; its constructor only passes the int on.
 */
package ezpm.dialog10;

import ezpm.http.HeaderValue;

public final class NeutralButtonState extends HeaderValue {
    public NeutralButtonState(int value) {
        super(value);
    }
}
