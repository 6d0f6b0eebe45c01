/*
 * Fetches one page of the balance log through StoreApi and posts the outcome to detailLiveData.
 * loadBalanceDetail sends the request on the IO dispatcher and handles the result back on the main
 * thread. On a successful response it posts the server body. On a failure it posts a locally built
 * BalanceDetailResponse whose code and msg describe the error. Observers read detailLiveData
 * directly or through getDetailResponse, which returns the same object.
 */
package com.velnetro.risense.mvvm.balance

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.base_common.log.AppLogger
import com.cytaza.server.packet.user.request.store.BalanceDetailRequest
import com.cytaza.server.packet.user.response.store.BalanceDetailResponse
import com.elvavik.core.network.RetrofitClient
import com.elvavik.core.network.error.ApiException
import com.velnetro.risense.mvvm.base.BaseViewModel
import com.velnetro.risense.mvvm.base.ViewMessage.NetworkErrorMessage
import com.velnetro.risense.mvvm.store.api.StoreApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class BalanceDetailViewModel : BaseViewModel() {

    private val repository by lazy { BalanceRepository() }

    private val balanceLiveData = MutableLiveData<BalanceDetailResponse>()

    val detailLiveData = MutableLiveData<BalanceDetailResponse>()

    /**
     * 加载流水详情
     */
    fun loadBalanceDetail(page: Int, time: Int?, typeId: String?) {
        val api = RetrofitClient.getService(StoreApi::class.java)
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // The page size is fixed at 20. Only the network call runs on IO; the result is
                // handled on Main, which lets the code below assign value directly.
                val response = withContext(Dispatchers.IO) {
                    val request = BalanceDetailRequest(page, 20, time, typeId)
                    api.getBalanceLog(request)
                }
                // isSuccessful covers HTTP 2xx only; the body may still be null, and a null body
                // is then posted as is.
                if (response.isSuccessful) {
                    AppLogger.log("errorBody is " + response.body() + " ")
                    detailLiveData.value = response.body()
                } else {
                    val errorBody: ResponseBody? = response.errorBody()

                    AppLogger.log("errorBody is ${response.code()} ")
                    // string() consumes the OkHttp error body, so it can be read only once.
                    AppLogger.log("errorBody is ${errorBody?.string() ?: ""}")
                    // For a non-2xx status, the posted object carries the HTTP code, for example
                    // 500, and a fallback message in place of a server body.
                    val noWorkBalanceModel = BalanceDetailResponse()
                    noWorkBalanceModel.code = response.code()
                    if (TextUtils.isEmpty(noWorkBalanceModel.msg)) {
                        noWorkBalanceModel.msg = "服务器无法连接,请检查网络..."
                    }
                    noWorkBalanceModel.resList = null
                    detailLiveData.value = noWorkBalanceModel

                }
            } catch (e: Exception) {
                val noWorkBalanceModel = BalanceDetailResponse()
                // An ApiException supplies its own code and display message; when showMsg is null,
                // the generic network error text is used.
                if (e is ApiException) {
                    noWorkBalanceModel.code = e.code
                    noWorkBalanceModel.msg = e.showMsg ?: NetworkErrorMessage().message
                    detailLiveData.value = noWorkBalanceModel
                } else {
                    e.printStackTrace()
                    // Any other exception is reported with code -1000 and the generic network
                    // error text.
                    noWorkBalanceModel.code = -1000
                    noWorkBalanceModel.msg = NetworkErrorMessage().message
                    noWorkBalanceModel.resList = null
                    detailLiveData.value = noWorkBalanceModel

                }
            }
        }
    }

    fun getDetailResponse(): MutableLiveData<BalanceDetailResponse> = detailLiveData
}
