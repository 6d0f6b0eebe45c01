/*
 * Draws gift-card chat messages in a message list and lets the receiver claim or decline them.
 * newView inflates the item and stores a ViewHolder as its tag. bindView fills the text; unless
 * the card id is already in cardMaps, it asks the server for the card's gift status, using OkHttp
 * inside an RxJava Observable. When the status comes back canceled, refused or received, the item
 * switches to its claimed look. onItemClick offers a claim dialog and calls CardService. cardMaps
 * is the shared record of settled cards, which lets later binds and clicks skip both the request
 * and the dialog.
 */
package com.velnetro.risense.common.weight.rong;

import android.content.Context;
import android.content.DialogInterface;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.packet.user.request.card.CheckGiftStatusRequest;
import com.velnetro.risense.packet.user.response.card.CheckGiftStatusResponse;
import com.velnetro.risense.repertory.webservice.service.CardService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds this provider to CardMessage content, with read state shown and no send progress.
 */
@ProviderTag(messageContent = CardMessage.class,showReadState = true, showProgress = false)
public class CardMessageItemProvider extends IContainerItemProvider.MessageProvider<CardMessage> {
    private static final String TAG = CardMessageItemProvider.class.getSimpleName();
    /**
     * Keyed by card id; only the presence of a key is checked. Entries are added on a settled
     * status or a successful claim and are never removed, so a card stays settled for this
     * provider's life.
     */
    private Map<String, CardMessage> cardMaps = new HashMap<>();

    /**
     * Holds the pending status-check subscriptions, so a reused view can drop the request it
     * started for an earlier card.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_card, null);

        ViewHolder holder = new ViewHolder();
        holder.mCardBg = (ConstraintLayout) view.findViewById(R.id.card_bg);
        holder.mIcon1 = (ImageView) view.findViewById(R.id.icon1);
        holder.mText1 = (TextView) view.findViewById(R.id.text1);
        holder.mText2 = (TextView) view.findViewById(R.id.text2);
        holder.mText3 = (TextView) view.findViewById(R.id.text3);
        holder.mLayout = (LinearLayout) view.findViewById(R.id.layout_view);


        // bindView and onItemClick both read the holder back with getTag, so it must be attached
        // here.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(final View v, int i, final CardMessage cardMessage, final UIMessage message) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        // Views are recycled. Removing the old subscription from the CompositeDisposable disposes
        // it, which cancels its OkHttp call through the cancellable set below. Without this, a
        // late answer for the previous card would repaint a view that now shows another card.
        if (holder.mDisposable != null) {
            mCompositeDisposable.remove(holder.mDisposable);
            holder.mDisposable = null;
        }
        final CardMessage cacheCardMessage = cardMaps.get(cardMessage.getCardId());

        holder.mText2.setText(cardMessage.getSummary());
        holder.mText3.setText(cardMessage.getCardType());
        // Not yet known to be settled: draw the unclaimed look first. The status check may then
        // switch it to the claimed look.
        if (cacheCardMessage==null) {//如果map里没拿取到数据，就要进行下面操作
            holder.mText1.setText(cardMessage.getCardName());
            holder.mIcon1.setBackgroundResource(R.drawable.ticket1);
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                holder.mLayout.setBackgroundResource(R.drawable.zblue80);
            } else {
                holder.mLayout.setBackgroundResource(R.drawable.blue80);
            }
            // A status request is made only when the card id, sender id and target id are all
            // non-empty. They are parsed with Long.valueOf inside subscribe. A non-numeric id
            // throws there, and Observable.create passes that to the error consumer.
            if (cardMessage.getCardId() != null && !"".equals(cardMessage.getCardId()) && cardMessage.getFromUid() != null && !"".equals(cardMessage.getFromUid()) &&cardMessage.getTargetUid()!=null && !"".equals(cardMessage.getTargetUid()) ) {
                Disposable disposable = Observable//检查卡券状态
                        .create(new ObservableOnSubscribe<CheckGiftStatusResponse>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<CheckGiftStatusResponse> e) throws Exception {
                                CheckGiftStatusRequest requestBean = new CheckGiftStatusRequest();
                                requestBean.setFromCardId(Long.valueOf(cardMessage.getCardId()));
                                long fromUid = Long.valueOf(cardMessage.getFromUid());
                                requestBean.setFromUid(fromUid);
                                requestBean.setTargetUid(Long.valueOf(cardMessage.getTargetUid()));
                                String toJson = new Gson().toJson(requestBean);
                                RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"),toJson);
                                // The base address comes from the "risense.server" system
                                // property, falling back to the fixed host. The token header comes
                                // from the logged-in user in AppContext.
                                Request request = new Request.Builder()
                                        .url(System.getProperty("risense.server", "https://app.giftcard.example") + "/api/user_app/friend/checkGiftStatus")
                                        .header("Accept", "*/*")
                                        .addHeader("token",AppContext.self().CURRENT_LOGIN_USER.getToken())
                                        .post(body)
                                        .build();
                                Log.e(TAG,"okhttp: "+"https://app.giftcard.example/api/user_app/friend/checkGiftStatus \n tojson: "+toJson);
                                final Call okCall = mOkHttpClient.newCall(request);
                                // Disposing the subscription (see the removal at the top of
                                // bindView) cancels the call that is still in flight.
                                e.setCancellable(new Cancellable() {
                                    @Override
                                    public void cancel() throws Exception {
                                        okCall.cancel();
                                    }
                                });
                                // enqueue runs the call on OkHttp's own threads. subscribeOn(io)
                                // therefore only moves the request building. Results are emitted
                                // from the OkHttp callback thread, and observeOn moves them to the
                                // main thread for the view work.
                                okCall.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException exception) {
                                        Log.e(TAG,"onFailure");
                                        // A network failure completes without emitting anything,
                                        // so the item keeps its unclaimed look.
                                        e.onComplete();
                                    }
                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        String string = response.body().string();
                                        Log.e(TAG,"onResponse: "+string);
                                        try {
                                            JSONObject jsonObject = new JSONObject(string);
                                            Log.e(TAG,"code: "+jsonObject.optInt("code"));
                                            // Only code 0 is parsed into a CheckGiftStatusResponse
                                            // and emitted. Code -1 or any other code just
                                            // completes, leaving the view unchanged.
                                            if (jsonObject.optInt("code")==-1){
                                                //错误
                                            }else if (jsonObject.optInt("code")==0){
                                                //正常
                                                CheckGiftStatusResponse res = new Gson().fromJson(string, CheckGiftStatusResponse.class);
                                                e.onNext(res);
                                            }
                                            e.onComplete();
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                            if (!e.isDisposed()) {
                                                e.onError(e1);
                                            }
                                        }
                                    }
                                });
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CheckGiftStatusResponse>() {
                            @Override
                            public void accept(CheckGiftStatusResponse res) throws Exception {
                                // Any other status leaves the item as drawn. The three listed
                                // statuses count as settled: the card is cached, so later binds
                                // skip the request, and the view is repainted.
                                switch (res.getGiftStatus()){
                                    default:
                                        break;
                                    case CANCELED:
                                    case REFUSED:
                                    case HAS_RECEPTION:
                                        cardMaps.put(cardMessage.getCardId(), cardMessage);
                                        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                                            holder.mLayout.setBackgroundResource(R.drawable.zblue80a);
                                            holder.mText1.setText("已领取");
                                        } else {
                                            holder.mLayout.setBackgroundResource(R.drawable.blue80a);
                                            holder.mText1.setText("已被领取");
                                        }
                                        holder.mIcon1.setBackgroundResource(R.drawable.ticket2);
                                        break;
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
                // Kept both in the composite and on the holder, so the next bind of this view can
                // find this subscription and remove it.
                mCompositeDisposable.add(disposable);
                holder.mDisposable = disposable;
            }
        } else {
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                holder.mLayout.setBackgroundResource(R.drawable.zblue80a);
                holder.mText1.setText("已领取");
            } else {
                holder.mLayout.setBackgroundResource(R.drawable.blue80a);
                holder.mText1.setText("已被领取");
            }
            holder.mIcon1.setBackgroundResource(R.drawable.ticket2);
        }
    }

    @Override
    public Spannable getContentSummary(CardMessage cardMessage) {
        // The card's summary doubles as the preview text for the conversation.
        return new SpannableString(cardMessage.getSummary());
    }

    @Override
    public void onItemClick(final View v, int i, final CardMessage cardMessage , final UIMessage message) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        // Only received cards with an id that are not yet cached open the dialog. A card whose
        // status check has not returned yet still opens it.
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE&&cardMessage.getCardId() != null && !"".equals(cardMessage.getCardId())&&cardMaps.get(cardMessage.getCardId())==null) {
            // The title asks whether to claim the named card. "确认领取" claims it; "放弃领取" declines
            // it.
            new AlertDialog.Builder(v.getContext())
                    .setTitle("是否领取 " + cardMessage.getCardName() + "?")
                    .setMessage(cardMessage.getSummary())
                    .setPositiveButton("确认领取", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Success is judged only by a non-null response. The card is then
                            // cached and the item repainted; otherwise the server's message is
                            // toasted.
                            WebServiceManage.getService(CardService.class)
                                    .receiveGift(Long.valueOf(cardMessage.getCardId()))
                                    .setCallback(new SCallBack<com.velnetro.risense.packet.user.response.common.Response>() {
                                        @Override
                                        public void callback(boolean isok, String msg, com.velnetro.risense.packet.user.response.common.Response response) {
                                            if (response != null) {
                                                cardMaps.put(cardMessage.getCardId(), cardMessage);
                                                if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                                                    holder.mLayout.setBackgroundResource(R.drawable.zblue80a);
                                                    holder.mText1.setText("已领取");
                                                } else {
                                                    holder.mLayout.setBackgroundResource(R.drawable.blue80a);
                                                    holder.mText1.setText("已被领取");
                                                }
                                                holder.mIcon1.setBackgroundResource(R.drawable.ticket2);
                                            } else {
                                                Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                    })
                    .setNegativeButton("放弃领取", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining touches neither cardMaps nor the view. The settled look
                            // appears only once a later bind's status check reports REFUSED, and
                            // until then the dialog can open again.
                            WebServiceManage.getService(CardService.class)
                                    .refuseGift(Long.valueOf(cardMessage.getCardId()))
                                    .setCallback(new SCallBack<com.velnetro.risense.packet.user.response.common.Response>() {
                                        @Override
                                        public void callback(boolean isok, String msg, com.velnetro.risense.packet.user.response.common.Response response) {
                                            if (response != null) {
                                                Toast.makeText(v.getContext(), "已放弃", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(v.getContext(), msg, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                    })
                    .show();
        }
    }

    private static class ViewHolder {
        ConstraintLayout mCardBg;
        ImageView mIcon1;
        TextView mText1;
        TextView mText2;
        TextView mText3;
        LinearLayout mLayout;//用于改变背景颜色
        /**
         * The status subscription started by the most recent bind of this view; null once it has
         * been removed.
         */
        Disposable mDisposable;
    }
    /**
     * One client per provider instance, shared by every status check, with 30-second read and
     * connect timeouts.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build();
}
