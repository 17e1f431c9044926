/*
 * Lays out a list of items as a two-column grid of clickable rounded cards. NormalPersonGrid
 * splits the list into pairs and gives each card an equal share of its row's width. It hands the
 * tapped item back through onItemClick, while NormalPersonGridCard draws one light grey card.
 */
package app.function

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.device.CommonUtils2

@Composable
fun NormalPersonAvatar(w: Float, h: Float) {

}

@Composable
fun NormalPersonGrid(list: List<Any?>, onItemClick: (Any?) -> Unit) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // chunked(2) yields rows of two, and only the last row can hold one; for 5 items the row
        // sizes are 2, 2, 1. An empty list draws no rows.
        list.chunked(2).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                row.forEach { item ->
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Each lambda captures its own item, so the callback receives that entry,
                        // nulls included.
                        NormalPersonGridCard(onClick = {
                            onItemClick(item)
                        })
                    }
                }

                // Keep the single card of an odd last row at half width
                if (row.size == 1) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun NormalPersonGridCard(onClick: () -> Unit) {
    val shape = CommonUtils2.clipRounded(Modifier.fillMaxWidth(), 12f)
    // The click modifier is chained onto the value returned by CommonUtils2.clipRounded, and the
    // Surface also uses a corner radius of 12.
    Surface(
        modifier = shape.clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = Color(0xFFF5F5F5)
    ) {

    }
}
