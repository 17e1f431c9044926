package hik.business.os.convergence.feature.pridatia.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.MessageListStart;
import hik.business.os.convergence.feature.pridatia.MessageListActivity;
import hik.business.os.convergence.feature.pridatia.model.EventModel;
import hik.business.os.convergence.feature.site.eventrule.model.ReceiveType;

/**
 * The event centre's handling pop: tapping an unread event row opens it for that event, with its site, no owner ("--"),
 * unhandled ("--") and the mail mark of a mail-pushed event; the event is marked read on the server and its row loses
 * the unread dot.
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlePopTest {

    @Test
    public void tappingAnEventOpensItsHandlingPop() throws Exception {
        CloudServerStandIn server = CloudServerStart.pointTheAppAtIt();
        server.answer("/hpp/hpcmessage/message/v1/read", "{\"errorCode\":\"0\",\"data\":{}}");
        // an unread, mail-pushed event as the event query's success consumer receives it
        EventModel event = MessageListStart.doorCameraEvent("event-1");
        event.setReceiveTypes(Collections.singletonList(String.valueOf(ReceiveType.MAIL.getType())));
        MessageListActivity list = MessageListStart.withEvents(event);
        assertTrue(list.binding.f.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.red_dot).isShown());

        list.binding.f.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the read request's answer arrives on the main thread
        for (int i = 0; i < 100 && !event.isRead(); i++) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.close();
        assertTrue(server.requests("/hpp/hpcmessage/message/v1/read").get(0).body.contains("event-1"));
        assertEquals(View.GONE, list.binding.f.getRecyclerView().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.red_dot).getVisibility());
        ExceptionHandlePop pop = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExceptionHandlePop) pop = (ExceptionHandlePop) f;
        }
        assertSame(event, pop.getEventModel());
        assertEquals("Shop", pop.binding.eventSiteNameItem.getContentText());
        assertEquals("--", pop.binding.eventSiteOwnerNameItem.getContentText());
        assertEquals("--", pop.binding.eventHandleTimeItem.getContentText());
        assertTrue(pop.binding.emailIv.isShown());
        assertFalse(pop.binding.phoneIv.isShown());
        assertTrue(pop.isAdded());
    }
}
