package ezpm.builder

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteStatement
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.toRawQuery
import ezpm.holders.ValueHolder
import hik.business.os.convergence.feature.alarmhost.languagelist.LanguageListActivity
import hik.business.os.convergence.feature.alarmhost.projectmaintain.model.PinCodeCheckTypeEnum
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity
import hik.business.os.convergence.feature.device.arc.ArcListActivity
import hik.business.os.convergence.feature.me.servicer.vm.BindDppViewModel
import hik.business.os.convergence.model.bean.device.DeviceFirmwareQueryInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import java.util.UUID

/**
 * Single-argument callback whose behaviour is chosen by [kind], acting on the captured [target].
 */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Each kind casts target and argument to its own types. A target or argument that does not
     * match the kind throws ClassCastException. Any kind outside 0 to 28 falls to the last branch.
     * Kinds 0, 18 and 19 are lambdas of Room and WorkManager (query binding, the work-status
     * lookups of StatusRunnable) and call the libraries' own API. The numbers missing here (10 to
     * 14, 24 to 26) were lambdas of Ktor, kotlinx.serialization and Compose merged into this
     * class; those libraries run their own and nothing in the project builds them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> (target as RoomSQLiteQuery).bindTo(argument as SQLiteStatement)
            1 -> {
                val model = target as BindDppViewModel
                val error = argument as Throwable
                // The current view model's form (ServicerActivity's observers): a non-null bindResult
                // ends the bind button's loading (old: loading = false), then the error's text goes
                // to errorMessage, which is toasted (old: bindResult = Result.failure(error)).
                model.bindResult.value = ""
                model.errorMessage.value = ErrorMapper.toErrorInfo(error).errorMessage
                Unit
            }
            // kinds 2, 3: LinkedDevicePresenter.onLoadResult / ActivateActivity.onActivateResult of another version of those hosts (the current ones hold no such handler); nothing builds them.
            // kinds 4, 5: their bodies stand inline in ActivateViewModel (the ActivateUseCase event lambda) and BaseActivateUseCase (doOnSubscribe { compositeDisposable.add(it) }); nothing builds them.
            // kind 6: SadpActivateUseCase.getWizardParams's callback ({ clearCache -> refreshWizardParams(this, clearCache) }), whose body stands inline there; nothing builds it.
            // kind 7: ReconfigNetworkMainViewModel's use-case event lambda ({ event -> _events.tryEmit(event) }), whose body stands inline there; nothing builds it.
            // kind 8: OSVPVideoWallLayoutManager.onIndexChanged of another version of that host (the current one holds no such handler); nothing builds it.
            // kind 9: OSVPAlarmOutputEditableButton's supportAlarmOutputResult listener ({ MainHandler.mainHandler.post { refreshButtonAndNotifyBar() } }), whose body stands inline there; nothing builds it.
            15 -> {
                ArcListActivity.searchKeyword(target as ArcListActivity, argument as String)
                // This branch returns null rather than Unit.
                null
            }
            // kinds 16, 17: the onMultiSelect { .. updatePlayResource(it) } lambdas of LogicalResourceFragmentV2 and OSCVResourceSelectPortDialog, whose bodies stand inline there; nothing builds them.
            18 -> (argument as WorkDatabase).workSpecDao().getWorkStatusPojoForId((target as UUID).toString())?.toWorkInfo()
            19 -> (argument as WorkDatabase).rawWorkInfoDao()
                .getWorkInfoPojos((target as WorkQuery).toRawQuery())
                .map { it.toWorkInfo() }
            // kinds 20, 21: their bodies stand inline in WizardDeviceTestMultiPresenter and WizardDeviceTestPresenter (doOnSubscribe { addDisposable(it) }); nothing builds them.
            // kind 22: NewApConnectDeviceWifiViewModel.init's use-case event lambda ({ event -> _events.tryEmit(event) }), whose body stands inline there; nothing builds it.
            // kind 23: RemoteSearchWorker.loopStartSearch's subscribe { integer -> .. } lambda (onRemoteSearchSuccess on STATE_SEARCH_READY), whose body stands inline there; nothing builds it.
            27 -> {
                val activity: ComponentActivity = target as LanguageListActivity
                val stable = LanguageListActivity.REQUEST_CODE
                val starter = ApplyPinCodeActivity.checkType
                // The check type is reset before the activity starts.
                ApplyPinCodeActivity.checkType = PinCodeCheckTypeEnum.UNKNOWN.type
                val intent = Intent(activity, ApplyPinCodeActivity::class.java)
                intent.putExtra("isLanguageUpgrade", true)
                // The result comes back to this activity under request code 201.
                activity.startActivityForResult(intent, 201)
                Unit
            }
            28 -> {
                val holder = target as ValueHolder
                // Returns the held value and ignores the argument. A value that is not a Boolean
                // throws ClassCastException.
                holder.value as Boolean
            }
            else -> {
                // Compares two firmware query infos: they are equal only when both the serial and
                // the option match.
                val info = target as DeviceFirmwareQueryInfo
                val other = argument as DeviceFirmwareQueryInfo
                other.deviceSerial == info.deviceSerial && other.option == info.option
            }
        }
    }
}
