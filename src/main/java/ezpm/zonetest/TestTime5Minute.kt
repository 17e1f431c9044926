package ezpm.zonetest

/** The zone-test screen's count-down: stops the running test's count-down. */
interface TestTime5Minute {
    fun stopCountDown()
}
