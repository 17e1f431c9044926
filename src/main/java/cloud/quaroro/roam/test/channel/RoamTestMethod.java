/*
 * Maps the two Flutter method-channel names to constants so the handler can switch on them.
 */
package cloud.quaroro.roam.test.channel;

public enum RoamTestMethod {
    START_ROAM_TEST("startRoamTest"),
    STOP_ROAM_TEST("stopRoamTest");
    
    private final String methodName;

    private RoamTestMethod(String str) {
        this.methodName = str;
    }

    /**
     * Scans both constants in order and returns null for an unknown or null name, which the
     * handler reports as METHOD_NULL.
     */
    public static RoamTestMethod fromMethodName(String str) {
        for (RoamTestMethod next : values()) {
            if (next.methodName.equals(str)) {
                return next;
            }
        }
        return null;
    }

    public String getMethodName() {
        return this.methodName;
    }
}
