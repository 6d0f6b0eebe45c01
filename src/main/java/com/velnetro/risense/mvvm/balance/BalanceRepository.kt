/*
 * Holds a StoreApi service from RetrofitClient and a private LiveData for balance responses.
 * BalanceDetailViewModel creates it lazily.
 */
package com.velnetro.risense.mvvm.balance

import androidx.lifecycle.MutableLiveData
import com.cytaza.server.packet.user.response.store.BalanceDetailResponse
import com.elvavik.core.network.RetrofitClient
import com.velnetro.risense.mvvm.base.BaseViewModel2
import com.velnetro.risense.mvvm.store.api.StoreApi

class BalanceRepository : BaseViewModel2() {
    private val balanceLiveData = MutableLiveData<BalanceDetailResponse>()
    private val servce = RetrofitClient.getService(StoreApi::class.java)
}
