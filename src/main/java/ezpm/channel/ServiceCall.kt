/*
 * Wraps one CommonService request as a Callable. Kind 0 downloads a file and any other kind
 * requests cloud data, both taking the three string arguments. A null thirdArg throws when call
 * runs.
 */
package ezpm.channel

import ezpm.service.ServiceLocator
import hik.business.os.convergence.pro_flutter.arouter.CommonService
import java.util.concurrent.Callable

class ServiceCall(
  private val firstArg: String,
  private val secondArg: String,
  private val thirdArg: String?,
  private val kind: Int
) : Callable<Any?> {
  override fun call(): Any? = when (kind) {
    0 -> ServiceLocator.getService(CommonService::class.java).downloadFile(firstArg, secondArg, thirdArg!!)
    else -> ServiceLocator.getService(CommonService::class.java).requestCloudData(firstArg, secondArg, thirdArg!!)
  }
}
