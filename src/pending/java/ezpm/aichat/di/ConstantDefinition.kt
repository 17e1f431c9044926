package ezpm.aichat.di

/**
 * Always returns the value it was built with. Scope, parameters and kind are ignored, so every
 * call shares one instance.
 */
class ConstantDefinition(val value: ezpm.pz0.z, val kind: Int) : Function2<ezpm.v41.a, ezpm.r41.a, ezpm.pz0.z> {
    override fun invoke(scope: ezpm.v41.a, parameters: ezpm.r41.a): ezpm.pz0.z {
        return value
    }
}
