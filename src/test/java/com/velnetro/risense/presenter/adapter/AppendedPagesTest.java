/*
 * Checks one rule across eight paged adapters: appending a later page must be reported as an item
 * range insert that starts at the old size. Each adapter is built with the application context,
 * plus null where its constructor takes a second argument. It is then fed two pages of two blank
 * items through its own append method. The generic helper takes the adapter, a factory for blank
 * items and the append method, so one body serves every item type.
 */
package com.velnetro.risense.presenter.adapter;

import android.app.Application;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MyMsgListWidgetAdapter;
import com.cytaza.server.packet.user.dto.CzbStation;
import com.cytaza.server.packet.user.dto.PromotionInfoDto;
import com.cytaza.server.packet.user.dto.UserPointRecDTO;
import com.velnetro.risense.mvvm.point.PointsRecordAdapter;
import com.velnetro.risense.repertory.bean.VirtualCardUseLogItemV3DTO;
import com.velnetro.risense.repertory.bean.response.OrderVirtualCardDTO;
import com.velnetro.risense.repertory.bean.response.VirtualCardOverTimePageItemV3DTO;
import com.velnetro.risense.repertory.bean.response.VirtualCardPageItemV3DTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;

/** A further page appended to a shown list reaches the list as inserted rows after the old ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppendedPagesTest {

    /** Appends two pages of two items and checks what the second one tells the list. */
    private static <T, A extends RecyclerView.Adapter<?>> void secondPageIsInserted(A adapter, Supplier<T> item, Consumer<java.util.List<T>> append) {
        // The first page fills positions 0 and 1 before any observer is watching, so its
        // notification is not recorded.
        append.accept(Arrays.asList(item.get(), item.get()));
        // Start and count begin at -1, so an adapter that never reports an insert fails the
        // asserts instead of passing by chance.
        final int[] inserted = {-1, -1};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        // The second page of two should arrive as an insert at position 2 covering 2 items,
        // leaving 4 items in all.
        append.accept(Arrays.asList(item.get(), item.get()));
        // The adapter's class name is the failure message, naming which adapter broke the rule.
        assertEquals(adapter.getClass().getSimpleName(), 2, inserted[0]);
        assertEquals(2, inserted[1]);
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void eachPagedListInsertsItsFurtherPage() {
        Context context = RuntimeEnvironment.getApplication();
        SecondKillAdapter secondKill = new SecondKillAdapter(context);
        secondPageIsInserted(secondKill, PromotionInfoDto::new, secondKill::appendItems);
        MyCouponAdapter coupons = new MyCouponAdapter(context, null);
        secondPageIsInserted(coupons, VirtualCardPageItemV3DTO::new, coupons::addCoupons);
        NewCouponSelectAdapter couponSelect = new NewCouponSelectAdapter(context, null);
        secondPageIsInserted(couponSelect, OrderVirtualCardDTO::new, couponSelect::addCoupons);
        CouponUseAndGiftRecordAdapter useRecords = new CouponUseAndGiftRecordAdapter(context);
        secondPageIsInserted(useRecords, VirtualCardUseLogItemV3DTO::new, useRecords::addItems);
        TuanYouAdapter stations = new TuanYouAdapter(context, null);
        secondPageIsInserted(stations, CzbStation::new, stations::appendStations);
        CouponStateAdapter expiring = new CouponStateAdapter(context, null);
        secondPageIsInserted(expiring, VirtualCardOverTimePageItemV3DTO::new, expiring::addItems);
        PointsRecordAdapter points = new PointsRecordAdapter(context);
        secondPageIsInserted(points, UserPointRecDTO::new, points::addItems);
        // This adapter is built around its own RecyclerView instead of a context.
        MyMsgListWidgetAdapter messages = new MyMsgListWidgetAdapter(new RecyclerView(context), null);
        secondPageIsInserted(messages, MyMessage::new, messages::appendMessages);
    }
}
