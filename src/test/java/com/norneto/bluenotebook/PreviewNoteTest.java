/*
 * Tests the public note preview under Robolectric against the test server reached through
 * AppTestSupport. Each test logs in, creates notes through the API, then opens PreviewNoteActivity
 * with the note id in its intent and reads the views. The first test checks the author, text,
 * address, photo grid and comment list, then sends a comment and confirms it both on screen and on
 * the server. The second test checks that server refusals end in a toast with the progress dialog
 * closed.
 */
package com.norneto.bluenotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norneto.bluenotebook.view.activity.PreviewNoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.list.adapter.FindPhotoAdapter;
import app.list.adapter.FindPhotoOneAdapter;

/** Job 5: the preview of a public note shows it, its author, photos and comments, and sends a comment. */
@RunWith(RobolectricTestRunner.class)
public class PreviewNoteTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.forgetOldScreens();
    }

    /** Opens the preview as the find tab does and waits for the note and its comments. */
    private PreviewNoteActivity open(int id) {
        PreviewNoteActivity preview = (PreviewNoteActivity) AppTestSupport.launch(
                new Intent(app, PreviewNoteActivity.class).putExtra("defaultParam1", id));
        // The progress dialog closing marks the load as finished, so the views are read only after
        // it. The refusal test relies on it closing on an error reply too.
        AppTestSupport.waitUntil(() -> !preview.progressDialog.isShowing());
        return preview;
    }

    private static String text(PreviewNoteActivity preview, int id) {
        return ((TextView) preview.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNoteAuthorPhotosAndCommentsAndSendsAComment() {
        // A fresh name on each run keeps this account apart from those made by earlier tests
        // against the same server.
        String author = "writer" + System.nanoTime();
        String token = AppTestSupport.logIn(app, author, "pw123456");
        // The photos argument is a comma-separated list of addresses, and true lets other users
        // see the note. With one address, this note later gets the single-photo adapter.
        int one = AppTestSupport.addNote(token, "one", "一张照片", "http://img.example/1.jpg", true);
        // This comment on note one is why that note later shows a count of 1, while note three
        // starts at 0.
        AppTestSupport.api("commentAdd", token, "cid", "" + one, "comment", "先评", "headImgUrl", "", "nickName", author);
        int three = AppTestSupport.addNote(token, "three", "三张照片", "http://img.example/a.jpg,http://img.example/b.jpg,http://img.example/c.jpg", true);
        String reader = "reader" + System.nanoTime();
        String readerToken = AppTestSupport.logIn(app, reader, "pw123456");
        AppTestSupport.api("user/edit", readerToken, "nickName", "读者", "headImgUrl", "http://img.example/me.jpg");
        // The reader logs in again after the profile edit so the app holds the edited nickname and
        // avatar. The sent comment is checked below to carry both.
        AppTestSupport.logIn(app, reader, "pw123456");

        PreviewNoteActivity preview = open(three);
        assertEquals(List.of(author, "三张照片", "地址three"),
                List.of(text(preview, R.id.tv_useName), text(preview, R.id.tv_txtContent), text(preview, R.id.tv_address)));
        RecyclerView photos = preview.findViewById(R.id.rv_photoContent);
        // Three addresses give FindPhotoAdapter in a three-column grid, with one item per photo.
        assertTrue(photos.getAdapter() instanceof FindPhotoAdapter);
        assertEquals(3, photos.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) photos.getLayoutManager()).getSpanCount());
        assertEquals("全部评论（0）", text(preview, R.id.tv_allCommentLabel));
        assertTrue(AppTestSupport.visibleTexts(preview.findViewById(R.id.rv_commentContent)).contains("还没有人评论,赶紧去抢沙发！！！"));

        // Tapping send with an empty box only raises a toast; nothing is sent.
        preview.findViewById(R.id.tv_comment_commentBtn).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) preview.findViewById(R.id.et_comment_sendContent)).setText("沙发");
        preview.findViewById(R.id.tv_comment_commentBtn).performClick();
        // Sending is asynchronous, so the test waits for the screen's comment list to hold the new
        // entry before it reads the label.
        AppTestSupport.waitUntil(() -> preview.comments.size() == 1);
        assertEquals("全部评论（1）", text(preview, R.id.tv_allCommentLabel));
        assertTrue(AppTestSupport.visibleTexts(preview.findViewById(R.id.rv_commentContent)).containsAll(List.of("读者", "沙发")));
        // The server's copy is read back to confirm the comment carries the reader's avatar, not
        // the empty one the author used.
        JsonObject sent = AppTestSupport.api("commentList", readerToken, "cid", "" + three).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("http://img.example/me.jpg", sent.get("headImgUrl").getAsString());

        PreviewNoteActivity single = open(one);
        photos = single.findViewById(R.id.rv_photoContent);
        assertTrue(photos.getAdapter() instanceof FindPhotoOneAdapter);
        assertEquals(1, photos.getAdapter().getItemCount());
        assertEquals("全部评论（1）", text(single, R.id.tv_allCommentLabel));
    }

    @Test
    public void refusedRepliesCloseTheProgress() {
        String token = AppTestSupport.logIn(app, "owner" + System.nanoTime(), "pw123456");
        int shared = AppTestSupport.addNote(token, "shared", "公开", "", true);
        int hidden = AppTestSupport.addNote(token, "hidden", "私密", "", false);
        // The visitor's login replaces the owner's in the app, while the owner's token still
        // serves the direct API calls.
        AppTestSupport.logIn(app, "visitor" + System.nanoTime(), "pw123456");

        open(hidden); // waits for the progress to end
        // A note made with false is refused to anyone but its author, and the refusal arrives as
        // this toast.
        assertEquals("该便签仅作者可见", ShadowToast.getTextOfLatestToast());

        PreviewNoteActivity preview = open(shared);
        // The note is deleted behind the open screen's back, so the next comment is refused by the
        // server.
        AppTestSupport.api("delstickynote", token, "id", "" + shared);
        ((EditText) preview.findViewById(R.id.et_comment_sendContent)).setText("晚了");
        preview.findViewById(R.id.tv_comment_commentBtn).performClick();
        AppTestSupport.waitUntil(() -> "便签不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The progress shown for the send must close on the refusal as well.
        assertFalse(preview.progressDialog.isShowing());
    }
}
