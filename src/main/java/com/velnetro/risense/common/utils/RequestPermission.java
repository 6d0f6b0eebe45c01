/*
 * Checks and requests Android runtime permission groups for an Activity or either Fragment type,
 * then reports outcomes through OnPermissionGrantResultListener. The caller object is kept for
 * issuing requests, and an Activity derived from it is used for the grant and rationale checks.
 * Each request method asks only on API 23 and above, and only when some permission of its group is
 * missing, sending that group's fixed request code. The host must forward its
 * onRequestPermissionsResult, and onActivityResult for a later re-check, into this object, which
 * matches the code, decides granted or not and, for the camera, file and location groups, whether
 * further prompts are blocked.
 */
package com.velnetro.risense.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限帮助类
 * 支持 Activity、Fragment（androidx.fragment.app.Fragment和android.app.Fragment）发起申请权限请求
 *
 */

public class RequestPermission {
    /**
     * 相机相册权限申请（CAMERA、READ_EXTERNAL_STORAGE、WRITE_EXTERNAL_STORAGE）
     */
    public static final int REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY = 1110;
    /**
     * 文件权限申请(READ_EXTERNAL_STORAGE、WRITE_EXTERNAL_STORAGE)
     */
    public static final int REQUEST_CODE_PERMISSION_FILE = 1111;
    /**
     * 定位权限申请(GPS)
     */
    public static final int REQUEST_CODE_PERMISSION_LOCATION = 1112;
    /**
     * 下载申请(READ_EXTERNAL_STORAGE、WRITE_EXTERNAL_STORAGE)
     */
    public static final int REQUEST_CODE_PERMISSION_DOWNLOAD = 1113;

    /**
     * 手机状态权限(READ_PHONE_STATE)
     */
    public static final int REQUEST_CODE_PERMISSION_PHONE_STATE = 1114;

    /**
     * 定位权限和手机存储
     */
    public static final int REQUEST_CODE_PERMISSION_LOCATION_DOWNLOAD = 1115;

    /**
     * Gets every outcome; each report is skipped while it is null.
     */
    private OnPermissionGrantResultListener mListener = null;
    /**
     * Context for checkSelfPermission and shouldShowRequestPermissionRationale; for a Fragment it
     * is read once at construction, so the fragment must already be attached.
     */
    private Activity mActivity;
    /**
     * Kept as given so requests go through the caller itself and the system returns results to
     * that caller's own callback.
     */
    private Object caller;

    /**
     * For a caller that is neither an Activity nor one of the two Fragment types, mActivity stays
     * null and no request method finds a branch that issues a request.
     */
    public RequestPermission(Object caller, OnPermissionGrantResultListener listener) {
        this.caller = caller;
        if (caller instanceof Activity) {
            mActivity = (Activity) caller;
        } else if (caller instanceof Fragment) {

            mActivity = ((Fragment) caller).getActivity();
        } else if (caller instanceof android.app.Fragment) {
            mActivity = ((android.app.Fragment) caller).getActivity();
        }
        this.mListener = listener;
    }


    /**
     * Group checked and requested with code 1110; the order here is the order the system is asked
     * in.
     */
    private String[] permissionsCameraAndGallery = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Group for code 1112, fine and coarse location plus the extra location commands permission.
     */
    private String[] permissionsLocation = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};


    /**
     * Shared by the file (1111) and download (1113) requests, so isHaveFilePermission and
     * isHaveDownLoadPermission always give the same answer.
     */
    private String[] permissionsFile = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
            .WRITE_EXTERNAL_STORAGE};

    private String[] permissionPhoneState = new String[]{Manifest.permission.READ_PHONE_STATE};

    /**
     * Union of the location and file groups, requested with code 1115.
     */
    private String[] permissionsLocationAndDown = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 是否有相机和相册权限
     */
    public boolean isHaveCameraAndGalleryPermission() {
        // Below API 23 permissions are granted at install, so the check is skipped and true is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : permissionsCameraAndGallery) {
                // Returns at the first missing permission; for example, with storage granted but
                // CAMERA denied, the third entry ends the loop with false.
                if (ContextCompat.checkSelfPermission(mActivity, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 是否有下载权限（允许读取和写文件 GALLERYSTORE）权限
     */
    public boolean isHaveDownLoadPermission() {

        // Same rule as the camera check: true below API 23, otherwise true only when every file
        // permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : permissionsFile) {
                if (ContextCompat.checkSelfPermission(mActivity, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否有文件权限（允许读取和写文件 GALLERYSTORE）权限
     */
    public boolean isHaveFilePermission() {

        // Identical test to isHaveDownLoadPermission over the same array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : permissionsFile) {
                if (ContextCompat.checkSelfPermission(mActivity, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否有定位和下载权限
     */
    public boolean isHaveLocationAndDownLoadPermission() {

        // True only when all five location and storage permissions are held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : permissionsLocationAndDown) {
                if (ContextCompat.checkSelfPermission(mActivity, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否有定位权限
     */
    public boolean isHaveLocationPermission() {
        // True only when all three location permissions are held; one denied entry is enough for
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : permissionsLocation) {
                if (ContextCompat.checkSelfPermission(mActivity, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否有手机状态 权限
     */
    public boolean isHavePhoneStatePermission() {
        // Single-entry group, so the result is just the READ_PHONE_STATE grant state on API 23 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : permissionPhoneState) {
                if (ContextCompat.checkSelfPermission(mActivity, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 申请相机和相册权限
     */
    public void requestCameraAndGalleryPermission() {
        // Nothing is requested below API 23 or when the whole group is already held, and then no
        // listener call follows, so callers should check with isHaveCameraAndGalleryPermission
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isHaveCameraAndGalleryPermission()) {
                // The request is issued on the caller, so the system's answer comes to that
                // caller's onRequestPermissionsResult, which has to pass it to this class's method
                // with the same code.
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(permissionsCameraAndGallery, REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(permissionsCameraAndGallery, REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY);
                } else if (caller instanceof android.app.Fragment) {
                    ((android.app.Fragment) caller).requestPermissions(permissionsCameraAndGallery, REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY);
                }
            }
        }
    }


    /**
     * 申请定位和下载权限
     *
     */
    public void requestDownloadAndLocationPermission() {
        // Asks for the five location and storage permissions under code 1115; as with the other
        // requests, nothing happens when they are already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isHaveLocationAndDownLoadPermission()) {
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(permissionsLocationAndDown, REQUEST_CODE_PERMISSION_LOCATION_DOWNLOAD);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(permissionsLocationAndDown, REQUEST_CODE_PERMISSION_LOCATION_DOWNLOAD);
                } else if (caller instanceof android.app.Fragment) {
                    ((android.app.Fragment) caller).requestPermissions(permissionsLocationAndDown, REQUEST_CODE_PERMISSION_LOCATION_DOWNLOAD);
                }
            }
        }
    }

    /**
     * 申请下载权限
     */
    public void requestDownloadPermission() {
        // Asks for the file group under code 1113; its result handler reports no "never ask" flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isHaveDownLoadPermission()) {
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(permissionsFile, REQUEST_CODE_PERMISSION_DOWNLOAD);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(permissionsFile, REQUEST_CODE_PERMISSION_DOWNLOAD);
                } else if (caller instanceof android.app.Fragment) {
                    ((android.app.Fragment) caller).requestPermissions(permissionsFile, REQUEST_CODE_PERMISSION_DOWNLOAD);
                }
            }
        }
    }


    /**
     * 申请文件权限
     */
    public void requestFilePermission() {
        // Asks for the same file group as requestDownloadPermission but under code 1111, whose
        // result handler does test for "never ask".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isHaveFilePermission()) {
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(permissionsFile, REQUEST_CODE_PERMISSION_FILE);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(permissionsFile, REQUEST_CODE_PERMISSION_FILE);
                } else if (caller instanceof android.app.Fragment) {
                    ((android.app.Fragment) caller).requestPermissions(permissionsFile, REQUEST_CODE_PERMISSION_FILE);
                }
            }
        }
    }

    /**
     * 申请定位信息权限
     *
     */
    public void requestLocationPermission() {

        // Asks for the location group under code 1112 when any of its three permissions is
        // missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isHaveLocationPermission()) {
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(permissionsLocation, REQUEST_CODE_PERMISSION_LOCATION);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(permissionsLocation, REQUEST_CODE_PERMISSION_LOCATION);
                } else if (caller instanceof android.app.Fragment) {
                    ((android.app.Fragment) caller).requestPermissions(permissionsLocation, REQUEST_CODE_PERMISSION_LOCATION);
                }
            }
        }
    }


    /**
     * 申请手机状态权限
     *
     */
    public void requestPhoneStatePermission() {

        // Asks for READ_PHONE_STATE under code 1114 when it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isHavePhoneStatePermission()) {
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(permissionPhoneState, REQUEST_CODE_PERMISSION_PHONE_STATE);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(permissionPhoneState, REQUEST_CODE_PERMISSION_PHONE_STATE);
                } else if (caller instanceof android.app.Fragment) {
                    ((android.app.Fragment) caller).requestPermissions(permissionPhoneState, REQUEST_CODE_PERMISSION_PHONE_STATE);
                }
            }
        }
    }


    /**
     * Re-reads the current grant state for a known code, for use after the user comes back from
     * another screen; the third argument is always false here, and code 1115 falls to the default,
     * so it is never reported.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            /*****************相机相册权限请求**************************************/
            case REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY:
                // Reports the live check, not any returned data; resultCode and data are not used
                // in any case.
                if (mListener != null) {
                    if (isHaveCameraAndGalleryPermission()) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY, true, false);
                    } else {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY, false, false);
                    }
                }
                break;


            /*****************下载文件权限请求**************************************/
            case REQUEST_CODE_PERMISSION_DOWNLOAD:
                if (mListener != null) {
                    if (isHaveDownLoadPermission()) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_DOWNLOAD, true, false);
                    } else {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_DOWNLOAD, false, false);
                    }
                }
                break;

            /*****************文件权限请求**************************************/
            case REQUEST_CODE_PERMISSION_FILE:
                if (mListener != null) {
                    if (isHaveFilePermission()) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_FILE, true, false);
                    } else {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_FILE, false, false);
                    }
                }
                break;
            /*****************定位权限请求**************************************/
            case REQUEST_CODE_PERMISSION_LOCATION:
                if (mListener != null) {
                    if (isHaveLocationPermission()) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_LOCATION, true, false);
                    } else {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_LOCATION, false, false);
                    }
                }
                break;
            /*****************手机状态权限**************************************/
            case REQUEST_CODE_PERMISSION_PHONE_STATE:
                if (mListener != null) {
                    if (isHavePhoneStatePermission()) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_PHONE_STATE, true, false);
                    } else {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_PHONE_STATE, false, false);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 申请权限后的回调方法
     *
     * @param requestCode  请求的requestCode
     * @param permissions  权限列表
     * @param grantResults 请求返回值列表,Integer，0权限允许，非0权限拒绝
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Becomes true at the first denied entry. An empty grantResults (interrupted request) sets
        // it true, so that outcome is reported as not granted.
        boolean rejectPermission = grantResults.length == 0; // 是否拒绝权限
        // 拒绝权限列表
        List<String> requestPerList = null;
        // Set only in the camera, file and location cases; every other case passes false.
        boolean clickNeverAsk = false; // 是否勾选了不再询问（no ask）
        // Holds the test for one permission at a time while looking for one that can no longer be
        // prompted.
        boolean perissionTemp = false; // 某一个权限的申请状态（是否不再弹出来）
        // A code not listed here matches no case, so no callback is made.
        switch (requestCode) {
            /******************相机相册权限申请回调*************************************/
            case REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY:
                // Stops at the first non-zero entry; for example, grantResults [0, -1, 0] stops at
                // index 1 and marks the request rejected.
                for (int it : grantResults) {
                    if (it != PackageManager.PERMISSION_GRANTED) {
                        rejectPermission = true;
                        break;
                    }
                }
                // 如果拒绝权限
                if (rejectPermission) {
                    // Rebuilt from the live grant state, not from grantResults, so only
                    // permissions still denied are tested for "never ask".
                    requestPerList = new ArrayList<>();
                    for (int i = 0; i < permissionsCameraAndGallery.length; i++) {
                        if (ContextCompat.checkSelfPermission(mActivity, permissionsCameraAndGallery[i]) != PackageManager.PERMISSION_GRANTED) {
                            requestPerList.add(permissionsCameraAndGallery[i]);
                        }
                    }
                    // 判断 是否勾选了no ask --》如果勾选了no ask就不会再弹出
                    for (String per : requestPerList) {
                        // 注意这里是取反操作，就是判断是否再次弹出权限，如果不再弹出来，则证明勾选了 no ask
                        perissionTemp = !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, per);
                        // 只要有一个权限不再弹出，即视为勾选了 no ask
                        if (perissionTemp) {
                            clickNeverAsk = true;
                            break;
                        }
                    }
                    // 如果为true证明勾选禁止不再弹出去
                    if (clickNeverAsk) {
                        if (mListener != null) {
                            // Inside this branch rejectPermission is true, so hasPermission is
                            // always false; the third argument tells the listener the system will
                            // no longer show the prompt for at least one denied permission.
                            mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY, !rejectPermission, true);
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY, !rejectPermission, false);
                        }
                    }
                } else {
                    if (mListener != null) {
                        // All results were granted, so the listener gets true with no "never ask"
                        // flag.
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY, !rejectPermission, false);
                    }
                }
                break;

            /******************下载申请回调************************************/
            case REQUEST_CODE_PERMISSION_DOWNLOAD:
                // Only grant or denial is reported for downloads; a permanently denied prompt is
                // not detected.
                for (int it : grantResults) {
                    if (it != PackageManager.PERMISSION_GRANTED) {
                        rejectPermission = true;
                        break;
                    }

                }

                if (mListener != null) {

                    // With grantResults empty, rejectPermission started true, so this reports
                    // false.
                    mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_DOWNLOAD, !rejectPermission, false);
                }
                break;

            /******************位置以及下载申请回调************************************/
            case REQUEST_CODE_PERMISSION_LOCATION_DOWNLOAD:
                // Same handling as the download case, over the five location and storage results.
                for (int it : grantResults) {
                    if (it != PackageManager.PERMISSION_GRANTED) {
                        rejectPermission = true;
                        break;
                    }

                }

                if (mListener != null) {

                    mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_LOCATION_DOWNLOAD, !rejectPermission, false);
                }
                break;

            /******************文件申请回调************************************/
            case REQUEST_CODE_PERMISSION_FILE:
                // Decides rejection from grantResults; the "never ask" test below then reads the
                // live state of the file group.
                for (int it : grantResults) {
                    if (it != PackageManager.PERMISSION_GRANTED) {
                        rejectPermission = true;
                        break;
                    }
                }
                // 如果拒绝权限
                if (rejectPermission) {
                    // As in the camera and location cases, only file permissions still denied are
                    // tested.
                    for (String perm : permissionsFile) {
                        // 注意这里是取反操作，就是判断是否再次弹出权限，如果不再弹出来，则证明勾选了 no ask
                        perissionTemp = ContextCompat.checkSelfPermission(mActivity, perm) != PackageManager.PERMISSION_GRANTED
                                && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, perm);
                        // The loop stops at the first denied permission with no rationale, so
                        // clickNeverAsk is true exactly when such a permission was found.
                        clickNeverAsk = perissionTemp;
                        if (perissionTemp) {
                            break;
                        }
                    }
                    // 如果为true证明勾选禁止不再弹出去
                    if (clickNeverAsk) {
                        if (mListener != null) {
                            // Reached when a still-denied file permission no longer shows a
                            // rationale, such as a denial with "don't ask again" chosen.
                            mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_FILE, !rejectPermission, true);
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_FILE, !rejectPermission, false);
                        }
                    }
                } else {
                    if (mListener != null) {
                        // Every file result was granted, so the listener gets true and false.
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_FILE, !rejectPermission, false);
                    }
                }
                break;

            /******************定位权限申请回调************************************/
            case REQUEST_CODE_PERMISSION_LOCATION:
                // Same steps as the camera case over the three location permissions.
                for (int it : grantResults) {
                    if (it != PackageManager.PERMISSION_GRANTED) {
                        rejectPermission = true;
                        break;
                    }
                }
                // 如果拒绝权限
                if (rejectPermission) {
                    // Collects only the location permissions still denied, so an already granted
                    // coarse location is not tested for "never ask".
                    requestPerList = new ArrayList<>();
                    for (int i = 0; i < permissionsLocation.length; i++) {
                        if (ContextCompat.checkSelfPermission(mActivity, permissionsLocation[i]) != PackageManager.PERMISSION_GRANTED) {
                            requestPerList.add(permissionsLocation[i]);
                        }
                    }
                    // 判断 是否勾选了no ask --》如果勾选了no ask就不会再弹出
                    for (String per : requestPerList) {
                        // 注意这里是取反操作，就是判断是否再次弹出权限，如果不再弹出来，则证明勾选了 no ask
                        perissionTemp = !ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                                per);
                        // 只要有一个权限不再弹出，即视为勾选了 no ask
                        if (perissionTemp) {
                            clickNeverAsk = true;
                            break;
                        }
                    }
                    // 如果为true证明勾选禁止不再弹出去
                    if (clickNeverAsk) {
                        if (mListener != null) {
                            // Reports not granted together with the "never ask" flag for location.
                            mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_LOCATION, !rejectPermission, true);
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_LOCATION, !rejectPermission, false);
                        }
                    }
                } else {
                    if (mListener != null) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_LOCATION, !rejectPermission, false);
                    }
                }
                break;

            /******************手机状态权限申请回调************************************/
            case REQUEST_CODE_PERMISSION_PHONE_STATE:
                // Phone state, like downloads, reports only granted or not.
                for (int it : grantResults) {
                    if (it != PackageManager.PERMISSION_GRANTED) {
                        rejectPermission = true;
                        break;
                    }
                }
                if (mListener != null) {
                    mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_PHONE_STATE, !rejectPermission, false);
                }
                break;
        }
    }

    /**
     * 权限申请回调接口
     */
    public interface OnPermissionGrantResultListener {
        /**
         * 权限申请返回结果（注意返回的值类型-----int）
         *
         * @param requestCode     请求码
         * @param hasPermission   是否拥有权限（true拥有权限，false没有）
         * @param clickNeverAsked 是否勾选禁止后不再询问（true再也没有询问了）
         */
        void onPermissionGrantResult(int requestCode, boolean hasPermission, boolean clickNeverAsked);
    }

}
