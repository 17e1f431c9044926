package ezpm.aichat2

import android.content.Context


import com.alibaba.fastjson.JSON

import ezpm.activitylog.FeatureLogGate
import app.log.Logger2
import hik.business.os.aichatComposeui.chat.buildMessageKey
import hik.business.os.convergence.app.log.FeatureLogManager.LogFeature

import kotlin.coroutines.CoroutineContext

/**
 * Shared single-argument callback; [cb] selects which behaviour [invoke] runs.
 */
class ChatCallbackRouter(val cb: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Each branch casts p1 to the type it expects, so passing the wrong type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Branches that end in Unit only check the argument type. The rest return a computed
        // value.
        return when (cb) {
            0 -> {
                p1 as String
                Unit
            }
            1 -> {
                p1 as Boolean
                Unit
            }
            2 -> {
                p1 as String
                Unit
            }
            3 -> {
                p1 as String
                Unit
            }
            4 -> {
                p1 as List<*>
                Unit
            }
            // Branches 5 to 8 build a map from pairs, and when keys repeat, the last pair wins.
            5 -> (p1 as List<Pair<Any?, Any?>>).toMap()
            6 -> (p1 as List<Pair<Any?, Any?>>).toMap()
            7 -> (p1 as List<Pair<Any?, Any?>>).toMap()
            8 -> (p1 as List<Pair<Any?, Any?>>).toMap()
            9 -> {
                p1 as Int
                Unit
            }
            // Stable list key of a message group, taken from its first message
            10 -> {
                val group = p1 as AiChatMessageGroup
                // first() throws NoSuchElementException for a group with no messages.
                val first = group.messages.first()
                val id = first.id
                buildMessageKey(first.bubbleSegmentIndex, id)
            }
            11 -> {
                p1 as Int
                Unit
            }
            // Content type of a message group
            12 -> {
                val group = p1 as AiChatMessageGroup
                // Also throws for an empty group. Only the first message decides the content type.
                if (group.messages.first().isFromCurrentUser) "user" else "assistant_group"
            }
            13 -> {
                val message = p1 as String
                FeatureLogGate.log(LogFeature.ACCOUNT_LOGIN_BIOMETRIC_CHALLENGE, "BiometricChallengeTrace", message)
                Unit
            }
            14 -> {
                // Branches 14 and 15 format an entry as "key:value", so "a" mapped to 3 gives
                // "a:3".
                val (key, value) = p1 as Map.Entry<String, Int>
                "$key:$value"
            }
            15 -> {
                val (key, value) = p1 as Map.Entry<String, Int>
                "$key:$value"
            }
            16 -> {
                val message = p1 as String
                FeatureLogGate.log(LogFeature.NETWORK_KTOR_PIPELINE, "KtorPipelineTrace", message)
                Unit
            }
            // kinds 17-27: kotlinx.coroutines (dispatcher keys), kotlinx.serialization (descriptor builder) and Compose foundation (external surface, border, overscroll, progress semantics, scroll state) own lambdas, merged here by R8; nothing in the program builds them.
            28 -> {
                // The Boolean argument is only checked, not used.
                p1 as Boolean?
                Logger2.d("SadpJsFunctions", "sadp \u5f00\u542f\u6210\u529f")
                Unit
            }
            else -> {
                // Any cb not listed lands here and expects a nullable Throwable, which is
                // serialised to JSON for the log.
                Logger2.d("SadpJsFunctions", "sadp\u5f00\u542f\u5931\u8d25: " + JSON.toJSONString(p1 as Throwable?))
                Unit
            }
        }
    }
}
