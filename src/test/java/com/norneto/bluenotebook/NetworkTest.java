package com.norneto.bluenotebook;

import static org.junit.Assert.assertArrayEquals;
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
import com.norneto.bluenotebook.view.activity.RegisterOrForgetActivity;
import com.qiniu.android.http.ResponseInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import app.config.ApiConfig;
import app.upload.callback.UploadCallback;
import app.util.AppUtils;
import app.util.SpUtils;
import d.b.k.t;

/**
 * The network layer against the stand-in server: answers reach the screen that asked, refusals and failures show,
 * an unknown token logs out, uploads are served back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.logOut(RuntimeEnvironment.getApplication());
    }

    private static Activity logInOnScreen(String user, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_inputAccount)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_inputPwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_login_privacyCb)).setChecked(true);
        login.findViewById(R.id.tv_login_loginBtn).performClick();
        return login;
    }

    @Test
    public void accountRegisteredThroughTheAppLogsIn() {
        String user = "net" + System.nanoTime();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_registerAccountBtn).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterOrForgetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("defaultParam1", 0));
        Activity register = AppTestSupport.launch(next);
        int[] fields = {R.id.et_registerOrForget_inputAccount, R.id.et_registerOrForget_inputEmail,
                R.id.et_registerOrForget_inputPwd, R.id.et_registerOrForget_inputPwdAgain};
        String[] values = {user, user + "@mail.example", "secret1", "secret1"};
        for (int i = 0; i < 4; i++) ((EditText) register.findViewById(fields[i])).setText(values[i]);
        register.findViewById(R.id.tv_registerOrForget_confirmBtn).performClick();
        AppTestSupport.waitUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        Activity loggedIn = logInOnScreen(user, "secret1");
        AppTestSupport.waitUntil(loggedIn::isFinishing);
        assertTrue(AppUtils.isLoggedIn(loggedIn));
        assertEquals(AppUtils.token, SpUtils.getString(loggedIn, "saveToken"));
        assertEquals(user, AppUtils.getLoginData(loggedIn).getUserInfo().getUsername());
        assertEquals(2000, AppTestSupport.api("indexdata", AppUtils.token).get("code").getAsInt());
    }

    @Test
    public void refusedAndFailedRequestsShowTheirMessage() throws Exception {
        String user = "net" + System.nanoTime();
        AppTestSupport.api("register", null, "username", user, "email", user + "@mail.example",
                "password", "secret1", "password_a", "secret1");
        String refusal = AppTestSupport.api("usernameLogo", null, "username", user, "password", "wrong1")
                .get("msg").getAsString();
        Activity login = logInOnScreen(user, "wrong1");
        AppTestSupport.waitUntil(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(AppUtils.isLoggedIn(login));

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String server = System.getProperty("bluenotebook.server");
        System.setProperty("bluenotebook.server", "http://127.0.0.1:" + closedPort + "/");
        try {
            logInOnScreen(user, "secret1");
            AppTestSupport.waitUntil(() -> !refusal.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("bluenotebook.server", server);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(closedPort)));
        assertFalse(AppUtils.isLoggedIn(login));
    }

    @Test
    public void unknownTokenClearsTheLoginAndOpensTheLoginScreen() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        String token = AppTestSupport.logIn(app, "net" + System.nanoTime(), "secret1");
        AppTestSupport.api("userNameOut", token); // the server forgets the token; the app still holds it
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppTestSupport.waitUntil(() -> !AppUtils.isLoggedIn(main));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", AppUtils.token);
        assertNull(AppUtils.getLoginData(main));
        controller.pause().stop().destroy(); // leaves the event bus
    }

    @Test
    public void uploadedBytesAreServedAtTheImageAddress() throws Exception {
        String token = AppTestSupport.api("app/v2/qntoken", null).get("data").getAsString();
        byte[] bytes = "picture bytes".getBytes();
        AtomicReference<String> key = new AtomicReference<>();
        AtomicReference<ResponseInfo> failure = new AtomicReference<>();
        t.k2(bytes, token, new UploadCallback() {
            public void onStart(String k) { key.set(k); }
            public void onProgress(String k, double percent) { }
            public void onComplete(String k, ResponseInfo info) { failure.set(info); }
        });
        AppTestSupport.waitUntil(() -> key.get() != null || failure.get() != null);
        assertNull(failure.get());
        try (InputStream in = new URL(ApiConfig.imageHost() + key.get()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
