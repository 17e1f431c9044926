/*
 * A no-argument callback that hides the given NormalPopController whenever it is invoked.
 */
package hik.business.os.convergence.feature.functiondocs.controller

internal class FirstPopHideAction(private val pageController: NormalPopController): () -> Unit{
    override fun invoke() {
        pageController.hide()
    }
}
