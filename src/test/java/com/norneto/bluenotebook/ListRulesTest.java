/*
 * Checks, under Robolectric against the test server set up before each test, the list rules shared
 * by the home, find and search screens. A refresh that fetches page 1 must replace whatever pages
 * were loaded. Tapping a note's label pins it and reloads the list, and posting event 102 reloads
 * the home list. Each test logs in as a new user, seeds notes through the API helpers, builds the
 * screen and waits for the list fields to reach a given size before asserting. The private helpers
 * build the main screen, read titles in order and run the load-more, refresh, load-more cycle.
 */
package com.norneto.bluenotebook;

import static com.norneto.bluenotebook.AppTestSupport.drawableId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norneto.bluenotebook.bean.IndexBean;
import com.norneto.bluenotebook.view.activity.CollectionActivity;
import com.norneto.bluenotebook.view.activity.MainActivity;
import com.norneto.bluenotebook.view.activity.SearchActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.fragment.FindFragment;
import app.ui.fragment.HomeFragment;
import app.util.event.EventBusHelper;
import app.util.event.MessageEvent;

/** The rules the lists rest on: page 1 replaces the list, a pin reloads it, event 102 reloads it. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {
    /**
     * The application context handed to logIn and logOut, which run outside any activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so no test depends on screens or server state left by the one
        // before it.
        AppTestSupport.server();
        AppTestSupport.forgetOldScreens();
    }

    /**
     * Blocks until the home fragment's list holds exactly the given number of notes, so callers
     * never assert against a half-loaded list.
     */
    private MainActivity homeOf(int notes) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> main.homeFragment.dataList.size() == notes);
        return main;
    }

    /**
     * Copies titles in list order, so a whole ordering can be compared with List.of in one
     * assertion.
     */
    private static List<String> titles(HomeFragment home) {
        List<String> out = new ArrayList<>();
        for (IndexBean.DataBean.ListBean note : home.dataList) out.add(note.getTitle());
        return out;
    }

    /** Loads page 2, refreshes (page 1 must replace the list, not add to it), then loads page 2 again. */
    private static void loadMoreRefreshLoadMore(SmartRefreshLayout layout, List<?> items) {
        // Loading more (false) must append the next page, so the size climbs past one page of 10.
        AppTestSupport.pull(layout, false);
        AppTestSupport.waitUntil(() -> items.size() > 10);
        // Remembered so the second load-more can be checked against the same two-page size.
        int twoPages = items.size();
        // A refresh (true) fetches page 1; if it appended instead of replacing, the size would
        // stay above 10 and this wait would not finish.
        AppTestSupport.pull(layout, true);
        AppTestSupport.waitUntil(() -> items.size() == 10);
        // The refresh must also reset the page counter, so this load-more fetches page 2 again and
        // lands on exactly twoPages rather than a third page or duplicates.
        AppTestSupport.pull(layout, false);
        AppTestSupport.waitUntil(() -> items.size() == twoPages);
    }

    @Test
    public void pageOneReplacesTheListInHomeFindAndSearch() {
        // The nanoTime suffix gives every run its own user, so notes from earlier runs never enter
        // these lists.
        String token = AppTestSupport.logIn(app, "pages" + System.nanoTime(), "pw123456");
        // Eleven notes are one more than the page size of 10, so page 2 holds exactly one.
        for (int i = 1; i <= 11; i++) AppTestSupport.addNote(token, "t" + i, "页" + i, "", true);
        MainActivity main = homeOf(10);
        loadMoreRefreshLoadMore(main.findViewById(R.id.srl_refreshLayout), main.homeFragment.dataList);
        // Page 1, page 2, refresh to page 1, then page 2 again leave pageNo at 3, one past the
        // last page loaded.
        assertEquals(3, main.homeFragment.pageNo);

        // Switching tabs shows the find fragment, which loads its own first page of 10.
        main.findViewById(R.id.iv_main_bottom_tab_find).performClick();
        FindFragment find = main.findFragment;
        AppTestSupport.waitUntil(() -> find.noteList.size() == 10);
        loadMoreRefreshLoadMore(find.getView().findViewById(R.id.srl_container), find.noteList);

        // The keyword appears in the content of all 11 notes, so search results also span two
        // pages.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_searchContent)).setText("页");
        search.findViewById(R.id.tv_search_searchBtn).performClick();
        AppTestSupport.waitUntil(() -> search.results.size() == 10);
        loadMoreRefreshLoadMore(search.findViewById(R.id.srl_refreshLayout), search.results);
    }

    @Test
    public void tappingTheLabelPinsAndReloadsAndARefusalLeavesTheList() {
        String token = AppTestSupport.logIn(app, "pins" + System.nanoTime(), "pw123456");
        // Notes are added a, b, c and the home list shows the newest first, hence c, b, a.
        AppTestSupport.addNote(token, "a", "1", "", false);
        int b = AppTestSupport.addNote(token, "b", "2", "", false);
        AppTestSupport.addNote(token, "c", "3", "", false);
        MainActivity main = homeOf(3);
        HomeFragment home = main.homeFragment;
        RecyclerView list = main.findViewById(R.id.rv_content);
        assertEquals(List.of("c", "b", "a"), titles(home));

        // Row 2 holds note a; tapping its label pins it, and the reload moves it to the top,
        // giving a, c, b.
        list.getChildAt(2).findViewById(R.id.iv_item_home_label).performClick();
        AppTestSupport.waitUntil(() -> titles(home).equals(List.of("a", "c", "b")));
        // The top row, now note a, shows the selected label drawable.
        assertEquals(R.drawable.ic_home_label_selected, drawableId(list.getChildAt(0).findViewById(R.id.iv_item_home_label)));

        // Note b is deleted on the server only, so row 2 still shows it and the pin request for it
        // is refused.
        AppTestSupport.api("delstickynote", token, "id", "" + b);
        list.getChildAt(2).findViewById(R.id.iv_item_home_label).performClick();
        // The refusal surfaces as a toast, and the list order must stay as it was, with no reload.
        AppTestSupport.waitUntil(() -> "便签不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("a", "c", "b"), titles(home));
    }

    @Test
    public void event102ReloadsTheHomeListAndALoggedOutPullEmptiesItAndEnds() {
        String token = AppTestSupport.logIn(app, "reload" + System.nanoTime(), "pw123456");
        AppTestSupport.addNote(token, "first", "1", "", false);
        MainActivity main = homeOf(1);
        TextView count = main.findViewById(R.id.tv_allNote);
        // A note added after the home list loaded stays out of the list until something reloads
        // it.
        AppTestSupport.addNote(token, "second", "2", "", false);
        // Posting event 102 on the shared bus is what triggers the reload; the count label follows
        // the list.
        EventBusHelper.getInstance().post(new MessageEvent(102));
        AppTestSupport.waitUntil(() -> main.homeFragment.dataList.size() == 2);
        assertEquals(List.of("second", "first"), titles(main.homeFragment));
        assertEquals("全部笔记(2)", count.getText().toString());

        // Once logged out, a refresh empties the list and zeroes the count instead of showing the
        // old notes.
        AppTestSupport.logOut(app);
        SmartRefreshLayout layout = main.findViewById(R.id.srl_refreshLayout);
        AppTestSupport.pull(layout, true);
        // Checked straight after the pull, with no wait for a request.
        assertTrue(main.homeFragment.dataList.isEmpty());
        assertEquals("全部笔记(0)", count.getText().toString());
        // Idles the main looper for one second so any posted work that finishes the refresh has
        // run before the check.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("the refresh ends", layout.isRefreshing());
    }

    @Test
    public void collectionPullAndLoadMoreEnd() {
        // No notes are seeded here; the test checks only that both gestures end instead of leaving
        // their indicators running.
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        SmartRefreshLayout layout = collection.findViewById(R.id.srl_refreshLayout);
        AppTestSupport.pull(layout, true);
        assertFalse("the refresh ends", layout.isRefreshing());
        AppTestSupport.pull(layout, false);
        assertFalse("the load ends", layout.isLoading());
    }
}
