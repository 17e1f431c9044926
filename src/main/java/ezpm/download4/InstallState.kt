package ezpm.download4

/**
 * The last APK handed to the installer (path, size and modification time), shared by every
 * launch of the install trampoline; read and written under [lock].
 */
object InstallState {
    val lock = Any()

    var lastInstallKey: String? = null
}
