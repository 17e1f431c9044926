package ezpm.source

import java.util.concurrent.Callable

/**
 * A `fromCallable` source that hands back the value captured when it was built: kind 18 is
 * LoginServer.requestQuestionnaireList's questionnaire list as it stood at call time, emitted
 * before the network request. No file builds another kind.
 */
class SourceSubscriber(private val value: Any?, private val kind: Int) : Callable<Any?> {

    override fun call(): Any? = value
}
