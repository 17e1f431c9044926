/*
 * Lists the top-level exception sources, each with a lowercase key and an English label. Each key
 * is the constant name written in lowercase.
 */
package hik.business.os.convergence.feature.site.eventrule.model

/**
 *  @Description 一级异常
 */
enum class ExceptionSourceEnum(var key: String, var value: String) {
    DEVICE_EXCEPTION("device_exception", "Device Exception"),
    CHANNEL_EXCEPTION("channel_exception", "Channel Exception"),
    BATCH_CONFIG_EXCEPTION("batch_config_exception", "Batch Config Exception")
}
