/*
 * Builds SharePermissionViewModel with its repository, because ViewModelProvider cannot supply
 * constructor arguments on its own.
 */
package hik.common.os.axalarmmodule.share.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import hik.common.os.axalarmmodule.share.repository.SharePermissionRepository

class SharePermissionViewModelFactory(
    private val repository: SharePermissionRepository
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast ignores modelClass, so this factory always returns a
     * SharePermissionViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SharePermissionViewModel(repository) as T
    }
}
