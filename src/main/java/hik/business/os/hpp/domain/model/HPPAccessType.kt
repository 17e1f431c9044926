package hik.business.os.hpp.domain.model

/**
 * How a device is reached. UNKNOWN is the access-type default on HPPDevice; the platform codes 0, 1
 * and 2 map to CLOUD, DIRECT and LOCAL.
 */
enum class HPPAccessType {
    UNKNOWN,
    CLOUD,
    DIRECT,
    LOCAL
}
