/*
 * Holds one shared default encoder, created once when the class loads.
 */
package ezpm.stream.counting;

public abstract class EncoderConfig2 implements ezpm.lj.b {
    public static final ezpm.mj.a DEFAULT_ENCODER = new ezpm.mj.a(2);
}
