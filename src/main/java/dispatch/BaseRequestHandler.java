/*
 * Abstract Flowable whose subclasses implement handle, which receives a Consumer1.
 */
package dispatch;

import app.functional.Consumer1;
import io.reactivex.Flowable;

public abstract class BaseRequestHandler extends Flowable {
    public abstract void handle(Consumer1 consumer);
}
