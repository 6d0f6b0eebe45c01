/*
 * Robolectric tests of two logged-in screens fed by replies the test sets. The staff test first
 * has AppContext fetch and cache the store for staff 51, and only then builds
 * CustomerServiceActivity, which shows that cached store. It also checks that the history row
 * opens the conversation record for the store rather than for the staff member. The moment test
 * opens ShowTextAndImageActivity by moment id and checks how the author, text, likes and comments
 * are rendered.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The staff member's store card and one shared moment. */
public class FriendAndStaffScreensTest extends AccountAppTest {

    @Test
    public void staffDetailShowsTheStoreTheServerGaveForThatStaff() {
        login();
        api.reply("/api/user_app/store/getStoreInfoByStaff", "{\"code\":0,\"storeId\":4,\"storeName\":\"洗车一号店\",\"summary\":\"24小时\"}");
        // The store must be cached before the screen is created, because the screen reads it for
        // UID 51 and does not wait.
        AppContext.self().requestStoreVlaues(51L);
        waitFor("the staff's store", () -> AppContext.self().getstoreValues(51L) != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity.class).putExtra("UID", 51L);
        CustomerServiceActivity a = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        assertEquals("洗车一号店", ((TextView) a.findViewById(R.id.ac_serech_tv_name)).getText().toString());
        // The store's summary is shown in the view whose id says phone.
        assertEquals("24小时", ((TextView) a.findViewById(R.id.ac_serech_phone)).getText().toString());
        Phone.tap(a.findViewById(R.id.rela_historymessage));
        Intent history = next(a);
        assertEquals(ConversationRecordActivity.class.getName(), history.getComponent().getClassName());
        // The conversation uses uid 4, the storeId from the reply, not the staff UID 51.
        assertEquals(4L, history.getLongExtra("uid", -1));
        assertEquals("洗车一号店", history.getStringExtra("name"));
    }

    @Test
    public void aMomentShowsItsAuthorAndText() {
        login();
        api.reply("/api/user_app/moments/getMomentInfo", "{\"code\":0,\"id\":31,\"userId\":21,\"userNickName\":\"Zhao\","
                + "\"text\":\"洗好了\",\"momentType\":\"PIC_AND_TEXT\",\"createDate\":\"2026-12-14 10:00\",\"likeList\":[{\"id\":1,\"likeUid\":22,\"userNickName\":\"Qian\"},{\"id\":2,\"likeUid\":23,\"userNickName\":\"Sun\"}],"
                + "\"commentsList\":[{\"id\":3,\"commentUid\":22,\"commentUserName\":\"Qian\",\"text\":\"真干净\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowTextAndImageActivity.class).putExtra("CIRCLE_ID", 31L);
        ShowTextAndImageActivity a = Robolectric.buildActivity(ShowTextAndImageActivity.class, intent).setup().get();
        // The request body carries the moment id 31 taken from the CIRCLE_ID extra.
        assertTrue(sent("/api/user_app/moments/getMomentInfo").body.contains("31"));
        // The name fills in only after the asynchronous reply arrives, so later checks wait on it
        // first.
        waitFor("the moment", () -> "Zhao".equals(((TextView) a.findViewById(R.id.nameTv)).getText().toString()));
        android.view.ViewGroup content = a.findViewById(R.id.contentTv);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("洗好了"));
        // The like names are joined with ", " in the order the reply lists them.
        assertEquals("Qian, Sun", ((TextView) a.findViewById(R.id.praiseListView)).getText().toString());
        // Each comment row reads "name: text".
        assertEquals(java.util.List.of("Qian: 真干净"), texts(a.findViewById(R.id.commentList)));
    }
}
