package app.vqa.result

import ezpm.interaction.ViewEffect

/**
 * What the user does on a VQA result card.
 */
sealed class VqaAction : ViewEffect

/** Show every event. */
object ShowMore : VqaAction()

/** Show the first events only. */
object ShowLess : VqaAction()

/** The page came (back) to the front: encrypted pictures are looked at again. */
object VqaIntent : VqaAction()
