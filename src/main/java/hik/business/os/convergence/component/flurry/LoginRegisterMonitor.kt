/*
 * Records login and registration analytics as flat string maps and sends each one to the
 * AnalysisRecordSink and to FlurryReporter.logEventChecked under one event name. startFlow or
 * resumeFlow sets currentFlow. finishLogin reports that flow and clears it, and on success keeps a
 * completedSession that invalidateSession later reports and clears. reportAction checks
 * caller-supplied maps against fixed action, step and result sets, and registerStep reports steps
 * under a lazily created register flow id. Three concurrent sets make each step key, attempt and
 * session report at most once per instance; reportAction is not synchronized and leans on their
 * atomic add.
 */
package hik.business.os.convergence.component.flurry

import ezpm.analytics.AnalysisRecord
import ezpm.analytics.LoginSnapshot
import ezpm.analytics.AnalysisRecordSink
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class LoginRegisterMonitor(
    private val emitter: AnalysisRecordSink,
) {
    /**
     * Millisecond wall-clock source used only to stamp completedAtMs when a login succeeds.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }
    /**
     * Keys from reportAction and registerStep share this set. Entries are only ever added, so each
     * key reports at most once per monitor.
     */
    private val dedupKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Attempt ids already sent as login_finish; a second finishLogin for the same attempt returns
     * false.
     */
    private val reportedAttempts: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Session ids already sent as session_invalid.
     */
    private val reportedSessions: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * The login flow in progress: set by startFlow or resumeFlow, cleared by finishLogin.
     */
    @Volatile
    internal var currentFlow: LoginSnapshot? = null
    /**
     * The last successful login, kept from finishLogin until invalidateSession reports it.
     */
    @Volatile
    private var completedSession: LoginSnapshot? = null
    /**
     * Flow id shared by every registerStep call; it is created on the first call and reused while
     * it stays set.
     */
    @Volatile
    internal var registerFlowId: String? = null
    @Volatile
    internal var pendingFlag: Boolean? = null

    private companion object {
        val registerSteps = setOf(
            "captcha_load",
            "captcha_check",
            "verify_code_send",
            "verify_code_check",
            "personal_register",
            "company_search",
            "company_register",
            "join_apply",
            "hpp_register",
        )
        val loginSteps = registerSteps + "ticket_acquire"
        val loginActions = setOf("login_step_result", "register_step_result", "login_finish", "register_finish", "session_invalid")
        val stepResults = setOf("success", "fail", "user_cancel", "system_cancel", "fallback_password")

        /**
         * Accepts 1 to 128 characters that are letters, digits, underscore, dot or hyphen: "a.b-1"
         * passes, while "a b" and blank values fail. isLetterOrDigit also admits non-ASCII
         * letters.
         */
        fun isValidToken(value: String?): Boolean {
            if (value.isNullOrBlank() || value.length !in 1..128) return false
            return value.all { it.isLetterOrDigit() || it == '_' || it == '.' || it == '-' }
        }

        /**
         * Strings, numbers and booleans become text and are kept only if they pass isValidToken,
         * so 42 gives "42" and true gives "true". Other types and null give null.
         */
        fun Any?.toValidString(): String? = when (this) {
            is String -> takeIf(::isValidToken)
            is Number, is Boolean -> toString().takeIf(::isValidToken)
            else -> null
        }

        /**
         * Copies attrs[key] only when it converts to a valid token; otherwise the key is left out.
         */
        fun LinkedHashMap<String, String?>.copyIfValid(attrs: Map<String, Any?>, key: String) {
            attrs[key].toValidString()?.let { put(key, it) }
        }
    }

    /**
     * Returns null when no flow is running; entries keep this insertion order.
     */
    internal fun currentFlowAttributes(): LinkedHashMap<String, String?>? {
        val flow = currentFlow ?: return null
        return linkedMapOf(
            "flow_id" to flow.flowId,
            "attempt_id" to flow.attemptId,
            "entry" to flow.entry,
            "account_method" to flow.accountMethod,
            "trigger" to flow.trigger,
            "scene" to flow.scene,
            "auth_method" to flow.authMethod,
        )
    }

    /**
     * Sends the same map to the sink, then to FlurryReporter. Any exception is swallowed, and one
     * thrown by the sink skips the FlurryReporter call.
     */
    private fun report(
        attrs: LinkedHashMap<String, String?>,
    ) {
        runCatching {
            emitter.dispatch(AnalysisRecord(attributes = attrs as MutableMap<String, String>))
            FlurryReporter.logEventChecked("dev_app_login_register_analysis", attrs)
        }
    }

    /**
     * Replaces any running flow with fresh flow and attempt ids. sessionId stays empty and
     * completedAtMs stays 0 until finishLogin.
     */
    @Synchronized
    fun startFlow(
        entry: String,
        accountMethod: String,
        trigger: String,
        scene: String,
        authMethod: String,
    ) {
        currentFlow = LoginSnapshot(
            flowId = UUID.randomUUID().toString(),
            attemptId = UUID.randomUUID().toString(),
            sessionId = "",
            completedAtMs = 0L,
            entry = entry,
            accountMethod = accountMethod,
            trigger = trigger,
            scene = scene,
            authMethod = authMethod,
        )
    }

    /**
     * Returns false only when flow_id or attempt_id is missing or not a valid token. The flow is
     * replaced only when attempt_id matches neither the current flow nor the completed session, so
     * resuming an attempt already held keeps its stored fields. Missing fields fall back to fixed
     * defaults.
     */
    @Synchronized
    fun resumeFlow(context: Map<String, Any?>): Boolean {
        val flowId = context["flow_id"].toValidString() ?: return false
        val attemptId = context["attempt_id"].toValidString() ?: return false
        if (currentFlow?.attemptId != attemptId && completedSession?.attemptId != attemptId) {
            currentFlow = LoginSnapshot(
                flowId = flowId,
                attemptId = attemptId,
                sessionId = "",
                completedAtMs = 0L,
                entry = context["entry"].toValidString() ?: "onehikid",
                accountMethod = context["account_method"].toValidString() ?: "onehikid",
                trigger = context["trigger"].toValidString() ?: "manual",
                scene = context["scene"].toValidString() ?: "login_page",
                authMethod = context["auth_method"].toValidString() ?: "regular",
            )
        }
        return true
    }

    /**
     * Action must be in loginActions and flow_id is always required; login_ actions also need
     * attempt_id. Step actions need step_id and a known step, and every action needs a result from
     * stepResults. login_step_result accepts only ticket_acquire, and register_step_result accepts
     * only registerSteps. Returns false on any rejection or a repeated key.
     */
    fun reportAction(attributes: Map<String, Any?>): Boolean {
        val action = attributes["action"].toValidString() ?: return false
        if (action !in loginActions) return false
        val flowId = attributes["flow_id"].toValidString()
        val attemptId = attributes["attempt_id"].toValidString()
        if (flowId == null || (action.startsWith("login_") && attemptId == null)) return false
        val isStep = action.endsWith("_step_result")
        val stepId = attributes["step_id"].toValidString()
        val result = attributes["result"].toValidString()
        val step = attributes["step"].toValidString()
        if (isStep && (stepId == null || step == null || step !in loginSteps)) return false
        if (result !in stepResults) return false
        if ((action == "login_step_result" && step != "ticket_acquire") || (action == "register_step_result" && step !in registerSteps)) return false
        // For register_finish with flow f1 and no attempt, step or step_id, the key is
        // "register_finish|f1|||null".
        val dedupKey = "$action|$flowId|${attemptId.orEmpty()}|${step.orEmpty()}|$stepId"
        val mapped = LinkedHashMap<String, String?>().apply {
            put("schema_ver", "2")
            put("action", action)
            put("flow_id", flowId)
            attemptId?.let { put("attempt_id", it) }
            if (isStep) { put("step", step.orEmpty()); put("step_id", stepId.orEmpty()) }
            put("result", result)
            copyIfValid(attributes, "error_code")
            copyIfValid(attributes, "failed_step")
            copyIfValid(attributes, "completion_branch")
            copyIfValid(attributes, "register_branch")
            copyIfValid(attributes, "code_type")
            copyIfValid(attributes, "identity")
            copyIfValid(attributes, "entry")
            copyIfValid(attributes, "account_method")
            copyIfValid(attributes, "trigger")
            copyIfValid(attributes, "scene")
            copyIfValid(attributes, "auth_method")
            (attributes["session_id"] as? String)?.takeIf { it.isNotBlank() && it.length <= 128 }?.let { put("session_id", it) }
            // Unlike the copied fields, session_id above is kept as any non-blank String of up to
            // 128 characters. duration_ms may be a Number or a numeric String and is kept only
            // from 0 to 604,800,000: "1500" stays, while "-1" or "abc" is dropped.
            val duration = (attributes["duration_ms"] as? Number)?.toLong() ?: (attributes["duration_ms"] as? String)?.toLongOrNull()
            duration?.takeIf { it in 0L..604_800_000L }?.let { put("duration_ms", it.toString()) }
        }
        // The key is added only after every check passes, so a rejected call never blocks a later
        // valid one.
        if (!dedupKeys.add(dedupKey)) return false
        report(mapped)
        return true
    }

    /**
     * Each flowId|step|stepId reports once. error_code is sent only for a failed result with a
     * valid token, and code_type and register_branch only when not blank. step and result are not
     * checked against the sets that reportAction uses.
     */
    @Synchronized
    fun registerStep(
        step: String,
        stepId: String,
        result: String,
        errorCode: String?,
        codeType: String?,
        registerBranch: String,
    ): Boolean {
        val flowId = registerFlowId ?: synchronized(this) {
            registerFlowId ?: "register-${UUID.randomUUID()}".also { registerFlowId = it }
        }
        val dedupKey = "$flowId|$step|$stepId"
        if (!dedupKeys.add(dedupKey)) return false
        report(linkedMapOf<String, String?>().apply {
            put("schema_ver", "2")
            put("action", "register_step_result")
            put("flow_id", flowId)
            put("step", step)
            put("step_id", stepId)
            put("result", result)
            if (result == "fail" && isValidToken(errorCode)) put("error_code", errorCode)
            codeType?.takeIf { it.isNotBlank() }?.let { put("code_type", it) }
            if (registerBranch.isNotBlank()) put("register_branch", registerBranch)
        })
        return true
    }

    /**
     * Returns false when no flow is running or its attempt already finished. On success a new
     * session id is sent, and the flow with that id and the finish time becomes completedSession.
     * failed_step is sent only on failure. currentFlow is cleared either way, so another finish
     * needs a new startFlow or resumeFlow.
     */
    @Synchronized
    fun finishLogin(result: String, errorCode: String?, failedStep: String?): Boolean {
        val flow = currentFlow ?: return false
        if (!reportedAttempts.add(flow.attemptId)) return false
        val success = result == "success"
        val sessionId = if (success) UUID.randomUUID().toString() else ""
        report(linkedMapOf<String, String?>().apply {
            put("schema_ver", "2")
            put("action", "login_finish")
            put("flow_id", flow.flowId)
            put("attempt_id", flow.attemptId)
            put("result", result)
            put("entry", flow.entry)
            put("account_method", flow.accountMethod)
            put("trigger", flow.trigger)
            put("scene", flow.scene)
            put("auth_method", flow.authMethod)
            if (success) put("session_id", sessionId)
            if (!success && !failedStep.isNullOrBlank()) put("failed_step", failedStep)
            if (isValidToken(errorCode)) put("error_code", errorCode)
        })
        currentFlow = null
        if (success) {
            completedSession = flow.copy(
                sessionId = sessionId,
                completedAtMs = clock(),
            )
        }
        return true
    }

    /**
     * Reports the last successful session once as session_invalid with result fail, then clears
     * it. Returns false when there is none or its id was already reported.
     */
    @Synchronized
    fun invalidateSession(): Boolean {
        val session = completedSession ?: return false
        if (!reportedSessions.add(session.sessionId)) return false
        report(linkedMapOf<String, String?>().apply {
            put("schema_ver", "2")
            put("action", "session_invalid")
            put("flow_id", session.flowId)
            put("attempt_id", session.attemptId)
            put("result", "fail")
            put("session_id", session.sessionId)
            put("entry", session.entry)
            put("account_method", session.accountMethod)
            put("trigger", session.trigger)
            if (isValidToken(null)) put("error_code", null)
        })
        completedSession = null
        return true
    }
}
