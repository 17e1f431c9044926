package ezpm.tick

import io.reactivex.functions.Function

/**
 * The tick map of DeviceConfigPresenter.startApConfig's 60-second AP scan (kind 17, its one
 * builder: interval(0, 1 s).take(61)). Written from that call site and its sibling polls, which
 * map each tick to the seconds left (SadpFlutterApiImpl's `30 - it` over take(31)): tick n gives
 * 60 - n. Its consumer, ApScanConsumer, looks the device up on each tick and does not read it.
 */
class TickMapper(@JvmField val kind: Int) : Function<Long, Long> {

    override fun apply(tick: Long): Long = 60L - tick
}
