package hik.common.os.axalarmmodule.constant

/**
 * Priorities step down by 10 in declaration order, from 50 for ExtremelyStrong to 0 for
 * NotHave. They stand at file level: enum entries cannot read their own companion while it is
 * not yet initialized.
 */
const val ExtremelyStrongPriority = 50
const val StrongPriority = 40
const val MediumPriority = 30
const val WeakPriority = 20
const val VeryWeakPriority = 10
const val NotHavePriority = 0

enum class UpgradePromptLevel(level: String, priority: Int) {
    ExtremelyStrong("ExtremelyStrong", ExtremelyStrongPriority),
    Strong("Strong", StrongPriority),
    Medium("Medium", MediumPriority),
    Weak("Weak", WeakPriority),
    VeryWeak("VeryWeak", VeryWeakPriority),
    NotHave("NotHave", NotHavePriority);
}
