package ezpm.theme2;

import static org.junit.Assert.assertEquals;

import com.hikvision.commonwidget.compose.core.theme.style.TypographyTokenStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Heading 01 of the large typography style has a line height to set its lines by. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTokensTest {

    @Test
    public void theLargeHeading01HasALineHeight() {
        assertEquals("20", ThemeTokens.INSTANCE.forTypography(TypographyTokenStyle.L)
                .resolve("--heading 01/f-heading-01-line-height"));
    }
}
