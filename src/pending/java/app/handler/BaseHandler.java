/*
 * Abstract Single subtype whose subclasses must implement handle, which takes a Consumer1
 * callback.
 */
package app.handler;

import app.reactive.Single;
import app.functional.Consumer1;

public abstract class BaseHandler extends Single {
    public abstract void handle(Consumer1 callback);
}
