/*
 * Checks the home tab of MainActivity: most tests build it on the replies read from the JSON files
 * under stubs/standin/http/data, with one optional text replacement in the index reply, after
 * granting location permission and giving the phone a fix. Tests scroll the home RecyclerView half
 * a screen at a time, waiting for layout after every step, and drawn renders whole frames so the
 * list's decorations can show or hide the floating flash-sale tabs. Other tests use a bare empty
 * index reply to check the search bar, the nearby-washes shortcut, the city and weather from the
 * fix, and the failure toast.
 */
package com.velnetro.risense.presenter.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;
import com.velnetro.risense.presenter.activity.ActivityNearbyList;
import com.velnetro.risense.presenter.activity.MainActivity;
import com.velnetro.risense.presenter.activity.NewSearchActivity;
import com.velnetro.risense.presenter.activity.SecondkillActivity;
import com.velnetro.risense.presenter.adapter.HomeAdapter;
import com.velnetro.risense.repertory.bean.IndexCardDTO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the main screen: its rows shown, search and the nearby washes opened, the city and weather of the phone's fix; a failed load. */
public class HomeFragmentTest extends ShopScreenTest {

    @Test
    public void showsTheRowsOfTheStartsReply() throws Exception {
        MainActivity activity = openWithTheStartsReply();
        RecyclerView list = activity.findViewById(R.id.home_recycler_view);
        assertTrue(activity.findViewById(R.id.item_advertisement_banner).getHeight() > 0);
        List<String> shown = shownRows(list); // the headlines, the banner, the flash sale, the stores
        assertTrue(activity.findViewById(R.id.fr_second_kill_recycler).getHeight() > 0);
        // At most 10 half-screen scrolls, stopping early once the last expected row is seen; rows
        // seen more than once are simply added again, which containsAll tolerates.
        for (int i = 0; i < 10 && !shown.contains("附近加油站"); i++) { // scrolled down as a finger does, a screen at a time
            list.scrollBy(0, list.getHeight() / 2);
            waitFor("the list laid out", () -> !list.isLayoutRequested());
            shown.addAll(shownRows(list));
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("新店开业：自助洗车首单立减5元", "积分商城", "限时秒杀",
                "精洗一次", "打蜡一次", "附近洗车机", "东城洗车店", "附近加油站")));
    }

    @Test
    public void theFlashSalesMoreOpensItsListAndTheSecondStoreShowsAfterAScroll() throws Exception {
        MainActivity activity = openWithTheStartsReply();
        RecyclerView list = activity.findViewById(R.id.home_recycler_view);
        Phone.tap(scrolledTo(list, R.id.item_second_kill_more));
        assertEquals(SecondkillActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        RecyclerView nearby = (RecyclerView) scrolledTo(list, R.id.item_nearby_recycler_view);
        // Position 1 is already laid out because a store row is narrower than the list.
        View peeking = nearby.getLayoutManager().findViewByPosition(1); // a store row is narrower than the screen
        assertTrue("the second store peeks in", peeking != null && Phone.hasRoom(peeking));
        // Scrolling the nearby list by its own width must bring the second store, 西城洗车店, fully
        // into view.
        nearby.scrollBy(nearby.getWidth(), 0);
        waitFor("the stores laid out", () -> !nearby.isLayoutRequested());
        View second = nearby.getLayoutManager().findViewByPosition(1);
        assertTrue(texts(second).toString(), texts(second).contains("西城洗车店") && Phone.hasRoom(second));
    }

    @Test
    public void theFloatingTabsShowWhileTheFlashSaleCardIsScrolledUnderAndSwitchItsSlot() throws Exception {
        // The edit replaces every occurrence of the text that closes the first rush period,
        // appending a 14:00 period so the flash-sale card gets a second tab.
        MainActivity activity = openWithTheStartsReply("\"剩3件\"}]}]", "\"剩3件\"}]},{\"startTimeShow\":\"14:00\",\"promotionStatus\":\"即将开始\"}]");
        // This list reply, holding one 14:00 item, answers the request the 14:00 tab sends.
        api.reply("/api/user_app/v3/flashsale/getActivityList", "{\"code\":0,\"rushDurationList\":[{\"startTimeShow\":\"10:00\"},{\"startTimeShow\":\"14:00\","
                + "\"resList\":[{\"activityId\":13,\"productName\":\"镀晶一次\",\"btnStatus\":\"STARTED\",\"miaoShaPrice\":2990,\"originPrice\":8000}]}]}");
        RecyclerView list = activity.findViewById(R.id.home_recycler_view);
        View floating = activity.findViewById(R.id.home_floating_header_view_container);
        View card = list.findContainingItemView(activity.findViewById(R.id.fr_second_kill_recycler));
        // Scrolling by the card's top plus a quarter of its height leaves its tabs above the
        // list's top and three quarters of the card showing; for a card at top 600 with height 400
        // the list scrolls 700.
        list.scrollBy(0, card.getTop() + card.getHeight() / 4); // the card's own tabs scrolled under the list's top
        drawn(activity, list);
        waitFor("the floating tabs", () -> Phone.hasRoom(floating));
        View tab = withText(floating, "14:00");
        while (!(tab instanceof TabLayout.TabView)) tab = (View) tab.getParent();
        Phone.tap(tab);
        assertTrue(sent("/api/user_app/v3/flashsale/getActivityList").body.contains("\"startTimeShow\":\"14:00\""));
        waitFor("the 14:00 goods on the card", () -> texts(list).contains("镀晶一次"));

        View shortCard = list.findContainingItemView(activity.findViewById(R.id.fr_second_kill_recycler));
        // After this scroll, half the floating header's height of card is left, less than the
        // header needs, so the header must be GONE.
        list.scrollBy(0, shortCard.getBottom() - floating.getHeight() / 2); // less of the card left than the tabs' height
        drawn(activity, list);
        assertEquals(View.GONE, floating.getVisibility());
        int before = api.requests().size();
        // The row after the card, at adapter position plus one, holds the nearby refresh icon.
        Phone.tap(list.findViewHolderForAdapterPosition(list.getChildAdapterPosition(shortCard) + 1).itemView.findViewById(R.id.item_nearby_refresh_iv));
        // The latest nearCardList request must sit at an index of at least the count taken before
        // the tap, meaning it was sent after the tap.
        waitFor("the nearby cards asked again", () -> api.requests().lastIndexOf(api.last("/api/user_app/v3/index/nearCardList")) >= before);

        list.scrollBy(0, list.getHeight()); // the card has left
        drawn(activity, list);
        assertEquals(View.GONE, floating.getVisibility());
        // Ten screens up is enough to bring the list back to its top with the card wholly shown.
        list.scrollBy(0, -10 * list.getHeight()); // back at the top, the card wholly shown
        drawn(activity, list);
        assertEquals(View.GONE, floating.getVisibility());
    }

    /** A frame of the screen drawn, once the list is laid out (the list's decorations act as it draws). */
    private static void drawn(MainActivity activity, RecyclerView list) {
        waitFor("the list laid out", () -> !list.isLayoutRequested());
        View window = activity.getWindow().getDecorView();
        // Each call draws onto a fresh bitmap the size of the window.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The main screen on the home replies the start gives by default (its nearby cards filled for the phone's fix), once its rows are shown; an edit (text, its replacement) changes the home reply. */
    private MainActivity openWithTheStartsReply(String... edit) throws Exception {
        for (String path : new String[]{"/api/user_app/v3/index/indexInfo", "/api/user_app/v3/index/nearCardList", "/api/user_app/v3/index/weather"}) {
            // Paths are relative to the test's working directory, and the files are read as UTF-8.
            String reply = new String(Files.readAllBytes(Paths.get("stubs/standin/http/data" + path + ".json")), "UTF-8");
            // The edit applies only when exactly two strings are given, and only to the indexInfo
            // reply.
            api.reply(path, edit.length == 2 && path.endsWith("indexInfo") ? reply.replace(edit[0], edit[1]) : reply);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        // The fix carries the area code 370202 and the city name; the weather test expects that
        // code in the weather request and that name on the city label.
        Phone.locate(RuntimeEnvironment.getApplication(), 36.0671, 120.3826, "370202", "青岛市");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.home_recycler_view);
        waitFor("the home rows", () -> list.getChildCount() >= 3);
        waitFor("the nearby cards filled", () -> ((HomeAdapter) list.getAdapter()).getDisplayItems().stream().anyMatch(
                item -> item instanceof IndexCardDTO && ((IndexCardDTO) item).getNearbyObjects() != null));
        return activity;
    }

    /** Scrolls the home list down, half a screen at a time, until the view of that id is on the screen. */
    private static View scrolledTo(RecyclerView list, int id) {
        View view = list.getRootView().findViewById(id);
        // At most 10 scrolls, looking the view up again after each one; if it never gets room, the
        // last lookup is returned, which may be null.
        for (int i = 0; i < 10 && (view == null || !Phone.hasRoom(view)); i++, view = list.getRootView().findViewById(id)) {
            list.scrollBy(0, list.getHeight() / 2);
            waitFor("the list laid out", () -> !list.isLayoutRequested());
        }
        return view;
    }

    @Test
    public void opensTheMapSearchAndTheNearbyWashes() {
        api.reply("/api/user_app/v3/index/indexInfo", "{\"code\":0,\"isLastPage\":1,\"resList\":[]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sent("/api/user_app/v3/index/indexInfo");
        for (int step : new int[]{R.id.main_guide_step_a, R.id.main_guide_step_b, R.id.main_guide_step_c}) {
            // Idling before each tap lets the next guide step be shown before it is tapped.
            shadowOf(Looper.getMainLooper()).idle(); // the first start's guide lies over the search bar: the user taps it through
            host.Phone.tap(activity.findViewById(step));
        }

        host.Phone.tap(activity.findViewById(R.id.home_moving_toolbar_search_container));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), search.getComponent().getClassName());
        // Search opens with filter FILTER_HOME, and the wash shortcut opens the nearby list with
        // nearbyType XICHE.
        assertEquals("FILTER_HOME", search.getStringExtra("filter"));

        activity.findViewById(R.id.home_type_xc_tv).performClick();
        Intent nearby = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityNearbyList.class.getName(), nearby.getComponent().getClassName());
        assertEquals("XICHE", nearby.getStringExtra("nearbyType"));
    }

    @Test
    public void theFixNamesTheCityAndItsWeather() {
        api.reply("/api/user_app/v3/index/indexInfo", "{\"code\":0,\"isLastPage\":1,\"resList\":[]}");
        api.reply("/api/user_app/v3/index/weather", "{\"code\":0,\"weatherInfo\":{\"weather\":\"晴\",\"temperature\":\"21\"}}");
        // The phone has location permission and a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        Phone.locate(RuntimeEnvironment.getApplication(), 36.0671, 120.3826, "370202", "青岛市");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String body = sent("/api/user_app/v3/index/weather").body;
        // The weather request body must carry the fix's area code.
        assertTrue(body, body.contains("370202"));
        TextView city = activity.findViewById(R.id.home_city_more_tv);
        waitFor("the city", () -> "青岛市".equals(city.getText().toString()));
    }

    @Test
    public void aFailedLoadSaysSo() {
        api.reply("/api/user_app/v3/index/indexInfo", "{\"code\":1,\"msg\":\"busy\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        // A non-zero code shows the page's own failure text rather than the server's msg busy.
        toast("数据读取失败，请稍后再试...");
    }
}
