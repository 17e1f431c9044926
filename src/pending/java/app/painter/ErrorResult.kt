package app.painter

import androidx.compose.ui.graphics.painter.Painter
import app.image.request.RequestResult

/** Error state holding the painter and its failed result. */
data class ErrorResult(
    override val painter: Painter?,
    val result: RequestResult
) : PainterSource() {
    /**
     * Prints as "Error(...)" instead of the data class default name.
     */
    override fun toString(): String {
        return "Error(painter=$painter, result=$result)"
    }
}
