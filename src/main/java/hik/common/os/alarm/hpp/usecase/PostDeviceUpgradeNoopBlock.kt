package hik.common.os.alarm.hpp.usecase

import io.ktor.client.request.HttpRequestBuilder as ActionContext

/**
 * Request block that leaves the context untouched, so nothing is added to the request.
 */
object PostDeviceUpgradeNoopBlock : (ActionContext) -> Unit {
    override fun invoke(ctx: ActionContext) {
    }
}
