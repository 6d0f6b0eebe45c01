/*
 * Wraps four physical-card requests to a Retrofit service and publishes each outcome to its own
 * LiveData. Each method takes the same path: it launches on the main thread, posts a toast message
 * to the inherited messageLiveData, runs the request on the IO dispatcher, posts an alert message
 * and then sets the result. On any exception it posts a network-error message and publishes a
 * locally built object of the same type, with code 1000 and the network-error text, so observers
 * get a value on success and on failure. Overlapping calls each set their LiveData when they
 * finish, so the last to complete wins.
 */
package com.velnetro.risense.mvvm.phy_card_manage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cytaza.server.packet.user.response.common.Response
import com.elvavik.core.network.RetrofitClient
import com.velnetro.risense.mvvm.base.BaseViewModel
import com.velnetro.risense.mvvm.base.ViewMessage
import com.velnetro.risense.repertory.bean.PhysicalCardBean
import com.velnetro.risense.repertory.bean.PhysicalCardResponse
import com.velnetro.risense.repertory.bean.request.PhysicalCardKtRequest
import com.velnetro.risense.repertory.bean.request.PhysicalCardRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhysicalCardViewModel:BaseViewModel() {

    /**
     * Built on first access, which happens inside the IO blocks below, so the service is first
     * created on an IO thread.
     */
    private val service:PhysicalCardService by lazy { RetrofitClient.getService(PhysicalCardService::class.java) }

    /**
     * Set only by getPhysicalCardList, with either the fetched page or the code 1000 fallback.
     */
    val physicalCardResponseData:MutableLiveData<PhysicalCardResponse> by lazy { MutableLiveData<PhysicalCardResponse>() }

    /**
     * Set only by getPhysicalCardInfo, with either the fetched card or the code 1000 fallback.
     */
    val physicalCardBeanData:MutableLiveData<PhysicalCardBean> by lazy { MutableLiveData<PhysicalCardBean>() }

    /**
     * Set only by changeCardStatus; observers tell failure apart from success by code.
     */
    val changeStatusResult:MutableLiveData<Response> by lazy { MutableLiveData<Response>() }

    /**
     * Set only by bindPhysicalCard; a failure arrives here as code 1000, not as an exception.
     */
    val bindResult:MutableLiveData<Response> by lazy { MutableLiveData<Response>() }

    fun bindPhysicalCard(cardSerialNo:String,cardShowNum:String) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                messageLiveData.value = ViewMessage.ToastMessage()
                val response = withContext(Dispatchers.IO){
                    // Only the serial and display numbers are named, so every other request field
                    // keeps its default.
                    service.bindCard(PhysicalCardKtRequest(cardSerialNo = cardSerialNo,cardShowNum = cardShowNum))
                }
                // Execution is back on the main thread once withContext returns, so the values can
                // be set directly.
                messageLiveData.value = ViewMessage.AlertMessage()
                bindResult.value = response
            } catch (e: Exception) {
                messageLiveData.value = ViewMessage.NetworkErrorMessage()
                // The catch block builds a result in place of one from the server, so observers of
                // bindResult still receive exactly one value.
                val response = Response()
                response.code = 1000
                response.msg = ViewMessage.NetworkErrorMessage().message
                bindResult.value = response
            }
        }
    }

    /**
     * 挂失，解挂
     */
    fun changeCardStatus(cardId:Long,requestStatus:String) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                messageLiveData.value = ViewMessage.ToastMessage()
                val response = withContext(Dispatchers.IO){
                    // The card is identified by cardId rather than by its numbers, and
                    // requestStatus is passed through unchanged as optype.
                    service.reportLoss(PhysicalCardKtRequest(cardId = cardId,optype = requestStatus))
                }
                messageLiveData.value = ViewMessage.AlertMessage()
                changeStatusResult.value = response
            } catch (e: Exception) {
                messageLiveData.value = ViewMessage.NetworkErrorMessage()
                val response = Response()
                response.code = 1000
                response.msg = ViewMessage.NetworkErrorMessage().message
                changeStatusResult.value = response
            }
        }
    }

    fun getPhysicalCardInfo(cardSerialNo:String,cardShowNum:String) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                messageLiveData.value = ViewMessage.ToastMessage()
                val response = withContext(Dispatchers.IO){
                    service.fetchCardInfo(PhysicalCardKtRequest(cardSerialNo = cardSerialNo,cardShowNum = cardShowNum))
                }
                messageLiveData.value = ViewMessage.AlertMessage()
                physicalCardBeanData.value = response
            } catch (e: Exception) {
                messageLiveData.value = ViewMessage.NetworkErrorMessage()
                // The fallback is a PhysicalCardBean, so the observer reads code and msg from the
                // same type as a real result.
                val response = PhysicalCardBean()
                response.code = 1000
                response.msg = ViewMessage.NetworkErrorMessage().message
                physicalCardBeanData.value = response
            }
        }
    }

    fun getPhysicalCardList(pageNo:Int,screenType:String) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                messageLiveData.value = ViewMessage.ToastMessage()
                val response = withContext(Dispatchers.IO){
                    // page size is fixed at 20
                    service.fetchCardPage(PhysicalCardRequest(screenType,pageNo,20))
                }
                messageLiveData.value = ViewMessage.AlertMessage()
                physicalCardResponseData.value = response
            } catch (e: Exception) {
                messageLiveData.value = ViewMessage.NetworkErrorMessage()
                val response = PhysicalCardResponse()
                response.code = 1000
                response.msg = ViewMessage.NetworkErrorMessage().message
                physicalCardResponseData.value = response
            }
        }
    }

}
