/*
 * Describes how to reach a device by IP and port, with optional credentials plus HTTPS and
 * auth-cache flags; all six fields take part in equality, hashing and the string form.
 */
package hik.common.os.localserver.model

/**
 * IP Server信息
 */
data class IPDomainDeviceInfo(val ip: String,
                              val port: String,
                              val username: String?,
                              val password: String?,
                              val useHttps: Boolean,
                              val useAuthCache: Boolean) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is IPDomainDeviceInfo) return false

        return ip == other.ip
                && port == other.port
                && username == other.username
                && password == other.password
                && useHttps == other.useHttps
                && useAuthCache == other.useAuthCache
    }

    override fun hashCode(): Int {
        // Folds the fields left to right with factor 31; a null username or password adds 0, and
        // each Boolean adds 1 for true and 0 for false, so instances that differ only in useHttps
        // hash differently.
        return ((((ip.hashCode() * 31 + port.hashCode()) * 31 + (if (username == null) 0 else username.hashCode())) * 31 + (if (password == null) 0 else password.hashCode())) * 31 + (if (useHttps) 1 else 0)) * 31 + (if (useAuthCache) 1 else 0)
    }

    override fun toString(): String {
        return "IPDomainDeviceInfo(ip=$ip, port=$port, username=$username, password=$password, useHttps=$useHttps, useAuthCache=$useAuthCache)"
    }


}
