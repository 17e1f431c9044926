package hik.common.os.switchlanguage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.switchlanguage.model.PlatformEnum;

/** The language screen, opened from the settings' language row, shows its title and, with no stored choice matching, English as the selected language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSelectActivityTest {

    @Test
    public void theSelectedLanguageFallsBackToEnglishAndBackCloses() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingsActivity (multiLanguage row): LanguageSelectActivity.start(this, PlatformEnum.HPC, false):
        // Intent(context, LanguageSelectActivity), then mPlatform = HPC, maxWidth = null, isDebug = false
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageSelectActivity.class);
        LanguageSelectActivity.Companion.setMPlatform(PlatformEnum.HPC);
        LanguageSelectActivity.Companion.setMaxWidth(null);
        LanguageSelectActivity.Companion.setDebug(false);

        LanguageSelectActivity screen = Robolectric.buildActivity(LanguageSelectActivity.class, intent).setup().get();

        assertEquals(screen.getString(R.string.oslm_multilingual_name),
                ((TextView) screen.findViewById(R.id.language_title)).getText().toString());
        assertEquals("English", ((TextView) screen.findViewById(R.id.selected_language_title)).getText().toString());
        assertEquals(screen.getString(R.string.oslm_en_name),
                ((TextView) screen.findViewById(R.id.selected_language_subtitle)).getText().toString());
        screen.findViewById(R.id.go_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
