/*
 * Exercises the dialogue tab of Main2Activity: conversations seeded through the Rong client, the
 * friends directory refreshed by a push, the moments feed, and the tab's add menu and bell. Each
 * test logs in and builds the screen through openDialogueTab, and page switches the inner pager by
 * selecting its tab and drawing frames until the scroll settles. Setup stubs the friends,
 * order-count and group replies, clears earlier conversations with both friends, and registers an
 * activity with a rong-scheme VIEW filter, so the chat intent resolves and can be read back with
 * getNextStartedActivity. Teardown waits for pending replies, closes the screen and logs out.
 */
package com.velnetro.risense.presenter.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.weight.rong.CardMessage;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.weight.dialog.LoadingDialog;
import com.velnetro.risense.presenter.activity.AddNewFriendsActivity;
import com.velnetro.risense.presenter.activity.DynamicSendActivity2;
import com.velnetro.risense.presenter.activity.FirmActivity;
import com.velnetro.risense.presenter.activity.GroupListActivity;
import com.velnetro.risense.presenter.activity.Main2Activity;
import com.velnetro.risense.presenter.activity.MessageActivity;
import com.velnetro.risense.presenter.receiver.MessageReceiver;

import app.frame.AppBootstrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The second main screen's "对话" tab: Rong conversations, friends' directory and moments. */
public class DialogueFragmentTest extends SocialAppTest {
    private static ActivityController<Main2Activity> screen;

    @Before
    public void friendsAndAConversationScreen() {
        api.reply("/api/user_app/directories/getFriendList", "{\"code\":0,\"friendInfoList\":["
                + "{\"userId\":21,\"nickName\":\"Zhao\",\"remark\":\"\"},{\"userId\":22,\"nickName\":\"Qian\",\"remark\":\"Boss Qian\"}]}");
        api.reply("/api/user_app/user/getMyPageOrderNum", "{\"code\":0,\"noPayNum\":0,\"shippedNum\":0,\"finishedNum\":0,\"point\":0}");
        api.reply("/api/user_app/directories/getGroupList", "{\"code\":0,\"chatGroupInfoList\":[]}");
        for (String friend : new String[]{"app_user_21", "app_user_22"}) {
            // Removing both friends' private conversations keeps messages sent in earlier tests
            // out of this test's list.
            RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, friend, null);
        }
        // The Rong kit declares its conversation screen for rong://<package>/conversation/...
        ComponentName routed = new ComponentName(RuntimeEnvironment.getApplication(), "RongConversation");
        // The component is added first, then given a filter for ACTION_VIEW, CATEGORY_DEFAULT and
        // the rong scheme, so an intent with a rong: URI matches it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(routed);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("rong");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(routed, filter);
    }

    @After
    public void closeAndLogout() {
        // Replies still on their way (the moments page loads at once) reach the open screen, not the
        // next test.
        untilQuiet();
        // Idling the main looper after untilQuiet runs the callbacks those replies posted while
        // the screen is still open.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Closing the screen unregisters its pages from the event bus the next test shares.
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
        // No user stays logged in for the next test, which logs in again through openDialogueTab.
        AppContext.self().logout("", false);
    }

    private static void sendRong(String targetId, MessageContent content) {
        // Sends content into the private conversation with targetId; tests call this before
        // opening the tab, so the conversation is there when the tab loads.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content), null, null, null);
    }

    /** Opens the second main screen on its "对话" tab. */
    private static Main2Activity openDialogueTab() {
        // The login reply carries the user's counters, which the screen's "me" tab shows.
        AppContext.self().loginSuccess(AppBootstrap.getGson().fromJson("{\"code\":0,\"userId\":7,\"token\":\"tok-7\","
                + "\"nickName\":\"Lee\",\"favProNum\":0,\"favStoreNum\":0,\"noPayNum\":0,\"payedNum\":0,\"shippedNum\":0,"
                + "\"finishedNum\":0,\"serviceNum\":0,\"cartNum\":0}", LoginV2Response.class));
        // setup() runs the activity through create, start and resume; the tab layout's child at
        // index 1 is the dialogue tab tapped next.
        screen = Robolectric.buildActivity(Main2Activity.class).setup();
        ((android.view.ViewGroup) screen.get().findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // The tab opens on its conversations, loading until they are fetched; the user waits for them.
        waitFor("the conversations loaded", () -> {
            shown(screen.get());
            // The wait ends once the latest dialog is not a LoadingDialog or has been dismissed;
            // if no dialog was ever shown, getLatestDialog is null, instanceof is false and the
            // wait ends at once.
            return !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing();
        });
        return screen.get();
    }

    /** The view, once the tab's pager has laid out its pages. */
    private static <V extends View> V shownView(Main2Activity main, int id) {
        waitFor("the page with the view", () -> {
            shown(main);
            // findViewById returns null until the page holding that id is attached, so each poll
            // shows the screen and looks again.
            return main.findViewById(id) != null;
        });
        return main.findViewById(id);
    }

    @Test
    public void conversationsShowFriendsNamesAndWhatWasSaidAndOpenTheChat() {
        sendRong("app_user_21", TextMessage.obtain("see you at five"));
        CardMessage card = new CardMessage();
        card.setCardName("洗车次卡");
        sendRong("app_user_22", card);
        Main2Activity main = openDialogueTab();
        ListView list = shownView(main, R.id.vp_duihua_list);
        // Friend 22 is listed by its remark Boss Qian rather than the nickname Qian, Zhao has an
        // empty remark and keeps his nickname, and the card message is listed as its summary [卡券].
        waitFor("the conversations named", () -> listed(list).containsAll(Arrays.asList("Zhao", "see you at five", "Boss Qian", "[卡券]")));

        // Row order depends on which conversation came last, so Zhao's row is taken from the
        // texts: if Boss Qian is listed before Zhao, Zhao is row 1, otherwise row 0.
        int zhao = listed(list).indexOf("Boss Qian") < listed(list).indexOf("Zhao") ? 1 : 0;
        list.performItemClick(list.getChildAt(zhao), zhao, zhao);
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The chat is opened by a URI whose query carries the Rong id app_user_21 and the shown
        // name Zhao.
        assertEquals("app_user_21", chat.getData().getQueryParameter("targetId"));
        assertEquals("Zhao", chat.getData().getQueryParameter("title"));
    }

    /** Shows the pager's page as a tap on its tab does (the frames drawn let the pager's scroll run). */
    private static void page(Main2Activity main, int position) {
        TabLayout tabs = main.findViewById(R.id.fragment_dialogue_tab);
        tabs.getTabAt(position).select();
        ViewPager pager = main.findViewById(R.id.dialog_fragment_vp);
        View window = main.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        waitFor("the page scrolled in", () -> {
            shown(main);
            window.draw(new Canvas(frame));
            // The page has settled when scrollX equals position times the pager width; for example
            // page 2 of a 1080-pixel-wide pager settles at 2160.
            return pager.getScrollX() == position * pager.getWidth();
        });
    }

    @Test
    public void directoryListsFriendsByInitialAndStartsAChat() {
        Main2Activity main = openDialogueTab();
        page(main, 1);
        RecyclerView list = shownView(main, R.id.vp_commlist_xrecyclerview);
        Intent push = new Intent(XGPushBaseReceiver.ACTION_TEXT_MESSAGE)
                .putExtra("custom_content", "{\"TYPE\":\"REFRESH_FRIEND_LIST\",\"DATA\":\"\"}");
        // A push of type REFRESH_FRIEND_LIST is delivered straight to MessageReceiver, which
        // should make the directory page reload the friends.
        new MessageReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        // Friends are grouped under initials: Boss Qian under Q and Zhao under Z.
        waitFor("the friends", () -> listed(list).containsAll(Arrays.asList("Q", "Boss Qian", "Z", "Zhao")));
        // The Q header must come before the Z header, so the groups are sorted by letter.
        assertTrue(listed(list).indexOf("Q") < listed(list).indexOf("Z"));

        View zhao = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // The matching row's coomuiction_item_tv is kept; its parent takes the tap below.
            if (texts(list.getChildAt(i)).contains("Zhao")) zhao = list.getChildAt(i).findViewById(R.id.coomuiction_item_tv);
        }
        Phone.tap((View) zhao.getParent());
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("app_user_21", chat.getData().getQueryParameter("targetId"));
        assertEquals("Zhao", chat.getData().getQueryParameter("title"));
        // The list's head leads to the groups and to the followed stores.
        Phone.tap(main.findViewById(R.id.group));
        // The group entry opens GroupListActivity and relative_shop opens FirmActivity.
        assertEquals(GroupListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Phone.tap(main.findViewById(R.id.relative_shop));
        assertEquals(FirmActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void momentsTabShowsTheFeedTheServerGives() {
        api.reply("/api/user_app/moments/getMomentsPager", "{\"code\":0,\"total\":2,\"momentsList\":["
                + "{\"id\":31,\"userId\":21,\"userNickName\":\"Zhao\",\"text\":\"洗好了\",\"momentType\":\"PIC_AND_TEXT\",\"likeList\":[],\"commentsList\":[]},"
                + "{\"id\":32,\"userId\":22,\"userNickName\":\"Qian\",\"text\":\"新店\",\"momentType\":\"PIC_AND_TEXT\",\"likeList\":[],\"commentsList\":[]}]}");
        Main2Activity main = openDialogueTab();
        // The moments page loads once when the screen opens, so the count is taken before
        // switching to page 2 and the wait requires a newer request.
        int before = api.requests("/api/user_app/moments/getMomentsPager").size();
        page(main, 2);
        RecyclerView feed = shownView(main, R.id.recyclerView);
        waitFor("the feed", () -> api.requests("/api/user_app/moments/getMomentsPager").size() > before
                && feed.getAdapter().getItemCount() == 2);
        // The feed asks for page 1, and defaultView stays hidden because the reply has two
        // moments.
        assertTrue(api.last("/api/user_app/moments/getMomentsPager").body.contains("\"page\":1"));
        assertEquals(View.GONE, main.findViewById(R.id.defaultView).getVisibility());
    }

    @Test
    public void aMomentsErrorIsShownAndTheFeedStaysEmpty() {
        // A reply with a non-zero code and a msg: the toast shows the server's msg and the adapter
        // keeps 0 items.
        api.reply("/api/user_app/moments/getMomentsPager", "{\"code\":1,\"msg\":\"动态暂不可用\"}");
        Main2Activity main = openDialogueTab();
        page(main, 2);
        waitFor("the server's message", () -> "动态暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aLongPressedConversationIsDeletedOnConfirm() {
        sendRong("app_user_21", TextMessage.obtain("old news"));
        Main2Activity main = openDialogueTab();
        ListView list = shownView(main, R.id.vp_duihua_list);
        waitFor("the conversation", () -> listed(list).contains("old news"));
        int row = 0;
        while (!texts(list.getChildAt(row)).contains("old news")) row++;
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        BaseDialog confirm = (BaseDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否删除该会话?"));
        // tv_certain confirms the delete; the row must then leave the list and the Rong client
        // must hold no such conversation.
        confirm.findViewById(R.id.tv_certain).performClick();
        waitFor("the conversation gone", () -> !listed(list).contains("old news"));
        assertNull(RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "app_user_21"));
    }

    @Test
    public void addMenuOpensAddFriendAndTheBellOpensTheMessageCentre() {
        Main2Activity main = openDialogueTab();
        Phone.tap(shownView(main, R.id.fr_dialogue_iv_add));
        // The add button opens a PopupWindow whose content lists the three entries checked next.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(listed(menu).containsAll(Arrays.asList("创建群", "添加好友", "扫一扫")));
        View add = null;
        // The entry is the touchable view whose only text is 添加好友; equals on a one-element list
        // rejects views holding any other text.
        for (View v : menu.getTouchables()) if (texts(v).equals(Arrays.asList("添加好友"))) add = v;
        add.performClick();
        assertEquals(AddNewFriendsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The bell (R.id.message) opens MessageActivity.
        Phone.tap(main.findViewById(R.id.message));
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void momentsCameraOpensPostingAMoment() {
        Main2Activity main = openDialogueTab();
        page(main, 2);
        // Granted once the screen is open: its home tab, with storage allowed, wants the other main screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The camera button on the moments page opens DynamicSendActivity2.
        Phone.tap(shownView(main, R.id.main_camera));
        assertEquals(DynamicSendActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
