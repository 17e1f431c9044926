/*
 * RxJava BiFunction whose apply accepts null arguments and throws no checked exceptions.
 */
package app.functional;

public interface PairFunction<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
    R apply(@org.jetbrains.annotations.Nullable T1 t1, @org.jetbrains.annotations.Nullable T2 t2);
}
