/*
 * Follows one note from the home list into its detail screen. The title, content, address and
 * photo list are filled from the server, the edit button starts the create screen with the note's
 * id, and delete removes the note on the server and, after the detail screen finishes, from the
 * home list. A second note is seeded first so the test can see that deletion leaves it in place.
 */
package com.norneto.bluenotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norneto.bluenotebook.view.activity.CreateNoteActivity;
import com.norneto.bluenotebook.view.activity.MainActivity;
import com.norneto.bluenotebook.view.activity.NoteDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.fragment.HomeFragment;

/** Job 3: a note opened from the home list shows itself, opens the editor and deletes itself. */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.forgetOldScreens();
    }

    /**
     * Reads a text view's current text; inside waitUntil it is evaluated again on each check.
     */
    private static String text(NoteDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEditsAndDeletesTheNote() {
        String token = AppTestSupport.logIn(app, "detail" + System.nanoTime(), "pw123456");
        AppTestSupport.addNote(token, "other", "kept", "", false);
        // The picture field is a comma-separated string; the detail screen splits it into two
        // adapter items.
        int id = AppTestSupport.addNote(token, "标题", "内容", "http://img.example/a.jpg,http://img.example/b.jpg", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = main.homeFragment;
        AppTestSupport.waitUntil(() -> home.dataList.size() == 2);

        ((RecyclerView) main.findViewById(R.id.rv_content)).getChildAt(0).performClick();
        NoteDetailActivity detail = (NoteDetailActivity) AppTestSupport.followStarted(main);
        // The detail screen loads the note on its own, so the test waits for the title to arrive
        // before checking the other fields.
        AppTestSupport.waitUntil(() -> text(detail, R.id.tv_txtTitle).equals("标题"));
        assertEquals("内容", text(detail, R.id.tv_txtContent));
        assertEquals("地址标题", text(detail, R.id.tv_address));
        assertEquals(List.of("http://img.example/a.jpg", "http://img.example/b.jpg"), detail.adapter.getData());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_photoContent)).getAdapter().getItemCount());

        detail.findViewById(R.id.iv_editorBtn).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateNoteActivity.class.getName(), edit.getComponent().getClassName());
        // The note's id reaches the editor in the defaultParam2 extra.
        assertEquals(id, edit.getIntExtra("defaultParam2", -1));

        detail.findViewById(R.id.iv_delBtn).performClick();
        AppTestSupport.waitUntil(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Checked on the server as well: looking the id up must no longer return code 2000.
        assertNotEquals(2000, AppTestSupport.api("stickynoteinfo", token, "id", "" + id).get("code").getAsInt());
        // The home list reloads by itself after the delete, leaving only the other note.
        AppTestSupport.waitUntil(() -> home.dataList.size() == 1);
        assertEquals("other", home.dataList.get(0).getTitle());
    }
}
