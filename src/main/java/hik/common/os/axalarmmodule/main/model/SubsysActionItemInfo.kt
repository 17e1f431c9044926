package hik.common.os.axalarmmodule.main.model

/**
 * The subsystem choice that the deprecated [hik.common.os.axalarmmodule.main.AXEcoOldContract]
 * hands to `Presenter.selectSubsys(info)`. No presenter implements that contract and no file builds
 * or reads such an item, so the class carries no members.
 */
class SubsysActionItemInfo
