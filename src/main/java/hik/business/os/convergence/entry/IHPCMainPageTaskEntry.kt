/*
 * Ties a main Flutter task to a bound MainFlutterActivity and forwards its activity results and
 * errors until onDestroy.
 */
package hik.business.os.convergence.entry

import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import hik.business.os.ep2.activity.MainFlutterActivity

interface IHPCMainPageTaskEntry : IProvider {
    fun setTaskId(page: String)

    fun startMainTask()

    fun bindMainActivity(activity: MainFlutterActivity)

    fun handleTaskError(throwable: Throwable)

    /**
     * data is null when no result intent came back.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    )

    fun onDestroy()
}
