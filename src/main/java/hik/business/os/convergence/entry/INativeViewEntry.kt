/*
 * Builds a View for a Context and hands it heightAdjuster, a callback taking an untyped value.
 */
package hik.business.os.convergence.entry

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider

interface INativeViewEntry : IProvider {
    fun createNativeView(context: Context, heightAdjuster: (Any) -> Unit): View
}
