/*
 * Holds two optional navigation callbacks that return nothing. Either one may be null, so a caller
 * must check it before invoking it.
 */
package ezpm.device6

data class HppAiChatActionCallbacks(
    val onAddDeviceNavigate: ((EzpmPreviewDeviceModel?, String?) -> Unit)?,
    val onPreviewAdjustNavigate: ((deviceId: String?, deviceName: String?, deviceModel: String?, newName: String?, profile: Int?, characteristic: Int?) -> Unit)?
)
