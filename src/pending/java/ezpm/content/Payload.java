package ezpm.content;

import ezpm.http.ContentType;
import ezpm.http.EmptyHeaders;
import ezpm.http.Headers2;
import ezpm.http.Headers3;

public abstract class Payload {
    /**
     * Returns null unless overridden, and getMetadata does the same.
     */
    public ContentType getSource() {
        return null;
    }

    // Defaults to the shared empty instance.
    public Headers3 getPolicy() {
        return EmptyHeaders.INSTANCE;
    }

    public Headers2 getMetadata() {
        return null;
    }

    public abstract Long size();
}
