/*
 * Turns a rollouts snapshot into RolloutRecords and merges them into the user metadata's rollout
 * list. The merge happens while holding that list's lock. If the list reports a change, a snapshot
 * is queued on Crashlytics' disk-write worker to be saved. A debug line is logged at the end.
 */
package app.process

import ezpm.metadata.RolloutList
import ezpm.records.RolloutRecord
import ezpm.rollouts.RolloutEntryImpl
import ezpm.rollouts.RolloutsSnapshot
import ezpm.task.TaskRunnable
import ezpm.usermetadata.UserMetadataStore

class RolloutsStateUpdater(@JvmField val userMetadata: UserMetadataStore) {
    fun updateRollouts(rolloutsState: RolloutsSnapshot) {
        val metadata = userMetadata

        val rolloutAssignmentList = rolloutsState.rolloutAssignments
            .map {
                // Any assignment that is not a RolloutEntryImpl throws ClassCastException here.
                val assignment = it as RolloutEntryImpl
                var parameterValue = assignment.parameterValue
                // Parameter values are cut to 256 characters.
                if (parameterValue.length > 256) {
                    // For example, a 300-character value keeps only characters 0 to 255.
                    parameterValue = parameterValue.substring(0, 256)
                }
                return@map RolloutRecord(
                    assignment.rolloutId,
                    assignment.parameterKey,
                    parameterValue,
                    assignment.variantId,
                    assignment.templateVersion
                )
            }

        // Locking the list makes the update and the snapshot one step for other code that locks
        // the same object.
        synchronized (metadata.rolloutsList as RolloutList) {
            val updated = (metadata.rolloutsList as RolloutList).update(rolloutAssignmentList)
            if (updated) {
                // The snapshot is taken inside the lock, so the saved state matches this update.
                val rolloutsStateToPersist = (metadata.rolloutsList as RolloutList).snapshot()
                (metadata.workers as com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers).diskWrite.submit(
                    TaskRunnable(2, metadata, rolloutsStateToPersist)
                )
            }
        }
        // This is logged even when nothing changed.
        com.google.firebase.crashlytics.internal.Logger.getLogger().d("Updated Crashlytics Rollout State")
    }
}
