package ezpm.callbacks

import app.callback6.AccountPrefs
import app.login2.CountryLookup
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import kotlin.jvm.functions.Function1

/**
 * value is shared by every case, and kind picks which single-argument function receives it
 * together with the cast p1.
 */
class IntArgFunction1(
    val value: Int,          // The int captured
    val kind: Int            // Which subfunction to run
) : Function1<Any?, Any?> {

    // Always selects case 7; the activity is not kept
    constructor(value: Int, activity: RegisterLoginGuideActivity) : this(value, 7)

    override fun invoke(p1: Any?): Any? {
        // 'value' is the captured int
        when (kind) {
            // kinds 0-4, 8, 9, 12-14: Compose material3 DatePicker / TimePicker, foundation staggered grid, WorkManager's WorkSpecDao_Impl and Room's AutoClosingRoomOpenHelper own lambdas, merged here by R8; nothing in the program builds them.
            // kinds 5, 6: their bodies stand inline in GeofenceConfigStoreImpl.setRadius and OfflineNotifyViewModel.handleSelectDuration (the copy lambdas); nothing builds them.
            // Case 7 ignores the throwable. Nothing changes when the stored area differs from
            // value or when no country is found for it.
            7 -> {
                // On failure, fall back to the domain of the captured area when it is the current one
                val p2 = p1 as Throwable
                if (AccountPrefs.getInstance().getAreaId2() == value) {
                    val country = CountryLookup.findCountry(value, true)
                    country?.let {
                        CloudRetrofitClient.getInstance()
                            .applyCurrentAreaDomainConfigOrDefault(it.belongServer)
                    }
                }
                return Unit
            }
            // kind 10: xmlutil's own child-order node factory (getOrPut(name) { OrderNode(index) }), merged here by R8; nothing in the program builds it.
            11 -> {
                // Centres the number in a field of value * 2 + 1 (R8's StringsKt.G / F are the
                // standard library's padStart / padEnd). Worked lengths: for value 4, padStart gets
                // 4/2+4+1 = 7 and padEnd 4*2+1 = 9. For value 5, the integer division gives 8 and 11.
                val p2 = (p1 as Int).toString()
                return p2.padStart(value / 2 + value + 1).padEnd(value * 2 + 1)
            }
            // Kind 15, also the default branch.
            else -> {
                // Int minus Long is computed as Long, so the difference does not wrap at the Int
                // range. For example, value 10 and p1 3L give 7L.
                val diff = value - (p1 as Long)
                return diff
            }
            // the old default (kinds 16 and up): its body stands inline in AlarmStoreAccess.removeSubsystemById (the alarmStore.update lambda); nothing builds it.
        }
    }
}
