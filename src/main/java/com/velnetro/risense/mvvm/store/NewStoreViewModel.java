/*
 * Thin ViewModel that creates one StoreRepository and passes each call straight to it, so the
 * repository's LiveData objects live exactly as long as this ViewModel.
 */
package com.velnetro.risense.mvvm.store;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.risense.repertory.bean.response.StoreDetailResponse;

/**
 * 门店页面的ViewModel
 */
public class NewStoreViewModel extends ViewModel {

    private StoreRepository repository;


    public NewStoreViewModel() {
        this.repository = new StoreRepository();
    }

    /**
     * 获取会员卡的开通
     */
    public MutableLiveData<Response> enableMembershipCard(
            Long storeId,
            String cardName,
            Integer cardZipCode,
            String cardPhone,
            String cardCompanyName,
            String cardTaxId,
            String cardAddress
    ) {
        // All card fields are forwarded unchanged; the store page passes null for every field
        // except the store id.
        return repository.enableMembershipCard(storeId, cardName, cardZipCode
                , cardPhone, cardCompanyName, cardTaxId, cardAddress);
    }

    /**
     * 获取门店的详情
     */
    public MutableLiveData<StoreDetailResponse> getStoreDetail(Long storeId) {
        // Returns the repository's single detail LiveData, the same instance on every call.
        return repository.getStoreDetail(storeId);
    }
}
