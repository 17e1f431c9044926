/*
 * Routed implementation of the platform data service: its init does nothing, and its only work is
 * recording a SaaS date.
 */
package hik.business.os.convergence.app.retrofit

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.platformclient.service.hpc.IHPCDataService

/**
 * 实现组件平台数据服务接口
 */
@Route(path = "/hpc/platform/DataService")
class PlatformDataService : IHPCDataService {

    override fun init(context: Context?) {

    }

    /**
     * The same value goes to both the repository cache and the login server's last active time.
     */
    override fun saveSaasDate(date: Long) {
        RepositoryManager.getInstance().setSaaSDateCache(date)
        LoginServer.getInstance().lastActiveTime = date
    }
}
