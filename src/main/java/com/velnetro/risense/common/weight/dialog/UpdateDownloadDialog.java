/*
 * Asks the user to accept an app update, downloads the package file to a local path while showing
 * progress in the dialog and in a notification, then launches the installer. The constructor
 * builds everything in init. The confirm button switches the layout to its progress view and runs
 * doDownload on a new thread. doDownload touches no views: it reports through sendMessage, and
 * those messages reach mHandler on the main looper, which updates the views and the notification.
 * The download thread writes sizeOfTotal and sizeOfDownloaded, and the handler reads them. Back
 * presses and outside touches cannot close the dialog until a download succeeds.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.cytaza.server.packet.user.dto.Version;
import com.velnetro.risense.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

public class UpdateDownloadDialog extends Dialog {
	private static final String TAG = UpdateDownloadDialog.class.getSimpleName();
	/**
	 * Callbacks for the two buttons. onUpdateClick is called first, and then the dialog starts the
	 * download on its own.
	 */
	public interface OnDialogClick {
		void onCancelClick(UpdateDownloadDialog updateDownloadDialog);
		void onUpdateClick(UpdateDownloadDialog updateDownloadDialog);
	}
	private Context mContext;
	private LinearLayout update_bg_container;
	private View update_info_container;
	private View update_cancel_tv;
	private View update_confirm_tv;
	private TextView update_content_tv;
	private RelativeLayout update_downloading_container;
	private TextView update_downloading_title_tv;
	private TextView update_downloading_size_tv;
	private ProgressBar update_downloading_pb;
	private TextView update_downloading_progress_tv;

	private static final int DOWNLOAD_CONFIRM = 0; // 升级提示确认
	private static final int DOWNLOAD_PREPARE = 1; // 下载准备，设置最大值
	private static final int DOWNLOAD_DOWNLOADING = 2; // 下载过程中
	private static final int DOWNLOAD_OK = 3; // 下载完成
	private static final int DOWNLOAD_ERROR = 4; // 下载失败
	private Handler mHandler = null;
	/**
	 * pathOfUrl comes from the Version at construction. pathOfLocal is the file the download is
	 * written to and the installer later opens.
	 */
	private String pathOfUrl = "";
	private String pathOfLocal = "";
	/**
	 * Byte counts written by the download thread. sizeOfTotal holds the server's content length,
	 * which is -1 when unknown.
	 */
	private int sizeOfTotal = 0;
	private int sizeOfDownloaded = 0;
	private Version mVersionInfo = null;

	private NotificationManager mNotificationManager = null;
	private NotificationCompat.Builder mBuilder = null;
	private Notification mNotification = null;

	private OnDialogClick mListener = null;

	public UpdateDownloadDialog(@NonNull Context context, Version version, String path, OnDialogClick listener) {
		super(context, R.style.myDialog);
		init(context, version, path, listener);
	}

	/**
	 * Binds the views, wires the buttons and creates mHandler last. The download thread posts to
	 * mHandler, but it can only be started from the confirm button wired here, so the handler
	 * always exists by then.
	 */
	private void init(Context context, Version versionInfo, String path, OnDialogClick listener) {
		setContentView(R.layout.dialog_update);
		mContext = context;
		mVersionInfo = versionInfo;
		pathOfUrl = mVersionInfo.getUrl();
		pathOfLocal = path;
		mListener = listener;

		try {
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Back presses and outside taps are ignored so the prompt cannot be skipped. Both are
		// re-enabled only in the success branch of the handler.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		update_bg_container = findViewById(R.id.update_bg_container);
		update_info_container = findViewById(R.id.update_info_container);
		update_cancel_tv = findViewById(R.id.update_cancel_tv);
		update_confirm_tv = findViewById(R.id.update_confirm_tv);
		update_content_tv = findViewById(R.id.update_content_tv);
		update_downloading_container = findViewById(R.id.update_downloading_container);
		update_downloading_title_tv = findViewById(R.id.update_downloading_title_tv);
		update_downloading_size_tv = findViewById(R.id.update_downloading_size_tv);
		update_downloading_pb = findViewById(R.id.update_downloading_pb);
		update_downloading_progress_tv = findViewById(R.id.update_downloading_progress_tv);

		update_cancel_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onCancelClick(UpdateDownloadDialog.this);
				}
			}
		});

		update_confirm_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onUpdateClick(UpdateDownloadDialog.this);
				}
				// Switches from the release-notes prompt to the progress view, with placeholder
				// text until the size is known.
				update_bg_container.setBackgroundResource(R.mipmap.bg_update_small);
				update_info_container.setVisibility(View.GONE);
				update_downloading_container.setVisibility(View.VISIBLE);
				update_downloading_title_tv.setText("新版本正在更新中，请稍等");
				update_downloading_size_tv.setText("加载中...");
				// Network and file I/O block, so they run on a separate thread, and results come
				// back through mHandler.
				new Thread(new Runnable() {
					@Override
					public void run() {
						doDownload();
					}
				}).start();
			}
		});

		update_info_container.setVisibility(View.VISIBLE);
		update_content_tv.setText(mVersionInfo.getAbout());
		update_bg_container.setBackgroundResource(R.mipmap.bg_update);
		update_downloading_container.setVisibility(View.GONE);

		// Bound to the main looper, so view and notification updates run on the UI thread even
		// though messages come from the download thread; arg1 carries the downloaded byte count.
		// Example: arg1 5242880 with sizeOfTotal 10485760 gives "50.0%" and "5 MB / 10 MB".
		mHandler = new Handler(mContext.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				int totalDownload = msg.arg1;
				DecimalFormat df = new DecimalFormat("0.0");
				double d = totalDownload;
				// For error messages sizeOfTotal can be 0 or -1, which makes these strings
				// meaningless, but the error branch does not use them.
				double sizeOfTotal = UpdateDownloadDialog.this.sizeOfTotal;
				String percentText = df.format((d / sizeOfTotal) * 100) + "%";
				DecimalFormat sizeFormat = new DecimalFormat("0.#");
				String downloaded = sizeFormat.format(((float) totalDownload) / 1024 / 1024);
				String totalSize = sizeFormat.format(((float) UpdateDownloadDialog.this.sizeOfTotal) / 1024 / 1024);
				switch (msg.what) {
					case DOWNLOAD_PREPARE:
						update_downloading_pb.setMax(UpdateDownloadDialog.this.sizeOfTotal);
						update_downloading_pb.setProgress(UpdateDownloadDialog.this.sizeOfDownloaded);
						update_downloading_size_tv.setText(downloaded + " MB / " + totalSize + " MB");
						update_downloading_progress_tv.setText(percentText);
						// The notification is created on this first message, so the later
						// DOWNLOADING and OK branches find mBuilder and mNotificationManager
						// already set.
						initNotification();
						break;
					case DOWNLOAD_OK:
						update_downloading_size_tv.setText(downloaded + " MB / " + totalSize + " MB");
						update_downloading_progress_tv.setText(percentText);
						update_downloading_title_tv.setText("下载完成，点击安装");
						// The installer is started automatically, and the title stays tappable so
						// the user can open the installer again.
						update_downloading_title_tv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								installApk(mContext, pathOfLocal);
							}
						});
						installApk(mContext, pathOfLocal);
						// Id 1 is the same notification id used by initNotification and the
						// progress updates.
						mNotificationManager.cancel(1);
						setCancelable(true);
						setCanceledOnTouchOutside(true);
						break;
					case DOWNLOAD_ERROR:
						update_downloading_title_tv.setText("下载失败，请稍后再试");
						// the notification only exists once the download has started
						if (mNotificationManager != null) {
							mNotificationManager.cancel(1);
						}
						// The failure text stays visible for 3000 ms before the dialog closes
						// itself; any exception from cancel is swallowed.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									cancel();
								} catch (Exception ignored) {
									// ignore exceptions
								}
							}
						}, 3000);
						break;
					case DOWNLOAD_DOWNLOADING:
						update_downloading_pb.setProgress(totalDownload);
						update_downloading_size_tv.setText(downloaded + " MB / " + totalSize + " MB");
						update_downloading_progress_tv.setText(percentText);
						try {
							// A maximum of 100 is used when the total is 0, so the notification
							// progress bar never gets a zero maximum.
							mBuilder.setProgress(UpdateDownloadDialog.this.sizeOfTotal == 0 ? 100 : UpdateDownloadDialog.this.sizeOfTotal, totalDownload, false);
							mBuilder.setContentText("下载进度:" + percentText);
							mNotification = mBuilder.build();
							mNotificationManager.notify(1, mNotification);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					default:
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private void initNotification() {
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist from Android 8.0 (API 26). The channel id here must match
		// the one given to the builder, or the notification is not shown on those versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String CHANNEL_ONE_ID = "my_channel_01";
			String CHANNEL_ONE_NAME = "update_channel";
			NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
			mNotificationManager.createNotificationChannel(notificationChannel);
		}
		mBuilder = new NotificationCompat.Builder(mContext, "my_channel_01");
		mBuilder.setContentText("下载进度:0%");
		mBuilder.setContentTitle("正在更新...");
		mBuilder.setChannelId("my_channel_01");
		mBuilder.setSmallIcon(R.mipmap.ic_launcher);
		mBuilder.setProgress(sizeOfTotal == 0 ? 100 : sizeOfTotal, sizeOfDownloaded, false);
		mNotification = mBuilder.build();
		mNotificationManager.notify(1, mNotification);
	}

	/**
	 * Streams the body in 1024-byte reads, flushing each chunk, and reports progress every 50
	 * reads. A read may return fewer bytes, so at most 51200 bytes pass between updates. OK is
	 * sent when the stream ends; ERROR is sent when the length is below 1 or any exception is
	 * thrown.
	 */
	private void doDownload(){
		try {
			URL url = new URL(pathOfUrl);
			URLConnection connection = url.openConnection();
			InputStream is = connection.getInputStream();
			sizeOfTotal = connection.getContentLength();
			// getContentLength returns -1 when the server sends no length, so a download without a
			// known size is treated as failed.
			if (sizeOfTotal >= 1 && is != null) {
				// arg1 is 0 because nothing has been read yet; the handler takes the bar maximum
				// from sizeOfTotal.
				sendMessage(DOWNLOAD_PREPARE, 0);
				FileOutputStream fos = new FileOutputStream(pathOfLocal);
				byte[] buffer = new byte[1024];
				int count = 0;
				int length = -1;
				while ((length = is.read(buffer)) != -1) {
					fos.write(buffer, 0, length);
					fos.flush();
					sizeOfDownloaded += length;
					count += 1 ;
					if (count >= 50) {
						sendMessage(DOWNLOAD_DOWNLOADING, sizeOfDownloaded);
						count = 0;
					}
				}
				sendMessage(DOWNLOAD_OK, sizeOfDownloaded);
				is.close();
				fos.close();
			} else {
				sendMessage(DOWNLOAD_ERROR, 0);
			}
		} catch (Exception e) {
			sendMessage(DOWNLOAD_ERROR, 0);
			e.printStackTrace();
		}
	}

	/**
	 * 下载成功，安装apk
	 * @param context
	 * @param path
	 */
	private void installApk(Context context, String path) {
		try {
			// From Android 7.0 (API 24) a file URI cannot be handed to another app, so a content
			// URI is built through the app's FileProvider authority, with read permission granted.
			// Older versions use the file path directly. NEW_TASK is added because the context
			// need not be an Activity.
			File file = new File(path);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri uri = FileProvider.getUriForFile(context,"com.velnetro.risense.fileprovider",file);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
			} else {
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送消息
	 * @param what
	 * @param totalsize
	 */
	private void sendMessage(int what, int totalsize) {
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = totalsize;
		mHandler.sendMessage(msg);
	}

	public String getLocalFilePath() {
		return pathOfLocal;
	}

	@Override
	public void show() {
		// The window is set up once super.show() returns, so centering is applied afterwards; any
		// error here is only logged.
		super.show();
		try {
			Window window = getWindow();
			if (window != null) {
				WindowManager.LayoutParams wp = window.getAttributes();
				wp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
				window.setAttributes(wp);
				window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
