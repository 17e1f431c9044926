package app.torvarex;

import io.ktor.client.plugins.HttpClientPlugin;

/**
 * Declares no members beyond those inherited from Ktor's HttpClientPlugin.
 */
public interface ChatModelContract extends HttpClientPlugin {}
