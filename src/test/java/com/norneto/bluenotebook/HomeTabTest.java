/*
 * Checks the home tab for a freshly created user whose notes are seeded through the server API. It
 * covers the count header, the pinned note coming first, ten rows per page, paging on pull-up, and
 * the intents that a row, search and create start. With no notes the create button leads to the
 * create screen, and after logout to the login screen. next() removes and names the latest started
 * intent.
 */
package com.norneto.bluenotebook;

import static com.norneto.bluenotebook.AppTestSupport.drawableId;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norneto.bluenotebook.view.activity.CreateNoteActivity;
import com.norneto.bluenotebook.view.activity.LoginActivity;
import com.norneto.bluenotebook.view.activity.MainActivity;
import com.norneto.bluenotebook.view.activity.NoteDetailActivity;
import com.norneto.bluenotebook.view.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import app.ui.fragment.HomeFragment;

/** Job 1: the home tab lists the user's notes and opens what its buttons name. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.forgetOldScreens();
    }

    private static String next(MainActivity main) {
        // Throws if nothing was started, which fails the calling test.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listsNotesPinnedFirstPagesAndOpensDetailAndSearch() {
        String token = AppTestSupport.logIn(app, "home" + System.nanoTime(), "pw123456");
        // The first and oldest note is pinned with gotop below, so it must appear above the eleven
        // newer ones.
        int pinned = AppTestSupport.addNote(token, "oldest", "c0", "", true);
        for (int i = 1; i <= 11; i++) AppTestSupport.addNote(token, "t" + i, "c" + i, "", false);
        AppTestSupport.api("gotop", token, "id", "" + pinned);
        String ctime = AppTestSupport.api("stickynoteinfo", token, "id", "" + pinned).getAsJsonObject("data")
                .get("ctime").getAsString();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = main.homeFragment;
        // Ten of the twelve notes form the first page.
        AppTestSupport.waitUntil(() -> home.dataList.size() == 10);
        // The header counts every note, 1 pinned plus 11, not just the rows loaded.
        assertEquals("全部笔记(12)", ((TextView) main.findViewById(R.id.tv_allNote)).getText().toString());
        RecyclerView list = main.findViewById(R.id.rv_content);
        // ctime is cut at index 10: characters 0 to 9 form the date label, and everything after
        // the separator at index 10 forms the time label.
        assertEquals(List.of(ctime.substring(0, 10), ctime.substring(11), "oldest", "c0"),
                AppTestSupport.visibleTexts(list.getChildAt(0)));
        // The pinned row shows the selected label icon; the unpinned row below it shows the normal
        // one.
        assertEquals(R.drawable.ic_home_label_selected, drawableId(list.getChildAt(0).findViewById(R.id.iv_item_home_label)));
        // subList(2, 4) skips the date and time labels. The second row is the newest unpinned
        // note, t11.
        assertEquals(List.of("t11", "c11"), AppTestSupport.visibleTexts(list.getChildAt(1)).subList(2, 4));
        assertEquals(R.drawable.ic_home_label_normal, drawableId(list.getChildAt(1).findViewById(R.id.iv_item_home_label)));

        AppTestSupport.pull(main.findViewById(R.id.srl_refreshLayout), false);
        AppTestSupport.waitUntil(() -> home.dataList.size() == 12);
        // Index 11, the last of twelve, is the oldest unpinned note.
        assertEquals("t1", home.dataList.get(11).getTitle());

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(home.dataList.get(1).getId(), detail.getIntExtra("defaultParam1", -1));
        main.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), next(main));
    }

    @Test
    public void withNoNotesTheEmptyViewsButtonOpensCreateOrLogin() {
        AppTestSupport.logIn(app, "empty" + System.nanoTime(), "pw123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for pageNo to reach 2, which this test takes as the sign that the first, empty
        // page was answered.
        AppTestSupport.waitUntil(() -> main.homeFragment.pageNo == 2);
        assertEquals("全部笔记(0)", ((TextView) main.findViewById(R.id.tv_allNote)).getText().toString());
        main.findViewById(R.id.tv_createBtn).performClick();
        assertEquals(CreateNoteActivity.class.getName(), next(main));
        AppTestSupport.logOut(app);
        // Two seconds of virtual time run after logout before the same button is tapped again.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.tv_createBtn).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
    }
}
