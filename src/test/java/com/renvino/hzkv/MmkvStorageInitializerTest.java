package com.renvino.hzkv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.storage.MmkvFactory;

/** The key-value store's start-up initializer, run by androidx.startup's provider from the manifest at app start: the store factory gets the application's context, so the alarm module can open its stores. */
@RunWith(RobolectricTestRunner.class)
public class MmkvStorageInitializerTest {

    @Test
    public void theAppStartGivesTheFactoryItsContext() {
        assertSame(RuntimeEnvironment.getApplication(), MmkvFactory.INSTANCE.getAppContext());
        // AlarmModule's stores: MmkvFactory.createFactory() throws until the initializer has run.
        assertNotNull(MmkvFactory.INSTANCE.createFactory());
    }
}
