package hik.business.os.convergence.entry

import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import hik.business.os.ep2.activity.MainFlutterActivity

interface IHPCMainPageTaskEntry : IProvider {
    fun registerChannel(binaryMessenger: String)

    fun runTodoTasks()

    fun setActivity(activity: MainFlutterActivity)

    fun onError(throwable: Throwable)

    /**
     * The data parameter is non-null, so a caller forwarding Android's nullable result Intent must
     * check it first.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent,
    )

    fun onDestroy()
}
