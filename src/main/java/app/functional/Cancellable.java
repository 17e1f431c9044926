/*
 * RxJava Cancellable whose cancel is redeclared without checked exceptions.
 */
package app.functional;

public interface Cancellable extends io.reactivex.functions.Cancellable {
    void cancel();
}
