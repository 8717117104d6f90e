package com.veltera.im.activity;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.misarex.SendRequest;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.People;
import com.veltera.im.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding people to add: by number on the add-friend screen, and among the phone's contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsTest {

    @BeforeClass
    public static void startServer() {
        // Started before any test, because every test makes its users on the server first.
        BackendServer.start();
    }

    @After
    public void leave() {
        // Drops the default bus, so the next test's bus does not carry this test's Application or
        // screens.
        AppStart.dropBus();
    }

    @Test
    public void aUserFoundByNumberIsShownWithItsAddButton() throws Exception {
        UserInfo me = People.user("13800009040", "Me");
        UserInfo olga = People.user("13800009041", "Olga");
        People.logIn(me);
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class,
                new Intent().putExtra("type", "type_web_friend")).setup().get();
        RecyclerView list = activity.findViewById(R.id.friend_list);

        // A number no user was made with here, so the search ends in the "No such user" toast and
        // the list stays empty.
        activity.<EditText>findViewById(R.id.search).setText("13800009049");
        activity.findViewById(R.id.search_tv).performClick();
        Backend.await(() -> "No such user".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());

        // Spaces around the number: the test expects them to be ignored, so the search finds Olga.
        activity.<EditText>findViewById(R.id.search).setText(" 13800009041 ");
        activity.findViewById(R.id.search_tv).performClick();
        // The row only appears after the server answers and the main looper has run, hence the
        // wait.
        Backend.await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Olga", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        TextView add = row.findViewById(R.id.add_status);
        // Before any request is sent, the button shows the add label.
        assertEquals("添加", add.getText().toString());

        // Tapping the row itself, not the button, opens UserInfoActivity. The user is passed as
        // the serializable "user" extra.
        row.findViewById(R.id.view_layout).performClick();
        Intent profile = AppStart.startedBy(activity, UserInfoActivity.class);
        assertEquals(olga.getId(), ((UserInfo) profile.getSerializableExtra("user")).getId());

        // After the request succeeds, the button shows the sent label and is disabled. A second
        // tap would therefore send nothing.
        add.performClick();
        Backend.await(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已发送", add.getText().toString());
        assertFalse(add.isEnabled());
        // Checked on the server as well: Olga's newest friend notice comes from "Me".
        JSONObject requests = Backend.call(callback -> SendRequest.friendsNoticePager(olga.getToken(), "25", "0", callback));
        assertEquals("Me", requests.getJSONArray("data").getJSONObject(0).getJSONObject("simpleUser").getString("name"));
    }

    @Test
    public void phoneContactsAreMatchedToUsersSearchedAndAsked() throws Exception {
        UserInfo me = People.user("13800009050", "Me");
        // pam is already a friend of Me, while Quinn is not. This difference decides the two
        // toasts at the end of the test.
        People.befriend(People.user("13800009051", "pam"), me);
        UserInfo quinn = People.user("13800009052", "Quinn");
        // Registers Contacts under the contacts authority, so the screen's contacts query reaches
        // the four rows below.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        People.logIn(me);

        // From the requests screen, which asks for the contacts: an interrupted request, with no
        // results, counts as refused; then granted.
        AddNewFriendActivity requests = Robolectric.buildActivity(AddNewFriendActivity.class).setup().get();
        // Without the permission, the tap starts the system's permission request instead of the
        // contacts screen.
        requests.findViewById(R.id.add_phone).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(requests).getNextStartedActivity().getAction());
        // Empty arrays stand for a request the user broke off. The screen treats it as refused and
        // shows the settings dialog.
        requests.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals("应用需要的权限被拒绝，请到设置中授予权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Once the permission is granted, the same tap opens AddPhoneContactsActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        requests.findViewById(R.id.add_phone).performClick();
        Intent started = AppStart.startedBy(requests, AddPhoneContactsActivity.class);
        // Built from the intent the requests screen started, so it gets the same extras.
        AddPhoneContactsActivity activity = Robolectric.buildActivity(AddPhoneContactsActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.phone_contacts);
        Backend.await(() -> list.getChildCount() == 2);
        // Each row is the contact's name followed by the user's name. Numbers written with spaces,
        // with +86, or with dashes are matched to users. Rex and Office match no user and are left
        // out. Pam comes first, unlike in the provider's order.
        assertEquals("[Pam Wu pam, Quinn Quinn]", rows(list).toString());

        // The menu icon shows the search box, which is hidden until then.
        activity.findViewById(R.id.ivmenu).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_container).getVisibility());
        EditText search = activity.findViewById(R.id.search);
        // "pa" matches only "Pam Wu" or "pam", "Xi" matches nothing, and an empty text brings both
        // rows back.
        search.setText("pa");
        Backend.await(() -> list.getChildCount() == 1);
        assertEquals("[Pam Wu pam]", rows(list).toString());
        search.setText("Xi");
        Backend.await(() -> list.getChildCount() == 0);
        search.setText("");
        Backend.await(() -> list.getChildCount() == 2);

        // Row 1 is Quinn in the order checked above. Tapping the row opens the profile with
        // Quinn's id.
        list.getChildAt(1).findViewById(R.id.view_layout).performClick();
        assertEquals(quinn.getId(), ((UserInfo) shadowOf(activity).getNextStartedActivity().getSerializableExtra("user")).getId());
        // The add button asks for confirmation first, and tv_right is the confirming button of
        // that dialog.
        list.getChildAt(1).findViewById(R.id.add_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Backend.await(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 is Pam, already a friend, so the server refuses the request and the screen shows
        // "Already friends".
        list.getChildAt(0).findViewById(R.id.add_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Backend.await(() -> "Already friends".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * One entry per shown row, name and info joined by a space, in row order.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_info)).getText());
        }
        return rows;
    }

    /** The phone's address book: two users' numbers, written as people write them, and two others. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Each row holds two values, a name then a number. The projection the screen asks for
            // must therefore have exactly two columns, or MatrixCursor rejects the rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Quinn", "138 0000 9052"});
            cursor.addRow(new Object[]{"Rex", "13800009059"});
            cursor.addRow(new Object[]{"Pam Wu", "+86 138-0000-9051"});
            // A landline that belongs to no user.
            cursor.addRow(new Object[]{"Office", "010-12345678"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The test only reads from the address book; writes and lookups of a type do nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
