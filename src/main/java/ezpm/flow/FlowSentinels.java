/*
 * Holds two shared sentinel objects, labelled "UNINITIALIZED" and "NULL", and one shared
 * zero-length Continuation array, all created once when the class loads.
 */
package ezpm.flow;

import device.mapper.ConfigResultFunction;

import kotlin.coroutines.Continuation;

public abstract class FlowSentinels {

    public static final Continuation[] emptyContinuations;
    public static final ConfigResultFunction nullSentinel;
    public static final ConfigResultFunction uninitializedSentinel;

    static {
        uninitializedSentinel = new ConfigResultFunction("UNINITIALIZED", 4);
        nullSentinel = new ConfigResultFunction("NULL", 4);
        emptyContinuations = new Continuation[0];
    }
}
