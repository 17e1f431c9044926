package app.chat.providers

import app.search.EndpointFilter

/**
 * Carries the endpoint filter supplied when the view is initialised.
 */
data class InitView(val params: EndpointFilter): AbstractHostCallback()
