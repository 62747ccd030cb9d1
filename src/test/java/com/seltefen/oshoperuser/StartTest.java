/*
 * Robolectric tests of app start-up, built on two helpers. launch runs LauncherActivity and
 * returns the intent it starts. throughTheGuide opens WelcomeActivity, jumps its pager to the last
 * page and presses the next button. The first test follows a fresh start through the guide to
 * ContainerActivity on page 0, then shows that a later launch goes straight there. The second test
 * expects the launcher to toast and close without starting a screen, first with the shared server
 * stopped and then against the server from httpErrors.
 */
package com.seltefen.oshoperuser;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.seltefen.oshoperuser.base.ui.LauncherActivity;
import com.seltefen.oshoperuser.base.ui.WelcomeActivity;
import com.seltefen.oshoperuser.biz.ui.ContainerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    /** Runs the launcher and returns the screen it opens. */
    static Intent launch() {
        // getNextStartedActivity removes one recorded start per call, so this loop empties the
        // record left by earlier screens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens opened earlier in the test
        }
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Peeks rather than gets, so the start stays recorded for the return below.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Pages through the guide images from the server and presses its button; returns what it opens. */
    static Intent throughTheGuide(Intent welcomeIntent) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // Jumps to the last index without smooth scrolling, for example to item 2 when there are
        // three guide pages.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        View button = welcome.findViewById(R.id.btnNext);
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideThenTheMainScreenAndLaterLaunchesGoStraightToIt() {
        Intent next = launch();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        Intent main = throughTheGuide(next);
        assertEquals(ContainerActivity.class.getName(), main.getComponent().getClassName());

        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, main).setup().get();
        assertEquals(0, ((ViewPager) container.findViewById(R.id.viewPager)).getCurrentItem());

        // A second launch in the same run skips the guide.
        assertEquals(ContainerActivity.class.getName(), launch().getComponent().getClassName());
    }

    private static void launcherSaysSoAndCloses() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor(launcher::isFinishing);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void withTheServerDownOrFailingTheLauncherSaysSoAndClosesAndTheGuideCanBeLeft() throws Exception {
        server.stop();
        HttpServer errors = null;
        try {
            launcherSaysSoAndCloses();
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // Even with no server, the guide's button becomes visible, so the user can still leave
            // the guide.
            waitFor(() -> welcome.findViewById(R.id.btnNext).getVisibility() == View.VISIBLE);

            errors = httpErrors();
            launcherSaysSoAndCloses();
        } finally {
            if (errors != null) errors.stop(0);
            startServer();
        }
    }
}
