package app.painter

import androidx.compose.ui.graphics.painter.Painter
import app.image.request.SuccessInfo

/** Success state holding the painter and its result. */
data class SuccessResult(
    override val painter: Painter,
    val result: SuccessInfo
) : PainterSource() {
    /**
     * Prints as "Success(...)" instead of the data class default name.
     */
    override fun toString(): String {
        return "Success(painter=$painter, result=$result)"
    }
}
