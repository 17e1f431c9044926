/*
 * Gives implementers the SharedSignals instance under the name DEFAULT.
 */
package ezpm.channel5;

public interface ResumableConstants {
    SharedSignals DEFAULT = SharedSignals.INSTANCE;
}
