package ezpm.chat;

import hik.business.os.aichatviewmodel.entity.AIChatComposerState;
import hik.business.os.aichatviewmodel.entity.AIChatSearchState;
import hik.business.os.aichatviewmodel.entity.AIChatSessionState;
import hik.business.os.aichatviewmodel.entity.AiAssistantHeaderViewConfig;
import hik.business.os.aichatviewmodel.entity.AiTopBarViewConfig;
import hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation;
import hik.business.os.aichatviewmodel.entity.ChatMessagePaginationState;
import hik.business.os.aichatviewmodel.entity.ProductLine;

import kotlin.collections.CollectionsKt;

public abstract class ChatDefaults {
   public static final AIChatSessionState defaultSessionState;

   /**
    * The composer and the search start from their states' own defaults (BootstrapChatMainUseCase
    * reads both beside the session state).
    */
   public static final AIChatComposerState defaultComposerState = new AIChatComposerState();
   public static final AIChatSearchState defaultSearchState = new AIChatSearchState();

   static {
      // One initial state shared by every caller: an empty message list, the loading and page
      // flags false, the welcome message shown, and fixed greeting, logo and background names;
      // the other fields take the state's own defaults.
      defaultSessionState = new AIChatSessionState(
              "ai_chat_session_state", new AiTopBarViewConfig(),
              CollectionsKt.emptyList(),
              new ChatMessagePaginationState(), false, false,
              false, true, ChatLoadingPresentation.None, "嗨！我是KUNO助手",
              "chat_large_logo", "chat_main_background",
              ProductLine.HC, 15_000_000L, new AiAssistantHeaderViewConfig());
   }
}
