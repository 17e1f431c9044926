package ezpm.onehikid

/**
 * The Runnable that four pages post with their kind: OneHikIdActivityAction (0, on the UI thread),
 * ArmStatusSubscriber (19, 250 ms after an arm result is shown), HPCRootActivity (22, after
 * onCreate) and CreateSiteActivity (29, once the create button is laid out).
 */
class SwitchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // The effect of kinds 0, 19, 22 and 29 is in no file: nothing is done.
    }
}
