/*
 * Helpers shared by the Robolectric tests. They start one StubServer per JVM and publish its
 * address in the bluenotebook.server property. They post forms to it directly to seed accounts and
 * notes, and they drive the main looper and the chain of started activities. Tests call server()
 * first, usually forgetOldScreens() next, then logIn() or api() to set up data before building
 * activities. Login state and event-bus registrations outlive a single test in the same JVM, which
 * is why logOut and forgetOldScreens are used between tests. waitUntil, pull and settleDrawer all
 * advance the main looper so queued callbacks and animations run.
 */
package com.norneto.bluenotebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norneto.bluenotebook.bean.LoginCallbackData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.base.ActivityStack;
import app.common.event.EventBusUtil;
import app.util.AppUtils;
import app.util.SpUtils;
import stubs.server.StubServer;

/** What the tests share: one stand-in server for the JVM, the app pointed at it, and a main looper that is run until an answer arrives. */
public final class AppTestSupport {
    /**
     * Created on first use and kept for the JVM, so every test sees the same instance, port and
     * stored data.
     */
    private static StubServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in server once and points the app's settings at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            // Port 0 lets the server pick a free port. baseUrl() then carries the real one, and
            // the system property sends the app's requests there.
            server = StubServer.start(0);
            System.setProperty("bluenotebook.server", server.baseUrl());
        }
        return server;
    }

    /** Posts a form to the stand-in server as the app would (token header, name/value pairs) and answers its JSON. */
    public static JsonObject api(String path, String token, String... nameValues) {
        try {
            // path is a bare name such as "register", appended straight onto baseUrl().
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // A null token sends no header, as for register and login.
            if (token != null) c.setRequestProperty("token", token);
            StringBuilder form = new StringBuilder();
            // nameValues alternate name, value, name, value. Only the values are URL-encoded, so
            // ("title", "a b") becomes title=a+b. An odd count throws on the last name.
            for (int i = 0; i < nameValues.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // An HTTP error status makes getInputStream throw, which becomes an AssertionError
            // below, so a failing setup call fails the test.
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return new Gson().fromJson(bytes.toString(StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers the account on the server (if new), logs in through the server and stores the login in the app the
     * way the login screen does; answers the token.
     */
    public static String logIn(Context context, String username, String password) {
        // The register reply is ignored. An existing name simply falls through to the login, which
        // then needs the same password.
        api("register", null, "username", username, "email", username + "@mail.example", "password", password,
                "password_a", password);
        JsonObject reply = api("usernameLogo", null, "username", username, "password", password);
        LoginCallbackData login = new Gson().fromJson(reply, LoginCallbackData.class);
        String token = login.getData().getToken();
        // Writes both the saveToken preference and the static AppUtils.token, plus the login data
        // object. This way screens that read either the preferences or the static field see the
        // same login.
        SpUtils.putString(context, "saveToken", token);
        AppUtils.token = token;
        SpUtils.saveObject(context, login.getData(), "saveLoginDataHandler");
        return token;
    }

    /** Forgets the static login state that outlives one test in this JVM. */
    public static void logOut(Context context) {
        AppUtils.clearLoginData(context);
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is ten seconds of wall time. The condition is checked after each idle, so
        // one that already holds returns after a single idle with no sleep.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
            try {
                // The short real sleep gives background threads, such as network calls, time to
                // post their results to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one asked for, as the host would. */
    public static Activity followStarted(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed once. It returns null when nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        return launch(next);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Activity launch(Intent intent) {
        try {
            // The intent must name its target class explicitly; the class is loaded by that name.
            Class<? extends Activity> cls = (Class) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            // The activity is built with this intent as its getIntent() and taken through setup to
            // resumed.
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible text views below a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that isn't VISIBLE cuts off its whole subtree, so texts inside a hidden container
        // are skipped even when their own views are visible.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit texts are TextView subclasses, so their texts count too; empty texts
        // are skipped.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walks depth-first in child order, which is why a row's texts come back in layout
            // order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Starts the app as the launcher does, with the protocol already agreed, and answers the main screen. */
    public static Activity startMain(Context context) {
        // The agreed flag is written before launch so no protocol dialog appears. apply() writes
        // to disk later, but the in-memory preferences see the value at once.
        SpUtils.getInstance(context).preferences.edit().putBoolean("isAgreeProtocol", true).apply();
        Activity welcome = Robolectric.buildActivity(com.norneto.bluenotebook.view.activity.WelcomeActivity.class).setup().get();
        // Four seconds of virtual time let the welcome screen's delayed work run and record the
        // intent it starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        Activity main = followStarted(welcome);
        // Runs the work the main screen posted while being created. The result is null if the
        // welcome screen started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Takes the screens that earlier tests left alive (they stay registered on the app's static event bus) off the
     * bus, with their fragments, so that they don't answer this test's events with requests of their own.
     */
    public static void forgetOldScreens() {
        // Iterates a copy, then clears the real stack so the next test starts with no old screens.
        // Fragments are unregistered together with their activity.
        for (Activity old : new ArrayList<>(ActivityStack.getStack())) {
            if (old instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) old).getSupportFragmentManager().getFragments()) {
                    EventBusUtil.unregister(f);
                }
            }
            EventBusUtil.unregister(old);
        }
        ActivityStack.getStack().clear();
    }

    /** Creates a note through the server's API as the given user and answers its id (pic "" for no photos). */
    public static int addNote(String token, String title, String content, String pic, boolean open) {
        // The address is a fixed prefix plus the title, which the list tests check. is_open is
        // sent as "1" or "0", and the new id is read from data.id in the reply.
        return api("addstickynotes", token, "title", title, "content", content, "address", "地址" + title, "pic", pic,
                "hex_color", "#FFFFFF", "is_open", open ? "1" : "0").getAsJsonObject("data").get("id").getAsInt();
    }

    /** Pulls a SmartRefreshLayout down (refresh) or up (load more) through its own API, letting its animations run. */
    public static void pull(SmartRefreshLayout layout, boolean down) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // autoRefresh/autoLoadMore report whether the layout began the action; false fails the
        // test instead of waiting for a load that never starts. The virtual second on each side
        // lets pending layout work and the animation run.
        if (!(down ? layout.autoRefresh() : layout.autoLoadMore())) throw new AssertionError("the layout did not start");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets a DrawerLayout's slide finish: advances the clock and does the scroll step that drawing would do. */
    public static void settleDrawer(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        // Runs any main-looper work queued by the scroll step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The id of the drawable an ImageView shows (0 when it was not loaded from a resource). */
    public static int drawableId(ImageView view) {
        // Robolectric's shadow keeps the resource id a drawable was created from, so tests compare
        // it with R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
