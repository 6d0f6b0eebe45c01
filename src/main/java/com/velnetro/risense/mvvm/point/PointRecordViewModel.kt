/*
 * Forwards page loads to the one repository it owns, so every call returns the same LiveData that
 * the activity observes once.
 */
package com.velnetro.risense.mvvm.point

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cytaza.server.packet.user.response.user.GetPointRecResponse

class PointRecordViewModel : ViewModel() {

    private val repository: PointRecordRepository = PointRecordRepository()

    fun loadPointRecords(page: Int): MutableLiveData<GetPointRecResponse> {
        val ld = repository.fetchPointRecords(page)
        return ld
    }

}
