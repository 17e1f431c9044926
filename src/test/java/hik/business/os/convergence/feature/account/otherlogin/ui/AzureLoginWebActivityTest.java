package hik.business.os.convergence.feature.account.otherlogin.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Azure AD login page loads the login URL that the password page handed back. */
@RunWith(RobolectricTestRunner.class)
public class AzureLoginWebActivityTest {

    @Test
    public void theAzureLoginLoadsTheHandedUrl() {
        // As LoginGuideCallback(2, guide) builds it (started for result 203).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AzureLoginWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://login.example.com/oauth2/authorize?client_id=1");
        intent.putExtras(bundle);

        AzureLoginWebActivity activity = Robolectric.buildActivity(AzureLoginWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://login.example.com/oauth2/authorize?client_id=1",
                shadowOf(activity.binding.azureLoginWebview).getLastLoadedUrl());
    }
}
