/*
 * An abstract BaseFragmentComp subtype, built around a BasePlayFragment, that adds nothing.
 */
package hik.common.os.videoplayer.view.base

abstract class ExtFragmentComp(fragment: BasePlayFragment): BaseFragmentComp(fragment) {
}
