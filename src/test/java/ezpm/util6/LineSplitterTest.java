package ezpm.util6;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The third line of a text whose lines end in different separators. */
@RunWith(RobolectricTestRunner.class)
public class LineSplitterTest {

    @Test
    public void theThirdLineIsFoundWhateverTheSeparators() {
        assertEquals("c", LineSplitter.Companion.splitLines("a\nb\r\nc"));
    }
}
