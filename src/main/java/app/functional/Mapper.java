/*
 * RxJava Function whose apply accepts a null input and throws no checked exceptions.
 */
package app.functional;

public interface Mapper<T, R> extends io.reactivex.functions.Function<T, R> {
    R apply(@org.jetbrains.annotations.Nullable T t);
}
