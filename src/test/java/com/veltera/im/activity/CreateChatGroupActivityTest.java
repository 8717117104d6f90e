/*
 * Walks CreateChatGroupActivity from empty form to created group. Each press of the title bar's
 * right button is refused with a toast until the step it names is done: friends, then a name,
 * then, for the birthday type, the person celebrated. The type and person are picked on separate
 * screens; the test starts each one with the intent the form launched and hands its result back
 * through receiveResult. The test then reads the new group from the server and waits for the
 * invitation notice to reach the local chat store.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.misarex.SendRequest;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateChatGroupActivityTest {

    @BeforeClass
    public static void startServer() {
        // One stub server for the class; the three accounts use numbers no other test here
        // registers.
        BackendServer.start();
    }

    @After
    public void leave() {
        AppStart.dropBus();
    }

    @Test
    public void makesABirthdayGroupOfThePickedFriendsOpensItsChatAndPostsTheInvitation() throws Exception {
        UserInfo anna = Screens.user("13710000006");
        UserInfo ben = Screens.user("13710000007");
        // Logging in after creating the friends leaves this account as the current user.
        final UserInfo me = Screens.logIn("13710000005");
        Screens.befriend(me, anna);
        Screens.befriend(me, ben);
        CreateChatGroupActivity activity = Screens.start(CreateChatGroupActivity.class, new Intent());
        final RecyclerView friends = activity.findViewById(R.id.friend_list);
        Backend.await(() -> friends.getAdapter().getItemCount() == 2);
        TitleBar titlebar = activity.findViewById(R.id.titlebar);

        // Nothing picked yet, so the first check refuses with the pick-friends toast.
        titlebar.getRightView().performClick();
        assertEquals("选择好友", ShadowToast.getTextOfLatestToast());
        Screens.row(friends, 0).findViewById(R.id.view_layout).performClick();
        Screens.row(friends, 1).findViewById(R.id.view_layout).performClick();
        // The button's label counts the picks: two taps give (2).
        assertEquals("完成(2)", titlebar.getRightView().getText().toString());
        // Friends are picked now, so the next refusal asks for the group name.
        titlebar.getRightView().performClick();
        assertEquals("输入群聊名称", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.groupName)).setText("Party");

        // The birthday type, picked on its own screen, asks for whose birthday it is.
        activity.findViewById(R.id.group_type_view).performClick();
        // Captures the intent and request code the form launched, so the picker can be started
        // with the same intent and its answer routed back to the same request.
        ShadowActivity.IntentForResult typePick = shadowOf(activity).getNextStartedActivityForResult();
        CreateGroupTypeActivity types = Screens.start(CreateGroupTypeActivity.class, typePick.intent);
        ((RadioButton) types.findViewById(R.id.radio_type2)).setChecked(true);
        ((TitleBar) types.findViewById(R.id.titlebar)).getRightView().performClick();
        // receiveResult matches the result to typePick's request and calls the form's
        // onActivityResult with the picker's code and data.
        shadowOf(activity).receiveResult(typePick.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // The second radio button is the birthday type, whose label the form now shows.
        assertEquals("生日庆生", Screens.text(activity.getWindow().getDecorView(), R.id.group_type_name));
        // With the birthday type set, the form also requires the celebrated person.
        titlebar.getRightView().performClick();
        assertEquals("选择庆祝人", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.birth_view).performClick();
        ShadowActivity.IntentForResult personPick = shadowOf(activity).getNextStartedActivityForResult();
        // The type extra tells the friend picker it is choosing a birthday person.
        assertEquals("type_group_birth", personPick.intent.getStringExtra("type"));
        ChoiceFriendListActivity people = Screens.start(ChoiceFriendListActivity.class, personPick.intent);
        final RecyclerView peopleList = people.findViewById(R.id.friend_list);
        Backend.await(() -> peopleList.getAdapter().getItemCount() == 2);
        Screens.row(peopleList, 1).findViewById(R.id.view_layout).performClick();
        // Read before delivery so the later checks can compare against the exact user the picker
        // returned.
        UserInfo birthday = (UserInfo) shadowOf(people).getResultIntent().getSerializableExtra("userInfo");
        shadowOf(activity).receiveResult(personPick.intent, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        assertEquals(birthday.getName(), Screens.text(activity.getWindow().getDecorView(), R.id.birth_name));

        titlebar.getRightView().performClick();
        // All fields are filled, so this press creates the group and opens its chat.
        Intent chat = Screens.started(activity, IMChatActivity.class);
        assertEquals("group", chat.getStringExtra("chat_type"));
        final String groupId = ((UserInfo) chat.getSerializableExtra("userInfo")).getId();
        // Queried straight from the server with my token, independent of what the app cached.
        JSONObject group = Backend.call(callback -> SendRequest.loadChatGroupInfo(me.getToken(), groupId, callback)).getJSONObject("data");
        assertEquals("Party", group.getString("name"));
        // Three members: me plus the two picked friends.
        assertEquals(3, group.getJSONArray("userList").length());
        // The birthday type picked on the second radio button is stored as type 1.
        assertEquals(1, group.getInt("type"));
        assertEquals(birthday.getId(), group.getString("birthUid"));
        // The notice is written asynchronously, so the local store is polled until the group's
        // first message exists.
        Backend.await(() -> !IMChatManager.getInstance(RuntimeEnvironment.getApplication()).queryChatMessages(me.getId(), groupId).isEmpty());
        List<ChatMessage> notices = IMChatManager.getInstance(RuntimeEnvironment.getApplication()).queryChatMessages(me.getId(), groupId);
        assertEquals("notice", notices.get(0).getContentType());
        // The content is passed as the failure message, so a mismatch shows the whole notice text.
        assertTrue(notices.get(0).getContent(), notices.get(0).getContent().contains(birthday.getName()));
        assertTrue(activity.isFinishing());
    }
}
