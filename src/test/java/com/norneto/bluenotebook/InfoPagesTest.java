/*
 * Checks the drawer's About and Suggestion screens, the protocol and contact pages, and the guard
 * that drops a second start of the same screen within one second. Each test begins logged out,
 * with old screens taken off the event bus; tests that need a user log in themselves. The About
 * test changes the version the server reports, so tearDown sets it back to null for later tests.
 * openFromDrawer goes through startMain, so drawer rows are tapped on a main screen reached the
 * way the app reaches it.
 */
package com.norneto.bluenotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norneto.bluenotebook.view.activity.AboutActivity;
import com.norneto.bluenotebook.view.activity.ContactServiceActivity;
import com.norneto.bluenotebook.view.activity.PrivacyProtocolActivity;
import com.norneto.bluenotebook.view.activity.SuggestionActivity;
import com.norneto.bluenotebook.view.custom.ProgressWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The drawer's About and Suggestion screens, the protocol page, the contact page, and the repeat-launch guard. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.forgetOldScreens();
        // Clears any login left by earlier tests in this JVM.
        AppTestSupport.logOut(app);
    }

    @After
    public void tearDown() {
        // Resets the version even when a test fails, so update checks in later tests see the null
        // value.
        AppTestSupport.server().setVersion("LanSeJiShiBen", null);
    }

    /** Taps a row of the main screen's drawer and answers the screen it opens. */
    private static Activity openFromDrawer(int row) {
        Activity main = AppTestSupport.startMain(RuntimeEnvironment.getApplication());
        RecyclerView rows = main.findViewById(R.id.rv_itemContainer);
        // Drops intents recorded during startup so followStarted sees only the one the tap starts.
        shadowOf(main).clearNextStartedActivities();
        // Rows are adapter positions: the tests use 0 for About and 1 for Suggestion. The row must
        // already be laid out, or the view holder is null.
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        return AppTestSupport.followStarted(main);
    }

    private static String row(Activity about, int include) {
        // Each include reuses one row layout, so the content label is looked up inside the given
        // include.
        return ((TextView) about.findViewById(include).findViewById(R.id.tv_self_rv_item_content)).getText().toString();
    }

    @Test
    public void aboutShowsVersionChecksUpdateAndOpensMailAndProtocols() {
        AboutActivity about = (AboutActivity) openFromDrawer(0);
        assertEquals("版本1.0.0", row(about, R.id.include_about_checkUpdate));
        assertEquals("服务时间9:00~17:30", row(about, R.id.include_about_serviceTime));
        assertEquals("service@mail.example", row(about, R.id.include_about_email));

        about.findViewById(R.id.include_about_checkUpdate).performClick();
        // With no version set on the server, a check shows the update dialog. Once the server
        // reports 1.0.0, the version the row shows, the row text changes instead.
        AppTestSupport.waitUntil(() -> about.getSupportFragmentManager().findFragmentByTag("AppUpdateDialogFragment") != null);
        AppTestSupport.server().setVersion("LanSeJiShiBen", "1.0.0");
        about.findViewById(R.id.include_about_checkUpdate).performClick();
        AppTestSupport.waitUntil(() -> row(about, R.id.include_about_checkUpdate).equals("已是最新版本"));

        about.findViewById(R.id.include_about_email).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@mail.example", mail.getDataString());
        about.findViewById(R.id.actv_about_serviceProtocol).performClick();
        // The service protocol link sends type 1; the privacy link below sends 0.
        assertEquals(1, shadowOf(about).getNextStartedActivity().getIntExtra("sendProtocolType", -1));
        // A second of virtual time passes before the next launch, so the one-second repeat guard
        // tested at the end of this class does not come into play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        about.findViewById(R.id.actv_about_privacyProtocol).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyProtocolActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(0, privacy.getIntExtra("sendProtocolType", -1));
    }

    @Test
    public void suggestionSubmitsTheSelectedTypeAndText() {
        String user = "advice" + System.nanoTime();
        AppTestSupport.logIn(app, user, "secret1");
        SuggestionActivity page = (SuggestionActivity) openFromDrawer(1);
        RecyclerView types = page.findViewById(R.id.rv_suggestion_typeContent);
        // Three columns holding six types.
        assertEquals(3, ((GridLayoutManager) types.getLayoutManager()).getSpanCount());
        assertEquals(6, types.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // The first type is selected by default; the idle before it lets the adapter bind its
        // rows.
        assertTrue(types.findViewHolderForAdapterPosition(0).itemView.isSelected());

        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(types.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertTrue(types.findViewHolderForAdapterPosition(2).itemView.isSelected());

        page.findViewById(R.id.actv_suggestion_submitBtn).performClick();
        // An empty submit only toasts and sends nothing.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        EditText input = page.findViewById(R.id.et_suggestion_content);
        String text = "请加上标签 " + user;
        input.setText(text);
        page.findViewById(R.id.actv_suggestion_submitBtn).performClick();
        // The input is cleared on success, so its empty length marks the reply as handled.
        AppTestSupport.waitUntil(() -> input.getText().length() == 0);
        assertEquals("您的宝贵已经已经提交成功,感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        // The server stores the text prefixed with the label of the selected type, the one at
        // position 2.
        assertTrue(AppTestSupport.server().adviceTexts().contains("BUG反馈:" + text));
    }

    @Test
    public void suggestionSubmitThatCannotReachTheServerEndsItsProgress() {
        AppTestSupport.logIn(app, "advice" + System.nanoTime(), "secret1");
        SuggestionActivity page = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_suggestion_content)).setText("无法送达");
        // Points the app at an address where nothing listens, after the page was built. The
        // finally puts the server's address back so later tests reach it.
        System.setProperty("bluenotebook.server", "http://127.0.0.1:1/");
        try {
            page.findViewById(R.id.actv_suggestion_submitBtn).performClick();
            // The progress dialog shows at once on submit and must close once the request fails.
            assertTrue(page.progressDialog.isShowing());
            AppTestSupport.waitUntil(() -> !page.progressDialog.isShowing());
        } finally {
            System.setProperty("bluenotebook.server", AppTestSupport.server().baseUrl());
        }
        // A failed submit keeps the typed text.
        assertEquals("无法送达", ((EditText) page.findViewById(R.id.et_suggestion_content)).getText().toString());
    }

    @Test
    public void protocolPageLoadsItsAddressWithProgress() {
        Intent intent = new Intent(app, PrivacyProtocolActivity.class).putExtra("sendProtocolType", 0);
        ProgressWebView web = Robolectric.buildActivity(PrivacyProtocolActivity.class, intent).setup().get()
                .findViewById(R.id.wv_protocol_content);
        // Type 0 loads the privacy page. The shadow's chrome client is then called directly to
        // drive the progress bar.
        assertEquals("http://docs.example/yinsixieyi.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        // Below 100 the bar is visible and shows the value; at 100 it is hidden.
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        assertEquals(40, web.progressBar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, web.progressBar.getVisibility());

        // The same intent, changed to type 1, builds a new activity that loads the service page.
        intent.putExtra("sendProtocolType", 1);
        web = Robolectric.buildActivity(PrivacyProtocolActivity.class, intent).setup().get()
                .findViewById(R.id.wv_protocol_content);
        assertEquals("http://docs.example/fuwuxieyi.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void contactPageCopiesTheWeChatId() {
        Activity page = Robolectric.buildActivity(ContactServiceActivity.class, new Intent(app, ContactServiceActivity.class)).setup().get();
        assertTrue(AppTestSupport.visibleTexts(page.getWindow().getDecorView()).contains("联系客服"));
        page.findViewById(R.id.tv_contact_service_copyBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the id on the clipboard and shows a toast.
        assertEquals("ExampleWx001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameScreenIsNotStartedTwiceWithinOneSecond() {
        Activity page = Robolectric.buildActivity(ContactServiceActivity.class).setup().get();
        // The starts come straight after one another, with no virtual time passing between them.
        page.startActivity(new Intent(page, AboutActivity.class));
        page.startActivity(new Intent(page, AboutActivity.class));
        page.startActivity(new Intent(page, SuggestionActivity.class));
        page.startActivity(new Intent(Intent.ACTION_VIEW));
        page.startActivity(new Intent(Intent.ACTION_VIEW));
        // Latest first: both plain intents, the other screen, then the first launch only.
        assertNull(shadowOf(page).getNextStartedActivity().getComponent());
        assertNull(shadowOf(page).getNextStartedActivity().getComponent());
        assertEquals(SuggestionActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The second About start was dropped, so only four intents were recorded.
        assertNull(shadowOf(page).getNextStartedActivity());

        // After one virtual second the same screen may be started again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.startActivity(new Intent(page, AboutActivity.class));
        assertNotNull(shadowOf(page).getNextStartedActivity());
    }
}
