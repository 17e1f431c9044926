package hik.business.os.hpp.push;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.common.KeyValueStore;

/** A new Firebase token while nobody is logged in: it is kept in the push store (for the next login), nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aNewTokenIsKeptWhileLoggedOut() {
        // The manifest's messaging service, created as the system does; Firebase then calls onNewToken.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-1");

        KeyValueStore store = (KeyValueStore) PushManager.INSTANCE.getService().primary;
        assertEquals("fcm-token-1", store.getString("firebase_token_key"));
    }
}
