/*
 * Holds the state for the receiver push screen: the receiver number, the push items, the last
 * capability response and the device key, which is read from the cache once, at construction. Its
 * companion turns capability rules into one Condition tree. Each map in the rules becomes an AND
 * group and the groups are ORed. Push-item entries become flags that are registered on their item,
 * so changes to the item reach the condition. Entries that are not push items are instead checked
 * against fixed receiver values.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.arc

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.SendARCCapResp
import ezpm.arcpush.BooleanEqualityCondition
import app.common.observable.CombinedCondition
import app.common.observable.ComparableFlag
import app.common.observable.Condition
import app.common.observable.Conditions
import app.util4.DeviceConfigCache
import ezpm.pushsetting.PushItemInfo
import ezpm.updater.UpdaterRegistry

class ArcPushPresenter(view: ArcPushActivity, internal val arcId : Int) : BasePresenter(view),
    ArcPushContract.Presenter {
    val activity: ArcPushActivity = view
    val items = ArrayList<PushItemInfo>()
    var capResp: SendARCCapResp? = null
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    companion object {

        // ANDs the conditions of each map in data, then ORs those results together
        fun buildFilter(
            pushItems: LinkedHashMap<String, PushItemInfo>,
            data: List<Map<String, Boolean>>?,
            arcValues: Map<String, Boolean>
        ): Condition{
            // If data is null or empty, no groups are built and the result stays FALSE.
            val filters = arrayListOf<Condition>().also { la ->
                data?.forEach {
                    val commonFilters = arrayListOf<Condition>()
                    it.forEach { (key, value) ->
                        val pushItem = pushItems[key]
                        if (pushItem != null) {
                            commonFilters.add(ComparableFlag(pushItem.temp, value).also { cond ->
                                // Register the condition's listener on the push item, creating the registry on first use
                                var contract = pushItem.contract
                                if (contract == null) {
                                    contract = UpdaterRegistry(16)
                                    pushItem.contract = contract
                                }
                                (contract.updaters as LinkedHashSet<Any?>).add(cond.listener)
                            })
                        } else {
                            // A key that is neither a push item nor present in arcValues adds
                            // nothing. A map made only of such keys therefore yields TRUE.
                            arcValues[key]?.let {
                                commonFilters.add(BooleanEqualityCondition(it, value))
                            }
                        }
                    }
                    var tmp: Condition = Conditions.TRUE
                    commonFilters.forEach{ cond ->
                        tmp = CombinedCondition(tmp, cond, 0)
                    }
                    la.add(tmp)
                }
            }

            // Example: data [{a:true, b:false}, {c:true}], with a a push item, b only in arcValues
            // and c in neither, gives FALSE OR (TRUE AND flag(a.temp, true) AND eq(arcValues[b],
            // false)) OR TRUE, which is always true.
            var result: Condition = Conditions.FALSE
            filters.forEach { cond ->
                result = CombinedCondition(result, cond, 1)
            }
            return result
        }
    }
}
