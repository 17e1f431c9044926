package hik.business.os.convergence.ep.entry;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navigation.EntryProvider;

/** The const entry has no member of its own; the program relies on finding it (ProviderSupplier throws when it is missing), as EntryProvider.constEntry does. */
@RunWith(RobolectricTestRunner.class)
public class ConstEntryImplTest {

    @Test
    public void theConstEntryIsFound() {
        assertTrue(EntryProvider.constEntry.getValue() instanceof ConstEntryImpl);
    }
}
