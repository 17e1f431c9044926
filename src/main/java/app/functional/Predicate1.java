/*
 * RxJava Predicate whose test accepts a null input and throws no checked exceptions.
 */
package app.functional;

public interface Predicate1<T> extends io.reactivex.functions.Predicate<T> {
    boolean test(@org.jetbrains.annotations.Nullable T t);
}
