/*
 * Holds one eagerly created shared instance in INSTANCE; the class has no other state or
 * behaviour.
 */
package app.args;

public final class Instances {

    public static final Instances INSTANCE = new Instances();

}
