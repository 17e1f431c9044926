package ezpm.vqa

/**
 * The source of VQA results that AIChatDefinitions kind 3 looks up in the Koin scope before it
 * builds the VQA result view model. Written from that one caller, which reads no member of it, so
 * it holds none.
 */
interface VqaResultSource
