/*
 * Renders a guidance card from a raw JSON string without a JSON parser. Regex matches pull out an
 * optional title, description, tag list and button label, and the Column shows only the parts that
 * were found, in that order. Clicking the full-width button passes the button's own label to
 * onAction, so the label also serves as the action value. Matching is textual: the first
 * occurrence of a key anywhere in the string wins, even inside a nested object, and values that
 * are not quoted strings count as absent.
 */
package app.registry3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * 引导卡片内容
 */
@Composable
fun CardContent(json: String, onAction: (String) -> Unit) {
    val title = extractJsonString(json, "title")
    val description = extractJsonString(json, "description")
    val buttonTitle = extractJsonString(json, "buttonTitle")
    // Lazily captures the text between the first "tags" bracket and the next closing bracket,
    // across line breaks, so a bracket inside a tag ends the capture early.
    val tagsStr = Regex(""""tags"\s*:\s*\[(.*?)\]""", RegexOption.DOT_MATCHES_ALL)
        .find(json)?.groupValues?.getOrNull(1)
    // Every quoted run inside the capture becomes a tag, e.g. ["new", "hot"] gives [new, hot]; an
    // empty or missing array gives no tags.
    val tags = tagsStr?.let { Regex(""""([^"]*)"""").findAll(it).map { m -> m.groupValues[1] }.toList() }
        ?: emptyList()

    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        title?.let {
            Text(it, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
        }
        description?.let {
            Text(it, style = MaterialTheme.typography.bodyMedium, color = Color(0xB3000000))
        }
        for (tag in tags) {
            Surface(shape = RoundedCornerShape(8.dp), color = Color(0xFFF8FAFC)) {
                Text(
                    tag,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        buttonTitle?.let { btnText ->
            val action = remember(btnText, onAction) { { onAction(btnText) } }
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = action),
                shape = RoundedCornerShape(10.dp),
                color = Color(0xFFEFF6FF),
            ) {
                Text(
                    btnText,
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
