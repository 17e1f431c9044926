/*
 * Builds a new instance on every request, so the synchronized path just delegates to provide and
 * reset has nothing to clear.
 */
package ezpm.provider4

import app.timepicker.ShareFileHelper
import ezpm.definition.BeanDefinition

class NewInstanceProvider(beanDefinition: BeanDefinition) :
    InstanceFactory(beanDefinition) {
    override fun provideSynchronized(context: ShareFileHelper): Any {
        return provide(context)
    }

    override fun reset() {
        //do nothing
    }
}
