/*
 * Runs the welcome screen under Robolectric to check the start path: whether the protocol dialog
 * appears, what its buttons do, and when the main screen is started. Agreement is kept in SpUtils
 * preferences under isAgreeProtocol, and later launches read it to decide whether to show the
 * dialog. The login token lives in AppUtils.token and is expected to be restored from storage on
 * start. The welcome screen acts after a delay, so the tests advance the main looper's fake clock
 * before reading what was started.
 */
package com.norneto.bluenotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norneto.bluenotebook.view.activity.MainActivity;
import com.norneto.bluenotebook.view.activity.PrivacyProtocolActivity;
import com.norneto.bluenotebook.view.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ui.fragment.HomeFragment;
import app.util.AppUtils;
import app.util.SpUtils;

/** The start: the first launch asks for the protocol, agreeing opens the home tab, later launches go straight on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.forgetOldScreens();
    }

    /**
     * Looks the dialog up by its fragment tag. It gives null when the dialog was never shown or
     * has been removed.
     */
    private static DialogFragment protocolDialog(Activity welcome) {
        return (DialogFragment) ((FragmentActivity) welcome).getSupportFragmentManager()
                .findFragmentByTag("ProtocolDialogFragment");
    }

    @Test
    public void firstLaunchAsksThenOpensHomeAndLaterLaunchesSkipTheDialog() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Idling runs the posted fragment work, so the dialog has been added before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = protocolDialog(welcome);
        assertNotNull("first launch shows the protocol dialog", dialog);
        assertTrue(dialog.isVisible());

        dialog.getView().findViewById(R.id.tv_protocol_agree).performClick();
        // The agreement is stored at the tap, before any screen change.
        assertTrue(SpUtils.getInstance(welcome).preferences.getBoolean("isAgreeProtocol", false));
        // The next screen starts only after fake time passes, and four seconds covers the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Launching the started intent checks that it lands on the home tab.
        MainActivity main = (MainActivity) AppTestSupport.launch(next);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_fragment_container);
        assertTrue("the home tab is shown", shown instanceof HomeFragment && shown.isVisible());

        String token = AppTestSupport.logIn(welcome, "start" + System.nanoTime(), "secret1");
        AppUtils.token = null; // a new process: only the stored login remains
        // With agreement stored, this launch skips the dialog and must rebuild the token from the
        // stored login.
        Activity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull("no dialog once agreed", protocolDialog(again));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("the stored login is restored", token, AppUtils.token);
    }

    @Test
    public void dialogGreetsWithTheAppNameLinksTheProtocolsAndDeclineCloses() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = protocolDialog(welcome).getView();
        assertEquals("欢迎使用便签笔记！", ((TextView) dialog.findViewById(R.id.tv_protocol_welcomeTip)).getText().toString());

        dialog.findViewById(R.id.tv_protocol_serviceProtocol).performClick();
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PrivacyProtocolActivity.class.getName(), page.getComponent().getClassName());
        // The service protocol is sent as type 1 and the privacy protocol as type 0.
        assertEquals(1, page.getIntExtra("sendProtocolType", -1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.tv_protocol_privacyProtocol).performClick();
        assertEquals(0, shadowOf(welcome).getNextStartedActivity().getIntExtra("sendProtocolType", -1));

        // Declining stores nothing, closes the dialog and finishes the welcome screen without
        // opening another.
        dialog.findViewById(R.id.tv_protocol_noUsedBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(welcome.isFinishing());
        assertNull(protocolDialog(welcome));
        assertNull("nothing opens", shadowOf(welcome).getNextStartedActivity());
        assertFalse(SpUtils.getInstance(welcome).preferences.getBoolean("isAgreeProtocol", false));
    }

    @Test
    public void launcherTapOnARunningTaskOnlyReturnsToIt() {
        // Agreement is stored first, so the dialog cannot be what keeps the main screen from
        // starting.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().putBoolean("isAgreeProtocol", true).apply();
        Intent tap = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, tap);
        // The task-root flag is set before setup, so the screen's start-up already sees a task
        // with other screens.
        shadowOf(controller.get()).setIsTaskRoot(false);
        Activity welcome = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A launcher tap on a running task only finishes the welcome screen and starts nothing.
        assertTrue(welcome.isFinishing());
        assertNull("no second main screen", shadowOf(welcome).getNextStartedActivity());
    }
}
