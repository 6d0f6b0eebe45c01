/*
 * Runs a camera QR scanner screen and sends each decoded text to the screen that the text names.
 * The camera path runs through CaptureActivityHandler, which getCaptureActivityHandler exposes. An
 * image picked from the gallery is decoded by DecodeImageThread and fed into the same
 * handleDecode, which passes the text to handleResult. handleResult sorts http links (card-binding
 * pages, app-host links with a JSON "query" parameter, other links) from plain JSON payloads
 * parsed as QrBaseBean. Codes that need login keep their parsed bean in a field and start
 * LoginActivity for a result, so onActivityResult can replay the bean by request code.
 */
package com.velnetro.risense.common.zxing;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.response.v2.carWasher.IotTypeResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.zxing.Result;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.AppBuildConfig;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.bean.AddFuelQrBean;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.FuelUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.common.zxing.camera.CameraManager;
import com.velnetro.risense.common.zxing.decode.CaptureActivityHandler;
import com.velnetro.risense.common.zxing.decode.DecodeImageCallback;
import com.velnetro.risense.common.zxing.decode.DecodeImageThread;
import com.velnetro.risense.common.zxing.decode.DecodeManager;
import com.velnetro.risense.common.zxing.decode.InactivityTimer;
import com.velnetro.risense.common.zxing.view.QrCodeFinderView;
import com.velnetro.risense.mvvm.phy_card_manage.BindPhysicalCardActivity;
import com.velnetro.risense.packet.qrcode.QrBaseBean;
import com.velnetro.risense.packet.qrcode.QrFuel;
import com.velnetro.risense.packet.qrcode.QrStore;
import com.velnetro.risense.presenter.activity.ActivityGeneralSchemeSelection;
import com.velnetro.risense.presenter.activity.DistributionAddFuelActivity;
import com.velnetro.risense.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.NoGateCarWasherSchemeActivity;
import com.velnetro.risense.presenter.activity.ScanBlankActivity;
import com.velnetro.risense.presenter.activity.StoreNewActivity;
import com.velnetro.risense.presenter.activity.SureOrderActivityNew;
import com.velnetro.risense.repertory.bean.NewQrCarWasher;
import com.velnetro.risense.repertory.webservice.service.CarWasherWebService;

import app.frame.AppBootstrap;
import app.frame.executor.ActivityExecutor;
import app.frame.util.UriPathUtils;

import io.rong.imkit.cooper.MyPictureSelectorActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 二维码扫描
 */

public class QrCodeActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

	private static final String INTENT_IN_INT_SUPPORT_TYPE = "support_type";
	/**
	 * 返回参数
	 * 扫描结果的字符串
	 */
	public static final String INTENT_OUT_STRING_SCAN_RESULT = "scan_result";
	private static final String TAG = QrCodeActivity.class.getSimpleName();

	/**
	 * Created once the camera driver opens in initCamera(SurfaceHolder), and set back to null in
	 * onPause after quitSynchronously. While it is null, restartPreview does nothing and
	 * getCaptureActivityHandler returns null.
	 */
	private CaptureActivityHandler mCaptureActivityHandler;
	/**
	 * True from surfaceCreated until surfaceDestroyed or onPause. initCamera() reads it to choose
	 * between opening the camera now and waiting for the surface callback.
	 */
	private boolean mHasSurface;
	/**
	 * Notified on every decode through handleDecode and shut down in onDestroy.
	 */
	private InactivityTimer mInactivityTimer;

	private QrCodeFinderView mQrCodeFinderView;

	/** 下次点击时是否开启闪光灯. */
	private boolean mNeedFlashLightOpen = true;
	private ImageView mIvFlashLight;
	private TextView mTvFlashLightText;
	private View mLlFlashLight;
	/**
	 * Inflated from mSurfaceViewStub on the first initCamera() call and reused after that.
	 */
	private SurfaceView mSurfaceView;
	private ViewStub mSurfaceViewStub;
	private static final int REQUEST_PERMISSIONS = 1;
	private View mImageView;
	/**
	 * Shows both the unreadable-code dialog and the permission-denied dialog for this screen.
	 */
	private DecodeManager mDecodeManager = new DecodeManager();

	@Override
	protected int setContent(@Nullable Bundle bundle) {
		return R.layout.activity_qr_code;
	}

	@Override
	protected void init() {
		StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
		StatusBarCompat.setDarkIconMode(this);
		initView();
		// initData runs CameraManager.init() before initCamera reaches the CameraManager.get()
		// calls that open the driver.
		initData();
		// Without the permissions a request is sent instead, and its outcome arrives in
		// onCameraAndGalleryPermissionGrantResult, which opens the camera on a grant.
		if (isHaveCameraAndGalleryPermission()) {
			initCamera();
		} else {
			requestPermissionForCameraAndGallery();
		}
	}

	@Override
	protected ActivityExecutor initExecutor() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLogger.d("onActivityResult: " + requestCode);
		AppLogger.d("onActivityResult: " + resultCode);
		// Codes 101 to 103 and 1001 to 1002 come back from the login screen and replay the code
		// scanned before login. Code 104 is the picture picker.
		if (resultCode == RESULT_OK) {
			// Codes 101 to 103 replay the qrBaseBean field and codes 1001 and 1002 replay mQRBean.
			// Both fields still hold the bean that handleResult parsed before it started the
			// login.
			if (requestCode == 101) {
				carWash(qrBaseBean);
			} else if (requestCode == 102) {
				fuel(qrBaseBean);
			} else if (requestCode == 103) {
				fuelProduct(qrBaseBean);
			} else if (requestCode == 104) {
				try {
					// A null result intent counts as a failed image decode, and the camera is
					// reopened so scanning can go on.
					if (data == null) {
						T.show("图片二维码扫描失败");
						initCamera();
						return;
					}
					// Only the first Uri is decoded. A null or empty list throws here and lands in
					// the catch below, which reports the failure and reopens the camera.
					ArrayList<Uri> list = data.getParcelableArrayListExtra("android.intent.extra.RETURN_RESULT");
					Uri uri = list.get(0);
					String path = UriPathUtils.getPath(this, uri);
					AppLogger.d("onActivityResult: " + path);
					// Success goes through handleDecode, exactly like a camera result. Failure
					// logs the reason and reopens the camera.
					new DecodeImageThread(path, new DecodeImageCallback() {
						@Override
						public void decodeSucceed(Result result) {
							handleDecode(result);
						}

						@Override
						public void decodeFail(int type, String reason) {
							AppLogger.error("decodeFail: " + reason);
							T.show("图片二维码扫描失败");
							initCamera();
						}
					}).run();
				} catch (Exception e) {
					e.printStackTrace();
					T.show("图片二维码扫描失败");
					initCamera();
				}
			} else if (requestCode == 1001) {
				handelNewQRBean(mQRBean);
			} else if (requestCode == 1002) {
				handelNewQRBean(mQRBean);
			}
		} else {
			if (isHaveCameraAndGalleryPermission()) {
				initCamera();
			}
		}
	}

	@Override
	public void onCameraAndGalleryPermissionGrantResult(final boolean granted, boolean deny) {
		// deny leads to a dialog that points to the settings page. Without deny, a grant opens the
		// camera and a refusal closes the screen.
		if (deny) {
			CustomDialog dialog = new CustomDialog(this);
			String msg1 = "该功能需要照相、存储权限，请确保开启";
			dialog.setMessage(msg1);
			String negtive = "取消";
			dialog.setNegtive(negtive);
			String positive = "去开启";
			dialog.setPositive(positive);
			dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
				@Override
				public void onPositiveClick() {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						// If the app-details settings screen can't be started, the general
						// settings screen is opened instead. Both use request code 666, which no
						// branch of onActivityResult matches.
						intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
						Uri localUri = Uri.fromParts("package", QrCodeActivity.this.getPackageName(), null);
						intent.setData(localUri);
						startActivityForResult(intent, 666);
						dialog.dismiss();
					} catch (Exception localException) {
						localException.printStackTrace();
						Intent localIntent = new Intent("android.settings.SETTINGS");
						startActivityForResult(localIntent, 666);
						dialog.dismiss();
					}
				}

				@Override
				public void onNegativeClick() {
					dialog.dismiss();
					finish();
				}
			});
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Clearing the flag makes the next onResume take its first branch. So coming
					// back from settings without granting permission finishes the screen.
					isShouldLocation = false;
				}
			});
			dialog.show();
		} else {
			if (granted) {
				initCamera();
			} else {
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.qr_code_header_black_pic:
				MyPictureSelectorActivity.startForResult(this, 104, false, "完成", 1);
				break;
			case R.id.qr_code_ll_flash_light:
				// mNeedFlashLightOpen changes only inside the turn methods, after setFlashLight
				// succeeds. Each tap therefore asks for the opposite of the last state that
				// actually took effect.
				if (mNeedFlashLightOpen) {
					turnFlashlightOn();
				} else {
					turnFlashLightOff();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// The timer is null if init() never reached initData.
		if (mInactivityTimer != null) {
			mInactivityTimer.shutdown();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the camera only when a handler exists. Clearing mHasSurface and removing the
		// callback makes the next initCamera() register the callback again instead of opening the
		// driver straight away. Any failure here finishes the screen.
		if (mCaptureActivityHandler != null) {
			try {
				mCaptureActivityHandler.quitSynchronously();
				mCaptureActivityHandler = null;
				mHasSurface = false;
				if (mSurfaceView != null) {
					mSurfaceView.getHolder().removeCallback(this);
				}
				CameraManager.get().closeDriver();
			} catch (Exception localException) {
				finish();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// isShouldLocation is false only after the permission dialog was dismissed. In that case
		// this resume resets it and closes the screen if permission is still missing. Otherwise
		// the camera is simply reopened when permission is held.
		if (!isShouldLocation) {
			isShouldLocation = true;
			if (isHaveCameraAndGalleryPermission()) {
				initCamera();
			} else {
				finish();
			}
		} else {
			if (isHaveCameraAndGalleryPermission()) {
				initCamera();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag stops a second surfaceCreated from opening the driver again while a surface is
		// already in use.
		if (!mHasSurface) {
			mHasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mHasSurface = false;
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// A false return or a RuntimeException from openDriver shows the permission-denied
			// view. An IOException is treated as having no camera and closes the screen.
			if (!CameraManager.get().openDriver(surfaceHolder)) {
				showPermissionDeniedDialog();
				return;
			}
		} catch (IOException ioe) {
			T.show(getString(R.string.qr_code_camera_not_found));
			finish();
			return;
		} catch (RuntimeException e) {
			e.printStackTrace();
			showPermissionDeniedDialog();
			return;
		}
		mQrCodeFinderView.setVisibility(View.VISIBLE);
		findViewById(R.id.qr_code_view_background).setVisibility(View.GONE);
		// The torch is reset to off on every successful open, so the label and mNeedFlashLightOpen
		// always start from the off state.
		turnFlashLightOff();
		// The handler is created only once per camera session, and onPause clears it again.
		if (mCaptureActivityHandler == null) {
			mCaptureActivityHandler = new CaptureActivityHandler(this);
		}
	}

	private void initCamera() {
		// SurfaceView 首次使用时才从 ViewStub 加载
		if (mSurfaceView == null) {
			mSurfaceViewStub.setLayoutResource(R.layout.layout_surface_view);
			mSurfaceView = (SurfaceView) mSurfaceViewStub.inflate();
		}
		SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
		// If the surface already exists, the driver opens at once. Otherwise surfaceCreated opens
		// it later through the registered callback.
		if (mHasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}

	private void initData() {
		CameraManager.init();
		mInactivityTimer = new InactivityTimer(this);
	}

	private void initView() {
		ImageView tvPic = (ImageView) findViewById(R.id.qr_code_header_black_pic);
		mIvFlashLight = (ImageView) findViewById(R.id.qr_code_iv_flash_light);
		mTvFlashLightText = (TextView) findViewById(R.id.qr_code_tv_flash_light);
		mQrCodeFinderView = (QrCodeFinderView) findViewById(R.id.qr_code_view_finder);
		mLlFlashLight = findViewById(R.id.qr_code_ll_flash_light);
		mSurfaceViewStub = (ViewStub) findViewById(R.id.qr_code_view_stub);
		mImageView = findViewById(R.id.iv_back);
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		mHasSurface = false;
		// The flash and picture-picker click listeners are attached one second after setup, so
		// taps on them in the first second do nothing.
		getWindow().getDecorView().postDelayed(new Runnable() {
			@Override
			public void run() {
				mLlFlashLight.setOnClickListener(QrCodeActivity.this);
				tvPic.setOnClickListener(QrCodeActivity.this);
			}
		} ,1000);
	}

	public void handleDecode(Result result) {
		// A null result opens the unreadable-code dialog, whose refresh action restarts the
		// preview so scanning can continue.
		mInactivityTimer.onActivity();
		if (result == null) {
			mDecodeManager.showCouldNotReadQrCodeFromScanner(this, new DecodeManager.OnRefreshCameraListener() {
				@Override
				public void refresh() {
					restartPreview();
				}
			});
		} else {
			handleResult(result.getText());
		}
	}

	private void handleResult(String scanResult) {
		if (TextUtils.isEmpty(scanResult)) {
			mDecodeManager.showCouldNotReadQrCodeFromScanner(this, new DecodeManager.OnRefreshCameraListener() {
				@Override
				public void refresh() {
					restartPreview();
				}
			});
		} else {
			AppLogger.d("onScanQRCodeSuccess: " + scanResult);
			if ("".equals(scanResult)) {
				return;
			}
			// Any text that begins with "http", which includes https links, takes the link path.
			// All other text is treated as a JSON payload.
			if (scanResult.startsWith("http") || scanResult.startsWith("https")) {
				// 绑定卡時屏蔽
				if (isBindPhysicalCard(scanResult)) {
					// isBindPhysicalCard returns true both when it has started card binding and
					// for a store card-binding page. In either case this screen only closes.
					finish();
				} else if (UrlUtils.isCytazaHost(scanResult)) {
					// getValueByName does not URL-decode, so the JSON must appear literally after
					// "query=". For example, "...?query={"q":"FUEL","storeId":5,"staffId":7}"
					// yields the text in braces.
					String query = getValueByName(scanResult, "query");
					if (!TextUtils.isEmpty(query)) {
						mQRBean = NewQRBean.parseJsonString(query);
						if (mQRBean != null && !TextUtils.isEmpty(mQRBean.getQ())) {
							String q = mQRBean.getQ();
							// STATICCODE needs no login. FUEL and CAR_WASHER wait for login under
							// codes 1002 and 1001, and mQRBean keeps the bean for the replay in
							// onActivityResult.
							switch (q) {
								case "STATICCODE":
									// 静态二维码
									handelNewQRBean(mQRBean);
									return;
								case "FUEL":
									// 油枪码
									if (AppContext.self().isLogged()) {
										handelNewQRBean(mQRBean);
									} else {
										LoginActivity.startForResult(QrCodeActivity.this, 1002);
									}
									return;
								case "CAR_WASHER":
									// 洗车机码
									if (AppContext.self().isLogged()) {
										handelNewQRBean(mQRBean);
									} else {
										LoginActivity.startForResult(QrCodeActivity.this, 1001);
									}
									return;
								default: break;
							}
						}
						// Reached when the query JSON fails to parse, q is empty, or q is some
						// other value. The link then opens in the in-app browser and the screen
						// closes.
						InnerBrowserActivity.startBrowser(this, "", scanResult);
						finish();
					} else {
						InnerBrowserActivity.startBrowser(this, "", scanResult);
						finish();
					}
				} else {
					// Links on any other host go to the system VIEW intent.
					Uri uri = Uri.parse(scanResult);
					Intent intent = new Intent("android.intent.action.VIEW", uri);
					startActivity(intent);
					finish();
				}
			} else {
				// Only the text after the last "#json=" marker is parsed. For example,
				// "abc#json={...}" becomes "{...}".
				if (scanResult.contains("#json=")){
					String[] split = scanResult.split("#json=");
					scanResult = split[split.length - 1];
				}
				try {
					// The field is cleared first, so a failed parse leaves null rather than an
					// older bean that a later login could replay.
					this.qrBaseBean = null;
					qrBaseBean = AppBootstrap.getGson().fromJson(scanResult, QrBaseBean.class);
					// A null bean or a null command throws here, as does a bad inner JSON, and the
					// catch below shows the raw text instead.
					switch (qrBaseBean.getCommand()) {
						case STORE:
							// The inner json string is parsed a second time, as QrStore, to get
							// the store id.
							QrStore qrStore = AppBootstrap.getGson().fromJson(qrBaseBean.getJson(), QrStore.class);
							Intent intent0 = new Intent(this, StoreNewActivity.class);
							intent0.putExtra("storeid", qrStore.getStoreId());
							startActivity(intent0);
							finish();
							break;
						case CAR_WASHER:
							if (AppContext.self().isLogged()) {
								carWash(qrBaseBean);
							} else {
								LoginActivity.startForResult(QrCodeActivity.this, 101);
							}
							break;
						case FUEL:
							if (AppContext.self().isLogged()) {
								fuel(qrBaseBean);
							} else {
								LoginActivity.startForResult(QrCodeActivity.this, 102);
							}
							break;
						case FUEL_PRODUCT:
							if (AppContext.self().isLogged()) {
								fuelProduct(qrBaseBean);
							} else {
								LoginActivity.startForResult(QrCodeActivity.this, 103);
							}
							break;
						default:
							finish();
							break;
					}
					// The analytics event is recorded for every payload that parses, including the
					// default case that only finishes.
					UmengUtil.umengEventHashEnum(QrCodeActivity.this,
							UEventEnum.UEMNG_EVENT_ID_4017.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4017.getEvent_Action(),
							new UKeyValue("扫描结果", scanResult));
				} catch (Exception e) {
					// Any failure in parsing or dispatch hands the raw scanned text to
					// ScanBlankActivity and closes this screen.
					Intent intent = new Intent(this, ScanBlankActivity.class);
					intent.putExtra("text", scanResult);
					startActivity(intent);
					finish();
				}
			}

		}
	}

	//绑定实体卡
	private boolean isBindPhysicalCard(String scanResult) {
		if(TextUtils.isEmpty(scanResult)){
			return false;
		}
		Uri uri = Uri.parse(scanResult);
		String authority = uri.getHost();
		List<String> paths = uri.getPathSegments();
		// 钱包绑定卡
		if(isCommonH5(authority) && paths != null && !paths.isEmpty() && paths.get(0) != null){
			if("scanCard.html".equals(paths.get(0))){
				String nc = uri.getQueryParameter("nc");
				String fc = uri.getQueryParameter("fc");
				if(!TextUtils.isEmpty(nc) && !TextUtils.isEmpty(fc)){
					BindPhysicalCardActivity.start(this, nc, fc);
				} else {
					return false;
				}
			} else if("storeBindCard.html".equals(paths.get(0))){
				// 商户绑定卡
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}

		return true;
	}

	// 域名匹配
	private boolean isCommonH5(String host){
		boolean match;
		if(AppBuildConfig.AppConfig){
			match = "common-h5-test.carservice.example".equals(host) ||
					"common-h5-test-local.carservice.example".equals(host);
		} else {
			match = "common-h5.carservice.example".equals(host);
		}
		return match;
	}

	/**
	 * With no "?", indexOf returns -1, so the whole url is split on "&". The first segment that
	 * contains name anywhere is used, with "name=" removed from it. For example, "a=1&query=X"
	 * with name "query" gives "X". If no segment matches, an empty string is returned.
	 */
	private String getValueByName(String url, String name) {
		String result = "";
		int index = url.indexOf("?");
		String temp = url.substring(index + 1);
		String[] keyValue = temp.split("&");
		for (String str : keyValue) {
			if (str.contains(name)) {
				result = str.replace(name + "=" , "");
				break;
			}
		}
		return result;
	}


	/**
	 * The last parsed JSON payload, replayed by request codes 101 to 103 after login.
	 */
	private QrBaseBean qrBaseBean;
	/**
	 * Starts true and is set false only when the permission dialog is dismissed. onResume reads it
	 * and sets it back to true.
	 */
	private boolean isShouldLocation = true;
	/**
	 * The last bean parsed from a query link, replayed by request codes 1001 and 1002 after login.
	 */
	private NewQRBean mQRBean = null;

	//装置码
	public void carWash(QrBaseBean qrBaseBean) {
		// The inner json gives the washer id, port and room. A null id stops the flow and closes
		// the screen without any network call.
		NewQrCarWasher vo = AppBootstrap.getGson().fromJson(qrBaseBean.getJson(), NewQrCarWasher.class);
		if (vo.getCarWasherId() != null) {
			WebServiceManage.getService(CarWasherWebService.class).getIotType(vo.getCarWasherId(), vo.getPortNum()).setCallback(new SCallBack<IotTypeResponse>() {
				@Override
				public void callback(boolean success, String msg, IotTypeResponse entry) {
					AppLogger.d("callback: " + success);
					AppLogger.d("callback: " + msg);
					AppLogger.d("callback: " + entry);
					if (success) {
						// Twelve machine types open the general scheme selection with only the id.
						// Two types open NoGateCarWasherSchemeActivity. SHOWER_ROOM_A adds the
						// room, and ZY_WP_1 adds the port, when that value is present. Any other
						// type is reported as unsupported, and the screen closes in every branch.
						switch (entry.getMachineType()) {
							case "SELF_HELP_1":
							case "FULL_AUTO_1":
							case "TUNNEL_1":
							case "NSELF_HELP_1":
							case "NSELF_HELP_2":
							case "NFULL_AUTO_1":
							case "NTUNNEL_1":
							case "NFULL_AUTO_3":
							case "WATER_PURIFIER_1":
							case "ZY_WF_1_DZ":
							case"NO_TOUCH_1":
							case"NTUNNEL_2":
								ActivityGeneralSchemeSelection.start2(QrCodeActivity.this, vo.getCarWasherId());
								finish();
								break;
							case "NFULL_AUTO_2":
							case "ZY_WF_1_WDZ":
								Intent intent = new Intent(QrCodeActivity.this, NoGateCarWasherSchemeActivity.class);
								intent.putExtra("carWasherId", vo.getCarWasherId());
								QrCodeActivity.this.startActivity(intent);
								finish();
								break;
							case "SHOWER_ROOM_A":
								if (vo.getRoomId() == null) {
									ActivityGeneralSchemeSelection.start2(QrCodeActivity.this, vo.getCarWasherId());
								} else {
									ActivityGeneralSchemeSelection.startWithRoom(QrCodeActivity.this, vo.getCarWasherId(), vo.getRoomId());
								}
								finish();
								break;
							case "ZY_WP_1":
								if (vo.getPortNum() == null) {
									ActivityGeneralSchemeSelection.start2(QrCodeActivity.this, vo.getCarWasherId());
								} else {
									ActivityGeneralSchemeSelection.startWithWaterPort(QrCodeActivity.this, vo.getCarWasherId(), vo.getPortNum());
								}
								finish();
								break;
							default:
								T.show("暂不支持此设备");
								finish();
								break;
						}
					} else {
						// When the lookup fails, the server message is shown and the screen
						// closes.
						T.show(msg);
						finish();
					}
				}
			});
		}else{
			T.show("请重新扫码");
			finish();
		}
	}
    //加油
	public void fuel(QrBaseBean qrBaseBean) {
		// Only storeId and staffId from the inner json are passed on to
		// DistributionAddFuelActivity.
		QrFuel vo = AppBootstrap.getGson().fromJson(qrBaseBean.getJson(), QrFuel.class);
		Intent intent = new Intent(this, DistributionAddFuelActivity.class);
		intent.putExtra("storeId", vo.getStoreId());
		intent.putExtra("staffId", vo.getStaffId());
		startActivity(intent);
		finish();
	}

	//加油外设 新油枪码
	public void fuelProduct(QrBaseBean qrBaseBean) {
		try {
			AppLogger.d("handleResult: " + qrBaseBean.getJson());
			AddFuelQrBean vo = AppBootstrap.getGson().fromJson(qrBaseBean.getJson(), AddFuelQrBean.class);
			// The code's version v must equal FuelUtil.USER_FVERSION for the order screen to open.
			// A lower v gives the lower-version message and a higher v gives the other message.
			// For example, if USER_FVERSION is 3, then v 2 gives the first message and v 4 the
			// second.
			if (vo.getV() == FuelUtil.USER_FVERSION) {
				Intent intent = new Intent(this, SureOrderActivityNew.class);
				// The products extra is added only when plist is non-null, so the order screen
				// sees it as absent otherwise.
				if (vo.getPlist() != null) {
					intent.putExtra("products", vo.getPlist());
				}
				// The flags mark this as an order with fuel only: fuel is 1 and wash, water and
				// shower are 0.
				intent.putExtra("hasFuel", 1);
				intent.putExtra("hasWash", 0);
				intent.putExtra("hasWater", 0);
				intent.putExtra("hasShower", 0);
				intent.putExtra("fuelUserInputPrice", vo.getFuelUserInputPrice());
				intent.putExtra("isVirtual", vo.getIsVirtual());
				intent.putExtra("priceCash", vo.getFprice());
				intent.putExtra("storeId", vo.getStoreId());
				intent.putExtra("storeFuelGunId", vo.getGunId());
				intent.putExtra("staffId", vo.getStaffId());
				startActivity(intent);
				finish();
			} else if (vo.getV() < FuelUtil.USER_FVERSION) {
				T.show("商家版本太低，请建议商家升级客户端~");
				finish();
			} else {
				T.show("用户版本太低，请建议商家升级客户端~");
				finish();
			}
		} catch (Exception e) {
			T.show("商家版本太低，请建议商家升级客户端~");
			finish();
		}
	}

	/**
	 * Returns null before the camera has opened and after onPause.
	 */
	public Handler getCaptureActivityHandler() {
		return mCaptureActivityHandler;
	}

	@SuppressLint("WrongConstant")
	public void handelNewQRBean(NewQRBean vo) {
		// Callers reach this only with a q that handleResult found non-empty. A null q would throw
		// on the switch, and an unknown q leaves the screen open.
		String q = vo.getQ();
		switch (q) {
			case "STATICCODE":
				// 静态二维码
				try {
					Intent intent = new Intent();
					// Starts another app's launcher component by explicit package and class. If
					// that start throws, a message is shown instead, and the screen closes either
					// way.
					ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
					intent.setComponent(componentName);
					intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setAction("android.intent.action.VIEW");
					startActivity(intent);
				} catch (Exception e) {
					T.show("请安装微信后重试！");
					e.printStackTrace();
				}
				finish();
				break;
			case "FUEL":
				// 油枪码
				DistributionAddFuelActivity.start(this, vo.getStoreId(), vo.getStaffId());
				finish();
				break;
			case "CAR_WASHER":
				// 洗车机码
				NewQrCarWasher model = new NewQrCarWasher();
				model.setCarWasherId(vo.getIotId());
				model.setRoomId(vo.getRoomId());
				model.setPortNum(vo.getPortNum());
				if (model.getCarWasherId() != null) {
					WebServiceManage.getService(CarWasherWebService.class).getIotType(model.getCarWasherId(), model.getPortNum()).setCallback(new SCallBack<IotTypeResponse>() {
						@Override
						public void callback(boolean success, String msg, IotTypeResponse entry) {
							AppLogger.d("callback: " + success);
							AppLogger.d("callback: " + msg);
							AppLogger.d("callback: " + entry);
							if (success) {
								switch (entry.getMachineType()) {
									case "SELF_HELP_1":
									case "FULL_AUTO_1":
									case "TUNNEL_1":
									case "NSELF_HELP_1":
									case "NSELF_HELP_2":
									case "NFULL_AUTO_1":
									case "NTUNNEL_1":
									case "NFULL_AUTO_3":
									case "WATER_PURIFIER_1":
									case "ZY_WF_1_DZ":
									case "NO_TOUCH_1":
									case "NTUNNEL_2":
										ActivityGeneralSchemeSelection.start2(QrCodeActivity.this, model.getCarWasherId());
										finish();
										break;
									case "NFULL_AUTO_2":
									case "ZY_WF_1_WDZ":
										Intent intent = new Intent(QrCodeActivity.this, NoGateCarWasherSchemeActivity.class);
										intent.putExtra("carWasherId", model.getCarWasherId());
										QrCodeActivity.this.startActivity(intent);
										finish();
										break;
									case "SHOWER_ROOM_A":
										if (model.getRoomId() == null) {
											ActivityGeneralSchemeSelection.start2(QrCodeActivity.this, model.getCarWasherId());
										} else {
											ActivityGeneralSchemeSelection.startWithRoom(QrCodeActivity.this, model.getCarWasherId(), model.getRoomId());
										}
										finish();
										break;
									case "ZY_WP_1":
										if (model.getPortNum() == null) {
											ActivityGeneralSchemeSelection.start2(QrCodeActivity.this, model.getCarWasherId());
										} else {
											ActivityGeneralSchemeSelection.startWithWaterPort(QrCodeActivity.this, model.getCarWasherId(), model.getPortNum());
										}
										finish();
										break;
									default:
										T.show("暂不支持此设备");
										finish();
										break;
								}
							} else {
								T.show(msg);
								finish();
							}
						}
					});
				}else{
					T.show("请重新扫码");
					finish();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Gson maps the query JSON onto these fields. The primitive longs become 0 when a key is
	 * absent, while roomId and portNum stay null. The room and port branches rely on those nulls.
	 */
	private static class NewQRBean {

		private String q;
		private long iotId;
		private Long roomId;
		private long storeId;
		private long staffId;
		private Integer portNum;

		/**
		 * A null string yields null. Malformed JSON also yields null.
		 */
		public static NewQRBean parseJsonString(String s) {
			try {
				return new Gson().fromJson(s, NewQRBean.class);
			} catch (JsonParseException e) {
				return null;
			}
		}

		public String toJsonString() {
			return new Gson().toJson(this);
		}

		/**
		 * @return iotId
		 */
		public long getIotId() {
			return iotId;
		}

		/**
		 * @return portNum
		 */
		public Integer getPortNum() {
			return portNum;
		}

		/**
		 * @return q
		 */
		public String getQ() {
			return q;
		}

		/**
		 * @return roomId
		 */
		public Long getRoomId() {
			return roomId;
		}

		/**
		 * @return staffId
		 */
		public long getStaffId() {
			return staffId;
		}

		/**
		 * @return storeId
		 */
		public long getStoreId() {
			return storeId;
		}

		/**
		 * @param iotId iotId
		 */
		public void setIotId(long iotId) {
			this.iotId = iotId;
		}

		/**
		 * @param portNum portNum
		 */
		public void setPortNum(Integer portNum) {
			this.portNum = portNum;
		}

		/**
		 * @param q q
		 */
		public void setQ(String q) {
			this.q = q;
		}

		/**
		 * @param roomId roomId
		 */
		public void setRoomId(Long roomId) {
			this.roomId = roomId;
		}

		/**
		 * @param staffId staffId
		 */
		public void setStaffId(long staffId) {
			this.staffId = staffId;
		}

		/**
		 * @param storeId storeId
		 */
		public void setStoreId(long storeId) {
			this.storeId = storeId;
		}
	}

	/**
	 * Does nothing while no handler exists, and any exception from the restart is only printed.
	 */
	private void restartPreview() {
		if (mCaptureActivityHandler != null) {
			try {
				mCaptureActivityHandler.restartPreviewAndDecode();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does the reverse of a successful initCamera: shows the background view, hides the finder,
	 * then opens the denied dialog.
	 */
	private void showPermissionDeniedDialog() {
		findViewById(R.id.qr_code_view_background).setVisibility(View.VISIBLE);
		mQrCodeFinderView.setVisibility(View.GONE);
		mDecodeManager.showPermissionDeniedDialog(this);
	}

	/**
	 * State, label, colour and icon change only after setFlashLight succeeds. If it throws, all of
	 * them keep their previous values.
	 */
	private void turnFlashlightOn() {
		try {
			CameraManager.get().setFlashLight(true);
			mNeedFlashLightOpen = false;
			mTvFlashLightText.setText("轻触关闭");
			mTvFlashLightText.setTextColor(Color.parseColor("#FFF600"));
			mIvFlashLight.setBackgroundResource(R.mipmap.icon_sdt_on);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Also called on every successful camera open, so the driver and the UI agree that the torch
	 * is off.
	 */
	private void turnFlashLightOff() {
		try {
			CameraManager.get().setFlashLight(false);
			mNeedFlashLightOpen = true;
			mTvFlashLightText.setText("轻触点亮");
			mTvFlashLightText.setTextColor(Color.parseColor("#ffffff"));
			mIvFlashLight.setBackgroundResource(R.mipmap.icon_sdt_off);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
