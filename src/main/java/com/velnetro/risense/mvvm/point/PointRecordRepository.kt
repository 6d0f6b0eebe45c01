/*
 * Loads one page of point records over the network and publishes each result, success or failure,
 * into a single MutableLiveData that every call returns. Each fetch first hands the previous
 * request's Disposable to disposeAll, then builds a 20-item PageRequest and subscribes through the
 * shared scheduler transformer. The observer stores the new Disposable through setDisposable, and
 * it is then added to compositeDisposable.
 */
package com.velnetro.risense.mvvm.point

import androidx.lifecycle.MutableLiveData

import com.cytaza.server.packet.user.request.common.PageRequest
import com.cytaza.server.packet.user.response.user.GetPointRecResponse
import com.elvavik.core.network.http.NetworkManger
import com.elvavik.core.network.ResponseObserver
import com.elvavik.core.network.RxSchedulers
import com.elvavik.core.network.error.ApiException
import com.velnetro.risense.mvvm.base.BaseViewModel2
import com.velnetro.risense.mvvm.store.api.PointRecApi

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PointRecordRepository : BaseViewModel2() {

    //1.使用CompositeDisposable统一管理多个Disposable

    private var disposable: Disposable? = null

    /**
     * Created once and returned by every fetch, so a caller that observes it once also sees all
     * later pages.
     */
    private var liveData = MutableLiveData<GetPointRecResponse>()

    private val api: PointRecApi = NetworkManger.getService(PointRecApi::class.java)  //本仓库网络占用

    private val compositeDisposable = CompositeDisposable()  //用于管理网络请求

    fun fetchPointRecords(page: Int): MutableLiveData<GetPointRecResponse> {
        disposable?.let {
            this.disposeAll(it)
        }
        val req = PageRequest()
        req.page = page
        req.size = 20
        api.getPointRecords(req).compose(RxSchedulers.getInstance().composeTransformer())
            .subscribe(object : ResponseObserver<GetPointRecResponse>() {

                override fun onSubscribed(disposable: Disposable?) {
                    disposable?.let { setDisposable(it) }
                }


                // A failure is turned into a response so observers only ever see one type. A
                // missing exception code becomes -1 and a missing message becomes an empty string.
                // resList is not set here.
                override fun onFailure(exception: ApiException?) {
                    val res = GetPointRecResponse().apply {
                        code = exception?.code ?: -1
                        msg = exception?.message ?: ""
                    }
                    liveData.value = res
                }


                override fun onSuccess(response: GetPointRecResponse?) {
                    liveData.value = response
                }

                override fun onFinish() {
                    //doNothing
                }

            })

        disposable?.let { compositeDisposable.add(it) }  //把请求添加到管理中
        return liveData
    }


    fun setDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }
}
