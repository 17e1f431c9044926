package ezpm.zonetest

/** The zone-test screen's mode selection: shows the test mode at [position]. */
interface AddTest {
    fun selectTestMod(position: Int)
}
