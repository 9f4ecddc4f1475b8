/*
 * Checks the launch path from the manifest's launcher splash: it starts MainActivity once its
 * tasks have run, and starts nothing when the gameAcitivityName meta-data is absent.
 */
package com.selmenix.sdklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theSplashStartsTheGameActivityOnceItEnds() throws Exception {
        assertEquals(MainActivity.class.getName(),
                SdkBridgeTestBase.launchFromLauncher().getComponent().getClassName());
    }

    @Test
    public void withoutGameActivityNameTheAppStaysOnTheSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Removes the key from the package's meta-data before launch, so the splash finds no
        // activity name.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.remove("gameAcitivityName");
        assertNull(SdkBridgeTestBase.launchFromLauncher());
    }
}
