package hik.business.os.convergence.model.bean

import java.io.Serializable

//当前账号所属的服务包信息
data class PackageInfoBean(
        val level: Int,
        val capacity: Int
): Serializable
