/*
 * Checks the update offer made when the main screen starts and when the About screen checks for
 * updates. The test server is told which version to report under TYPE. Replies are also fed
 * straight into onResponse as AppVersionBean objects built from JSON. A dialog found under the tag
 * AppUpdateDialogFragment means a version was offered. Cancelling it stores the version under
 * ignoreVersion, which the main screen honours and About does not. Taken together, the tests show
 * the app at 1.0.0 and the server at 1.1.0 unless a version is set.
 */
package com.norneto.bluenotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.norneto.bluenotebook.bean.AppVersionBean;
import com.norneto.bluenotebook.view.activity.AboutActivity;
import com.norneto.bluenotebook.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SpUtils;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The update check on start: the dialog for a newer version, its two buttons, and nothing otherwise. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * The key under which the test server stores the version it reports. tearDown sets it back to
     * null.
     */
    static final String TYPE = "LanSeJiShiBen";

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.forgetOldScreens();
        // Requests run at once, so "nothing shows" is read after the reply has arrived.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Logging out gives each test the same starting state, whatever earlier tests left.
        AppTestSupport.logOut(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Clearing the version and the scheduler hook keeps later tests on the server's default
        // reply and on real threads.
        AppTestSupport.server().setVersion(TYPE, null);
        RxJavaPlugins.reset();
    }

    /**
     * Under the trampoline scheduler set in setUp, the start-up version request has finished by
     * the time this returns, so the dialog can be read at once.
     */
    static MainActivity start() {
        return (MainActivity) AppTestSupport.startMain(RuntimeEnvironment.getApplication());
    }

    static DialogFragment upgradeDialog(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialogFragment");
    }

    static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionShowsDialogAndConfirmOpensTheDownload() {
        AppTestSupport.server().setVersion(TYPE, "1.2.0");
        MainActivity main = start();
        DialogFragment dialog = upgradeDialog(main);
        assertNotNull(dialog);
        assertEquals("V1.2.0", text(dialog, R.id.tv_upgrade_dialog_version));
        assertTrue(text(dialog, R.id.tv_upgrade_dialog_detail).startsWith("1. 便签可以置顶"));
        dialog.getView().findViewById(R.id.tv_upgrade_dialog_confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(AppTestSupport.server().baseUrl() + "download/notes-1.1.0.apk", view.getDataString());
        // Confirming closes the dialog as well as opening the download address.
        assertNull(upgradeDialog(main));
    }

    @Test
    public void cancelIgnoresThatVersionOnLaterStarts() {
        // With no version set, the server offers 1.1.0, which is the value stored as ignored
        // below.
        MainActivity main = start();
        DialogFragment dialog = upgradeDialog(main);
        dialog.getView().findViewById(R.id.tv_upgrade_dialog_cancelBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(upgradeDialog(main));
        assertEquals("1.1.0", SpUtils.getString(main, "ignoreVersion"));
        // A second start gets the same 1.1.0 and now shows nothing.
        assertNull(upgradeDialog(start()));
    }

    static AppVersionBean reply(String version, String url) {
        // A null address is written as JSON null rather than a string, so a missing address and an
        // empty one can both be tested.
        String json = "{\"code\":2000,\"interfaceName\":\"appVersionUpdate\",\"data\":{\"versionName\":\"" + version
                + "\",\"versionDesc\":\"d\",\"downloadUrl\":" + (url == null ? "null" : "\"" + url + "\"") + "}}";
        return new Gson().fromJson(json, AppVersionBean.class);
    }

    /** Whether the main screen offers the version of this reply. */
    static boolean offered(MainActivity main, AppVersionBean reply) {
        // The reply goes straight into the handler, with no request made.
        main.onResponse(2000, "appVersionUpdate", reply);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = upgradeDialog(main);
        // Dismissing and idling removes the dialog, so the next call can only find a dialog that
        // its own reply raised.
        if (dialog != null) dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog != null;
    }

    @Test
    public void onlyANewerVersionWithAnAddressThatIsNotIgnoredIsOffered() {
        AppTestSupport.server().setVersion(TYPE, "1.0.0");
        MainActivity main = start();
        // The server reports 1.0.0, the app's own version, so nothing is offered.
        assertNull("the same version as the app's", upgradeDialog(main));
        assertTrue(offered(main, reply("1.0.1", "http://d.example/a.apk")));
        // 2.0 is offered over the app's 1.0.0 even though it has one part fewer.
        assertTrue("a newer version with fewer parts", offered(main, reply("2.0", "http://d.example/a.apk")));
        assertFalse("no address", offered(main, reply("1.1.0", "")));
        assertFalse(offered(main, reply("0.9.9", "http://d.example/a.apk")));
        SpUtils.putString(main, "ignoreVersion", "1.1.0");
        assertFalse("ignored", offered(main, reply("1.1.0", "http://d.example/a.apk")));
        assertTrue("a later version than the ignored one", offered(main, reply("1.2.0", "http://d.example/a.apk")));
        // A reply with no data at all offers nothing and must not fail.
        main.onResponse(2000, "appVersionUpdate", new Gson().fromJson("{\"code\":2000}", AppVersionBean.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no entry", upgradeDialog(main));

        // The About row's check ignores nothing, and reads up to date when there is nothing to fetch.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // 1.1.0 is still stored as ignored at this point, yet About offers it.
        about.onResponse(2000, "appVersionUpdate", reply("1.1.0", "http://d.example/a.apk"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(upgradeDialog(about));
        // With no address there is nothing to fetch, so the row reads 已是最新版本 (up to date). The
        // dialog from the previous reply stays open until it is dismissed.
        about.onResponse(2000, "appVersionUpdate", reply("1.2.0", null));
        TextView row = about.findViewById(R.id.include_about_checkUpdate).findViewById(R.id.tv_self_rv_item_content);
        assertEquals("已是最新版本", row.getText().toString());
        upgradeDialog(about).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // 2.0-rc1 counts as newer than the app's version despite its suffix.
        about.onResponse(2000, "appVersionUpdate", reply("2.0-rc1", "http://d.example/a.apk"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("a suffixed newer version", upgradeDialog(about));
    }
}
