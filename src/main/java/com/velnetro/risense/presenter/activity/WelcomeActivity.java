/*
 * Decides what the launch screen shows and where it goes next. When the stored install version
 * code differs from the running app's, it shows three Lottie guide pages in a ViewPager and waits
 * for the agreement dialog on the last page. Otherwise a background thread picks a cached ad from
 * the database, and showAd either displays its saved image for 1.5 s or moves on at once. The
 * guide path reaches navigateToNext from onAgree, and the ad path reaches it through
 * nextPageRunnable posted on handler. fetchLoadingAds runs on both paths and refreshes the ad
 * table and images for later launches.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.cytaza.server.packet.user.dto.LoadingAdDto;
import com.cytaza.server.packet.user.response.common.GetLoadingAdResponse;
import com.elvavik.core.common.https.SSLSocketClient;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientConstant;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.AppJumpDataUtils;
import com.velnetro.risense.common.weight.dialog.AgreementDialog;
import com.velnetro.risense.repertory.bean.AppJumpData;
import com.velnetro.risense.repertory.db.HomePageAd;
import com.velnetro.risense.repertory.webservice.service.UserWebService;

import app.frame.executor.ActivityExecutor;
import app.frame.util.CommonUtils;
import app.frame.util.BitmapUtils;
import app.frame.util.PreferenceStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class WelcomeActivity extends BaseActivity {

	private ImageView adImageView;

	/**
	 * Guide pages in display order. The adapter and the page listener both index into this list,
	 * so it must be filled before the adapter is set.
	 */
	private final List<View> pageViews = new ArrayList<View>();
	private PagerAdapter pagerAdapter;
	private ViewPager.OnPageChangeListener pageChangeListener;

	/**
	 * Main-thread handler that carries all navigation, which lets showAd be called from a
	 * background thread.
	 */
	private Handler handler = null;

	/**
	 * Target of a tapped ad. It is set in the ad click handler and opened by openAdUrl after
	 * navigation; empty means no ad was tapped.
	 */
	private String adUrl = "";

	/**
	 * Reads the permission flag when it runs rather than when it is posted, so a change made
	 * during the ad delay is still seen.
	 */
	private Runnable nextPageRunnable=new Runnable() {
		@Override
		public void run() {
			boolean apply = PreferenceStore.getBooleanSetting("APPLY_PERMISSION");
			navigateToNext(apply);
		}
	};



	public static boolean initialized=false;

	@Override
	protected int setContent(@Nullable Bundle savedInstanceState) {
		return R.layout.welcomeactivity;
	}

	@Override
	protected ActivityExecutor initExecutor() {
		return null;
	}

	@Override
	protected void init() {
		adImageView = findViewById(R.id.welcome_advertisement_iv);
		
		// Falls back to 0 when nothing was stored, so a first install shows the guide unless the
		// app's version code is itself 0.
		int versionCode = PreferenceStore.getIntSetting("LAST_INSTALLED_VERSION_CODE",0);
		
		//版本号不一致
		if(versionCode != CommonUtils.getAppVersionCode(mContext,mContext.getPackageName()))
		{
			final RelativeLayout rl = (RelativeLayout) findViewById(R.id.welcome_vp_container);
			final ViewPager pager = (ViewPager) findViewById(R.id.welcome_view_pager);
			initGuidePages();
			rl.setVisibility(View.VISIBLE);
			initPagerAdapter();
			pager.setAdapter(pagerAdapter);
			initPageListener();
			pager.addOnPageChangeListener(pageChangeListener);
			adImageView.setVisibility(View.GONE);
			// ViewPager does not report the initial page as selected, so this post starts the
			// first page's animations once layout has run.
			pager.post(() -> pageChangeListener.onPageSelected(0));
		}
		else
		{
			// The database read runs off the main thread; showAd then sends UI and navigation work
			// back through runOnUiThread and handler.
			new Thread(new Runnable() {
				@Override
				public void run() {
					HomePageAd ad = null;
					
					try
					{
						// The condition " 1=1" selects every stored ad.
						List<HomePageAd> list = DatabaseManage.getList(HomePageAd.class, " 1=1");
						
						if(null != list && list.size() > 0)
						{
							for(HomePageAd temp : list)
							{
								//优先展示强制广告
								if(1 == temp.getForceShow())
								{
									ad = temp;
									break;
								}
							}
							
							//没有强制广告就随机展示一条广告
							if(null == ad)
							{
								Random random = new Random();
								// Example: with three rows, nextInt(3) yields 0, 1 or 2, so each
								// row has an equal chance.
								ad = list.get(random.nextInt(list.size()));
							}
						}
					}catch (Exception e)
					{
						// On a read error, ad stays null and showAd navigates at once.
						e.printStackTrace();
					}
					showAd(ad);
				}
			}).start();
		}
		
		// Runs on both paths; the refreshed table and images serve the next launch, not this one.
		fetchLoadingAds();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		WelcomeActivity.initialized=true;
		// Bound to the main looper so that posted runnables touch views on the UI thread.
		handler = new Handler(this.getMainLooper());
		super.onCreate(savedInstanceState);
	}



	@Override
	protected void onResume() {
		WelcomeActivity.initialized=true;
		super.onResume();
	}

	private void initPagerAdapter() {
		pagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// instantiateItem returns the page view itself as its key, so an identity
				// comparison is enough.
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return pageViews.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page view is reused from pageViews, so it must be removed in destroyItem
				// before it can be added again.
				container.addView(pageViews.get(position), 0);
				return pageViews.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView(pageViews.get(position));
			}
		};
	}

	private void initPageListener() {
		pageChangeListener = new ViewPager.OnPageChangeListener() {
			// Pauses every page's animations, then plays only the selected page. For example,
			// selecting page 2 pauses pages 0 and 1 and plays both the lottie and the button on
			// page 2; a page without one of these views skips it.
			@Override
			public void onPageSelected(int pos) {
				//设置所有动画不动
				for(int i = 0; i < pageViews.size(); i++){
					View view = pageViews.get(i);
					try {
						LottieAnimationView img = view.findViewById(R.id.item_lottie);
						if(null != img)
						{
							img.pauseAnimation();
						}
						
						LottieAnimationView startbtn = view.findViewById(R.id.item_button);
						if(null != startbtn)
						{
							startbtn.pauseAnimation();
						}
					}catch (Exception e)
					{
						e.printStackTrace();
					}
					if(i==pos) {
						try {
							LottieAnimationView img = view.findViewById(R.id.item_lottie);
							if (null != img) {
								img.playAnimation();
							}
							LottieAnimationView startbtn = view.findViewById(R.id.item_button);
							if(null != startbtn)
							{
								startbtn.playAnimation();
							}
						}catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		};
	}

	private void initGuidePages() {
		LayoutInflater inflater = getLayoutInflater();
		View v1 = inflater.inflate(R.layout.welcomeactivity_item_1, null);
		View v2 = inflater.inflate(R.layout.welcomeactivity_item_2, null);
		View v3 = inflater.inflate(R.layout.welcomeactivity_item_3, null);
		// The start button sits on the third page; tapping it opens an agreement dialog that
		// cannot be cancelled.
		View start_button = v3.findViewById(R.id.item_button);
		start_button.setOnClickListener(v -> {
			AgreementDialog dialog=new AgreementDialog(this.mContext, R.style.myDialog);
			dialog.setCancelable(false);
			dialog.setListener(new AgreementDialog.OnDialogActionListener() {
				@Override
				public void onAgree() {
					// Storing the current version code makes later launches skip the guide and
					// take the ad path.
					PreferenceStore.setIntSetting("LAST_INSTALLED_VERSION_CODE", CommonUtils.getAppVersionCode(mContext,mContext.getPackageName()));
					boolean apply = PreferenceStore.getBooleanSetting("APPLY_PERMISSION");
					navigateToNext(apply);
				}
				
				@Override
				public void onDeny() {
					ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
					// 获取运行中的进程信息
					List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
					// Kills each listed process other than this one, then this process itself, so
					// refusing the agreement exits the app.
					for (int i = 0; i < pids.size(); i++) {
						if (pids.get(i).pid != android.os.Process.myPid()) {
							android.os.Process.killProcess(pids.get(i).pid);
						}
					}
					
					// 杀死自己
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			});
			dialog.show();

		});
		pageViews.add(v1);
		pageViews.add(v2);
		pageViews.add(v3);
		for (int i = 0; i < pageViews.size(); i++) {
			View page = pageViews.get(i);
			try {
				LottieAnimationView lottie = page.findViewById(R.id.item_lottie);
				if(null != lottie)
				{
					// Asset folders are one-based: page index 0 loads welcome_1/data.json, with
					// its images from welcome_1/images.
					lottie.setImageAssetsFolder("welcome_" + (i + 1) + "/images");
					lottie.setAnimation("welcome_" + (i + 1) + "/data.json");
				}
			}catch (Exception e)
			{
				e.printStackTrace();
			}
			try {
				LottieAnimationView button = page.findViewById(R.id.item_button);
				if(null != button)
				{
					// Every page that has item_button uses the same button animation.
					button.setImageAssetsFolder("welcome_btn/images");
					button.setAnimation("welcome_btn/data.json");
				}
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private String getFileNameFromUrl(String url)
	{
		//通过 ‘/’ 判断文件名
		if(CommonUtils.isNotEmpty(url))
		{
			return url.substring(url.lastIndexOf("/"), url.length());
		}
		
		return "";
	}
	
	private void navigateToNext(boolean apply)
	{
		// When APPLY_PERMISSION is not true, the permission screen is opened instead of the main
		// screen.
		if(apply){
			MainActivity.startMainActivity(this);
		} else {
			ApplyPermissionActivity.launch(this);
		}
		
		// The deep-link target and the tapped ad's page are both started after the next screen.
		handleIntentJump(mContext, getIntent());
		openAdUrl();
		
		finish();
	}
	
	public void fetchLoadingAds() {
		WebServiceManage.getService(UserWebService.class).getLoadingAd()
				.setCallback(new SCallBack<GetLoadingAdResponse>()
		{
			
			@Override
			public void callback(boolean flag, String msg, GetLoadingAdResponse data) {
				// After a failed request or an empty body, the cached ads stay as they were.
				if((!flag) || (null == data)){
					return;
				}
				
				new Thread(new Runnable() {
					@Override
					public void run() {
						try
						{
							List<LoadingAdDto> ads = data.getAdList();
							
							// Deletes with an empty condition, then inserts one row per ad from
							// the response.
							DatabaseManage.delete(HomePageAd.class, "");
							for(LoadingAdDto temp : ads)
							{
								DatabaseManage.insert(new HomePageAd(temp.getUrl(), temp.getForceShow(), temp.getPictureUrl()));
							}
							
							//本地没有的广告图先下载
							for(LoadingAdDto temp : ads)
							{
								// Uses the same file naming as showAd, so a downloaded image is
								// found there on a later launch; only images not yet on disk are
								// fetched.
								File adImageFile = new File(ClientConstant.PATH_HOME_AD, getFileNameFromUrl(temp.getPictureUrl()) + ".png");
								if(!adImageFile.exists())
								{
									downloadAdImage(temp.getPictureUrl(), getFileNameFromUrl(temp.getPictureUrl()) + ".png");
								}
							}
						}catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}).start();
			}
		});
	}
	
	public void downloadAdImage(String url, String fileName)
	{
		try
		{
			// The request is enqueued, so this method returns before the image is saved. Failures
			// are ignored, and a later launch requests the image again because the file is still
			// missing.
			Call call = SSLSocketClient.getSslSupportedHttpClient().newCall(new Request.Builder().url(url).build());
			
			call.enqueue(new Callback()
			{
				@Override
				public void onFailure(Call call, IOException e)
				{
				}
				
				
				@Override
				public void onResponse(Call call, Response response) throws IOException
				{
					try
					{
						Bitmap bit = BitmapFactory.decodeStream(response.body().byteStream());
						
						File dir = new File(ClientConstant.PATH_HOME_AD);
						if(!dir.exists())
						{
							dir.mkdir();
						}
						
						BitmapUtils.saveBitmap(new File(dir + "/" + fileName), bit);
						// The bitmap is only needed for saving, so it is recycled once written.
						bit.recycle();
					}catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void showAd(final HomePageAd ad)
	{
		//有广告
		try
		{
			if(null != ad)
			{
				final File file = new File(ClientConstant.PATH_HOME_AD, getFileNameFromUrl(ad.getPicUrl()) + ".png");
				// A file longer than 1 byte counts as a usable image; a missing or near-empty file
				// goes to the else branch.
				if(file.exists() && file.length() > 1)
				{
					//延长跳转
					handler.removeCallbacks(nextPageRunnable);
					// Tapping the ad records its URL and navigates at once, and removing the
					// pending 1.5 s callback first keeps navigation from running twice.
					adImageView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							adImageView.setClickable(false);

							adUrl = ad.getUrl();
							//走跳转流程
							handler.removeCallbacks(nextPageRunnable);
							handler.post(nextPageRunnable);
						}
					});
					
					// Glide and visibility changes need the UI thread; if loading throws,
					// navigation is posted at once instead of after the delay.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try
							{
								Glide.with(mContext)
										.load(file)
										.centerCrop()
										.into(adImageView);
								adImageView.setVisibility(View.VISIBLE);
							}catch (Exception e)
							{
								e.printStackTrace();
								//跳转界面
								handler.post(nextPageRunnable);
								return;
							}

							try
							{
								//延迟跳转下一页
								handler.postDelayed(nextPageRunnable, 1500);
							}catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					});
				}
				//不存在
				else
				{
					try
					{
						// Deletes any leftover file that is too small, fetches the image for a
						// later launch, and moves on without showing an ad.
						file.delete();
					}catch (Exception e)
					{
						e.printStackTrace();
					}
					//请求下载
					downloadAdImage(ad.getPicUrl(), getFileNameFromUrl(ad.getPicUrl()) + ".png");
					//跳转界面
					handler.post(nextPageRunnable);
				}
			}
			else
			{
				//跳转界面
				handler.post(nextPageRunnable);
			}
		}catch (Exception e)
		{
			// Any error still posts navigation, so the screen moves on.
			e.printStackTrace();
			//跳转界面
			handler.post(nextPageRunnable);
		}
	}
	
	
	private void openAdUrl()
	{
		// Empty when no ad was tapped, in which case nothing extra opens.
		if(!TextUtils.isEmpty(adUrl))
		{
			try
			{
				Uri uri = Uri.parse(adUrl);
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(uri);
				startActivity(intent);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A deep link carries its target in the query string as Base64-encoded JSON, which AppJumpData
	 * parses and AppJumpDataUtils opens. The context is cast to Activity.
	 */
	public static void handleIntentJump(Context context, final Intent intent)
	{
		if(null != intent)
		{
			try
			{
				Uri uri = intent.getData();
				
				if(null != uri)
				{
					String scheme = uri.getScheme();
					String host = uri.getHost();
					String queryp = uri.getQuery();
					
					// A link without a query string is ignored.
					if(TextUtils.isEmpty(queryp))
					{
						return;
					}
					
					queryp = new String(Base64.decode(queryp, Base64.DEFAULT));
					AppJumpData appJumpData = AppJumpData.parseJsonString(queryp);
					
					AppJumpDataUtils.jumpToActivity((Activity)context, appJumpData);
				}
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

}
