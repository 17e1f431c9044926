package hik.business.os.convergence.model.bean.eventbus

/**
 * Posted when the Flutter side picks a site group; the site creation page shows it and keeps it
 * as the selected group.
 */
class SiteGroupEvent(val groupId: String?, val groupName: String?)
