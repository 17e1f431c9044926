/*
 * Publishes the shared WakelockApi instance as a constant reachable through this interface.
 */
package unnamed;

public interface ConstantsHolder {
    public static final WakelockApi instance = WakelockApi.INSTANCE;
}
