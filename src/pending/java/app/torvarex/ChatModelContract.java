package app.torvarex;

import ezpm.chatbase.ChatBaseContract;

/**
 * Declares no members beyond those inherited from ChatBaseContract.
 */
public interface ChatModelContract extends ChatBaseContract {}
