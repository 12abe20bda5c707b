package com.norneto.bluenotebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.norneto.bluenotebook.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host here, Robolectric, and does the host's part: launches WelcomeActivity, answers the
 * first-run protocol dialog with "agree", starts the screen the app asks for, runs the main looper, and prints which
 * screen is showing and its visible texts. Run it with the README's start command (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) welcome).getSupportFragmentManager()
                .findFragmentByTag("ProtocolDialogFragment");
        if (dialog != null) {
            System.out.println("== WelcomeActivity, protocol dialog: " + AppTestSupport.visibleTexts(dialog.getView()));
            dialog.getView().findViewById(R.id.tv_protocol_agree).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity screen = AppTestSupport.followStarted(welcome);
        if (screen == null) screen = welcome;
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        System.out.println("== showing " + screen.getClass().getSimpleName() + ": "
                + AppTestSupport.visibleTexts(screen.getWindow().getDecorView()));
    }
}
