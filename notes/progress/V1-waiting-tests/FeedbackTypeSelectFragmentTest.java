package hik.business.os.convergence.feature.me.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The feedback type sheet, opened from the form's type row, lists the types and hands the picked one back to the form. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTypeSelectFragmentTest {

    @Test
    public void pickingDeviceCompatibilityShowsTheDeviceModelField() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        FeedbackActivity.start(application, true);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();

        feedback.findViewById(R.id.typeTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackTypeSelectFragment sheet = null;
        for (Fragment f : feedback.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedbackTypeSelectFragment) sheet = (FeedbackTypeSelectFragment) f;
        }
        assertNotNull(sheet);
        RecyclerView types = sheet.typesRv;
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = types.findViewHolderForAdapterPosition(FeedbackType.DEVICE_COMPATIBILITY.ordinal());
        assertEquals(FeedbackType.DEVICE_COMPATIBILITY.getDesc(),
                ((TextView) row.itemView.findViewById(R.id.nameTv)).getText().toString());
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(FeedbackType.DEVICE_COMPATIBILITY.getDesc(),
                ((TextView) feedback.findViewById(R.id.typeTv)).getText().toString());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.device_model_layout).getVisibility());
    }
}
