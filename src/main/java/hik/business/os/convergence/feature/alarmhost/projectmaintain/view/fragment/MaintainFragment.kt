/*
 * Shows the maintenance screen: once the view exists it binds the layout, picks which device
 * requests to send and merges them into one stream. That stream runs on the IO thread and is
 * delivered to MaintainCapSubscriber on the main thread. The three clickable views each get a
 * MaintainClickListener with its own index. The fields hold the state these helpers work with, and
 * onDestroy disposes the shared container.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.view.fragment

import android.os.Bundle
import android.view.View

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo

import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable as a
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import app.maintain.MaintainClickListener
import app.maintain.MaintainCapSubscriber

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment
import hik.business.os.convergence.databinding.FragmentMaintainBinding

import java.util.UUID

/**
 * @Description: 维护
 */
class MaintainFragment: BaseFragment() {

    /**
     * Starts null and is not assigned anywhere in this class.
     */
    var systemManageInfo :  SystemManageInfo? = null

    /**
     * Disposed in onDestroy; RxJava disposes anything added to it after that at once.
     */
    internal  val disposable: a = a()

    override fun getLayoutId(): Int =  R.layout.fragment_maintain

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentMaintainBinding


    /**
     * Read once at construction from the cache keyed by the class name; null when nothing is
     * cached, which adds a capability request below.
     */
    var systemManageCap: SystemManageCapResp? =
        DeviceCapStore.capsByClassName[SystemManageCapResp::class.java.name] as SystemManageCapResp?

    val deviceId: String = Axiom2DataManager.getInstance().deviceId
    override fun initView(view: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMaintainBinding.bind(view)


        val singles = mutableListOf<Observable<*>>()

        // Nothing is loaded when the capability is known but reports no tamper detection
        val cap = systemManageCap
        // For example, with no cached cap and the permission present, three requests go out
        // (capability, info, users); with a cached cap whose flag is set, only info and users go
        // out.
        if (cap == null || cap.manageCap?.tamperDetectionEnabled != null) {
            if (cap == null) {
                singles.add(Axiom2HttpUtil.getSystemManageCap(deviceId))
            }
            singles.add(Axiom2HttpUtil.getSystemManage(deviceId))
            if( DeviceConfigCache.getInstance().hasPermissionLevel() ) {
                val req = CloudUserManageCondReq().apply {
                    cloudUserManageCond = CloudUserManageCondReq.CloudUserManageCond().apply {
                        mode = "userName"
                        maxResults = 1000
                        searchResultPosition = 0
                        // Removing the hyphens leaves a 32-character hex ID, new for each view
                        // creation.
                        searchID = UUID.randomUUID().toString().replace("-", "")
                        userNameMode = GetUsersByTypeReq.UserNameMode().apply {
                            userName = DeviceConfigCache.getInstance().getDeviceNameOrEmpty()
                        }
                    }
                }
                singles.add(Axiom2HttpUtil.getCloudUserByPage(deviceId, req))
            }
            showLoading()
            // Merge subscribes to all sources at once, so results can arrive in any order, and one
            // error ends the whole stream.
            Observable.merge(singles)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(MaintainCapSubscriber( this))
        }

        // The index tells the shared listener type which action was tapped.
        binding.restartSystemTv.setOnClickListener(MaintainClickListener( this,0))
        binding.ivTamperDetection.setOnClickListener(MaintainClickListener( this,1))
        binding.glLog.visibility = if (glLogHidden) View.VISIBLE else View.GONE
        binding.glLog.setOnClickListener(MaintainClickListener( this,2))

    }








    companion object {
        /**
         * Makes the flag a static field for Java callers; it is read each time the view is
         * created.
         */
        @JvmField
        var glLogHidden = false;
    }


}
