/*
 * Factory producing an IUiHelper bound to a given activity.
 */
package hik.common.os.frameworkbase

import androidx.fragment.app.FragmentActivity

interface IBaseCreator {
    fun createUiHelper(activity: FragmentActivity): IUiHelper
}
