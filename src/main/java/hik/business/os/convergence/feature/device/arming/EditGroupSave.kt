/*
 * Sends the new group name to ArmingServer. On success it returns the name under the same
 * "group_name" key the edit screen reads at start, then closes. On failure it shows the error and
 * keeps the screen open.
 */
package hik.business.os.convergence.feature.device.arming

import android.app.Activity
import android.content.Intent
import ezpm.util2.CommonUtils2
import hik.business.os.convergence.databinding.ActivityEditGroupBinding
import hik.business.os.convergence.feature.device.server.ArmingServer

/**
 * 修改分组名称，成功后返回新名称并关闭界面
 */
internal suspend inline fun EditGroupActivity.saveGroup(binding: ActivityEditGroupBinding) {
    showLoading()
    try {
        val newGroupName = binding.groupName.text.toString()
        ArmingServer.modifyGroup(groupId, newGroupName)
        setResult(Activity.RESULT_OK, Intent().putExtra("group_name", newGroupName))
        finish()
    } catch (e: Exception) {
        CommonUtils2.showThrowableError(this, e)
    } finally {
        hideLoading()
    }
}
