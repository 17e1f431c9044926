/*
 * Renders a vehicle_comprehensive_search_ui block as a vehicle card, plus a full-list sheet shown
 * on demand. A view model from the Koin global container, keyed to the message id and payload,
 * supplies the state. The card gets a trimmed list and the sheet gets the whole state. A
 * remembered flag decides whether the sheet is composed, and the event collector is handed that
 * flag too.
 */
package hik.business.os.aichatComposeui.custom.vehicle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import ezpm.aichat.AiChatItemActionIntent
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer
import ezpm.callbacks.StateLambda
import ezpm.dispatch5.IndexedDispatchFunction
import ezpm.factory.DispatchFunction0
import org.koin.core.parameter.parametersOf
import aichat.ui.ChatEventCollector
import aichat.ui.vehicleCardContent
import ezpm.vehicle.vehicleSearchAllSheet
import hik.business.os.aichatviewmodel.viewmodel.custom.vehicleSearchResult.BaseVehicleSearchResultViewModel
import org.koin.core.context.GlobalContext

object VehicleCardRenderer : ChatBlockRenderer {
    override val type: String = "vehicle_comprehensive_search_ui"

    @Composable
    override fun renderContent(message: AiChatMessageUiState, onAction: (Any?) -> Unit) {
        // A null payload becomes an empty string, so the view model always gets a non-null
        // parameter.
        val vm = remember(message.id, message.customPayloadJson) {
            GlobalContext.get().get<BaseVehicleSearchResultViewModel>(
                parameters = {
                    parametersOf(message.customPayloadJson ?: "")
                },
            )
        }
        val state by vm.viewState.collectAsState()
        val currentOnAction = rememberUpdatedState(onAction)

        // The sheet height is 90% of the screen height in dp, so an 800 dp screen gives a 720 dp
        // sheet.
        val screenHeight = Dp(LocalConfiguration.current.screenHeightDp * 0.9f)
        val vehicles = state.vehicles
        val hasMore = state.hasMore
        // While hasMore is set, the card shows only the first three entries
        val slicedList = remember(vehicles, hasMore) {
            if (hasMore) vehicles.take(3) else vehicles
        }

        // Keyed only to the message id, so the sheet's open state outlives a change of payload or
        // view model.
        val showBigPage = remember(message.id) { mutableStateOf(false) }

        LaunchedEffect(vm) {
            vm.event.collect(ChatEventCollector(0, currentOnAction, showBigPage))
        }

        vehicleCardContent(
            state = state,
            vehicles = slicedList,
            onItemClick = remember(vm) { IndexedDispatchFunction(19) },
            onOpenBigPage = remember(vm) { DispatchFunction0(vm, 5) },
        )

        // The sheet is composed only while the flag is true, and its dismiss handler is built
        // around the same flag.
        if (showBigPage.value) {
            vehicleSearchAllSheet(
                state = state,
                screenHeight = screenHeight,
                onDismiss = remember(showBigPage) { StateLambda(showBigPage, 20) },
                onItemClick = remember(vm) { IndexedDispatchFunction(20) },
            )
        }
    }
}
