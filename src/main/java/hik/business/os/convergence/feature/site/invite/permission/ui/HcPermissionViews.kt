/*
 * Extension helpers that push permission check state into generated view bindings. setStateData
 * keeps a state provider in the root view's tag and updateAllCheckState reads it back later, so
 * setStateData must run first or the unchecked cast fails. The item helpers only set an icon or
 * text from a CheckState or resource.
 */
package hik.business.os.convergence.feature.site.invite.permission.ui

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.IncludeBottomAllCheckBinding
import hik.business.os.convergence.databinding.IncludeCommonPermissionDetailItemBinding
import hik.business.os.convergence.databinding.IncludeCommonPermissionItemBinding
import app.log.StringFormatter

internal fun IncludeBottomAllCheckBinding.setStateData(data: List<PermissionItem>){
    // A lambda is stored instead of a computed state, so each update asks CheckStateFactory again
    // for the state of the same list.
    root.setTag(R.id.all_checker_state_provider){
        CheckStateFactory.of(data)
    }
}

internal fun IncludeBottomAllCheckBinding.updateAllCheckState(){
    (root.getTag(R.id.all_checker_state_provider) as (() -> CheckState)).invoke().let {state ->
        checker.setImageResource(state.resId)
        // The selected-count text takes its number from the state just computed, so it always
        // matches the checker icon set above.
        StringFormatter.setFormattedText(selectedCount, R.string.kOSCVGSelectedNumber, state.count())
        (root.getTag(R.id.disable_if_data_not_changed) as? (() -> Boolean))?.let {
            ok.isEnabled = it.invoke()
        }
    }
}

internal fun IncludeCommonPermissionItemBinding.setDisabledIcon(){
    icon.setImageResource(R.drawable.multi_select_disable)
}

internal fun IncludeCommonPermissionItemBinding.setItemState(state: CheckState){
    icon.setImageResource(state.resId)
}

internal fun IncludeCommonPermissionDetailItemBinding.setItemState(state: CheckState){
    checkBox.setImageResource(state.resId)
}

internal fun IncludeCommonPermissionItemBinding.setItemText(textRes: Int){
    tv.setText(textRes)
}
