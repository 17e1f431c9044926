package ezpm.service

/**
 * The process-wide instance that ezpm.util.AppContext.getSingletonService() hands out, made on
 * first use. Written from that one call site, which reads only lazyInstance; no file calls a
 * member of the instance, so it holds none.
 */
class SingletonService private constructor() {

    companion object {
        @JvmField
        val lazyInstance: Lazy<SingletonService> = lazy { SingletonService() }
    }
}
