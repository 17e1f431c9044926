/*
 * RxJava Consumer whose accept is redeclared without checked exceptions.
 */
package app.functional;

public interface Consumer1<T> extends io.reactivex.functions.Consumer<T> {
    void accept(T t);
}
