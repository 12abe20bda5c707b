/*
 * Checks the find tab against StubServer. One user posts eleven public notes and one private note,
 * then a second user logs in. The tab must list the public notes newest first, ten to a page, and
 * leave the private one out. It then loads the next page and taps the first row to check the
 * preview intent.
 */
package com.norneto.bluenotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norneto.bluenotebook.bean.FindBean;
import com.norneto.bluenotebook.view.activity.MainActivity;
import com.norneto.bluenotebook.view.activity.PreviewNoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.ui.fragment.FindFragment;

/** Job 4: the find tab lists every user's public notes, pages, and opens the preview. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.forgetOldScreens();
    }

    @Test
    public void listsPublicNotesOfEveryUserPagesAndOpensThePreview() {
        // The nanoTime suffix gives a new account each time, since the server and its data last
        // for the whole JVM.
        String author = "author" + System.nanoTime();
        String token = AppTestSupport.logIn(app, author, "pw123456");
        int newest = 0;
        // Keeps the id of the last note added, the newest, whose ctime the first row must show.
        for (int i = 1; i <= 11; i++) newest = AppTestSupport.addNote(token, "t" + i, "公开" + i, "", true);
        AppTestSupport.addNote(token, "secret", "私密", "", false);
        String ctime = AppTestSupport.api("stickynoteinfo", token, "id", "" + newest).getAsJsonObject("data")
                .get("ctime").getAsString();
        // Logging in as another user replaces the stored login, so the tab is seen by someone
        // other than the author.
        AppTestSupport.logIn(app, "reader" + System.nanoTime(), "pw123456");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_main_bottom_tab_find).performClick();
        FindFragment find = main.findFragment;
        // Ten is the first page; the eleventh public note is left for load-more.
        AppTestSupport.waitUntil(() -> find.noteList.size() == 10);
        RecyclerView list = find.getView().findViewById(R.id.rv_content);
        // Row texts in layout order: author, creation time, content, and the address built from
        // the title t11.
        assertEquals(List.of(author, ctime, "公开11", "地址t11"), AppTestSupport.visibleTexts(list.getChildAt(0)));
        for (FindBean.DataBean.ListBean note : find.noteList) assertFalse(note.getContent().equals("私密"));

        AppTestSupport.pull(find.getView().findViewById(R.id.srl_container), false);
        AppTestSupport.waitUntil(() -> find.noteList.size() > 10);
        // Index 10 is the only note on page two, the oldest public one.
        assertEquals("公开1", find.noteList.get(10).getContent());

        list.getChildAt(0).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewNoteActivity.class.getName(), preview.getComponent().getClassName());
        // The note id travels in the extra defaultParam1. The -1 default makes a missing extra
        // fail the check.
        assertEquals(find.noteList.get(0).getId(), preview.getIntExtra("defaultParam1", -1));
    }
}
