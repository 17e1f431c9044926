package hik.common.os.devicecompatibilitylist.model

/**
 * The envelope of a compatibility service answer (CompatibilityAPIService); the payload is [data].
 */
class BaseCompatibilityBean<T>(val data: T)
