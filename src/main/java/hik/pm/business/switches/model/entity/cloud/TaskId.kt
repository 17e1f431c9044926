/*
 * Holds a single task identifier in its taskId property.
 */
package hik.pm.business.switches.model.entity.cloud

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
class TaskId(var taskId: String)
