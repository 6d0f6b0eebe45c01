/*
 * Gives each view model a messageLiveData channel for sending ViewMessage notices to its view.
 */
package com.velnetro.risense.mvvm.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    val messageLiveData: MutableLiveData<ViewMessage> = MutableLiveData<ViewMessage>()

}
