package ezpm.callbacks3;

import java.io.IOException;

/**
 * Callers must handle IOException from create; no object is returned in that case.
 */
public interface Factory {

    /**
     * Creates an object.
     *
     * @throws IOException if creation fails.
     */
    Object create() throws IOException;
}
