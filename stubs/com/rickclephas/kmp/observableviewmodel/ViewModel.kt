/*
 * A small replacement for KMP-ObservableViewModel (com.rickclephas.kmp.observableviewmodel),
 * written for this project from its callers. On Android the view model is an AndroidX ViewModel
 * and its scope is AndroidX's viewModelScope, cancelled when the view model is cleared; state flows
 * are plain kotlinx MutableStateFlows.
 */
package com.rickclephas.kmp.observableviewmodel

import androidx.lifecycle.viewModelScope as androidxViewModelScope
import kotlinx.coroutines.CoroutineScope

abstract class ViewModel : androidx.lifecycle.ViewModel() {

    val viewModelScope: ViewModelScope = ViewModelScope(androidxViewModelScope)
}

/** The coroutine scope of one view model. */
class ViewModelScope internal constructor(internal val scope: CoroutineScope)

/** The coroutines of this scope are cancelled when its view model is cleared. */
val ViewModelScope.coroutineScope: CoroutineScope
    get() = scope

/** A state flow belonging to the view model of [viewModelScope], starting at [value]. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun <T> MutableStateFlow(viewModelScope: ViewModelScope, value: T): kotlinx.coroutines.flow.MutableStateFlow<T> =
    kotlinx.coroutines.flow.MutableStateFlow(value)
