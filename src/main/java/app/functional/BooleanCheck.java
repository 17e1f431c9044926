/*
 * RxJava BooleanSupplier redeclared so getAsBoolean throws no checked exceptions.
 */
package app.functional;

public interface BooleanCheck extends io.reactivex.functions.BooleanSupplier {
    boolean getAsBoolean();
}
