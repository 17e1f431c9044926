/*
 * Holds three fixed sample states (composer, session and search), built once when the class loads
 * and shared as public constants. Each state is built with its own key string as the first
 * argument. The session and search states take their message list and overlay content from seed
 * getters in AIChatSeedKt, so their contents follow those seeds. The class is abstract and is
 * never instantiated here.
 */
package aichat.state;

import hik.business.os.aichatviewmodel.entity.AIChatComposerState;
import hik.business.os.aichatviewmodel.entity.AiAssistantHeaderViewConfig;
import hik.business.os.aichatviewmodel.entity.AIChatQuickSearchState;
import hik.business.os.aichatviewmodel.entity.AIChatSearchOverlayState;
import hik.business.os.aichatviewmodel.entity.AIChatSearchState;
import hik.business.os.aichatviewmodel.entity.AIChatSeedKt;
import hik.business.os.aichatviewmodel.entity.AIChatSessionState;
import hik.business.os.aichatviewmodel.entity.AiTopBarViewConfig;
import hik.business.os.aichatviewmodel.entity.ChatComposerTrailingAction;
import hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation;
import hik.business.os.aichatviewmodel.entity.ChatMessagePaginationState;
import hik.business.os.aichatviewmodel.entity.NavigationLogoDisplayMode;
import hik.business.os.aichatviewmodel.entity.NavigationLogoPlacement;
import hik.business.os.aichatviewmodel.entity.ProductLine;
import hik.business.os.aichatviewmodel.entity.SearchOverlayGroup;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public abstract class AIChatDemoStates
{
  /**
   * Composer sample with empty input text and the trailing action left on Auto. The Kotlin helpers
   * supply an empty map and an empty set rather than null.
   */
  public static final AIChatComposerState DEMO_COMPOSER = new AIChatComposerState("ai_chat_composer_state", "", true, "video_qa", false, ChatComposerTrailingAction.Auto, MapsKt.emptyMap(), SetsKt.emptySet(), true, true, null, "aaaaaaaaaaaa", true);
  /**
   * Session sample with a top bar config that names the small logo and setting icon resources and
   * uses a size value of 32. It also carries the bootstrap messages from the seed, a fresh
   * pagination state, no loading presentation, a greeting string, large logo and background
   * resource names, and the HC product line.
   */
  public static final AIChatSessionState DEMO_SESSION = new AIChatSessionState("ai_chat_session_state", new AiTopBarViewConfig("KUNO助手", "共享 KMP ViewModel 驱动", true, true, false, "chat_small_logo", null, "chat_top_bar_setting_icon", 32, null, null, NavigationLogoDisplayMode.Automatic, NavigationLogoPlacement.BackButtonTrailing), AIChatSeedKt.getDemoBootstrapMessages(), new ChatMessagePaginationState(), false, false, false, true, ChatLoadingPresentation.None, "嗨！我是KUNO助手", "chat_large_logo", "chat_main_background", ProductLine.HC, 15_000_000L, new AiAssistantHeaderViewConfig());
  /**
   * Search sample with a default quick-search state and an overlay opened on the History group.
   * The overlay is filled from the seed's overlay state, and both trailing flags are false.
   */
  public static final AIChatSearchState DEMO_SEARCH = new AIChatSearchState("ai_chat_search_state", new AIChatQuickSearchState(), new AIChatSearchOverlayState(AIChatSeedKt.getDemoSearchOverlayState(), SearchOverlayGroup.History, false, false));
}
