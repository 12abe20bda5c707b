/*
 * Exercises the create-note screen end to end: picking photos through the system picker and
 * uploading them, choosing a place from the location and the map search screen, setting visibility
 * in a dialog, the checks run before publishing, and editing an existing note. setUp logs in a new
 * user and keeps its token, which the JSON helpers use to read back what the server stored.
 * openCreate builds the main screen into the main field and follows its create tab into a
 * CreateNoteActivity. The other helpers drive that screen through its FormBinding views and
 * Robolectric's records of started activities and requested permissions.
 */
package com.norneto.bluenotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norneto.bluenotebook.bean.UploadPhotoBean;
import com.norneto.bluenotebook.view.activity.CreateNoteActivity;
import com.norneto.bluenotebook.view.activity.MainActivity;
import com.norneto.bluenotebook.view.activity.MapSearchActivity;
import com.norneto.bluenotebook.view.activity.NoteDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.fragment.HomeFragment;
import app.util.AppUtils;
import app.view.binding.DetailBinding;
import app.view.binding.DrawerBinding;
import app.view.binding.FormBinding;
import app.view.binding.SearchListBinding;

/** Writing notes: create with photos, place and visibility; the place; map search; edit. */
@RunWith(RobolectricTestRunner.class)
public class NoteWritingTest {
    /**
     * The permissions the add tile needs; with all three granted the tap goes straight to the
     * picker.
     */
    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Both location permissions; with them granted, tapping the place label goes on without a
     * permission request.
     */
    private static final String[] PLACE_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private Application app;
    private String token;
    /**
     * Set by openCreate and read after publishing to check the home and find lists.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.forgetOldScreens();
        app = RuntimeEnvironment.getApplication();
        token = AppTestSupport.logIn(app, "writer" + System.nanoTime(), "secret1");
    }

    private static FormBinding form(CreateNoteActivity a) {
        // The cast fails at once if the create screen's binding is not a FormBinding.
        return (FormBinding) a.binding;
    }

    private CreateNoteActivity openCreate() {
        // Builds the main screen and taps its create tab; the started create screen is then
        // launched and returned.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerBinding) main.binding).contentBinding.createTab.performClick();
        CreateNoteActivity a = (CreateNoteActivity) AppTestSupport.followStarted(main);
        shadowOf(main).getNextStartedActivityForResult();
        return a;
    }

    /** Lays the list out (nothing draws here) and answers the row at a position. */
    private static View row(RecyclerView list, int position) {
        // Measures at exactly 1080 wide and at most 1920 tall, then lays out, so the RecyclerView
        // binds its rows; without this, findViewHolderForAdapterPosition returns null and itemView
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the grid item at a position, or its delete mark. */
    private static void tapPhoto(CreateNoteActivity a, int position, boolean deleteMark) {
        // Position 0 is the add tile while the grid still has one.
        View item = row(form(a).photoList, position);
        (deleteMark ? item.findViewById(R.id.iv_item_image_del) : item).performClick();
    }

    /** Taps the add tile, answers the system picker with count new image files, waits for the grid; answers the picker intent. */
    private Intent pickPhotos(CreateNoteActivity a, int count, int expectedSize) throws IOException {
        // Granted up front so the tap starts the picker instead of asking for permissions.
        shadowOf(app).grantPermissions(PHOTO_PERMISSIONS);
        tapPhoto(a, 0, false);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The picker is the system content chooser, limited to images.
        assertEquals("image/*", picker.intent.getType());
        Intent data = new Intent();
        for (int i = 0; i < count; i++) {
            // Each file is a real 8 by 8 PNG in the cache directory, so the screen can read and
            // upload it; nanoTime keeps the file names distinct.
            File file = new File(app.getCacheDir(), "photo" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first file goes into both getData and a new ClipData; later files are added to
            // that ClipData, so single and multiple picks are answered the same way.
            if (i == 0) {
                data.setData(Uri.fromFile(file));
                data.setClipData(new ClipData("photos", new String[]{"image/png"}, item));
            } else {
                data.getClipData().addItem(item);
            }
        }
        // Delivers RESULT_OK with the files, as the picker would on return.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, data);
        // expectedSize counts the add tile plus the photos, so two photos give 3; the wait needs a
        // photo in the last slot and one uploaded URL per photo, so it ends only after every
        // upload has called back.
        AppTestSupport.waitUntil(() -> a.photoList.size() == expectedSize && !a.photoList.get(expectedSize - 1).isAddIcon()
                && a.uploadedUrls.size() == expectedSize - 1);
        return picker.intent;
    }

    /** Sets the device's last known location and taps the place label. */
    private static void tapPlace(CreateNoteActivity a, double lat, double lon) {
        // The shadowed LocationManager gets an enabled GPS provider and a last known fix before
        // the tap, so the screen finds a location when it looks.
        LocationManager manager = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        form(a).locationView.performClick();
    }

    /** Waits for the map search screen that the create screen started for a result, and starts it. */
    private static MapSearchActivity mapSearch(CreateNoteActivity a, ShadowActivity.IntentForResult[] started) {
        // Each poll pops one for-result record into started[0], skipping records for other
        // screens, so the caller can reuse its intent and request code.
        AppTestSupport.waitUntil(() -> (started[0] = shadowOf(a).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent() != null
                && started[0].intent.getComponent().getClassName().equals(MapSearchActivity.class.getName()));
        // Robolectric only records the start, so the map search screen is built here from the
        // captured intent.
        return Robolectric.buildActivity(MapSearchActivity.class, started[0].intent).setup().get();
    }

    /** Types into map search, taps the first tip, hands the result back; answers the label's new text. */
    private static String chooseTip(CreateNoteActivity a, ShadowActivity.IntentForResult[] started, String keyword) {
        MapSearchActivity search = mapSearch(a, started);
        ((SearchListBinding) search.binding).searchInput.setText(keyword);
        // Tips arrive asynchronously after typing, so the test waits before tapping the first row.
        AppTestSupport.waitUntil(() -> search.adapter.getItemCount() > 0);
        row(((SearchListBinding) search.binding).listView, 0).performClick();
        assertTrue(search.isFinishing());
        // Picking a tip finishes the map screen with result code 111; the test then delivers that
        // result to the create screen itself.
        assertEquals(111, shadowOf(search).getResultCode());
        shadowOf(a).receiveResult(started[0].intent, 111, shadowOf(search).getResultIntent());
        // Taken before the result is applied, so the wait ends only once the result has changed
        // the label.
        String before = form(a).locationView.getText().toString();
        AppTestSupport.waitUntil(() -> !form(a).locationView.getText().toString().equals(before));
        return form(a).locationView.getText().toString();
    }

    private void choosePlace(CreateNoteActivity a) {
        shadowOf(app).grantPermissions(PLACE_PERMISSIONS);
        // Permissions are granted first, so the tap reads the fix and starts map search straight
        // away.
        tapPlace(a, 39.9163, 116.3971);
        chooseTip(a, new ShadowActivity.IntentForResult[1], "故宫");
    }

    private static void publish(CreateNoteActivity a, String title, String content) {
        form(a).titleInput.setText(title);
        form(a).contentInput.setText(content);
        // The top bar's right button publishes a new note or saves an edited one.
        form(a).topBar.rightButton.performClick();
    }

    /**
     * The server's first note for this user; every test that calls it has created exactly one
     * note, so no ordering is relied on.
     */
    private JsonObject firstOwnNote() {
        return AppTestSupport.api("indexdata", token, "page", "1", "pageSize", "10").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /**
     * Scans up to 100 entries of the public feed for content that is unique to this run.
     */
    private boolean inFindFeed(String content) {
        JsonArray list = AppTestSupport.api("findstickynote", token, "page", "1", "pageSize", "100")
                .getAsJsonObject("data").getAsJsonArray("list");
        for (int i = 0; i < list.size(); i++) {
            if (content.equals(list.get(i).getAsJsonObject().get("content").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void createNoteWithPhotosPlaceAndVisibility() throws IOException {
        CreateNoteActivity a = openCreate();
        // A new note labels the button for publishing, not for saving a change.
        assertEquals("发布", ((TextView) form(a).topBar.rightButton.getChildAt(0)).getText().toString());
        // Two photos plus the add tile make a grid of three.
        pickPhotos(a, 2, 3);
        choosePlace(a);
        // Both photo and place permissions were granted before their taps, so no permission
        // request was recorded.
        assertNull("granted permissions go straight on", shadowOf(a).getLastRequestedPermission());
        form(a).lookAtView.performClick();
        Dialog visibility = ShadowDialog.getLatestDialog();
        assertTrue(visibility.isShowing());
        // Choosing the everyone option also closes the dialog.
        visibility.findViewById(R.id.tv_look_at_all).performClick();
        assertFalse(visibility.isShowing());
        // nanoTime makes the content unique, so the find-feed check below cannot match another
        // user's note.
        String content = "content " + System.nanoTime();
        publish(a, "A walk", content);
        AppTestSupport.waitUntil(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject note = firstOwnNote();
        assertEquals("A walk", note.get("title").getAsString());
        assertEquals("北京市东城区故宫博物院", note.get("address").getAsString());
        // is_open is 1 after the everyone option was chosen.
        assertEquals("1", note.get("is_open").getAsString());
        String[] pics = note.get("pic").getAsString().split(",");
        assertEquals(2, pics.length);
        // Uploaded photos are stored as URLs on the test server, not as local paths.
        assertTrue(pics[0], pics[0].startsWith(AppTestSupport.server().baseUrl()));
        // The home fragment is read from its container and reloads once the create screen has
        // finished.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_fragment_container);
        AppTestSupport.waitUntil(() -> home.dataList.size() == 1);
        assertEquals("A walk", home.dataList.get(0).getTitle());
        ((DrawerBinding) main.binding).contentBinding.findTab.performClick();
        AppTestSupport.waitUntil(() -> main.findFragment.noteList.stream().anyMatch(n -> content.equals(n.getContent())));
    }

    @Test
    public void placeAsksForMissingPermissionsThenTakesTheChosenTip() {
        CreateNoteActivity a = openCreate();
        // Without location permissions the tap records a request instead of reading the fix.
        tapPlace(a, 31.2400, 121.4900);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(PLACE_PERMISSIONS)));
        shadowOf(app).grantPermissions(PLACE_PERMISSIONS);
        // Robolectric shows no permission dialog, so the test grants the permissions and calls the
        // result callback itself.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertEquals("上海市黄浦区豫园", chooseTip(a, started, "豫园"));
        assertEquals(0xd0, started[0].requestCode);
    }

    @Test
    public void mapSearchListsTipsOfTheLocatedCityClearsAndCancels() {
        CreateNoteActivity a = openCreate();
        shadowOf(app).grantPermissions(PLACE_PERMISSIONS);
        tapPlace(a, 31.2400, 121.4900);
        MapSearchActivity search = mapSearch(a, new ShadowActivity.IntentForResult[1]);
        // The located city is stored in a static field on AppUtils and limits the map search to
        // that region.
        assertEquals("上海市", AppUtils.mapSearchRegion);
        SearchListBinding view = (SearchListBinding) search.binding;
        view.searchInput.setText("步行街");
        AppTestSupport.waitUntil(() -> search.adapter.getItemCount() > 0);
        // Exactly one tip in that city matches the keyword.
        assertEquals(1, search.tips.size());
        assertEquals("南京路步行街", search.tips.get(0).name);
        // Clearing the input empties the list at once, with no wait.
        view.searchInput.setText("");
        assertEquals(0, search.adapter.getItemCount());
        view.cancelButton.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void editNoteLoadsItAndSavesTheChange() {
        // Two test-server URLs joined by a comma, the form the pic field is stored in.
        String pic = AppTestSupport.server().baseUrl() + "a.jpg," + AppTestSupport.server().baseUrl() + "b.jpg";
        AppTestSupport.api("addstickynotes", token, "title", "Old", "content", "text", "address", "上海市黄浦区外滩",
                "pic", pic, "hex_color", "", "is_open", "1");
        int id = firstOwnNote().get("id").getAsInt();
        // The detail screen takes the note id in the defaultParam1 extra.
        Intent show = new Intent(app, NoteDetailActivity.class).putExtra("defaultParam1", id);
        NoteDetailActivity detail = (NoteDetailActivity) AppTestSupport.launch(show);
        ((DetailBinding) detail.binding).editButton.performClick();
        CreateNoteActivity a = (CreateNoteActivity) AppTestSupport.followStarted(detail);
        // Two saved photos plus the add tile make three items, which also shows the note has
        // finished loading.
        AppTestSupport.waitUntil(() -> a.photoList.size() == 3);
        assertEquals("修改", ((TextView) form(a).topBar.rightButton.getChildAt(0)).getText().toString());
        assertEquals("Old", form(a).titleInput.getText().toString());
        assertEquals("text", form(a).contentInput.getText().toString());
        assertEquals("上海市黄浦区外滩", form(a).locationView.getText().toString());
        assertEquals("所有人可见", form(a).lookAtView.getText().toString());
        // Only the title changes, so the save must keep the photos and visibility as they were.
        publish(a, "New", "text");
        AppTestSupport.waitUntil(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The detail screen underneath reloads and shows the new title.
        AppTestSupport.waitUntil(() -> "New".equals(((DetailBinding) detail.binding).contentTitleView.getText().toString()));
        JsonObject note = firstOwnNote();
        // The pic string must come back unchanged, URL for URL and in the same order.
        assertEquals(pic, note.get("pic").getAsString());
        assertEquals("public stays public", "1", note.get("is_open").getAsString());
    }

    @Test
    public void photoGridNumbersPhotosAfterTheAddTileAndTakesAtMostThree() throws IOException {
        CreateNoteActivity a = openCreate();
        // Four files with only three free slots end at four items, the add tile plus three photos,
        // so one file is left out.
        Intent picker = pickPhotos(a, 4, 4);
        // With more than one free slot the picker allows multiple selection.
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        List<Integer> numbers = new ArrayList<>();
        for (UploadPhotoBean p : a.photoList) numbers.add(p.getIndex());
        // Indexes run 0 to 3, with the add tile at 0.
        assertEquals(Arrays.asList(0, 1, 2, 3), numbers);
        assertTrue(a.photoList.get(0).isAddIcon());
        // The photo at position 3 shows the third uploaded URL, so grid order follows upload
        // order.
        assertEquals(a.uploadedUrls.get(2), a.photoList.get(3).getImgUrl());

        // With three photos, a tap on the add tile shows a limit toast and starts no picker.
        tapPhoto(a, 0, false);
        assertEquals("最多可允许上传3张图片", ShadowToast.getTextOfLatestToast());
        assertNull("no picker", shadowOf(a).getNextStartedActivityForResult());

        String kept1 = a.uploadedUrls.get(0), kept3 = a.uploadedUrls.get(2);
        // Deleting position 2, the second photo, removes the second URL and shrinks the grid to
        // the add tile plus two.
        tapPhoto(a, 2, true);
        assertEquals(Arrays.asList(kept1, kept3), a.uploadedUrls);
        assertEquals(3, a.photoList.size());

        // One free slot and one file bring the grid back to four items.
        picker = pickPhotos(a, 1, 4);
        assertFalse("one free slot: single pick", picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        numbers.clear();
        for (UploadPhotoBean p : a.photoList) numbers.add(p.getIndex());
        assertEquals(Arrays.asList(0, 1, 2, 3), numbers);
        // The old third photo moved up to position 2 and the indexes were renumbered from 0.
        assertEquals(kept3, a.photoList.get(2).getImgUrl());

        // A batch of two in which one upload fails adds none of its photos, so the grid still shows what is sent.
        List<String> before = new ArrayList<>(a.uploadedUrls);
        // Sets the batch state by hand, two pending paths with none finished and no failure, so
        // the callbacks below count against a batch of two.
        a.pickedPaths.clear();
        a.pickedPaths.addAll(Arrays.asList("first.png", "second.png"));
        a.uploadCount = 0;
        a.uploadFailed = false;
        a.uploadCallback.onSuccess("first.jpg");
        // After one failure the batch is dropped: the success before it is not added and the late
        // success after it is ignored too.
        a.uploadCallback.onFailure("second.jpg", null);
        a.uploadCallback.onSuccess("late.jpg");
        assertEquals(before, a.uploadedUrls);
        // The grid still matches the URL list, plus the add tile.
        assertEquals(a.uploadedUrls.size() + 1, a.photoList.size());
    }

    @Test
    public void publishChecksTitleContentPhotosPlaceInThatOrder() throws IOException {
        CreateNoteActivity a = openCreate();
        // Each publish stops at the first missing item, in the order title, content, photos,
        // place.
        publish(a, "", "");
        assertEquals("请输入标题名称", ShadowToast.getTextOfLatestToast());
        publish(a, "T", "");
        assertEquals("请输入标签内容", ShadowToast.getTextOfLatestToast());
        publish(a, "T", "C");
        assertEquals("请上传相应图片", ShadowToast.getTextOfLatestToast());
        // One photo gives a grid of two, so only the place is still missing.
        pickPhotos(a, 1, 2);
        publish(a, "T", "C");
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        // A failed check keeps the screen open and sends nothing, so the server still holds no
        // note.
        assertFalse(a.isFinishing());
        assertEquals(0, AppTestSupport.api("indexdata", token, "page", "1", "pageSize", "10")
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void visibilityLastChosenIsSentAndCancelKeepsIt() throws IOException {
        CreateNoteActivity a = openCreate();
        pickPhotos(a, 1, 2);
        choosePlace(a);
        form(a).lookAtView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The same dialog object is reused on every open, so it is found once and tapped again.
        dialog.findViewById(R.id.tv_look_at_all).performClick();
        form(a).lookAtView.performClick();
        dialog.findViewById(R.id.tv_look_at_onlySelf).performClick();
        form(a).lookAtView.performClick();
        // Cancel closes the dialog without changing the choice, which stays on the only-self
        // option picked before it.
        dialog.findViewById(R.id.tv_cancelBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("仅自己可见", form(a).lookAtView.getText().toString());
        String content = "private " + System.nanoTime();
        publish(a, "Mine", content);
        AppTestSupport.waitUntil(a::isFinishing);
        // The last choice is sent as is_open 0, and the note stays out of the public feed.
        assertEquals("0", firstOwnNote().get("is_open").getAsString());
        assertFalse(inFindFeed(content));
    }

    @Test
    public void deniedPhotoPermissionNamesTheDeniedOnes() {
        // Registers a storage permission group with a label resource, so looking up that group
        // through the package manager succeeds.
        PermissionGroupInfo storage = new PermissionGroupInfo();
        storage.name = "android.permission-group.STORAGE";
        storage.labelRes = android.R.string.untitled;
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(storage);
        CreateNoteActivity a = openCreate();
        // No permissions are granted yet, so the tap records a permission request instead of
        // starting the picker.
        tapPhoto(a, 0, false);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        int[] results = new int[asked.requestedPermissions.length];
        // Answers granted only for CAMERA and denied for every other requested permission.
        for (int i = 0; i < results.length; i++) {
            results[i] = Manifest.permission.CAMERA.equals(asked.requestedPermissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        // The denial then shows a dialog; its negative button leads to the toast checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast names the denied storage permission and leaves out CAMERA, which was granted.
        assertTrue(toast, toast.endsWith("未授权无法使用此功能") && toast.contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertFalse(toast, toast.contains(Manifest.permission.CAMERA));
    }
}
