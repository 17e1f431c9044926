package ezpm.adapters

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import ezpm.common.KeyValueStore
import ezpm.push.PushToken
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Completion listener of the Firebase instance-id request that CameraSortComparator.fetchPushToken
 * starts (kind 18). A token received is saved in [store] under "firebase_token_key", where the next
 * fetch finds it, and handed on as a PushToken; a failed or empty result resumes with the
 * "invalid_push_token" placeholder, so the fetch never returns null.
 */
class DelegatingCallback(
    @JvmField val kind: Int,
    @JvmField val store: KeyValueStore,
    @JvmField val continuation: Continuation<Any?>,
) : OnCompleteListener<InstanceIdResult> {

    override fun onComplete(task: Task<InstanceIdResult>) {
        val token = if (task.isSuccessful) task.result?.token else null
        if (!token.isNullOrEmpty()) {
            store.writeString("firebase_token_key", token)
            continuation.resume(PushToken(token))
        } else {
            continuation.resume(PushToken("invalid_push_token"))
        }
    }
}
