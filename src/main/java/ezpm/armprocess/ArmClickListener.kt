/*
 * Turns a click in the arm dialog into one asynchronous request to the device: an actionType of 0
 * disarms, and any other value arms. It reads the device id, operate password, subsystem id or id
 * list and the subSysSupported setting from the fragment's presenter, and the arm type from the
 * fragment's armWay. It then shows the waiting dialog, picks an Axiom2HttpUtil call and hands it
 * to presenter.subscribeAsync with an ArmProcessSubscriber. The path is chosen first by
 * subSysSupported, then by the -2 and -1 subsystem id values, then by whether a password is
 * present.
 */
package ezpm.armprocess

import android.view.View
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.main.ArmProcessDialogFragment
import app.util4.DeviceConfigCache

class ArmClickListener(val fragment: ArmProcessDialogFragment, val actionType: Int)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {//撤防操作
                // If the fragment has no presenter the click does nothing; inside apply,
                // this.fragment is the presenter's fragment, which gets the waiting dialog and is
                // handed to the subscriber.
                fragment.presenter?.apply {
                    val pwd = operatePwd
                    val devId = deviceId
                    val currentF = this.fragment
                    currentF.showWaitingDialog()
                    if (!subSysSupported) {
                        val subSysId = this.subSysId
                        if (subSysId == -2) {//分区ID列表方式
                            // subSysIdList must be non-null here or the !! throws before any
                            // request is sent; the password goes into the list request rather than
                            // into a separate OperateCodeReq.
                            subscribeAsync(Axiom2HttpUtil.disarm(devId, SubSysListReq.generateReq(this.subSysIdList!!, null, operatePwd)), ArmProcessSubscriber(this, currentF, 1))
                        } else {
                            if (pwd == null) {
                                // A single subsystem id is sent as a decimal string, so 3 becomes
                                // "3"; a subSysId of -1 is replaced by the literal "0xffffffff".
                                subscribeAsync(Axiom2HttpUtil.disarmSubsys(devId, if (subSysId != -1) "$subSysId" else "0xffffffff"), ArmProcessSubscriber(this, currentF, 1))
                            } else {//带密码的操作布撤防
                                val operateCodeReq = OperateCodeReq()
                                // operate must be assigned before the password is set, because the
                                // safe call on the next line would otherwise skip the assignment.
                                operateCodeReq.operate = OperateCodeReq.Operate()
                                operateCodeReq.operate?.moduleOperateCode = pwd
                                subscribeAsync(Axiom2HttpUtil.disarmSubSysWithPwd(devId, if (subSysId != -1) "$subSysId" else "0xffffffff", operateCodeReq), ArmProcessSubscriber(this, currentF, 1))
                            }
                        }
                    } else {//支持扩充防区的新的撤防接口
                        // A null or empty list falls back to every subsystem id in
                        // DeviceConfigCache, so cached subsystems 1, 2 and 4 produce a request for
                        // [1, 2, 4].
                        if (subSysIdList.isNullOrEmpty()) {
                            val subSysIdListTemp = DeviceConfigCache.getInstance().subList
                                    .map { it.id }.toMutableList()
                            // Extended-mode disarms pass 5 to the subscriber instead of the 1 used
                            // on the older disarm paths.
                            subscribeAsync(Axiom2HttpUtil.disarm(devId, SubSysListReq.generateReq(subSysIdListTemp, null, operatePwd)), ArmProcessSubscriber(this, currentF, 5))
                        } else {
                            subscribeAsync(Axiom2HttpUtil.disarm(devId, SubSysListReq.generateReq(subSysIdList!!, null, operatePwd)), ArmProcessSubscriber(this, currentF, 5))
                        }
                    }
                }
            }
            else -> {
                fragment.presenter?.apply {
                    val currentF = this.fragment
                    val pwd = operatePwd
                    // armWay is read from this listener's fragment, not the presenter's, and must
                    // be non-null or the !! throws before the waiting dialog is shown.
                    val armWay = this@ArmClickListener.fragment.armWay!!
                    val sysIdList = subSysIdList
                    val devId = deviceId
                    currentF.showWaitingDialog()
                    if (!subSysSupported) {
                        val subSysId = this.subSysId
                        if (subSysId == -2) {//新的布防列表方式
                            subscribeAsync(Axiom2HttpUtil.arm(devId, ArmReq.generateArmReq(sysIdList, armWay, pwd)), ArmProcessSubscriber(this, currentF, 0))
                        } else {
                            when (pwd) {
                                // Without a password, the arm type is sent directly alongside the
                                // subsystem id string.
                                null -> subscribeAsync(Axiom2HttpUtil.armSubSys(devId, if (subSysId != -1) "$subSysId" else "0xffffffff", armWay), ArmProcessSubscriber(this, currentF, 0))
                                else -> {
                                    val operateCodeReq = OperateCodeReq()
                                    operateCodeReq.operate = OperateCodeReq.Operate()
                                    operateCodeReq.operate?.moduleOperateCode = pwd
                                    subscribeAsync(Axiom2HttpUtil.armSubSysWithPwd(devId, if (subSysId != -1) "$subSysId" else "0xffffffff", armWay, operateCodeReq), ArmProcessSubscriber(this, currentF, 0))
                                }
                            }
                        }
                    } else {
                        // The request is built by hand here, with one ArmSubSysListItem per cached
                        // subsystem and each carrying the same armWay; unlike the generateArmReq
                        // calls, this request carries no operate password.
                        val armReq = ArmReq()
                        armReq.subSysList = ArrayList()
                        if (sysIdList.isNullOrEmpty()) {//扩充模式全防
                            val sysList = DeviceConfigCache.getInstance().subList
                            for (subSysListItem in sysList) {
                                val armSubSysListItem = ArmReq.ArmSubSysListItem()
                                // subSys must exist before its id and armType are set, since the
                                // safe calls on the next lines would otherwise do nothing.
                                armSubSysListItem.subSys = ArmReq.ArmSubSys()
                                armSubSysListItem.subSys?.id = subSysListItem.id
                                armSubSysListItem.subSys?.armType = armWay
                                armReq.subSysList?.add(armSubSysListItem)
                            }
                            subscribeAsync(Axiom2HttpUtil.arm(devId, armReq), ArmProcessSubscriber(this, currentF, 4))
                        } else {//扩充模式分区布防
                            // Extended-mode arms pass 4 to the subscriber, while the older arm
                            // paths pass 0.
                            subscribeAsync(Axiom2HttpUtil.arm(devId, ArmReq.generateArmReq(sysIdList, armWay, pwd)), ArmProcessSubscriber(this, currentF, 4))
                        }
                    }
                }
            }
        }
    }
}
