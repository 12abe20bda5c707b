/*
 * Runs the app under Robolectric and prints what each screen shows, without asserting anything. It
 * builds WelcomeActivity, agrees to the protocol dialog when one is showing, and then builds each
 * activity the app starts through AppTestSupport.followStarted. It keeps running the main looper
 * so that posted and background work has landed before anything is printed. When launcher.account
 * holds a name and a password joined by a colon, it goes avatar, login, register, submits the
 * register form, then logs in on the same login activity and reports AppUtils' stored login.
 */
package com.norneto.bluenotebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.norneto.bluenotebook.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;

/**
 * Starts the app in its host here, Robolectric, and does the host's part: launches WelcomeActivity, answers the
 * first-run protocol dialog with "agree", starts the screen the app asks for, runs the main looper, and prints which
 * screen is showing and its visible texts. With -Dlauncher.account=NAME:PASSWORD it then registers that account on
 * the app's register screen and logs in with it on the login screen, printing each screen and its toast. Run it with
 * the README's start command (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        // setup() takes the activity through create, start and resume, so anything it posts during
        // startup is queued for the idle that follows.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag must match the one the welcome screen shows the dialog under. When the protocol
        // was already agreed in stored preferences, nothing is found and the click is skipped.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) welcome).getSupportFragmentManager()
                .findFragmentByTag("ProtocolDialogFragment");
        if (dialog != null) {
            System.out.println("== WelcomeActivity, protocol dialog: " + AppTestSupport.visibleTexts(dialog.getView()));
            dialog.getView().findViewById(R.id.tv_protocol_agree).performClick();
        }
        // Moves the virtual clock on four seconds so delayed work posted by the welcome screen
        // runs and records the intent it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity screen = AppTestSupport.followStarted(welcome);
        // If nothing was started, the welcome screen itself is printed and used for the account
        // steps.
        if (screen == null) screen = welcome;
        // Polls in real time for three seconds so replies from background threads can post to the
        // main looper and get run. An interrupt only ends the wait early.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        print(screen);
        String account = System.getProperty("launcher.account");
        if (account == null || !account.contains(":")) return;
        // Splits at the first colon only, so "ann:pa:ss" gives name "ann" and password "pa:ss".
        String name = account.substring(0, account.indexOf(':')), password = account.substring(name.length() + 1);
        // The drawer's avatar opens the login screen when nobody is logged in; its link opens the register screen.
        screen.findViewById(R.id.iv_userHead).performClick();
        Activity login = print(AppTestSupport.followStarted(screen));
        login.findViewById(R.id.tv_login_registerAccountBtn).performClick();
        Activity register = print(AppTestSupport.followStarted(login));
        int[] fields = {R.id.et_registerOrForget_inputAccount, R.id.et_registerOrForget_inputEmail,
                R.id.et_registerOrForget_inputPwd, R.id.et_registerOrForget_inputPwdAgain};
        // The email is built from the name, and the password fills both password fields so the two
        // match.
        String[] values = {name, name + "@mail.example", password, password};
        for (int i = 0; i < 4; i++) ((EditText) register.findViewById(fields[i])).setText(values[i]);
        register.findViewById(R.id.tv_registerOrForget_confirmBtn).performClick();
        // Ends when the register screen finishes or any toast appears, so a rejected registration
        // also ends the wait through its toast. waitUntil throws after ten seconds if neither
        // happens.
        waitForToastOr(register::isFinishing);
        print(register);
        ((EditText) login.findViewById(R.id.et_login_inputAccount)).setText(name);
        ((EditText) login.findViewById(R.id.et_login_inputPwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_login_privacyCb)).setChecked(true);
        // Reuses the login activity built earlier, with its fields filled and the privacy box
        // checked before the tap.
        login.findViewById(R.id.tv_login_loginBtn).performClick();
        waitForToastOr(login::isFinishing);
        print(login);
        // Reads the stored login back through AppUtils to show whether the login screen's result
        // was kept.
        System.out.println("== logged in: " + (AppUtils.isLoggedIn(login)
                ? "yes, as " + AppUtils.getLoginData(login).getUserInfo().getUsername() : "no"));
        // Prints the first screen again to show how it looks after the login.
        print(screen);
    }

    private static void waitForToastOr(BooleanSupplier done) {
        // Clears recorded toasts first; otherwise a toast from an earlier step would end the wait
        // at once.
        ShadowToast.reset();
        AppTestSupport.waitUntil(() -> done.getAsBoolean() || ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Returns its argument so a screen can be followed, printed and kept in one expression. A
     * latest toast, if any, is appended after the texts.
     */
    private static Activity print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : "")
                + ": " + AppTestSupport.visibleTexts(screen.getWindow().getDecorView())
                + (ShadowToast.getTextOfLatestToast() != null ? ", toast: " + ShadowToast.getTextOfLatestToast() : ""));
        return screen;
    }
}
