/*
 * Wraps a nullable Intent, so receivers must handle the null case.
 */
package hik.business.os.convergence.model.bean.eventbus

import android.content.Intent

class IntentEvent(val intent: Intent?)
