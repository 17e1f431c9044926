package hik.business.os.convergence.feature.functiondocs.utils

import hik.business.os.convergence.ep.entry.viewmodel.loadFuncDocsBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Written from its caller: CommonServiceImpl.onHomeRenderingFinish calls refresh() once the home
 * page has rendered.
 */
object FunctionDocsHelper {

    // Reloads the function docs of the current country (what the help pages read from
    // PageNameRegistry.pageList), as MainViewModel does after login.
    @JvmStatic
    fun refresh() {
        GlobalScope.launch(Dispatchers.IO) { loadFuncDocsBody() }
    }
}
