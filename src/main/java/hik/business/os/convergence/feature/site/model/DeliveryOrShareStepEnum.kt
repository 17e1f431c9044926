/*
 * Lists four steps, from device permission through to delivery or share.
 */
package hik.business.os.convergence.feature.site.model

enum class DeliveryOrShareStepEnum {
    DEVICE_PERMISSION, USER_PERMISSION, SERVICE_CONFIG, DELIVERY_OR_SHARE
}
