/*
 * Checks the shared network layer from two screens. A login request sent to a closed port must
 * show its error as a toast, keep the login screen open and leave the user logged out. A request
 * from the main screen carrying a token the server no longer knows must clear the stored login and
 * start the login screen. setUp logs out so each test starts without a saved login, and the first
 * test points the bluenotebook.server property at a dead address, restoring it in finally.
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
import android.widget.CheckBox;
import android.widget.EditText;

import com.norneto.bluenotebook.view.activity.LoginActivity;
import com.norneto.bluenotebook.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import app.util.AppUtils;

/**
 * The network layer: a failed request shows its error on the screen that asked, an unknown token logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.forgetOldScreens();
        // Clears any login left by earlier tests, so the failed-login test starts logged out.
        AppTestSupport.logOut(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aFailedRequestShowsItsErrorAndLogsNothingIn() throws Exception {
        // Port 0 asks the system for a free port; closing the socket at once leaves nothing
        // listening there, so connections to it are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Saved for the finally block; the test expects requests to go to whatever base URL this
        // property holds.
        String server = System.getProperty("bluenotebook.server");
        System.setProperty("bluenotebook.server", "http://127.0.0.1:" + closedPort + "/");
        Activity login;
        try {
            // Clears earlier toasts so the wait below ends only on this request's toast.
            ShadowToast.reset();
            login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_login_inputAccount)).setText("net" + System.nanoTime());
            ((EditText) login.findViewById(R.id.et_login_inputPwd)).setText("secret1");
            ((CheckBox) login.findViewById(R.id.cb_login_privacyCb)).setChecked(true);
            login.findViewById(R.id.tv_login_loginBtn).performClick();
            AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // Restored even if the login flow throws, so later tests reach the test server again.
            System.setProperty("bluenotebook.server", server);
        }
        // The error text must carry the failed address, checked through its port number.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(closedPort)));
        assertFalse(login.isFinishing());
        assertFalse(AppUtils.isLoggedIn(login));
    }

    @Test
    public void unknownTokenClearsTheLoginAndOpensTheLoginScreen() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        String token = AppTestSupport.logIn(app, "net" + System.nanoTime(), "secret1");
        AppTestSupport.api("userNameOut", token); // the server forgets the token; the app still holds it
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The main screen's first request comes back with the token rejected, and handling that
        // clears the login.
        AppTestSupport.waitUntil(() -> !AppUtils.isLoggedIn(main));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both the in-memory token and the stored login data must be cleared, not just one of
        // them.
        assertEquals("", AppUtils.token);
        assertNull(AppUtils.getLoginData(main));
        controller.pause().stop().destroy(); // leaves the event bus
    }
}
