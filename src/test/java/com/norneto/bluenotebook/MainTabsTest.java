/*
 * Drives the main screen's navigation in one long test: switching between the home and find tabs,
 * the middle button and drawer entries that start other screens, redirects to the login screen
 * once logged out, and the two-press back exit. The main field is set inside the test and read by
 * the tap and openDrawer helpers, so they can only run after it is built. Started screens are read
 * from Robolectric's record of started intents; none of them is actually launched.
 */
package com.norneto.bluenotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norneto.bluenotebook.view.activity.AboutActivity;
import com.norneto.bluenotebook.view.activity.CreateNoteActivity;
import com.norneto.bluenotebook.view.activity.LoginActivity;
import com.norneto.bluenotebook.view.activity.MainActivity;
import com.norneto.bluenotebook.view.activity.SuggestionActivity;
import com.norneto.bluenotebook.view.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 2: the bottom tabs, the middle button, the drawer and the back key of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned in the test, not in setUp; tap and openDrawer dereference it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.forgetOldScreens();
    }

    /** Taps the view and answers the screen started (after the one-second guard against double taps). */
    private String tap(int id) {
        // Moves the looper clock past the one-second double-tap guard first, so taps made back to
        // back by the test are not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        main.findViewById(id).performClick();
        // Runs the posted work so the start of the next screen is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // If the tap started nothing, getNextStartedActivity returns null and this line throws,
        // failing the test.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private DrawerLayout openDrawer() {
        main.findViewById(R.id.iv_selfInfo).performClick();
        // The drawer is reached as the parent of the included left layout.
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.inc_left_layout).getParent();
        // The drawer animates open; settling it first makes isDrawerOpen reflect the final state.
        AppTestSupport.settleDrawer(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    @Test
    public void tabsMiddleButtonDrawerAndBackKey() {
        String name = "tabs" + System.nanoTime();
        AppTestSupport.logIn(app, name, "pw123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_main_bottom_tab_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tabs swap by hiding one fragment and showing the other, so both stay attached.
        assertTrue(main.findFragment.isVisible() && main.homeFragment.isHidden());
        main.findViewById(R.id.iv_main_bottom_tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.homeFragment.isVisible() && main.findFragment.isHidden());
        // The middle button starts the create-note screen.
        assertEquals(CreateNoteActivity.class.getName(), tap(R.id.iv_main_bottom_tab_item2));

        DrawerLayout drawer = openDrawer();
        // The drawer header shows the name the user logged in with.
        assertEquals(name, ((TextView) main.findViewById(R.id.tv_userName)).getText().toString());
        // Tapping the avatar both starts the user info screen and closes the drawer.
        assertEquals(UserInfoActivity.class.getName(), tap(R.id.iv_userHead));
        AppTestSupport.settleDrawer(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        String[] entries = {AboutActivity.class.getName(), SuggestionActivity.class.getName()};
        // Drawer rows 0 and 1 start the about and suggestion screens; each tap closes the drawer,
        // so it is reopened every round.
        for (int i = 0; i < 2; i++) {
            openDrawer();
            ((RecyclerView) main.findViewById(R.id.rv_itemContainer)).getChildAt(i).performClick();
            assertEquals(entries[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            AppTestSupport.settleDrawer(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }

        // Once logged out, the find tab, the middle button and the user name all start the login
        // screen instead of their usual targets.
        AppTestSupport.logOut(app);
        assertEquals(LoginActivity.class.getName(), tap(R.id.iv_main_bottom_tab_find));
        assertTrue("the find tab stays closed", main.findFragment.isHidden());
        assertEquals(LoginActivity.class.getName(), tap(R.id.iv_main_bottom_tab_item2));
        assertEquals(LoginActivity.class.getName(), tap(R.id.tv_userName));

        // The first back press only shows the exit tip and keeps the screen; a second press within
        // two seconds finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.ExitTip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue("a second back within 2 s leaves", main.isFinishing());
    }
}
