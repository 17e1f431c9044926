package ezpm.linkageselect

/**
 * A supertype of LinkageTemplateDetailActivity (its one user), written from that declaration: every
 * member the activity overrides belongs to its other supertypes (LinkageOptionsView, BaseView2,
 * View.OnClickListener), and no file calls anything through this type, so it declares no member.
 */
interface EventSink
