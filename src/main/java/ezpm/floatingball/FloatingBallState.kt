package ezpm.floatingball

/**
 * Whether the floating ball is enabled. Written from its one caller,
 * CommonServiceImpl.exitHiKitRootPage, which turns it off when the HiKit root page is left from
 * the Me tab ("isMeExit"); no file turns it on.
 */
object FloatingBallState {
    @JvmField
    var enabled: Boolean = false
}
