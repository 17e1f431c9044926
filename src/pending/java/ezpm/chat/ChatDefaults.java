package ezpm.chat;

import hik.business.os.aichatviewmodel.entity.AIChatSessionState;

import kotlin.collections.CollectionsKt;

public abstract class ChatDefaults {
   public static final AIChatSessionState defaultSessionState;

   static {
      // One initial state shared by every caller: an empty message list, all four flags false, and
      // fixed greeting, logo and background names.
      defaultSessionState = new AIChatSessionState(
              null, null,
              CollectionsKt.emptyList(),
              null, false, false,
              false, false, null, "嗨！我是KUNO助手",
              "chat_large_logo", "chat_main_background",
              null, 0L, null, 29067, null);
   }
}
