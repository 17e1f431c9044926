/*
 * Base for Ktor bodies: getSource (a ContentType) and getMetadata (an HttpStatusCode) return null
 * unless overridden, and size is the only abstract member.
 */
package ezpm.content;

import io.ktor.http.ContentType;
import io.ktor.http.Headers;
import io.ktor.http.HttpStatusCode;

public abstract class Payload {
    public ContentType getSource() {
        return null;
    }

    // Defaults to the shared empty instance.
    public Headers getPolicy() {
        return Headers.Companion.getEmpty();
    }

    public HttpStatusCode getMetadata() {
        return null;
    }

    public abstract Long size();
}
