package aichat.state;

import hik.business.os.aichatviewmodel.entity.AIChatComposerState;
import hik.business.os.aichatviewmodel.entity.AIChatQuickSearchState;
import hik.business.os.aichatviewmodel.entity.AIChatSearchOverlayState;
import hik.business.os.aichatviewmodel.entity.AIChatSearchState;
import hik.business.os.aichatviewmodel.entity.AIChatSeedKt;
import hik.business.os.aichatviewmodel.entity.AIChatSessionState;
import hik.business.os.aichatviewmodel.entity.AiTopBarViewConfig;
import hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation;
import hik.business.os.aichatviewmodel.entity.ProductLine;

/**
 * Abstract and static-only, so it is never instantiated. All three states are built once when the
 * class loads and are shared by every reader.
 */
public abstract class AIChatDemoStates
{
  public static final AIChatComposerState DEMO_COMPOSER = new AIChatComposerState(null, null, false, "video_qa", false, null, null, null, false, false, null, "aaaaaaaaaaaa", true, 2039, null);
  /**
   * The AIChatSeedKt getters run only once, at class load, not on each read of these fields.
   */
  public static final AIChatSessionState DEMO_SESSION = new AIChatSessionState(null, new AiTopBarViewConfig("KUNO助手", "共享 KMP ViewModel 驱动", true, true, false, "chat_small_logo", null, "chat_top_bar_setting_icon", null, null, null, null, null, 8016, null), AIChatSeedKt.getDemoBootstrapMessages(), null, false, false, false, false, ChatLoadingPresentation.None, "嗨！我是KUNO助手", "chat_large_logo", "chat_main_background", ProductLine.HC, 0L, null, 24825, null);
  public static final AIChatSearchState DEMO_SEARCH = new AIChatSearchState(null, new AIChatQuickSearchState(null, false, 3, null), new AIChatSearchOverlayState(AIChatSeedKt.getDemoSearchOverlayState(), null, false, false, 6, null), 1, null);
}
