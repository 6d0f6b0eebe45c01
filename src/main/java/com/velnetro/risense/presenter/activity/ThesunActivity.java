/*
 * Collects a review for each product of an order (a note, a rating choice and up to five photos
 * per product), uploads every photo one at a time, then submits all reviews together. init reads
 * the product list and order id from the intent and builds one ShopNoteAdapter item per product.
 * The adapter's image click and long-click callbacks either open a photo source popup or confirm
 * removing a photo. PhotoUtils hands taken or picked photos to creamer or img, which attach them
 * to the item at clickedPosition. The commit button flattens all photos, resets the shared upload
 * counters and calls uploadAndSubmit, which chains itself from each upload callback; after the
 * last photo it posts the reviews and an OrderEvent.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cytaza.server.packet.user.constant.AppFileType;
import com.cytaza.server.packet.user.dto.NewProductReviewDto;
import com.velnetro.risense.packet.user.dto.OrderListProductListResDto;
import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.PhotoUtils;
import com.velnetro.risense.presenter.adapter.ShopNoteAdapter;
import com.velnetro.risense.presenter.event.OrderEvent;
import com.velnetro.risense.repertory.webservice.service.ProductWebService;
import com.velnetro.risense.repertory.webservice.service.SystemFileWebService;

import app.frame.executor.ActivityExecutor;
import app.frame.util.UriPathUtils;
import app.frame.util.WindowAlphaUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价晒单
 *  每个商品最多五张图
 * */
public class ThesunActivity extends BaseActivity implements ShopNoteAdapter.ImageActionListener,PhotoUtils.PhotoListener {

    private ListView listView;
    private ShopNoteAdapter adapter;
    private CheckBox anonymousCheck;
    /**
     * Products from the launching intent; init builds one review item per entry, in this order.
     */
    private List<OrderListProductListResDto> orderProducts;
    /**
     * Read from the "order=" extra, -1 when that extra is absent, and sent along with the reviews.
     */
    private long orderId;
    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        Intent intent = getIntent();
        // Unchecked cast; init iterates this list right after, so the launching intent must supply
        // it under "serializablekey".
        orderProducts = (List<OrderListProductListResDto>) intent.getSerializableExtra("serializablekey");
        // PhotoUtils reports taken or picked photos back through creamer and img, so it must exist
        // before any popup can open.
        photoUtils = new PhotoUtils(this, this);
        orderId = intent.getLongExtra("order=",-1);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        anonymousCheck= (CheckBox) findViewById(R.id.cx);
        tv_title.setText("评价晒单");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("上传中",null);
                List<ShopNoteAdapter.ShopNoteItem> data = adapter.getData();
                ArrayList<ShopNoteAdapter.ShopNoteItem.NotePhoto> files = new ArrayList<>();
                // Gathers every item's photos in item order and clears each item's photoPath,
                // because upload callbacks append URLs to it; without this reset a second commit
                // would keep URLs from the earlier attempt.
                for(int i=0;i<data.size();i++){
                    files.addAll(data.get(i).getImages());
                    data.get(i).setPhotoPath("");
                }
                // Resets the shared cursor and progress counters that uploadAndSubmit and its
                // callbacks read and advance.
                uploadedUrls.clear();
                uploadIndex = 0;
                uploadedLength = 0f;
                lastProgress = 0f;
                totalLength = sumPathLength(files);
                uploadAndSubmit(files);
            }
        });
        listView = (ListView) findViewById(R.id.list);
        adapter = new ShopNoteAdapter(this);
        listView.setAdapter(adapter);
        // One adapter item per product, each starting with no photos.
        ArrayList<ShopNoteAdapter.ShopNoteItem> shopNoteItems = new ArrayList<>();
        for(int i=0;i<orderProducts.size();i++){
            ShopNoteAdapter.ShopNoteItem shopNoteItem = new ShopNoteAdapter.ShopNoteItem();
            shopNoteItem.setProductDto(orderProducts.get(i));
            shopNoteItems.add(shopNoteItem);
        }
        adapter.setData(shopNoteItems);
        adapter.setItemListener(this);

    }

    /**
     * Text length and other counters below are shared across the recursive upload chain of one
     * commit.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Fraction of the current file already counted toward progress; reset to 0 before each file.
     */
    private float lastProgress;
    /**
     * Position in the pending photo list of the file being uploaded; advanced only after a
     * successful upload.
     */
    private int uploadIndex;
    /**
     * Total bytes of all photos in one commit; the denominator of the progress percentage.
     */
    private float totalLength;
    /**
     * Bytes counted as uploaded so far across all files of one commit.
     */
    private float uploadedLength = 0f;

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_therun;
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    private PhotoUtils photoUtils;





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PhotoUtils turns camera or gallery results into calls to creamer or img.
        photoUtils.onPhotoEventResult(requestCode, resultCode, data);

    }


    /**
     * Full-screen bottom popup offering camera, gallery or cancel for the item at clickedPosition;
     * the constructor shows it, so creating one is enough.
     */
    public class PhotoSourcePopup extends PopupWindow {
        public PhotoSourcePopup(final AppCompatActivity activity, final View parent) {
            View view = View.inflate(activity, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_ins));
            setAnimationStyle(R.style.Popupwindow);
            // A touch reaching the root view itself dismisses the popup; returning false leaves
            // the event unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (isShowing()) {
                        dismiss();
                    }
                    return false;
                }
            });
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            // Hides any soft keyboard open on the parent's window.
            InputMethodManager inputMethodManager = (InputMethodManager) ThesunActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(parent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            this.update();
            Button photo = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button gallery = (Button) view.findViewById(R.id.item_popupwindows_Photo);
            Button cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
            photo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    photoUtils.doTakePhoto();
                    dismiss();
                }
            });
            gallery.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    List<ShopNoteAdapter.ShopNoteItem.NotePhoto> images = adapter.getData().get(clickedPosition).getImages();

                    // Limits the gallery pick to the free slots, e.g. an item with 3 photos allows
                    // 5 - 3 = 2 more.
                    photoUtils.doSelectImage(5-images.size());
                    dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Dims the activity while the popup shows; the dismiss listener restores full opacity.
            WindowAlphaUtil.setWindowAlpha(activity, 0.7f);
            this.setOnDismissListener(new OnDismissListener() {
                public void onDismiss() {
                    WindowAlphaUtil.setWindowAlpha(activity, 1f);
                }
            });
        }
    }


    /**
     * Item index of the last image click, -1 until one happens; creamer, img and the gallery
     * button all attach photos to this item.
     */
    private int clickedPosition = -1;
    @Override
    public void onImageClick(View view, int position) {
        this.clickedPosition = position;
        // Opens the picker only while the item has fewer than five photos, which keeps the
        // per-product limit.
        if (adapter.getData().get(clickedPosition).getImages().size()<5) {
            new PhotoSourcePopup(this, listView);
        }
    }


    @Override
    public void onImageLongClick(int i, final int j) {
        // The list is captured here so the OK handler removes from this item; j is an int, so
        // remove(j) removes by position.
        final List<ShopNoteAdapter.ShopNoteItem.NotePhoto> images=adapter.getData().get(i).getImages();
        BaseDialog m = new BaseDialog(this);
        m.setMessage("是否移除该图片?");

        m.setBtnOk(new BaseDialog.OnBtnClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog) {


                images.remove(j);

                showTip("移除成功");
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                return false;
            }
        });
        m.setBtnCancel(new BaseDialog.OnBtnClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog) {
                dialog.dismiss();
                return false;
            }
        });
        m.show();
    }

    @Override
    public void creamer(File file) {
        // Wraps the camera file as one photo tagged with clickedPosition, the item index the
        // upload later uses to attach its URL.
        List<ShopNoteAdapter.ShopNoteItem.NotePhoto> images=adapter.getData().get(clickedPosition).getImages();
        ShopNoteAdapter.ShopNoteItem.NotePhoto notePhoto = new ShopNoteAdapter.ShopNoteItem.NotePhoto();
        notePhoto.setIndex(clickedPosition);
        notePhoto.setFile(file);
        images.add(notePhoto);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void crop_img() {

    }

    @Override
    public void img(List<Uri> list) {
        List<ShopNoteAdapter.ShopNoteItem.NotePhoto> images=adapter.getData().get(clickedPosition).getImages();
        // Resolves each picked Uri to a file path and adds it as a photo of the clicked item; the
        // adapter refreshes once after the loop.
        for(int i=0;i<list.size();i++){
        String photoPath = UriPathUtils.getPath(this, list.get(i));
        File file1 = new File(photoPath);
            ShopNoteAdapter.ShopNoteItem.NotePhoto notePhoto = new ShopNoteAdapter.ShopNoteItem.NotePhoto();
            notePhoto.setIndex(clickedPosition);
            notePhoto.setFile(file1);
            images.add(notePhoto);
    }adapter.notifyDataSetChanged();
    }

    //获取所有图片总大小
    private float sumPathLength(ArrayList<ShopNoteAdapter.ShopNoteItem.NotePhoto> photos){
        // Sums File.length() of every photo in bytes; a file that does not exist counts as 0.
        float length = 0f;
        for(int i=0;i<photos.size();i++){
            length += photos.get(i).getFile().length();
        }
        return length;
    }
    //上传完全部图片后提交信息
    public int uploadAndSubmit(final List<ShopNoteAdapter.ShopNoteItem.NotePhoto> pendingPhotos) {
        if(pendingPhotos == null || pendingPhotos.size() <= 0){//开始上传评价信息
            List<ShopNoteAdapter.ShopNoteItem> data = adapter.getData();
            //组装封装参数
            ArrayList<NewProductReviewDto> newProductReviewDtoArrayList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                ShopNoteAdapter.ShopNoteItem shopNoteItem = data.get(i);
                String photoPath = shopNoteItem.getPhotoPath();
                String note = shopNoteItem.getNote();
                Integer selectedIndex = shopNoteItem.getSelectedIndex();
                Long productId = shopNoteItem.getProductDto().getProductId();
                if (TextUtils.isEmpty(note)) {
                    // An empty note is replaced with a default positive note.
                    note = "默认好评";
                }
                NewProductReviewDto newProductReviewDto = new NewProductReviewDto();
                newProductReviewDto.setImg(photoPath);
                newProductReviewDto.setProductId(productId);
                // Maps the item's selected index to a score: 1 gives 3, 3 gives 1, any other value
                // gives 2.
                if (selectedIndex == 1) {
                    newProductReviewDto.setScore(3);
                } else if (selectedIndex == 3) {
                    newProductReviewDto.setScore(1);
                } else {
                    newProductReviewDto.setScore(2);
                }
                newProductReviewDto.setNote(note);
                newProductReviewDtoArrayList.add(newProductReviewDto);
            }
            WebServiceManage.getService(ProductWebService.class).
                    createProductReview(newProductReviewDtoArrayList,orderId,anonymousCheck.isChecked()?1:0).setCallback(new SCallBack<Response>() {
                @Override
                public void callback(boolean b, String s, Response response) {
                    hideLoading();
                    if(b){
                        //通知订单评价完成
                        EventBus.getDefault().post(new OrderEvent("FINISHED"));
                        showTip("评价成功");
                        // Closes the screen only on success; on failure the tip shows the server
                        // message and the user stays to retry.
                        finish();
                    }else{
                        showTip(s);
                    }
                }
            });
            return -1;

        }else{//先上传图片
            // Each file's reported fraction starts from 0, so its progress deltas begin fresh.
            lastProgress = 0f;
            WebServiceManage.getService(SystemFileWebService.class).uploadFile(AppFileType.MOMENTS_PIC, pendingPhotos.get(uploadIndex).getFile())
                    .setCallback(new SProgressCallback<SystemFileWebService.UploadResult>() {
                        @Override
                        public void callback(boolean b, String s, SystemFileWebService.UploadResult uploadResult) {
                            if (b) {
                                //将返回的图片地址拼接到对应商品的图片地址里
                                int index = pendingPhotos.get(uploadIndex).getIndex();
                                // The photo's stored item index picks the review it belongs to;
                                // URLs for one item are joined with commas, e.g. two photos of
                                // item 0 give "urlA,urlB".
                                String downloadUrl = uploadResult.getDownloadUrl();
                                if(TextUtils.isEmpty(adapter.getData().get(index).getPhotoPath())){
                                    adapter.getData().get(index).setPhotoPath(downloadUrl);
                                }else{
                                    adapter.getData().get(index).setPhotoPath(adapter.getData().get(index).getPhotoPath()+","+downloadUrl);
                                }
                                // Advanced only on success, so the next call uploads the following
                                // photo.
                                uploadIndex++;
                                // After the last photo, builds and submits the reviews the same
                                // way the empty-list branch does.
                                if (uploadIndex == pendingPhotos.size()) {
                                    //开始上传信息
                                    List<ShopNoteAdapter.ShopNoteItem> data = adapter.getData();
                                    //组装封装参数
                                    ArrayList<NewProductReviewDto> newProductReviewDtoArrayList = new ArrayList<>();
                                    for (int i = 0; i < data.size(); i++) {
                                        ShopNoteAdapter.ShopNoteItem shopNoteItem = data.get(i);
                                        String photoPath = shopNoteItem.getPhotoPath();
                                        String note = shopNoteItem.getNote();
                                        Integer selectedIndex = shopNoteItem.getSelectedIndex();
                                        Long productId = shopNoteItem.getProductDto().getProductId();
                                        if (TextUtils.isEmpty(note)) {
                                            note = "默认好评";
                                        }
                                        NewProductReviewDto newProductReviewDto = new NewProductReviewDto();
                                        newProductReviewDto.setImg(photoPath);
                                        newProductReviewDto.setProductId(productId);
                                        if (selectedIndex == 1) {
                                            newProductReviewDto.setScore(3);
                                        } else if (selectedIndex == 3) {
                                            newProductReviewDto.setScore(1);
                                        } else {
                                            newProductReviewDto.setScore(2);
                                        }
                                        newProductReviewDto.setNote(note);
                                        newProductReviewDtoArrayList.add(newProductReviewDto);
                                    }
                                    WebServiceManage.getService(ProductWebService.class).
                                            createProductReview(newProductReviewDtoArrayList,orderId,anonymousCheck.isChecked()?1:0).setCallback(new SCallBack<Response>() {
                                        @Override
                                        public void callback(boolean b, String s, Response response) {
                                            hideLoading();
                                            if(b){
                                                EventBus.getDefault().post(new OrderEvent("FINISHED"));
                                                showTip("评价成功");
                                                finish();
                                            }else{
                                                showTip(s);
                                            }
                                        }
                                    });

                                } else {
                                    //未传完 继续递归上传
                                    uploadAndSubmit(pendingPhotos);
                                }
                            } else {
                                // A failed upload ends the chain without submitting; committing
                                // again resets photoPath and the counters.
                                hideLoading();
                            }
                        }

                        @Override
                        public void onProgress(float fraction) {
                            // Converts this file's fraction into bytes since the last report, e.g.
                            // a 1000-byte file reported at 0.5 after 0.2 adds 1000 × 0.3 = 300.
                            float add = pendingPhotos.get(uploadIndex).getFile().length() * (fraction - lastProgress);
                            lastProgress = fraction;
                            uploadedLength += add;
                            // Overall percent by bytes across all files, e.g. 1500 of 4000 bytes
                            // shows 37 (37.5 truncated).
                            float percent = uploadedLength / totalLength * 100f;
                            showLoading("上传进图" + (int) percent + "%",null);
                        }
                    });
        }
        return uploadIndex;
    }



}
