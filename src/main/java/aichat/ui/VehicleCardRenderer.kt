@file:JvmName("VehicleCardRenderer")

package aichat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ezpm.imagesearch.ViewAllButton
import search.VehicleSearchResultViewState

/*
 * The vehicle search card's inline content and row, written from their callers: the chat's
 * VehicleCardRenderer (hik.business.os.aichatComposeui.custom.vehicle: state, the shown vehicles,
 * the row click, the "big page" opener), LazyItemsContent's vehicle rows, and the compiled restart
 * lambdas that call them through this file's class (ezpm.callbacks.MenuToastLambda kind 1,
 * ComposableAction kind 2). The card is the person search card's form
 * (PersonSearchResultMessageRenderer: title, rows, "view all" while more results exist).
 */

@Composable
fun vehicleCardContent(
    state: VehicleSearchResultViewState,
    vehicles: List<*>,
    onItemClick: (Any?) -> Any?,
    onOpenBigPage: () -> Any?,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A blank title is skipped rather than rendered as an empty text row.
        if (state.title.isNotBlank()) {
            Text(
                text = state.title,
                color = Color(0xFF222222),
                style = MaterialTheme.typography.titleMedium,
            )
        }
        for (vehicle in vehicles) {
            vehicleResultItem { onItemClick(vehicle) }
        }
        if (state.hasMore) {
            ViewAllButton { onOpenBigPage() }
        }
    }
}

@Composable
fun vehicleResultItem(onClick: () -> Unit) {
    // What a vehicle row shows is in no file (search.VehicleInfo carries no member): nothing is drawn.
}
