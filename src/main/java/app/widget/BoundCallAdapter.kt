package app.widget

import app.voiceinput.PictureItem


/**
 * Each instance binds one prefix to one call, chosen by kind, and passes it along with the invoked
 * value. Any kind outside 0..28, negative ones included, takes the last branch. A value of the
 * wrong type throws ClassCastException at its cast.
 */
class BoundCallAdapter(
    val prefix: String,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // Kinds 0-2, 6, 7: their bodies stand inline in HcApiService / HcTeamApiService / HppApiService (the low-power batch concatMap and sub-device list map lambdas); nothing builds them.
        // Kinds 3, 4: their bodies stand inline in AlarmCacheHelper.getSubDeviceTypeByDevId / getSubVersionByDevId (the mapNotNull lambdas); nothing builds them.
        // Kind 5: its body stands inline in SubDeviceUpgradeViewModelImpl.clearUpgradeOverride (the updateState lambda); nothing builds it.
        // Kinds 8-11: their bodies stand inline in SensitiveLogUtils (the xml / url / json field replace lambdas) and CoverImageDao_Impl.getImageUrlByKey; nothing builds them.
        12 -> {
            // This branch returns a Boolean: true only when the item's key equals prefix. For
            // example, with prefix "a1", an item with key "a1" gives true.
            val picture = value as PictureItem
            picture.key == prefix
        }
        // Kinds 13-15, 17-28 and other: Compose semantics and WorkManager's Room DAO lambdas, merged here by R8; nothing in the program builds them (other kinds now throw).
        // Kind 16 (SystemDevicePresenter.updateExtDevStatus3) was written against another version of SystemDevicePresenter; nothing builds it.
        else -> throw IllegalStateException("BoundCallAdapter: unknown kind $kind")
    }
}
