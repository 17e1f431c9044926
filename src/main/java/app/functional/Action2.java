/*
 * RxJava Action whose run method is redeclared without a throws clause.
 */
package app.functional;

public interface Action2 extends io.reactivex.functions.Action {
    void run();
}
