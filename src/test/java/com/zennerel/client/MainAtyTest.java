/*
 * Checks that Robolectric runs the app's own MddApp and that launching MainAty shows the profile
 * fragment with its login prompt.
 */
package com.zennerel.client;

import static org.junit.Assert.assertTrue;

import com.zennerel.client.app.MddApp;
import com.zennerel.client.mvp.ui.aty.MainAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The app starts and the launcher shows the profile screen. Run alone, this is the program's start. */
@RunWith(RobolectricTestRunner.class)
public class MainAtyTest {

    @Test
    public void launcherShowsProfile() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MddApp);
        MainAty aty = Robolectric.buildActivity(MainAty.class).setup().get();
        assertTrue(aty.getFragmentManager().findFragmentById(android.R.id.content).isVisible());
        // No session is saved here, so the login prompt is expected to show.
        assertTrue(aty.findViewById(com.zennerel.android.jlfxa.R.id.mine_TvLogin).isShown());
    }
}
