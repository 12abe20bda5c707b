/*
 * Checks the search screen against notes made through the test server. A keyword matches titles or
 * contents, results arrive in pages, tapping a row opens the note's detail, and an empty keyword
 * clears the list without a request. Each step types into the box and taps search, then waits on
 * the screen's results list, because replies come asynchronously.
 */
package com.norneto.bluenotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norneto.bluenotebook.view.activity.NoteDetailActivity;
import com.norneto.bluenotebook.view.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 6: the search screen lists the user's notes that hold the typed keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.forgetOldScreens();
    }

    @Test
    public void findsNotesByKeywordPagesOpensAndClearsOnEmptyKeyword() {
        String token = AppTestSupport.logIn(app, "search" + System.nanoTime(), "pw123456");
        // Only 买菜 (by its content) and t11 hold 市场. The ten notes in between give the keyword t
        // more than one page.
        AppTestSupport.addNote(token, "买菜", "周末市场", "", false);
        for (int i = 1; i <= 10; i++) AppTestSupport.addNote(token, "t" + i, "内容" + i, "", false);
        AppTestSupport.addNote(token, "t11", "市场价格", "", false);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        EditText input = search.findViewById(R.id.et_search_searchContent);
        input.setText("市场");
        assertEquals("市场", search.keyword);
        search.findViewById(R.id.tv_search_searchBtn).performClick();
        AppTestSupport.waitUntil(() -> search.results.size() == 2);
        RecyclerView list = search.findViewById(R.id.rv_search_content);
        // t11 was made after 买菜 and is listed first, so results run newest first.
        assertEquals("t11", AppTestSupport.visibleTexts(list.getChildAt(0)).get(0));
        assertEquals("买菜", AppTestSupport.visibleTexts(list.getChildAt(1)).get(0));

        input.setText("t");
        search.findViewById(R.id.tv_search_searchBtn).performClick();
        // The keyword t matches the eleven notes t1 to t11, but only ten arrive at first, so a
        // page holds ten.
        AppTestSupport.waitUntil(() -> search.results.size() == 10);
        // Pulling with false asks for the next page, and the eleventh note then joins the list.
        AppTestSupport.pull(search.findViewById(R.id.srl_refreshLayout), false);
        AppTestSupport.waitUntil(() -> search.results.size() == 11);

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the note's id under the same defaultParam1 key that the preview
        // uses.
        assertEquals(search.results.get(0).getId(), detail.getIntExtra("defaultParam1", -1));

        input.setText("");
        search.findViewById(R.id.tv_search_searchBtn).performClick();
        assertTrue(search.results.isEmpty());
        assertFalse("no request is sent", search.progressDialog.isShowing());
        // Idling lets the cleared list redraw before its rows are read.
        shadowOf(search.getMainLooper()).idle();
        assertEquals(List.of(), AppTestSupport.visibleTexts(list));
    }
}
