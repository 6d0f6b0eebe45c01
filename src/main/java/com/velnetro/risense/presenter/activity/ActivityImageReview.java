/*
 * Full-screen pager for viewing a list of image URLs, started through launch with the list, a
 * start index and a title passed as intent extras. onCreate reads those extras, closes at once if
 * there are no URLs, builds the pager and keeps a "current/total" counter in step with the page.
 * Long-pressing an image opens a dialog; tapping it saves the shown drawable as a PNG in the DCIM
 * folder, first asking for storage permission if needed. The drawable waiting on that permission
 * is held in pendingDrawable until onRequestPermissionsResult saves it or reports failure.
 */
package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.github.chrisbanes.photoview.PhotoView;
import com.velnetro.risense.R;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.ViewPagerFixed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityImageReview extends AppCompatActivity {
    private Context context;
    private TextView titleView;
    private ViewPagerFixed viewPager;
    private TextView indexView;

    private ImagePagerAdapter adapter;
    /**
     * Replaced by the list from the intent when one is given; the empty default makes onCreate
     * finish the activity.
     */
    private List<String> imageUrls = new ArrayList<>();
    private int currentIndex = 0;
    private String title = "图片详情";

    /**
     * Image that waits here while the storage permission request is open; cleared once saved.
     */
    private Drawable pendingDrawable = null;

    /**
     * 启动（大）图浏览界面方法
     * @param context   容器
     * @param urls      图片路径数组
     * @param index     浏览索引
     * @param title     页面标题
     */
    public static void launch(Context context, List<String> urls, int index, String title){
        Intent intent = new Intent(context, ActivityImageReview.class);
        intent.putStringArrayListExtra("imgUrls", new ArrayList<String>(urls));
        intent.putExtra("index", index);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Any exception thrown while passing a touch down the view tree is printed and the event
     * reported as not handled, so the activity does not crash.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_review);
        context = this;

        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setBarPaddingTop(this, findViewById(R.id.review_toolbar));
        StatusBarCompat.setDarkIconMode(this);

        titleView = (TextView) findViewById(R.id.review_title_tv);
        viewPager = (ViewPagerFixed) findViewById(R.id.review_viewpager);
        indexView = (TextView) findViewById(R.id.review_index_tv);

        findViewById(R.id.review_back_iv).setOnClickListener(v->finish());


        // Each extra is read only when present; otherwise the field defaults stay in use.
        if(getIntent() != null && getIntent().hasExtra("imgUrls")){
            imageUrls = getIntent().getStringArrayListExtra("imgUrls");
        }
        if (getIntent() != null && getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }

        // A missing or empty list leaves nothing to show, so the screen closes before any view is
        // set up.
        if(imageUrls == null || imageUrls.size() <= 0){
            finish();
            return;
        }

        if(getIntent() != null && getIntent().hasExtra("index")){
            currentIndex = getIntent().getIntExtra("index", 0);
        }

        titleView.setText(title);
        // Shows a 1-based position, so start index 2 with 5 images reads "3/5".
        indexView.setText((currentIndex + 1) + "/" + imageUrls.size());

        adapter = new ImagePagerAdapter(this, imageUrls);
        // Long press opens a dialog; tapping anywhere on its view closes it and saves the image
        // that was shown at the moment of the long press.
        adapter.setOnItemLongClickListener(new ImagePagerAdapter.ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View v, final Drawable image, String fileName,int pos) {
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_save_picture,null);
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(dialogView);
                dialog.show();
                dialogView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        String[] strings = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // Only the write permission is checked, but both read and write are
                        // requested; request code 66 is the one onRequestPermissionsResult
                        // handles.
                        if(ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                            pendingDrawable = image;
                            ActivityCompat.requestPermissions(ActivityImageReview.this,strings,66);
                        }else{
                            saveImage(image);
                        }
                    }
                });
                return true;
            }
        });
        viewPager.setAdapter(adapter);
        // Keeps the counter text in step with the selected page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                indexView.setText((i + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // An index at or past the end falls back to the first image; for example index 5 with 5
        // images opens image 0.
        if(currentIndex >= imageUrls.size()){
            currentIndex = 0;
        }
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * Turns the drawable into a bitmap and writes it as a PNG to the public DCIM folder on a
     * background thread, showing a toast on success or failure.
     */
    private void saveImage(final Drawable image){
        String rootDirString = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        // If the DCIM path comes back empty, it is built from the storage root plus /DCIM/
        // instead.
        if (TextUtils.isEmpty(rootDirString)) {
            rootDirString = Environment.getExternalStorageDirectory().toString() + "/DCIM/";
        }

        Bitmap bitmap = null;
        // A nine-patch has no bitmap of its own, so it is drawn at its intrinsic size into a new
        // bitmap, using ARGB_8888 unless it is opaque (then RGB_565); Glide and plain bitmap
        // drawables hand over their bitmap, and any other type leaves bitmap null.
        if(image instanceof NinePatchDrawable){
            NinePatchDrawable npDrawable = (NinePatchDrawable) image;
            bitmap = Bitmap.createBitmap(npDrawable.getIntrinsicWidth(),
                    npDrawable.getIntrinsicHeight(),
                    npDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            npDrawable.setBounds(0, 0, npDrawable.getIntrinsicWidth(),
                    npDrawable.getIntrinsicHeight());
            npDrawable.draw(canvas);

        }else if(image instanceof GlideBitmapDrawable){
            GlideBitmapDrawable drawable = (GlideBitmapDrawable) image;
            bitmap = drawable.getBitmap();

        }else if(image instanceof BitmapDrawable){
            BitmapDrawable bd = (BitmapDrawable) image;
            bitmap = bd.getBitmap();
        }

        if(bitmap != null){
            // The file name is the current time down to the second, so two saves in the same
            // second target the same file.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HHmmss");
            String path = rootDirString + File.separator + sdf.format(new Date()) + ".png";
            final File file = new File(path);
            final Bitmap bitmapToSave = bitmap;
            // Compression and file writing run off the UI thread; each toast is posted back with
            // runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileOutputStream fout = new FileOutputStream(file);
                        bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, fout);
                        fout.flush();
                        fout.close();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.show("图片保存成功！");
                            }
                        });
                        // Returning here skips the failure toast below, which is reached only when
                        // a write exception was caught.
                        return;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.show("图片保存失败！");
                        }
                    });
                }
            }).start();
        }else{
            // Also reached when the drawable type was not handled above or had no bitmap.
            T.show("图片保存失败！");
        }
    }

    /**
     * For code 66, the write permission is checked again rather than read from grantResults; if
     * granted, the held image is saved once and cleared, otherwise a no-permission failure toast
     * is shown. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case  66:
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    // 当有权限时
                    if (pendingDrawable != null){
                        saveImage(pendingDrawable);
                        pendingDrawable = null;
                    }
                }else{
                    T.show("图片保存失败！没有权限！");
                }
        }
    }

    /**
     * 适配器
     */
    private static class ImagePagerAdapter extends PagerAdapter {
        private List<String> urls = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;
        private ItemLongClickListener listener = null;

        /**
         * Keeps the activity's list reference, so both read the same URLs.
         */
        public ImagePagerAdapter(Context context, List<String> urls) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.urls = urls;
        }

        public void setOnItemLongClickListener(ItemLongClickListener listener){
            this.listener = listener;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of a crash.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = inflater.inflate(R.layout.activity_image_review_item, container, false);

            final PhotoView photoView = (PhotoView) itemView.findViewById(R.id.item_photoview);
            final String url = urls.get(position);

            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(listener != null) {
                        return listener.onItemLongClick(v, photoView.getDrawable(), url,position);
                    }
                    return false;
                }
            });

            // An empty URL is not loaded, leaving that page blank.
            if(!TextUtils.isEmpty(url)){
                Glide.with(context).load(url).into(photoView);
            }

            // Position in the container does not matter to the pager, which matches pages by the
            // view returned here.
            container.addView(itemView,0);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * The returned value tells the view whether the long press was consumed.
         */
        public interface ItemLongClickListener{
            boolean onItemLongClick(View v, Drawable image, String path,int pos);
        }
    }
}
