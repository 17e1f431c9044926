package ezpm.dialog10;

import ezpm.http.HeaderValue;

/**
 * 额外携带一个 payload 的 {@link HeaderValue}。
 */
public final class PayloadHolder extends HeaderValue {

    public Object payload;

    /**
     * id goes to HeaderValue unchanged, and payload starts null.
     */
    public PayloadHolder(int id) {
        super(id);
    }
}
