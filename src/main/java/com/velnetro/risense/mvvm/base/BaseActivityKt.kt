/*
 * Gives subclassed activities shared lifecycle plumbing. On create, the activity registers with
 * the EventBus, adds itself to the application's activity list, builds a RequestPermission helper
 * and calls PushAgent.onAppStart; onDestroy undoes the registration and list entry. One
 * loadingDialog field is shared by showLoading, hideLoading, the cancel listeners and onDestroy.
 * Show and hide are posted to the UI thread, so any thread may call them. Permission results go to
 * the helper, whose callback routes each request code to an overridable hook, and onResume/onPause
 * bracket page tracking with the top activity's class name.
 */
package com.velnetro.risense.mvvm.base

import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cytaza.base_common.log.AppLogger
import com.velnetro.risense.common.analytics.UmengUtil
import com.velnetro.risense.common.base.ApplicationEx
import com.velnetro.risense.common.utils.RequestPermission
import com.velnetro.risense.common.utils.T
import com.velnetro.risense.common.weight.dialog.LoadingDialog
import com.velnetro.risense.presenter.event.MessageEvent
import com.umeng.message.PushAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseActivityKt : AppCompatActivity() {

    /**
     * Set to this in onCreate; the private setter leaves subclasses read-only access.
     */
    protected var currentActivity: BaseActivityKt? = null
        private set
    // 加载框
    protected var loadingDialog: LoadingDialog? = null
    /**
     * Held while hideLoading dismisses and clears loadingDialog on the UI thread.
     */
    private val lock = Any()

    /**
     * Null until onCreate runs, hence the safe call in onRequestPermissionsResult.
     */
    private var permissionRequest: RequestPermission?=null
    /**
     * Captured in onResume and reused in onPause, so the start and end calls report the same name.
     */
    private var pageName: String? = null



    protected val applicationEx: ApplicationEx?
        get() = application as ApplicationEx


    /**
     * Asks ActivityManager for the one most recent task and returns its top activity's class name,
     * or null when no top activity is reported.
     */
    private val runningActivityName: String?
        get() {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningActivity = activityManager.getRunningTasks(1)[0].topActivity
            return runningActivity?.className
        }

    /**
     * Returns true only when text is non-null and the clip was set; null text or any exception
     * from the clipboard yields false, with the exception logged.
     */
    open fun copyText(text:String?):Boolean{
        if (text!=null){
            try {
                val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("text",text)
                clipboardManager.setPrimaryClip(clipData)
                return true
            }catch (exp:Exception){
                AppLogger.d("CopyUtil exp=$exp")
            }
        }
        return false
    }

    /**
     * toast提示
     */
    fun showTip(msg: String?) {
        T.show(msg)
    }

    /**
     * 显示加载框
     */
    open fun showLoading(message: String?, listener: ProgressInterruptListener?) {
        runOnUiThread(ShowLoadingTask(message, listener))
    }

    /**
     * 隐藏加载框
     */
    @Synchronized
    open fun hideLoading() {

        // Nulls the field after dismissing so the next showLoading builds a fresh dialog;
        // exceptions from dismiss are printed and swallowed.
        runOnUiThread {
            synchronized(lock) {
                try {
                    if (loadingDialog != null) {

                        loadingDialog!!.dismiss()

                        loadingDialog = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first because the permission helper and PushAgent call below use this activity as
        // context.
        currentActivity = this
        // 注册监听事件
        EventBus.getDefault().register(this)
        applicationEx?.addActivities(this)

        // Request codes 1112, 1111 and 1110 route to the location, file and camera/gallery hooks;
        // any other code is ignored.
        permissionRequest = RequestPermission(this, object : RequestPermission.OnPermissionGrantResultListener{
            override fun onPermissionGrantResult(requestCode: Int, isGranted: Boolean, isASKNoMoreTips: Boolean) {
                when(requestCode){
                    1112 ->
                        onLocationPermissionGrantResult(isGranted, isASKNoMoreTips)
                    1111 ->
                        onFilePermissionGrantResult(isGranted, isASKNoMoreTips)
                    1110 ->
                        onCameraAndGalleryPermissionGrantResult(isGranted, isASKNoMoreTips)
                }
            }
        })


        PushAgent.getInstance(currentActivity).onAppStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消监听事件
        EventBus.getDefault().unregister(this)
        // Dismissed directly, without runOnUiThread, because lifecycle callbacks already run on
        // the main thread.
        try {
            if (loadingDialog != null) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Undoes the addActivities call made in onCreate.
        applicationEx?.removeActivities(this)
    }

    override fun onPause() {
        super.onPause()
        UmengUtil.onPageEnd(this, pageName)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so a returning activity reports its current top class.
        pageName = runningActivityName
        UmengUtil.onPageStart(this, pageName)
    }

    /**
     * 加载框
     */
    interface ProgressInterruptListener {
        /**
         * Called when the user cancels a dialog shown with this listener; the loadingDialog field
         * keeps its reference, so a later showLoading reshows that same dialog unless hideLoading
         * clears it.
         */
        fun onProgressInterruptListener(dialog: ProgressDialog?)
    }

    private inner class ShowLoadingTask (
        // 提示
        private var message: String?,
        // 监听事件
        private var listener: ProgressInterruptListener?) : Runnable {

        override fun run() {
            // Skips all work while the activity is finishing, so no dialog attaches to a closing
            // window.
            if (!this@BaseActivityKt.isFinishing) {
                // The cancel listener is chosen once, at creation, from this call's listener.
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(this@BaseActivityKt)
                    loadingDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    loadingDialog!!.setMessage(message)
                    loadingDialog!!.show()
                    if (listener != null) {
                        loadingDialog!!.setOnCancelListener(InterruptCancelListener())
                    } else {
                        loadingDialog!!.setOnCancelListener(DismissCancelListener())
                    }
                } else {
                    // Reuses the existing dialog; this call's listener is not applied.
                    loadingDialog!!.setMessage(message)
                    loadingDialog!!.show()
                }
            }
        }

        /**
         * Installed only when listener was non-null, which keeps the non-null assertion below from
         * failing.
         */
        private inner class InterruptCancelListener : DialogInterface.OnCancelListener {

            override fun onCancel(di: DialogInterface) {
                if (loadingDialog != null) {
                    listener!!.onProgressInterruptListener(loadingDialog)
                }
            }

        }

        /**
         * Default cancel handling: dismiss if still showing, then clear the field so the next
         * showLoading creates a new dialog.
         */
        private inner class DismissCancelListener : DialogInterface.OnCancelListener {

            override fun onCancel(di: DialogInterface) {
                if (loadingDialog != null) {
                    if (loadingDialog!!.isShowing) {
                        loadingDialog!!.dismiss()
                    }
                    loadingDialog = null
                }
            }
        }

    }

    /**
     * Main-thread subscriber for each posted MessageEvent; empty here for subclasses to override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMessage(messageEvent: MessageEvent?){

    }


    /**
     * The three permission hooks do nothing by default and are reached only through the
     * request-code switch in onCreate.
     */
    protected open fun onLocationPermissionGrantResult(isGranted:Boolean,isASKNoMoreTips:Boolean){

    }

    protected open fun onFilePermissionGrantResult(isGranted:Boolean,isASKNoMoreTips:Boolean){

    }

    protected open fun onCameraAndGalleryPermissionGrantResult(isGranted:Boolean,isASKNoMoreTips:Boolean){

    }

}
