/*
 * Models the one-shot text notices a view model sends; toast and alert default to empty text.
 */
package com.velnetro.risense.mvvm.base

sealed class ViewMessage(val message:String) {

    class ToastMessage(msg:String = ""):ViewMessage(msg)

    class AlertMessage(msg:String = ""):ViewMessage(msg)

    class NetworkErrorMessage(msg:String = "服务器无法连接,请检查网络..."):ViewMessage(msg)

}
