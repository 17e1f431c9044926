/*
 * Keeps one instance in a volatile field. provideSynchronized fills it using a double-checked
 * lock, and reset clears it so the next synchronized request builds a new one.
 */
package ezpm.provider4

import app.timepicker.ShareFileHelper
import ezpm.definition.BeanDefinition

class SingleInstanceProvider(beanDefinition: BeanDefinition) :
    InstanceFactory(beanDefinition) {
    @JvmField
    @Volatile
    var instance: Any? = null

    override fun provide(context: ShareFileHelper): Any {
        // While nothing is cached, provide builds an object through the base factory without
        // storing it.
        if (instance == null) {
            return super.provide(context)
        }
        return instance ?: error("Single instance created couldn't return value")
    }

    override fun provideSynchronized(context: ShareFileHelper): Any {
        if (instance == null) {
            synchronized(this) {
                // Only the first caller creates the cached instance
                if (instance == null) {
                    // Because instance is still null here, this provide call reaches the base
                    // factory's build.
                    instance = provide(context)
                }
            }
        }
        return instance ?: error("Single instance created couldn't return value")
    }


    override fun reset() {
        instance = null
    }
}
