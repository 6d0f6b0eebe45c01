/*
 * Shows a paged list of flash-sale promotions grouped by promotion type and by start-time slot,
 * and drives buying and calendar reminders from that list. Each load goes through the
 * PromotionRequest executor and comes back in onGoodsLoaded. A refresh reply replaces the stored
 * response; other replies merge their new slot list into it, keeping slots that were already
 * fetched cached. The shared fields typeId, timeShow and currentPage say which type, slot and page
 * the screen expects, and replies for any other type or slot are dropped. Buying opens a
 * BuyingDialog that follows the join, order-status and buy replies, with a login round trip first
 * if needed; booking a reminder may first ask for calendar permission.
 */
package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.PromotionDurationDto;
import com.cytaza.server.packet.user.dto.PromotionInfoDto;
import com.cytaza.server.packet.user.dto.PromotionShareInfoDto;
import com.cytaza.server.packet.user.dto.RushPromotionTypeDto;
import com.cytaza.server.packet.user.response.secondKill.PromotionGoodsListResponse;
import com.google.gson.Gson;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.SecondKillContract;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.CalendarUtils;
import com.velnetro.risense.common.utils.MyAlarmManagerUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.PromotionRequest;
import com.velnetro.risense.presenter.dialog.BuyingDialog;
import com.velnetro.risense.presenter.event.AppointmentEvent;
import com.velnetro.risense.presenter.fragment.HomeFragment;
import com.velnetro.risense.view.SecondKillSelectView;
import com.velnetro.risense.view.SecondKillView;
import com.velnetro.risense.view.recycleview.LoadNextListener;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 秒杀列表
 */
public class SecondkillActivity extends BaseActivity<PromotionRequest> implements SecondKillSelectView.TabClickCallback, SecondKillContract {
    private static final String TAG = SecondkillActivity.class.getSimpleName();

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 1-based page of the selected slot. It is raised before a load-more request and lowered again
     * if that request fails, and it is also saved per slot in each PromotionDurationDto.
     */
    private int currentPage = 1;
    /**
     * Page size sent with every goods request.
     */
    private int pageSize = 10;

    private View rootView;
    private SecondKillView secondKillView;
    /**
     * At most one buying dialog is kept; each new one first dismisses and drops the previous one.
     */
    private BuyingDialog buyingDialog;
    /**
     * Promotion the user tapped to buy. It is kept so the purchase can resume after the login
     * result, and so onBuyResult knows which activity id to open.
     */
    private PromotionInfoDto selectedPromotion;
    private WeatherBroadCast activityStartReceiver;
    /**
     * Promotion id of the selected type, not its tab index. It is read from the launch intent with
     * 0 as the default and compared with the typeId echoed back in onGoodsLoaded.
     */
    private long typeId = 0;
    /**
     * Start-time label of the selected slot, or null when no slot label is sent. In the reply
     * filter, null and non-null never match each other.
     */
    private String timeShow;
    private ImageView shareButton;
    private PromotionShareInfoDto shareInfo;
    /**
     * Last refresh reply. Later non-refresh loads write their merged slot list back into it, and
     * the tab handlers index into it, so a refresh load must have set it before those run.
     */
    private PromotionGoodsListResponse promotionGoodsList;
    /**
     * Promotion and list position waiting for calendar permission, used by
     * onRequestPermissionsResult.
     */
    private PromotionInfoDto pendingPromotion;
    private int pendingPosition;

    @Override
    protected int setContent(@Nullable Bundle bundle) {
        return R.layout.ac_second_kill;
    }

    /**
     * Reloads the current type from page 1 with no slot label when an activity_start broadcast
     * arrives; onGoodsLoaded schedules that action for each upcoming slot.
     */
    public class WeatherBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "activity_start":
                    // The type is taken from the view rather than the field, so the reload follows
                    // what the tab bar currently shows.
                    long typeId = secondKillView.getCurrentTypeId();
                    SecondkillActivity.this.typeId = typeId;
                    timeShow = null;
                    currentPage = 1;
                    executer.loadPromotionGoods(typeId, null, pageSize, currentPage, true, false, false);
                    break;
            }
        }
    }

    /**
     * Starts a purchase by storing the promotion first. If logged in, it replaces any open buying
     * dialog and joins the sale; otherwise it opens login with request code 101 so
     * onActivityResult can resume with selectedPromotion.
     */
    @Override
    public void onPromotionInfoClicked(final PromotionInfoDto promotionInfo) {
        if (!checkCanClick()) {
            return;
        }
        selectedPromotion = promotionInfo;
        if (AppContext.self().isLogged()) {
            //关闭之前的秒杀弹窗
            if (buyingDialog != null) {
                // Any exception from dismiss is printed and ignored, so a fresh dialog can still
                // be shown.
                try {
                    buyingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                buyingDialog = null;
            }
            // The dialog callbacks call back into the executor: a countdown tick calls
            // clearSecondKill and a cancel calls cancelSecondKill, both for the same activity id.
            // Both boolean callbacks return false.
            buyingDialog = BuyingDialog.newInstance(new BuyingDialog.BuyingListener() {
                @Override
                public void onCountdownTick() {
                    AppLogger.d("onTick: ==========页面倒计时===========");
                    promotionInfo.getActivityId();
                    executer.clearSecondKill(promotionInfo.getActivityId());
                }

                @Override
                public void onQueueCrowded() {
                    AppLogger.d("onTick: ==========页面显示的时间结束==========");
                }

                @Override
                public boolean isPurchaseDone() {
                    AppLogger.d("onTick: ==========页面倒计时   结束= 自动关闭=========");
                    return false;
                }

                @Override
                public boolean isCancelLocked() {
                    AppLogger.d("onTick: ==========点击取消==========");
                    executer.cancelSecondKill(promotionInfo.getActivityId());
                    return false;
                }
            });
            // buyingDialog is assigned and shown before the join request is sent, so the reply
            // handlers can reach this dialog.
            buyingDialog.show(getSupportFragmentManager(), "buying");
            //开始秒杀
            executer.joinSecondKill(promotionInfo.getActivityId(), promotionInfo.getKey());
        } else {
            LoginActivity.startForResult(this, 101);
        }
    }

    /**
     * init reads the typeId and timeShow extras back as the first type and slot to load; a null
     * timeShow loads without a slot label.
     */
    public static void launch(Context context, long typeId, String timeShow) {
        Intent intent = new Intent();
        intent.setClass(context, SecondkillActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("timeShow", timeShow);
        context.startActivity(intent);
    }

    @Override
    protected PromotionRequest initExecutor() {
        return new PromotionRequest(this);
    }

    @Override
    public void onRequestFinished(boolean success, String msg) {

    }

    /**
     * timeId is a slot index into the stored response's duration list. Only that slot is marked
     * selected and its startTimeShow becomes timeShow. The method then either redraws the slot
     * from cache or reloads page 1 for the current typeId field.
     */
    @Override
    public void onTypeAndTimeChanged(int typeId, int timeId) {
        for (int i = 0; i < promotionGoodsList.getRushDurationList().size(); i++) {
            if (i == timeId) {
                timeShow = promotionGoodsList.getRushDurationList().get(i).getStartTimeShow();
                promotionGoodsList.getRushDurationList().get(i).setTimeTabSelected(1);
                promotionGoodsList.getRushDurationList().get(i).setShowWhite(true);
            } else {
                promotionGoodsList.getRushDurationList().get(i).setTimeTabSelected(0);
            }
        }

        boolean haveLocationPermission = isHaveLocationPermission();
        //判断当前tab页是否有数据，且从上次请求到目前为止时间未达到设定时间，则不请求数据
        PromotionDurationDto promotionDurationDto = promotionGoodsList.getRushDurationList().get(timeId);
        if (promotionDurationDto.getResList() != null && promotionDurationDto.getResList().size() != 0) {
            // Cached slot data is reused only if it is non-empty and was fetched less than 5 * 60
            // * 1000 = 300000 ms ago. For example, a slot loaded 120000 ms earlier is shown from
            // cache with its saved page and end state, and no request is sent.
            if (promotionDurationDto.getLastGetTime() != null && (System.currentTimeMillis() - promotionDurationDto.getLastGetTime()) < 5 * 60 * 1000L) {
                secondKillView.setTopDate(promotionGoodsList);
                currentPage = promotionGoodsList.getRushDurationList().get(timeId).getCurrentPage();
                secondKillView.setLoadToEnd(promotionDurationDto.isLoadingEnd());
                promotionGoodsList.getRushDurationList().get(timeId).setShowWhite(false);
                secondKillView.setListWithEmptyState(promotionDurationDto.getResList(), haveLocationPermission, false);

            } else {
                // For a stale cache, the slot list is cleared and shown empty before page 1 is
                // reloaded, so old items are not shown while the request runs.
                currentPage = 1;
                secondKillView.setTopDate(promotionGoodsList);
                promotionDurationDto.setResList(null);
                secondKillView.setListWithEmptyState(promotionDurationDto.getResList(), haveLocationPermission, true);
                executer.loadPromotionGoods(SecondkillActivity.this.typeId, timeShow, pageSize, currentPage, false, false, false);
            }

        } else {
            // With no cached items, the empty state is shown and page 1 of this slot is requested.
            secondKillView.setTopDate(promotionGoodsList);
            currentPage = 1;
            secondKillView.setListWithEmptyState(promotionDurationDto.getResList(), haveLocationPermission, true);
            executer.loadPromotionGoods(SecondkillActivity.this.typeId, timeShow, pageSize, currentPage, false, false, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentEvent(AppointmentEvent event) {
    }

    /**
     * Reminder button. It does nothing if the start time is null or already past. Within 300000 ms
     * of the start it only shows a toast. Otherwise it books the reminder, asking for calendar
     * permission first if needed.
     */
    @Override
    public void onPromotionActionClicked(PromotionInfoDto promotion, int position) {
        if (promotion.getStartTime() == null) {
            return;
        }
        if (promotion.getStartTime() - System.currentTimeMillis() > 0) {
            //如果还差5分钟
            if (promotion.getStartTime() - System.currentTimeMillis() < 5 * 60 * 1000L) {
                T.show("活动即将开始，请随时关注");
                return;
            }
            // Kept so onRequestPermissionsResult can finish the booking after the permission
            // dialog, which uses request code 222.
            pendingPromotion = promotion;
            pendingPosition = position;
            if (CalendarUtils.isHaveCalenderWritePermission(this)) {
                bookPromotion(pendingPromotion, pendingPosition);
                // The AppointmentEvent is posted only on this direct path, not after a permission
                // grant; the subscriber in this class has an empty body.
                EventBus.getDefault().post(new AppointmentEvent());
            } else {
                String[] permissions = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
                ActivityCompat.requestPermissions(this, permissions, 222);
            }
        }
    }

    /**
     * Handles every goods reply. On failure it stops the spinners, hides sharing and marks the
     * list ended on page 1, and rolls a failed load-more back one page. On success it drops
     * replies for another type or slot, then either replaces the stored response on refresh or
     * merges the new slot list into it.
     */
    @Override
    public void onGoodsLoaded(boolean success, String msg, PromotionGoodsListResponse response, boolean isChangeType, boolean refresh, boolean isLoadMore, long typeId, String timeShow) {
        if (success && response != null) {

            // Share info is read from page-1 replies only, and this runs before the type and slot
            // filter, so even a page-1 reply that is later dropped updates the share button.
            if (currentPage == 1) {//第一次请求的时候才会有sharepic
                if (response.getShareInfo() != null) {
                    shareInfo = response.getShareInfo();
                    shareButton.setVisibility(View.VISIBLE);
                } else {
                    shareButton.setVisibility(View.GONE);
                }
            }

            //typeid不同，或者时间逐渐不同都不作响应
            if (SecondkillActivity.this.typeId != typeId) {
                return;
            }
            if (SecondkillActivity.this.timeShow != null) {
                if (!SecondkillActivity.this.timeShow.equals(timeShow)) return;
            } else {
                if (timeShow != null) return;
            }

            boolean isHaveLocationPermission = isHaveLocationPermission();
            if (refresh) {

                // On refresh, the reply becomes the new promotionGoodsList, with selection flags
                // rebuilt from the current typeId and the slot the server marks selected.
                List<PromotionDurationDto> rushDurationList = response.getRushDurationList();
                List<RushPromotionTypeDto> rushTypeList = response.getRushTypeList();
                // The type entry whose promotion id equals typeId is marked selected; the others
                // keep the value from the reply.
                for (int i1 = 0; i1 < rushTypeList.size(); i1++) {
                    if (rushTypeList.get(i1).getPromotionId() == SecondkillActivity.this.typeId)
                        rushTypeList.get(i1).setSelected(1);
                }

                for (int i = 0; i < rushDurationList.size(); i++) {
                    // The server-selected slot gets the current page, a fetch time when it has
                    // items, and the list view. It counts as ended when its list is null or
                    // already holds total items, e.g. 10 of 10.
                    if (rushDurationList.get(i).getSelected() == 1) {
                        rushDurationList.get(i).setTimeTabSelected(1);
                        rushDurationList.get(i).setShowWhite(false);
                        rushDurationList.get(i).setCurrentPage(currentPage);
                        //当获取数据的时候，记录返回时间
                        if (rushDurationList.get(i).getResList() != null && rushDurationList.get(i).getResList().size() > 0) {
                            rushDurationList.get(i).setLastGetTime(System.currentTimeMillis());
                        }

                        secondKillView.setListWithEmptyState(rushDurationList.get(i).getResList(), isHaveLocationPermission, rushDurationList.get(i).isShowWhite());

                        if (rushDurationList.get(i).getResList() == null || rushDurationList.get(i).getResList().size() >= response.getTotal()) {
                            secondKillView.setLoadToEnd(true);
                            rushDurationList.get(i).setLoadingEnd(true);
                        } else {
                            secondKillView.setLoadToEnd(false);
                            rushDurationList.get(i).setLoadingEnd(false);
                        }
                    } else {
                        rushDurationList.get(i).setTimeTabSelected(0);
                    }
                    //查询返回的数据重置倒计时时间
                    if (rushDurationList.get(i).getStartTime() != null) {
                        Long startTime = rushDurationList.get(i).getStartTime();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(startTime));
                        // The start hour in the device time zone is passed to the alarm helper
                        // along with the delay.
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        if (response.getServerTime() != null) {
                            if (rushDurationList.get(i).getStartTime() - response.getServerTime() > 0) {
                                MyAlarmManagerUtils.startAlarmedBroadcast(this,
                                        "activity_start", null,
                                        hour,
                                        rushDurationList.get(i).getStartTime() - response.getServerTime() + 1000L);
                            }
                        } else {
                            if (rushDurationList.get(i).getStartTime() - System.currentTimeMillis() > 0) {
                                MyAlarmManagerUtils.startAlarmedBroadcast(this,
                                        "activity_start", null,
                                        hour,
                                        rushDurationList.get(i).getStartTime() - System.currentTimeMillis() + 1000L);
                            }
                        }
                    }
                    // Copies the slot's start time onto each of its items.
                    PromotionDurationDto durationDto = rushDurationList.get(i);
                    if (durationDto.getStartTime() != null && durationDto.getResList() != null) {


                        for (int j = 0; j < durationDto.getResList().size(); j++) {
                            durationDto.getResList().get(j).setStartTime(durationDto.getStartTime());
                        }
                    }
                }
                secondKillView.setTopDate(response);
                promotionGoodsList = response;
                swipeRefreshLayout.setRefreshing(false);
                secondKillView.setLoadingState(false);
            } else {

                // Non-refresh path: rushDurationList is the stored list and rushDurationList1 is
                // the reply's list. The reply's list is filled in and then stored, while the rest
                // of promotionGoodsList is kept.
                List<PromotionDurationDto> rushDurationList = SecondkillActivity.this.promotionGoodsList.getRushDurationList();
                List<PromotionDurationDto> rushDurationList1 = response.getRushDurationList();


                // On a type change, selection comes from the server's selected slot and nothing
                // from the stored slots is carried over.
                if (isChangeType) {
                    for (int i = 0; i < rushDurationList1.size(); i++) {
                        if (rushDurationList1.get(i).getSelected() == 1) {
                            rushDurationList1.get(i).setTimeTabSelected(1);
                            rushDurationList1.get(i).setShowWhite(false);
                            rushDurationList1.get(i).setCurrentPage(currentPage);
                            //当获取数据的时候，记录返回时间
                            if (rushDurationList1.get(i).getResList() != null && rushDurationList1.get(i).getResList().size() > 0) {
                                rushDurationList1.get(i).setLastGetTime(System.currentTimeMillis());
                            }
                        } else {
                            rushDurationList1.get(i).setTimeTabSelected(0);
                        }

                        //查询返回的数据重置倒计时时间
                        if (rushDurationList1.get(i).getStartTime() != null) {
                            Long startTime = rushDurationList1.get(i).getStartTime();
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(startTime));
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            if (response.getServerTime() != null) {
                                if (rushDurationList1.get(i).getStartTime() - response.getServerTime() > 0) {
                                    MyAlarmManagerUtils.startAlarmedBroadcast(this,
                                            "activity_start", null,
                                            hour,
                                            rushDurationList1.get(i).getStartTime() - response.getServerTime() + 1000L);
                                }
                            } else {
                                if (rushDurationList1.get(i).getStartTime() - System.currentTimeMillis() > 0) {
                                    MyAlarmManagerUtils.startAlarmedBroadcast(this,
                                            "activity_start", null,
                                            hour,
                                            rushDurationList1.get(i).getStartTime() - System.currentTimeMillis() + 1000L);
                                }
                            }
                        }
                    }
                } else if (!isChangeType || isLoadMore) {
                    //给没有重新请求的tab写入在上次的数据
                    try {
                        for (int i = 0; i < rushDurationList.size(); i++) {
                            // The slot selected in the stored list stays selected in the reply and
                            // takes the current page.
                            if (rushDurationList.get(i).getTimeTabSelected() == 1) {
                                rushDurationList1.get(i).setTimeTabSelected(1);
                                rushDurationList1.get(i).setShowWhite(false);
                                rushDurationList1.get(i).setCurrentPage(currentPage);
                                //当获取数据的时候，记录返回时间
                                if (rushDurationList1.get(i).getResList() != null && rushDurationList1.get(i).getResList().size() > 0) {
                                    rushDurationList1.get(i).setLastGetTime(System.currentTimeMillis());
                                }
                            }

                            // Other slots that already had items keep those items along with their
                            // fetch time, end flag and page, so switching back to them can use the
                            // cache.
                            if (rushDurationList.get(i).getResList() != null && rushDurationList.get(i).getResList().size() != 0 && rushDurationList.get(i).getTimeTabSelected() == 0) {//之前有数据
                                rushDurationList1.get(i).setResList(rushDurationList.get(i).getResList());
                                rushDurationList1.get(i).setShowWhite(false);
                                rushDurationList1.get(i).setLastGetTime(rushDurationList.get(i).getLastGetTime());
                                rushDurationList1.get(i).setLoadingEnd(rushDurationList.get(i).isLoadingEnd());
                                rushDurationList1.get(i).setCurrentPage(rushDurationList.get(i).getCurrentPage());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        for (int i = 0; i < rushDurationList1.size(); i++) {
                            if (rushDurationList1.get(i).getSelected() == 1) {
                                rushDurationList1.get(i).setTimeTabSelected(1);
                                rushDurationList1.get(i).setShowWhite(false);
                                rushDurationList1.get(i).setCurrentPage(currentPage);
                                //当获取数据的时候，记录返回时间
                                if (rushDurationList1.get(i).getResList() != null && rushDurationList1.get(i).getResList().size() > 0) {
                                    rushDurationList1.get(i).setLastGetTime(System.currentTimeMillis());
                                }
                            }

                        }
                    }
                }


                //在查询返回的时间介绍中，给最细粒度的设置开始时间
                for (int i = 0; i < rushDurationList1.size(); i++) {
                    PromotionDurationDto durationDto = rushDurationList1.get(i);
                    if (durationDto.getStartTime() != null && durationDto.getResList() != null) {
                        for (int j = 0; j < durationDto.getResList().size(); j++) {
                            durationDto.getResList().get(j).setStartTime(durationDto.getStartTime());
                        }
                    }

                }

                // The merged list replaces the stored slots before the view redraws its tabs.
                SecondkillActivity.this.promotionGoodsList.setRushDurationList(rushDurationList1);
                secondKillView.setTopDate(SecondkillActivity.this.promotionGoodsList);


                // Only the selected slot updates the goods list and the end state.
                for (int i = 0; i < rushDurationList1.size(); i++) {
                    PromotionDurationDto promotionDurationDto = rushDurationList1.get(i);
                    if (promotionDurationDto.getTimeTabSelected() == 1) {
                        if (isLoadMore) {
                            // For load more, the view is given this page's items, then the earlier
                            // pages are inserted at the front of the stored list, so the cache
                            // holds all pages in order (e.g. 10 old + 10 new = 20). The end check
                            // compares the view's item count with total.
                            secondKillView.setList(promotionDurationDto.getResList(), isHaveLocationPermission);

                            List<PromotionInfoDto> resList = rushDurationList.get(i).getResList();
                            Gson gson = new Gson();
                            gson.toJson(resList);
                            gson.toJson(promotionDurationDto.getResList());
                            promotionDurationDto.getResList().addAll(0, resList);

                            if (secondKillView.getCount() >= response.getTotal()) {
                                secondKillView.setLoadToEnd(true);
                                promotionDurationDto.setLoadingEnd(true);
                            } else {
                                secondKillView.setLoadToEnd(false);
                                promotionDurationDto.setLoadingEnd(false);
                            }
                        } else {
                            // For a first page, the slot is shown and marked ended once its list
                            // size reaches total.
                            secondKillView.setListWithEmptyState(promotionDurationDto.getResList(), isHaveLocationPermission, promotionDurationDto.isShowWhite());
                            if (promotionDurationDto.getResList().size() >= response.getTotal()) {
                                secondKillView.setLoadToEnd(true);
                                promotionDurationDto.setLoadingEnd(true);
                            } else {
                                secondKillView.setLoadToEnd(false);
                                promotionDurationDto.setLoadingEnd(false);
                            }
                        }
                    }
                }

                swipeRefreshLayout.setRefreshing(false);
                secondKillView.setLoadingState(false);
            }
        } else {
            if (currentPage == 1) shareButton.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            secondKillView.setLoadingState(false);
            //这里应该显示没有跟多数据
            if (currentPage == 1) secondKillView.setLoadToEnd(true);
            // A failed load-more undoes the page increment from onLoadNext, e.g. page 3 back to 2,
            // so the next attempt asks for the same page again.
            if (isLoadMore && currentPage > 1) currentPage = currentPage - 1;

            T.show(msg);
        }
    }


    /**
     * After a successful buy, the dialog is closed and order confirmation opens for
     * selectedPromotion; a failed buy changes nothing here.
     */
    @Override
    public void onBuyResult(boolean success, String msg) {
        if (success) {
            if (buyingDialog != null) {
                try {
                    buyingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                buyingDialog = null;
            }
            PromotionSureOrderActivity.start(this, selectedPromotion.getActivityId());
        }
    }

    /**
     * Join reply: success starts the dialog's countdown, while failure closes the dialog and shows
     * the message.
     */
    @Override
    public void onOrderStatus(boolean success, String msg) {
        if (success) {
            if (buyingDialog != null) {
                try {
                    buyingDialog.startCountdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (buyingDialog != null) {
                try {
                    buyingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                buyingDialog = null;
            }
            T.show(msg);
        }
    }


    /**
     * Sets up the status bar, the activity_start receiver, the launch extras, and the click,
     * refresh and load-more handlers, then requests page 1 as a refresh. The refresh branch is the
     * one that sets promotionGoodsList.
     */
    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setLightIconMode(this);
        activityStartReceiver = new WeatherBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("activity_start");
        // Registered here and unregistered in onDestroy; these two calls must stay paired.
        registerReceiver(activityStartReceiver, intentFilter);
        typeId = getIntent().getLongExtra("typeId", 0);
        timeShow = getIntent().getStringExtra("timeShow");
        rootView = findViewById(R.id.root_view);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareButton = findViewById(R.id.detail_share_iv);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo != null)
                    showThirdPopupWindow(shareButton, shareInfo.getShareTitle(), shareInfo.getShareUrl(), shareInfo.getShareContent(), shareInfo.getSharePic());
            }
        });
        //下拉刷新
        swipeRefreshLayout = findViewById(R.id.swp);
        // Pull to refresh drops the slot label and reloads page 1 of the current type.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                secondKillView.setLoadToEnd(false);
                swipeRefreshLayout.setRefreshing(true);
                SecondkillActivity.this.timeShow = null;
                currentPage = 1;
                executer.loadPromotionGoods(SecondkillActivity.this.typeId, null, pageSize, currentPage, false, true, false);
            }
        });

        secondKillView = findViewById(R.id.second_kill);
        secondKillView.setSendTabClick(this);
        // Load more raises currentPage before the request; onGoodsLoaded lowers it again if the
        // request fails.
        secondKillView.setLoadMoreListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                swipeRefreshLayout.setRefreshing(true);
                currentPage = currentPage + 1;
                executer.loadPromotionGoods(SecondkillActivity.this.typeId, SecondkillActivity.this.timeShow, pageSize, currentPage, false, false, true);
            }

            @Override
            public void onLoadStateChanged(boolean loadEnd) {

            }
        });

        secondKillView.setContentPadding(10);
        executer.loadPromotionGoods(typeId, timeShow, pageSize, currentPage, false, true, false);
    }


    /**
     * Code 101 is the login started by onPromotionInfoClicked; on RESULT_OK it repeats that
     * purchase for selectedPromotion. Code 102 reloads the current type from page 1, the same way
     * the activity_start broadcast does.
     */
    @Override
    public void onActivityResult(int requestCode, int requestType, Intent intent) {
        super.onActivityResult(requestCode, requestType, intent);
        if (Activity.RESULT_OK == requestType && requestCode == 101 && selectedPromotion != null) {
            if (buyingDialog != null) {
                try {
                    buyingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                buyingDialog = null;
            }
            buyingDialog = BuyingDialog.newInstance(new BuyingDialog.BuyingListener() {
                @Override
                public void onCountdownTick() {
                    AppLogger.d("onTick: ==========页面倒计时===========");
                    executer.clearSecondKill(selectedPromotion.getActivityId());

                }

                @Override
                public void onQueueCrowded() {
                    AppLogger.d("onTick: ==========页面显示的时间结束==========");
                }

                @Override
                public boolean isPurchaseDone() {
                    AppLogger.d("onTick: ==========页面倒计时   结束= 自动关闭=========");
                    return false;
                }

                @Override
                public boolean isCancelLocked() {
                    AppLogger.d("onTick: ==========点击取消==========");
                    executer.cancelSecondKill(selectedPromotion.getActivityId());
                    return false;
                }
            });
            buyingDialog.show(getSupportFragmentManager(), "buying");
            //开始秒杀
            executer.joinSecondKill(selectedPromotion.getActivityId(), selectedPromotion.getKey());
        }
        if (requestCode == 102) {
            long typeId = secondKillView.getCurrentTypeId();
            this.typeId = typeId;
            timeShow = null;
            currentPage = 1;
            executer.loadPromotionGoods(typeId, null, pageSize, currentPage, true, false, false);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(activityStartReceiver);
        super.onDestroy();
    }

    /**
     * Toggles the calendar reminder for the promotion, then redraws the list row at position.
     */
    private void bookPromotion(PromotionInfoDto promotion, int position) {
        HomeFragment.toggleCalendarReminder(mContext, promotion);
        secondKillView.refreshItem(position);
    }

    /**
     * Code 222 comes from onPromotionActionClicked. The pending booking runs only if write
     * permission is now present; otherwise a toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 222) { // 日历
            if (CalendarUtils.isHaveCalenderWritePermission(this)) {
                bookPromotion(pendingPromotion, pendingPosition);
            } else T.show("没有日历权限，请授权");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        secondKillView.matchParentLayout();
    }

    @Override
    public void onPromotionDetailClicked(PromotionInfoDto promotionInfo) {
        SecondKillDetailActivity.start(this, promotionInfo.getActivityId());
    }

    /**
     * Here typeId is a tab index, not a promotion id: it picks the type entry, whose promotion id
     * becomes the typeId field. All cached slot items are cleared so none from the old type are
     * reused, and page 1 is requested with no slot label.
     */
    @Override
    public void onTypeChanged(int typeId) {
        //重置请求数据，和清空
        currentPage = 1;
        for (int i = 0; i < promotionGoodsList.getRushTypeList().size(); i++) {
            if (i == typeId) {
                this.typeId = promotionGoodsList.getRushTypeList().get(i).getPromotionId();
                promotionGoodsList.getRushTypeList().get(i).setSelected(1);
            } else {
                promotionGoodsList.getRushTypeList().get(i).setSelected(0);
            }
        }
        for (int i = 0; i < promotionGoodsList.getRushDurationList().size(); i++) {
            promotionGoodsList.getRushDurationList().get(i).setResList(null);
            promotionGoodsList.getRushDurationList().get(i).setShowWhite(true);
        }
        secondKillView.setTopDate(promotionGoodsList);
        secondKillView.setListWithEmptyState(null, false, true);
        timeShow = null;
        executer.loadPromotionGoods(promotionGoodsList.getRushTypeList().get(typeId).getPromotionId(), null, pageSize, currentPage, true, false, false);

    }

}
