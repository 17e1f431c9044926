/*
 * Routes a two-argument callback by callbackType to an update of one shared MutableState. Kind 4
 * and the default store an Int, kinds 5 to 8 add a key/value pair to a map held in that state, and
 * kind 9 adds, replaces or removes a Rect entry keyed by a card's id. Each write assigns a new Int
 * or map instead of changing the old one, and every branch returns Unit.
 */
package ezpm.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import ezpm.aichat2.AiChatBusinessFunctionUiState as BusinessFunctionUiState

class ChatInputClickHandler(
    val inputText: MutableState<Any?>,
    val callbackType: Int
) : (Any?, Any?) -> Any? {
    
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (callbackType) {
            // kinds 0-3: Compose material3 DropdownMenu / DateInput / ExposedDropdownMenuBox own lambdas, merged here by R8; nothing in the program builds them.
            4 -> {
                inputText.value = p1 as Int
                return Unit
            }
            // Map.plus builds a new map, and assigning it back to the state is what publishes the
            // change. An existing key is overwritten, so {a=x} plus (a to y) gives {a=y}.
            5 -> {
                val key = p1 as String
                val value = p2 as String
                inputText.value = (inputText.value as Map<*, *>).plus(key to value) as Any?
                return Unit
            }
            6 -> {
                val key = p1 as String
                val value = p2 as Boolean
                inputText.value = (inputText.value as Map<*, *>).plus(key to value) as Any?
                return Unit
            }
            7 -> {
                val key = p1 as String
                val value = p2 as String
                inputText.value = (inputText.value as Map<*, *>).plus(key to value) as Any?
                return Unit
            }
            8 -> {
                val key = p1 as String
                val value = p2 as Boolean
                inputText.value = (inputText.value as Map<*, *>).plus(key to value) as Any?
                return Unit
            }
            9 -> {
                val card = p1 as BusinessFunctionUiState
                val bounds = p2 as Rect?
                val card2 = p1 as BusinessFunctionUiState
                val cards = inputText.value as Map<Any?, Any?>
                // Only cards whose titleText is one of these three titles may keep an entry; any
                // other card has its id removed.
                val hasBounds = setOf("视频问答", "通行管控", "考勤助手").contains(card.titleText)
                val key = card2.id
                // Subtracting a key that is absent returns an equal map, so the assignment below
                // still runs but leaves the contents unchanged.
                val newCards = when {
                    !hasBounds -> {
                        // 不在目标功能集合中，移除键
                        if (cards.containsKey(key)) cards - key else cards
                    }
                    bounds == null -> {
                        // bounds 为空，移除键
                        cards - key
                    }
                    else -> {
                        // 添加/更新条目
                        cards + (key to bounds)
                    }
                }
                inputText.value = newCards as Any?
                return Unit
            }
            else -> {
                inputText.value = p1 as Int
                return Unit
            }
        }
    }
}
