/*
 * Singleton helper for chat message media: it plays voice message bodies with MediaPlayer, moves
 * attachments through the SDK's Retrofit services, and records microphone audio to AAC files.
 * Playback tracks one active message in a static field and reports through that message's
 * voice-play callback, so starting another message first stops the current one. An upload is two
 * chained requests: a pre-request that returns direct-upload URLs, then the file body sent to the
 * upload URL. A download saves into DOWNLOAD_SAVE_PATH. Both report through
 * MessageAttachmentProcessCallback with 0 for success and a negative code for failure. Recording
 * state is the recorder field plus the current output path, which doRecording sets and
 * doStopRecording clears.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.ChatManager;
import com.cytaza.library_chat_sdk.transfer.FileDownloadCallback;
import com.cytaza.library_chat_sdk.transfer.FileUploadCallback;
import com.cytaza.library_chat_sdk.transfer.ProgressRequestBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoice;
import com.cytaza.library_chat_sdk.repository.retrofit.services.model.SystemFileDirectUploadRequest;
import com.cytaza.library_chat_sdk.repository.retrofit.services.model.SystemFileDirectUploadResponse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public class MessageHelper {

    /*******************************************************
     * 工具类基础配置
     */

    private static final boolean DEBUG = ChatManager.debug;
    public static final String TAG = MessageHelper.class.getSimpleName();
    /**
     * Starts as the system download cache directory. Downloads read this value when they are
     * enqueued, so calling initDownloadPath beforehand makes them save into the app's own cache
     * directory.
     */
    public static String DOWNLOAD_SAVE_PATH = Environment.getDownloadCacheDirectory().getPath();

    private MessageHelper() {
    }

    /*******************************************************
     * 工具类方法
     */

    private static volatile MessageHelper INSTANCE;

    /**
     * Returns the shared helper, so the player, the recorder and their state fields are common to
     * all callers.
     */
    public static MessageHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (MessageHelper.class) {
                INSTANCE = new MessageHelper();
            }
        }
        return INSTANCE;
    }

    /**
     * Static and independent of the instance; it replaces the save directory for every later
     * thumbnail download.
     */
    public static void initDownloadPath(Context context) {
        DOWNLOAD_SAVE_PATH = context.getCacheDir().getAbsolutePath();
    }

    /*******************************************************
     * 播放
     */
    private MediaPlayer mMediaPlayer = null;

    /**
     * Static, so the playing message outlives any single call; the player itself is the instance
     * field mMediaPlayer.
     */
    private static MyMessage playingVoiceMessage = null;

    /**
     * Toggles playback. Passing the message that is already playing stops it and clears the state.
     * Passing a different message stops the current one and starts the new one. Passing null stops
     * whatever plays.
     */
    public void doPlayVoice(MyMessage msg) {

        //先停止正在播放的语音，如果要播放的不是同一条，再开始新的播放
        if (playingVoiceMessage != null) {
            // The body of a playing message must be a MyMessageVoice, otherwise this cast throws
            // ClassCastException. If that body has no play callback, the old player is neither
            // stopped nor told to finish.
            MyMessageVoice voiceBody = (MyMessageVoice) playingVoiceMessage.getMsgBody();
            if (voiceBody.getVoicePlayCallback() != null) {
                try {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    voiceBody.getVoicePlayCallback().onPlayFinish();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Compared by reference. Because the block above did not clear playingVoiceMessage,
        // tapping the same message again falls to the else branch and only clears it.
        if (playingVoiceMessage != msg && msg != null) {
            MyMessageVoice voiceMsgBody = (MyMessageVoice) msg.getMsgBody();
            if (voiceMsgBody.getVoicePlayCallback() != null) {
                // Set before preparing, so the completion and error listeners below can find the
                // message and its callback.
                playingVoiceMessage = msg;

                //优先使用本地文件播放，本地路径为空时使用网络url播放
                String playUrl = ((MyMessageVoice) msg.getMsgBody()).getVoiceLocalUrl();
                // A local file is preferred. For example, a body with an empty local path and a
                // URL set falls back to streaming that URL.
                if (TextUtils.isEmpty(playUrl)) {
                    if (DEBUG) Log.d(TAG, "doPlayVoice: =================使用语音的网络url进行播放===========");
                    playUrl = ((MyMessageVoice) msg.getMsgBody()).getVoiceUrl();
                }

                try {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(playUrl);
                    // prepare() is synchronous, so with a network URL this call waits until the
                    // source is ready before start runs.
                    mMediaPlayer.prepare();
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // The player frees itself when playback ends, then the finish callback
                            // runs and the playing state is cleared in finally, even if the
                            // callback throws.
                            try {
                                mediaPlayer.reset();
                                mediaPlayer.release();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            try {
                                ((MyMessageVoice) playingVoiceMessage.getMsgBody()).getVoicePlayCallback().onPlayFinish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                playingVoiceMessage = null;
                            }
                        }
                    });
                    mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int i, int i1) {
                            try {
                                mp.reset();
                                mp.release();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            try {
                                ((MyMessageVoice) playingVoiceMessage.getMsgBody()).getVoicePlayCallback().onPlayFinish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                playingVoiceMessage = null;
                            }
                            // Returning false tells MediaPlayer the error was not handled, so it
                            // also calls the completion listener afterwards.
                            return false;
                        }
                    });

                    // onStartPlay runs before start(), so the UI is notified before audio begins.
                    voiceMsgBody.getVoicePlayCallback().onStartPlay();
                    mMediaPlayer.start();
                } catch (Exception e) {
                    // Any failure in creating, preparing or starting the player reports finish to
                    // the same callback and leaves nothing marked as playing.
                    e.printStackTrace();
                    try {
                        voiceMsgBody.getVoicePlayCallback().onPlayFinish();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    } finally {
                        playingVoiceMessage = null;
                    }
                }
            }

        } else {
            playingVoiceMessage = null;
        }
    }

    /*******************************************************
     * 下载或上传方法
     */

    public Call doProcessDownloadOrUpload(MyMessage msg, String url, boolean isDownloadThumbnail, MyMessageBody.MessageAttachmentProcessCallback callback) {
        // Returns the Retrofit call so the caller can cancel it; for uploads this is the
        // pre-request call.
        Call call = doReallyProcessDownloadOrUpload(msg, url, isDownloadThumbnail, callback);
        return call;
    }

    private Call doReallyProcessDownloadOrUpload(MyMessage message, String urlPath, boolean isDownloadThumbnail, MyMessageBody.MessageAttachmentProcessCallback callBack) {

        // A false flag means urlPath is a local file path to upload. A true flag means urlPath is
        // a remote URL to download into the save directory.
        if (!isDownloadThumbnail) {
            if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ====================上传=============" + urlPath);
            File file = new File(urlPath);
            if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ===========要上传了，本地文件存在吗？？？" + file.exists());

            //进行前置数据请求
            SystemFileDirectUploadRequest systemFileDirectUploadRequest = new SystemFileDirectUploadRequest();
            // The suffix is the text after the last dot of the file name. For example, "voice.aac"
            // gives "aac", and a name with no dot gives the whole name, since lastIndexOf returns
            // -1 and the substring starts at 0.
            systemFileDirectUploadRequest.setSuffix(file.getName().substring(file.getName().lastIndexOf(".") + 1));
            // Every upload from here uses this fixed type, whatever the file is.
            systemFileDirectUploadRequest.setType("MESSAGE_PIC");

            Call<SystemFileDirectUploadResponse> call = ChatManager.getInstance().getContactDao().requestDirectUpload(systemFileDirectUploadRequest);
            if (DEBUG)
                Log.d(TAG, "doProcessDownloadOrUpload: ====================上传=====url========" + call.request().url().toString());

            //发起请求，并回调处理数据
            call.enqueue(new Callback<SystemFileDirectUploadResponse>() {
                @Override
                public void onResponse(Call<SystemFileDirectUploadResponse> call, Response<SystemFileDirectUploadResponse> response) {
                    if (DEBUG) Log.d(TAG, "onResponse: ===================上传接口返回：" + response.toString());
                    // The second request needs a non-empty upload URL. Without one, the callback
                    // finishes with -1 and no file is sent.
                    if (!response.isSuccessful() || response.body() == null || response.body().getUpload() == null || TextUtils.isEmpty(response.body().getUpload().getUpUrl())) {
                        callBack.onAttachmentProcessFinish(message, -1, "上传失败：上传前置数据返回错误", "");
                        return;
                    }

                    // Captured now, because only this URL goes back to the caller on success; the
                    // upload response itself carries no body (Void).
                    final String downloadUrl = response.body().getUpload().getDlUrl();
                    if (DEBUG)
                        Log.d(TAG, "onResponse: ==================上传前置数据请求完毕，最终下载URL：" + downloadUrl);

                    // The whole file is sent as raw bytes; ProgressRequestBody below wraps it so
                    // progress reaches fileUploadCallback while it is written.
                    RequestBody uploadFileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

                    FileUploadCallback<Void> fileUploadCallback = new FileUploadCallback<Void>(urlPath) {
                        @Override
                        public void onUploadingFail(String url, Throwable throwable) {
                            throwable.printStackTrace();
                            if (DEBUG)
                                Log.d(TAG, "doProcessDownloadOrUpload: ====================上传========失败=====");
                            //上传失败
                            callBack.onAttachmentProcessFinish(message, -1, "上传失败" + throwable.getMessage(), "");
                        }

                        @Override
                        public void onUploadingProgress(float v, long l, long l1) {
                            if (DEBUG)
                                Log.d(TAG, "doProcessDownloadOrUpload: ====================上传=====进度========" + v);
                            callBack.onAttachmentProcessing(message, v, "上传中..." + v);
                        }

                        @Override
                        public void onUploadingStart(String url) {
                            if (DEBUG)
                                Log.d(TAG, "doProcessDownloadOrUpload: ====================上传=====开始========");
                            callBack.onAttachmentProcessing(message, 0, "开始上传");
                        }

                        @Override
                        public void onUploadingSuccess(Response<Void> response, String url) {
                            if (DEBUG)
                                Log.d(TAG, "doProcessDownloadOrUpload: ====================上传========成功=====");
                            //上传成功
                            callBack.onAttachmentProcessFinish(message, 0, "上传成功", downloadUrl);
                        }
                    };

                    ProgressRequestBody<Void> requestBody = new ProgressRequestBody<>(urlPath, uploadFileBody, fileUploadCallback);
                    String uploadUrl = response.body().getUpload().getUpUrl();
                    Call<Void> uploadCall = ChatManager.getInstance().getContactDao().uploadFile(uploadUrl, requestBody);
                    // The same object serves as the progress listener of the body and as the
                    // Retrofit callback of the upload call, so start, progress, success and
                    // failure all come from one place.
                    uploadCall.enqueue(fileUploadCallback);
                }

                @Override
                public void onFailure(Call<SystemFileDirectUploadResponse> call, Throwable throwable) {
                    //请求错误
                    callBack.onAttachmentProcessFinish(message, -2, "上传失败：上传前置数据请求错误：" + throwable.getMessage(), "");
                }
            });

            // Returned right after enqueue. Cancelling it after the pre-request has answered does
            // not stop the upload that was already started from onResponse.
            return call;
        } else {
            Call<ResponseBody> call = ChatManager.getInstance().getContactDao().downloadFile(urlPath);
            // The saved name is the Base64 of the URL bytes with '/' changed to '_', because '/'
            // would act as a path separator. The same URL always maps to the same file name.
            String fileNameInSave = Base64.encodeToString(urlPath.getBytes(), Base64.NO_WRAP).replace('/', '_');
            if (DEBUG)
                Log.d(TAG, "doProcessDownloadOrUpload: ====================下载缩略图=======路径：" + urlPath + "===保存：" + DOWNLOAD_SAVE_PATH + "===名：" + fileNameInSave);
            call.enqueue(new FileDownloadCallback(urlPath, DOWNLOAD_SAVE_PATH, fileNameInSave) {
                @Override
                public void onDownLoadFail(String url, Throwable throwable) {
                    if (DEBUG)
                        Log.d(TAG, "doProcessDownloadOrUpload: ====================下载缩略图====失败=========" + throwable.getMessage());
                    throwable.printStackTrace();
                    callBack.onAttachmentProcessFinish(message, -1, "下载失败" + throwable.getMessage(), "");
                }

                @Override
                public void onDownLoadSuccess(File file, String url, String destFileDir, String destFileName) {
                    if (DEBUG)
                        Log.d(TAG, "doProcessDownloadOrUpload: ====================下载缩略图====成功=========");
                    // The result string is the full saved path, that is, the directory and the
                    // file name joined by the platform separator.
                    callBack.onAttachmentProcessFinish(message, 0, "下载成功", destFileDir + File.separator + destFileName);
                }

                @Override
                public void onDownloadStart(String url, String destFileDir, String destFileName) {
                    if (DEBUG)
                        Log.d(TAG, "doProcessDownloadOrUpload: ====================下载缩略图====开始=========");
                    callBack.onAttachmentProcessing(message, 0, "开始下载");
                }

                @Override
                public void onDownloadingProgress(int progress, long total, long totalLenth) {
                    if (DEBUG)
                        Log.d(TAG, "doProcessDownloadOrUpload: ====================下载缩略图====进度=========" + progress);
                    // The integer progress from the download callback is passed on unchanged as
                    // the processing value.
                    callBack.onAttachmentProcessing(message, progress, "下载中..." + progress);
                    if (DEBUG)
                        Log.d(TAG, "onDownloadingProgress: ==================下载进度========" + progress);
                }
            });
            return call;
        }
    }

    /*******************************************************
     * 录音
     */
    private MediaRecorder mMediaRecorder;
    /**
     * Empty when no recording is pending. doStopRecording deletes the file at this path when stopping
     * fails.
     */
    private String mCurrentRecordingFilePathName = "";
    private String mCurrentRecordingFileName = "";

    /**
     * Returns the absolute path of the new recording, or "" if the recorder could not be set up or
     * started.
     */
    public String doRecording(Context context) {
        // A recorder left from an earlier run is reused; doStopRecording sets the field to null,
        // so normally a fresh one is made here.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        // MediaRecorder requires this order: source, then output format, then encoder, then output
        // file, then prepare and start.
        try {

            // 设置音频录入源
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式为AAC_ADTS
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            //设置音频的编码
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 设置音频录制的文件路径
            mCurrentRecordingFileName = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis()) + ".aac";
            // The voice folder under the external cache directory is created on first use so that
            // setOutputFile has a directory to write into.
            File file = new File(context.getExternalCacheDir() + "/voice/");
            if (!file.exists()) {
                file.mkdirs();
            }
            // File names come from the start time, formatted to the second, with an ".aac"
            // extension.
            mCurrentRecordingFilePathName = context.getExternalCacheDir() + "/voice/" + mCurrentRecordingFileName;
            mMediaRecorder.setOutputFile(mCurrentRecordingFilePathName);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            return mCurrentRecordingFilePathName;
        } catch (Exception e) {
            e.printStackTrace();
            // Stopping after a failed start releases the recorder and nulls it, so isRecording
            // reports false again.
            try {
                doStopRecording();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Returns the path of the finished recording and clears the stored path. On failure it returns
     * "" and deletes any partial file.
     */
    public String doStopRecording() {
        try {
            // stop() throws when no valid audio was captured, for example right after start or
            // without a started recorder. That sends control to the catch block.
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
            String recordedPath = mCurrentRecordingFilePathName;
            mCurrentRecordingFilePathName = "";
            return recordedPath;
        } catch (Exception e) {
            // Reset and release are each guarded on their own, so a failure in one does not skip
            // the other or the null assignment.
            try {
                mMediaRecorder.reset();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                mMediaRecorder.release();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            mMediaRecorder = null;
            // The path is still set here, so the incomplete file can be found and removed.
            File f = new File(mCurrentRecordingFilePathName);
            if (f.exists()) {
                f.delete();
            }
            return "";
        }
    }

    /**
     * True between doRecording creating the recorder and doStopRecording nulling it.
     */
    public boolean isRecording() {
        return mMediaRecorder != null;
    }

}
