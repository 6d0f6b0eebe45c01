/*
 * Sends store-detail and membership-card requests through a Retrofit StoreApi and publishes each
 * outcome into one long-lived MutableLiveData per request type. Every call for a given type
 * returns that same LiveData, so observers attached once see every later result. A failure is
 * turned into a response object carrying the ApiException code and display message. This lets
 * observers handle success and error the same way, through getCode. Before each new request, the
 * previous subscription for that type is passed to disposeAll, and each new one is added to
 * compositeDisposable.
 */
package com.velnetro.risense.mvvm.store;

import androidx.lifecycle.MutableLiveData;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.request.store.EnableMembershipCardRequest;
import com.cytaza.server.packet.user.request.store.StoreIdRequest;
import com.cytaza.server.packet.user.response.common.Response;
import com.elvavik.core.network.RetrofitClient;
import com.elvavik.core.network.ResponseObserver;
import com.elvavik.core.network.RxSchedulers;
import com.elvavik.core.network.error.ApiException;
import com.velnetro.risense.mvvm.base.BaseViewModel2;
import com.velnetro.risense.mvvm.store.api.StoreApi;
import com.velnetro.risense.repertory.bean.response.StoreDetailResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class StoreRepository extends BaseViewModel2 {

    // 添加会员卡的订阅
    private Disposable membershipDisposable;
    // 门店详情的同订阅
    private Disposable storeDetailDisposable;
    // 门店详情数据
    private MutableLiveData<StoreDetailResponse> storeDetailLiveData = new MutableLiveData<>();
    // 会员卡开通
    private MutableLiveData<Response> membershipLiveData = new MutableLiveData<>();

    /**
     * Collects every subscription created here, one per request made.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private StoreApi storeApi;

    public StoreRepository() {
        // The API proxy is created once per repository and reused for all requests.
        this.storeApi = RetrofitClient.getService(StoreApi.class);
    }

    /**
     * 开通会员卡
     */
    public MutableLiveData<Response> enableMembershipCard(Long storeId, String cardName, Integer cardZipCode, String cardPhone,
                                                          String cardCompanyName, String cardTaxId, String cardAddress) {
        // On the first call the field is still null.
        disposeAll(membershipDisposable);
        EnableMembershipCardRequest request = new EnableMembershipCardRequest();
        request.setStoreId(storeId);
        request.setCardName(cardName);
        request.setCardZipCode(cardZipCode);
        request.setCardPhone(cardPhone);
        request.setCardCompanyName(cardCompanyName);
        request.setCardTaxId(cardTaxId);
        request.setCardAddress(cardAddress);

        // setValue must run on the main thread, so the callbacks below depend on the scheduler
        // transformer delivering results there.
        storeApi.enableMembershipCard(request).compose(RxSchedulers.getInstance().composeTransformer())
                .subscribe(new ResponseObserver<Response>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        // Records the new subscription so the next call can pass it to disposeAll.
                        StoreRepository.this.membershipDisposable = disposable;
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Failures reuse the common Response type so the observer reads the code
                        // and message the same way as on success.
                        com.cytaza.server.packet.user.response.common.Response result = new com.cytaza.server.packet.user.response.common.Response();
                        result.setCode(e.getCode());
                        result.setMsg(e.getShowMsg());
                        membershipLiveData.setValue(result);
                    }

                    @Override
                    public void onSuccess(Response response) {
                        AppLogger.debug("enableMembershipCard code = " + response.getCode());
                        AppLogger.debug("enableMembershipCard msg = " + response.getMsg());
                        membershipLiveData.setValue(response);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        // Adds whatever onSubscribed stored during subscribe, so it depends on that callback
        // having run synchronously.
        compositeDisposable.add(membershipDisposable);
        return membershipLiveData;
    }


    /**
     * 获取门店详情
     */
    public MutableLiveData<StoreDetailResponse> getStoreDetail(Long storeId) {
        disposeAll(storeDetailDisposable);
        StoreIdRequest idRequest = new StoreIdRequest();
        idRequest.setStoreId(storeId);

        storeApi
                .getStoreDetail(idRequest)
                .compose(RxSchedulers.getInstance().composeTransformer())
                .subscribe(new ResponseObserver<StoreDetailResponse>() {

                    @Override
                    public void onSubscribed(Disposable disposable) {
                        storeDetailDisposable = disposable;
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        AppLogger.info("onFail: ApiException code= " + e.getCode());
                        AppLogger.info("onFail: ApiException showMsg = " + e.getShowMsg());
                        // The ApiException code is copied in, so the activity shows its empty
                        // state whenever that code is not 0.
                        StoreDetailResponse response = new StoreDetailResponse();
                        response.setMsg(e.getShowMsg());
                        response.setCode(e.getCode());
                        storeDetailLiveData.setValue(response);
                    }

                    @Override
                    public void onSuccess(StoreDetailResponse storeDetailResponse) {
                        AppLogger.info("code = " + storeDetailResponse.getCode());
                        AppLogger.info("msg = " + storeDetailResponse.getMsg());
                        storeDetailLiveData.setValue(storeDetailResponse);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
        // Like the membership call, this adds the disposable that onSubscribed stored during
        // subscribe.
        compositeDisposable.add(storeDetailDisposable);
        // The same instance is returned every time and keeps its previous value until the new
        // response arrives.
        return storeDetailLiveData;
    }
}
