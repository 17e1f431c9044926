/*
 * Builds the data for a device transfer, or forwards a callback value to the transfer presenter,
 * depending on kind. Kind 0 reads every device held by DeviceManager and groups them by share
 * state. It then rewrites the planner's shard and tenant lists from those groups, collecting the
 * account of each shard and tenant. It returns one Observable that zips a package capacity fetch
 * with a site history request for those accounts. Every other kind casts its argument and passes
 * it to a static helper on DeviceTransferPresenter2. An argument of the wrong type for the chosen
 * kind throws ClassCastException.
 */
package device.transfer.presenter

import app.callback2.CallbackDispatcher
import ezpm.devicesite.SiteDeviceRepository
import ezpm.dispatch5.IndexedDispatchFunction
import app.navhost.ResponseMapper
import app.callback6.AccountPrefs
import app.register.CallbackDispatcher as RegisterDispatcher
import io.reactivex.Observable
import app.strings.concatAll
import app.format.CodeUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.transfer.manager.DeviceManager
import hik.business.os.convergence.feature.site.transfer.model.DeviceListModel
import hik.business.os.convergence.model.bean.param.Detail
import hik.business.os.convergence.model.bean.param.Device
import hik.business.os.convergence.model.bean.param.HcAccountsParam
import hik.business.os.convergence.model.bean.param.Shard
import hik.business.os.convergence.model.bean.param.Tenant
import hik.business.os.convergence.model.bean.HiDDNSINfo
import java.util.ArrayList
import java.util.HashMap

/**
 * Kind 0 ignores p and returns an Observable, while kinds 1 to 4 and the else branch return
 * whatever their planner helper returns.
 */
class TransferPlanFunction(val planner: DeviceTransferPresenter2, val kind: Int) : (Any?) -> Any? {
	override fun invoke(p: Any?): Any? {
		return when (kind) {
			0 -> {
							val sourceMap = HashMap<String, ArrayList<DeviceListModel>>()
							val firstMap = HashMap<String, ArrayList<DeviceListModel>>()
							val secondMap = HashMap<String, ArrayList<DeviceListModel>>()
							val clist: ArrayList<Tenant> = planner.tenantList
							val dlist: ArrayList<Shard> = planner.shardList
							// The transfer holder (R8's AppContext.getInstance()) is DeviceManager, as for its devices: account / userId are its members too.
							// group the devices by share state: 2 -> sourceMap, 1 -> firstMap, otherwise -> secondMap
							for (df in DeviceManager.getInstance().devices) {
				    // For example, take devices A (isShared 2, inviteInfo "X"), B (isShared 1) and
				    // C (no sharedInfo) with hasLocalModel false. A lands under "Site_X", B under
				    // "Site_" plus findShareAccount of B's serial, and C under "Site_" plus the
				    // account, so a null sharedInfo counts as the otherwise case.
				    val sharedInfo = df.sharedInfo
				    if (sharedInfo != null && sharedInfo.isShared == 2) {
				        val sharedInfo2 = df.sharedInfo
				        var concatTwo = CodeUtils.concatTwo("Site_", sharedInfo2?.inviteInfo)
				        var arrayList = sourceMap.getOrPut(concatTwo) { ArrayList<DeviceListModel>() }
				        arrayList.add(df)
				    } else {
				        val sharedInfo3 = df.sharedInfo
				        if (sharedInfo3 != null && sharedInfo3.isShared == 1) {
				            val findShareAccount = planner.findShareAccount(df.deviceSerial)
				            var orPut: ArrayList<DeviceListModel>
				            // hasLocalModel picks a per-device key here instead of a
				            // per-share-account key, and the tenant loops below test the same flag
				            // to make one Tenant per device instead of one per group.
				            if (planner.hasLocalModel) {
				                val serial = df.deviceSerial
				                orPut = firstMap.getOrPut(DeviceTransferPresenter2.deviceSiteKey(serial)) { ArrayList<DeviceListModel>() }
				            } else {
				                orPut = firstMap.getOrPut(CodeUtils.concatTwo("Site_", findShareAccount)) { ArrayList() }
				            }
				            orPut.add(df)
				        } else {
				            var orPut2: ArrayList<DeviceListModel>
				            if (planner.hasLocalModel) {
				                val serial2 = df.deviceSerial
				                orPut2 = secondMap.getOrPut(DeviceTransferPresenter2.deviceSiteKey(serial2)) { ArrayList() }
				            } else {
				                orPut2 = secondMap.getOrPut(CodeUtils.concatTwo("Site_", DeviceManager.getInstance().account)) { ArrayList() }
				            }
				            orPut2.add(df)
				        }
				    }
				}
				// The shard list is emptied first, so only the shared-to-me groups from this pass
				// remain, one Shard per sourceMap entry.
				dlist.clear()
								for ((key, currentList) in sourceMap.entries) {
				    var value = ""
				    if (currentList.size > 0) {
				        val sharedInfo4 = currentList[0].sharedInfo
				        // A null inviter name becomes the text "null", not "". The size check
				        // always passes, because getOrPut only creates a group when a device is
				        // added to it.
				        value = sharedInfo4?.inviterName.toString()
				    }
				    val hcAccount = value
				    val concatFour = CodeUtils.concatFour("BESHARED_", hcAccount, "_to_", DeviceManager.getInstance().account)
				    val listDevice: ArrayList<Device> = ArrayList()
				    for (i in currentList) {
				        val detailList = ArrayList<Detail>()
				        detailList.add(Detail(1, -1))
				        detailList.add(Detail(0, -1))
				        detailList.add(Detail(3, -1))
				        val device = Device(detailList, i.deviceSerial, i.deviceType)
				        listDevice.add(device)
				    }
				    var invitationCode = ""
				    if (currentList.size > 0) {
				        val sharedInfo5 = currentList[0].sharedInfo
				        invitationCode = sharedInfo5?.inviteInfo.toString()
				    }
				    val timeZoneIndex = AccountPrefs.getInstance().getTimeZoneIndex()
				    // The time zone index is passed twice, once as a number and once as its string
				    // form.
				    val shard = Shard(concatFour, hcAccount, "", listDevice, key, invitationCode, timeZoneIndex, true, timeZoneIndex.toString())
				    dlist.add(shard)
				}
				// Tenants from both firstMap and secondMap are appended to this one cleared list,
				// first-map tenants first.
				clist.clear()
								for ((key, value) in firstMap.entries) {
				    if (planner.hasLocalModel) {
				        for (llist in value) {
				            val account2 = DeviceManager.getInstance().account
				            var invitationCode2 = ""
				            if (value.size > 0) {
				                // The share account comes from the group's first device serial. In
				                // the per-device branch, every tenant of a group therefore carries
				                // that same account in its name.
				                invitationCode2 = value.get(0).deviceSerial
				            }
				            val findShareAccount2 = planner.findShareAccount(invitationCode2)
				            val deviceSerial = llist.deviceSerial
				            // For account "me", share account "bob" and serial "S1", the name is
				            // "TENANT_me_to_bob_S1".
				            val builder = concatAll("TENANT_", account2.toString(), "_to_", findShareAccount2.toString(), "_")
				            builder.append(deviceSerial)
				            val sb = builder.toString()
				            val listdeviceSerial = ArrayList<String>()
				            listdeviceSerial.add(llist.deviceSerial)
				            val account3 = DeviceManager.getInstance().account.toString()
				            val timeZoneIndex2 = AccountPrefs.getInstance().getTimeZoneIndex()
				            val tenant = Tenant(sb, listdeviceSerial, DeviceManager.getInstance().userId, key, account3, timeZoneIndex2, timeZoneIndex2.toString())
				            clist.add(tenant)
				        }
				    } else {
				        val account4 = DeviceManager.getInstance().account
				        var invitationCode3 = ""
				        if (value.size > 0) {
				            invitationCode3 = value.get(0).deviceSerial
				        }
				        val findShareAccount3 = planner.findShareAccount(invitationCode3)
				        // One tenant covers the whole group, named "TENANT_" + account + "_to_" +
				        // share account, with all of the group's serials.
				        val concatFour2 = CodeUtils.concatFour("TENANT_", account4, "_to_", findShareAccount3)
				        val listdeviceSerial2 = ArrayList<String>()
				        for (j in value) {
				            listdeviceSerial2.add(j.deviceSerial)
				        }
				        val account5 = DeviceManager.getInstance().account.toString()
				        val timeZoneIndex3 = AccountPrefs.getInstance().getTimeZoneIndex()
				        val tenant2 = Tenant(concatFour2, listdeviceSerial2, DeviceManager.getInstance().userId, key, account5, timeZoneIndex3, timeZoneIndex3.toString())
				        clist.add(tenant2)
				    }
				}
				for ((key, value) in secondMap.entries) {
				    if (planner.hasLocalModel) {
				        for (serl in value) {
				            // Unshared devices get one tenant each, named "TENANT_" + account +
				            // "_" + serial, with no share account in the name.
				            val sb2 = CodeUtils.concatFour("TENANT_", DeviceManager.getInstance().account, "_", serl.deviceSerial)
				            val listdeviceSerial3 = ArrayList<String>()
				            listdeviceSerial3.add(serl.deviceSerial)
				            val account6 = DeviceManager.getInstance().account.toString()
				            val timeZoneIndex4 = AccountPrefs.getInstance().getTimeZoneIndex()
				            val tenant3 = Tenant(sb2, listdeviceSerial3, DeviceManager.getInstance().userId, key, account6, timeZoneIndex4, timeZoneIndex4.toString())
				            clist.add(tenant3)
				        }
				    } else {
				        // Without a local model, secondMap has the single key "Site_" + account.
				        // All unshared devices then form one tenant named "TENANT_" + account.
				        val sb3 = CodeUtils.concatTwo("TENANT_", DeviceManager.getInstance().account)
				        val listdeviceSerial4 = ArrayList<String>()
				        for (serial in value) {
				            listdeviceSerial4.add(serial.deviceSerial)
				        }
				        val account7 = DeviceManager.getInstance().account.toString()
				        val timeZoneIndex5 = AccountPrefs.getInstance().getTimeZoneIndex()
				        val tenant4 = Tenant(sb3, listdeviceSerial4, DeviceManager.getInstance().userId, key, account7, timeZoneIndex5, timeZoneIndex5.toString())
				        clist.add(tenant4)
				    }
				}

								val packageCapacity = SiteDeviceRepository.getInstance().fetchPackageCapacity()
								// Swapping an error for a fallback value lets a failed capacity
								// fetch still reach the zip, instead of ending the whole chain.
								val onErrorReturn1 = packageCapacity.onErrorReturn(DelegatingConsumer(IndexedDispatchFunction(12), 10))

								// Accounts are listed as shard accounts then tenant accounts,
								// duplicates kept. With no devices the list is empty and is still
								// sent.
								val listHcAccountAll = ArrayList<String>()
								for (shard in dlist) {
							    listHcAccountAll.add(shard.account)
								}
								for (tenant in clist) {
							    listHcAccountAll.add(tenant.account)
								}
								val hcTypeNum = planner.transferType
								val accountParam = HcAccountsParam()
								accountParam.setAccounts(listHcAccountAll)
								accountParam.setHcType(hcTypeNum)

								val siteHistory0 = CloudRetrofitClient.getInstance().getApi().getSiteHistory(accountParam)
								val mapper = ResponseMapper(14)
								val mapped = siteHistory0.map(RegisterDispatcher(mapper, 6))
								// As with the capacity fetch, a failed or unmappable site history
								// response is replaced by a fallback value, so zip can emit.
								val onErrorReturn2 = mapped.onErrorReturn(DelegatingConsumer(IndexedDispatchFunction(13), 11))
								val dispatcher = CallbackDispatcher(19)
								// zip emits only after both sources have produced a value and
								// pairs them through the dispatcher. This Observable is the value
								// kind 0 returns.
								Observable.zip(onErrorReturn1, onErrorReturn2, dispatcher)
							}
			1 -> {
				DeviceTransferPresenter2.onTransferError(planner, p as Throwable)
			}
			2 -> {
				planner.buildAddPackageRequest()
			}
			3 -> {
				val e = p as Throwable
				DeviceTransferPresenter2.handleCheckError(planner, e)
			}
			4 -> {
				DeviceTransferPresenter2.onAccountsLoaded(planner, p as AccountResult)
			}
			else -> {
				// Every kind outside 0 to 4 lands here and casts p to a map of HiDDNSINfo keyed by
				// string.
				DeviceTransferPresenter2.applyTransfer2(planner, p as Map<String, HiDDNSINfo>)
			}
		}
	}
}
