/*
 * Builds, once at class load, two renderer lists: one of ChatBlockRenderer entries and one of
 * ChatPartRenderer entries. Both are read-only lists made by CollectionsKt.listOf, kept in the
 * order written. Every entry is a shared INSTANCE object except the search suggestion renderer,
 * which is created here, so all readers of the list share that single instance.
 */
package app.registry3;

import ezpm.actionprompt.ActionPromptRenderer;
import ezpm.aichat2.ChatBlockRenderer;
import ezpm.aichat2.ChatPartRenderer;
import ezpm.aichat2.SearchSuggestionMessageRenderer;
import ezpm.alarmdevice2.AlarmDeviceAddDeviceCustomRenderer;
import ezpm.alarmdevice2.AlarmDeviceAddDeviceEmbeddedRenderer;
import ezpm.alarmdevice2.AlarmDevicePreviewEmbeddedRenderer;
import ezpm.alarmdevice2.AlarmDevicePreviewRenderer;
import ezpm.compose.TextSearchResultRenderer;
import ezpm.imagesearch.ImageAnalysisResultRenderer;
import ezpm.imagesearch.ImageSearchResultRenderer;

import hik.business.os.aichatComposeui.custom.approveinterrupt.ApproveInterruptRenderer;
import hik.business.os.aichatComposeui.custom.attendancereport.AttendanceReportResultRenderer;
import hik.business.os.aichatComposeui.custom.businessdomainswitch.BusinessDomainSwitchRenderer;
import hik.business.os.aichatComposeui.custom.logicalresourcesearch.LogicalResourceSearchResultRenderer;
import hik.business.os.aichatComposeui.custom.normalpersonsearch.NormalPersonSearchResultRenderer;
import hik.business.os.aichatComposeui.custom.personsearch.PersonSearchResultMessageRenderer;
import hik.business.os.aichatComposeui.custom.resourceselectorinterrupt.ResourceSelectorInterruptRenderer;
import hik.business.os.aichatComposeui.custom.vehicle.VehicleCardRenderer;
import hik.business.os.aichatComposeui.custom.vqa.VqaResultContentRenderer;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class Registry2 {
    /**
     * Holds 17 block renderers. Because the list is read-only it cannot be extended at run time,
     * so a new block renderer has to be added to the array below.
     */
    public static final List renderers;
    /**
     * Holds the 2 embedded part renderers, kept in their own list because their element type is
     * ChatPartRenderer rather than ChatBlockRenderer.
     */
    public static final List embeddedRenderers;
    static {
        SearchSuggestionMessageRenderer searchSuggestionRenderer;
        // This is the only renderer built with new here, and it goes last in the block list.
        searchSuggestionRenderer = new SearchSuggestionMessageRenderer();
        renderers = CollectionsKt.listOf(new ChatBlockRenderer[]{
                // The suggestion card's renderer is the object DemoCardRenderer (SuggestionCardRenderer.kt, type "demo_card").
                DemoCardRenderer.INSTANCE,
                ActionPromptRenderer.INSTANCE,
                ApproveInterruptRenderer.INSTANCE,
                ResourceSelectorInterruptRenderer.INSTANCE,
                BusinessDomainSwitchRenderer.INSTANCE,
                AlarmDeviceAddDeviceCustomRenderer.INSTANCE,
                AlarmDevicePreviewRenderer.INSTANCE,
                ImageAnalysisResultRenderer.INSTANCE,
                ImageSearchResultRenderer.INSTANCE,
                LogicalResourceSearchResultRenderer.INSTANCE,
                NormalPersonSearchResultRenderer.INSTANCE,
                PersonSearchResultMessageRenderer.INSTANCE,
                TextSearchResultRenderer.INSTANCE,
                VqaResultContentRenderer.INSTANCE,
                VehicleCardRenderer.INSTANCE,
                AttendanceReportResultRenderer.INSTANCE,
                searchSuggestionRenderer
        });
        // Alarm-device preview and add-device each have a block renderer in the list above as well
        // as an embedded part renderer here.
        embeddedRenderers = CollectionsKt.listOf(new ChatPartRenderer[]{
                AlarmDevicePreviewEmbeddedRenderer.INSTANCE,
                AlarmDeviceAddDeviceEmbeddedRenderer.INSTANCE
        });
    }
}
