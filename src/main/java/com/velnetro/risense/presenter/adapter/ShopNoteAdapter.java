/*
 * Binds each order-note row: a free-text note saved into its ShopNoteItem on every keystroke, a
 * row of option views whose 1-based choice is stored in the item, a four-column photo grid, and
 * the product's main picture. Each clickable view carries its row position as a tag, so the shared
 * click handlers can find the item to update or report. Photo taps and long presses go to the
 * ImageActionListener with that row position; the adapter itself never adds or removes photos.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.velnetro.risense.packet.user.dto.OrderListProductListResDto;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.weight.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写订单备注界面的adapter
 */

public class ShopNoteAdapter extends BaseAdapterEx<ShopNoteAdapter.ShopNoteItem> implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public ShopNoteAdapter(Context context) {
        super(context);
    }

    /**
     * Receives photo-grid taps and long presses; while it is unset, both are ignored.
     */
    private ImageActionListener itemListener;

    public void setItemListener(ImageActionListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopNoteHolder holder = null;

        if (convertView == null) {
            holder = new ShopNoteHolder();

            convertView = inflater.inflate(R.layout.item_thesun, parent, false);

            holder.noteEdit = (EditText) convertView.findViewById(R.id.edt_note);
            //自动刷新位置
            holder.noteEdit.setTag(new NoteTextWatcher(position));
            holder.noteEdit.addTextChangedListener((NoteTextWatcher) holder.noteEdit.getTag());
            holder.storeLayout = (LinearLayout) convertView.findViewById(R.id.lin_store);
            holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.ns);
            holder.imageGrid.setNumColumns(4);
            holder.imageGrid.setOnItemLongClickListener(this);
            // Each row gets its own grid adapter, created once per inflated view and read back
            // from the grid when the view is recycled.
            ImageGridAdapter gridAdapter = new ImageGridAdapter(context);
            holder.shopImage = (ImageView) convertView.findViewById(R.id.iv_shopmianpic);


            holder.imageGrid.setAdapter(gridAdapter);

            convertView.setTag(holder);

        } else {
            holder = (ShopNoteHolder) convertView.getTag();
        }
        NoteTextWatcher watcher = (NoteTextWatcher) holder.noteEdit.getTag();
        //更新监听绑定的位置
        if (watcher != null) {

            // Must run before setText below: setText calls the watcher, which writes the text into
            // list.get(position), so a stale position left from the recycled view's old row would
            // overwrite that row's note.
            watcher.setPosition(position);

        }

        ShopNoteItem item = list.get(position);
        // The check below unboxes this value, so it must not be null; 0 or less means no option is
        // selected, and 1 up to the number of children selects that child, so 2 selects the
        // second.
        Integer selectedIndex = item.getSelectedIndex();

        if (!TextUtils.isEmpty(list.get(position).getNote())) {

            holder.noteEdit.setText(list.get(position).getNote());

        } else {

            holder.noteEdit.setText("");
            holder.noteEdit.clearFocus();//焦点取消

        }

        for (int i = 0; i < holder.storeLayout.getChildCount(); i++) {
            View child = holder.storeLayout.getChildAt(i);
            // onClick reads this tag to know which row's item to update.
            child.setTag(position);//借助一个tag判断selected
            child.setOnClickListener(this);
        }
        //初始化选中的判断
        if (selectedIndex > 0) {

            for (int i = 0; i < holder.storeLayout.getChildCount(); i++) {
                ViewGroup child = (ViewGroup) holder.storeLayout.getChildAt(i);
                child.setSelected(false);
            }
            // Every child is cleared first because a recycled view still shows the previous row's
            // selection.
            holder.storeLayout.getChildAt(selectedIndex - 1).setSelected(true);

        } else {

            for (int i = 0; i < holder.storeLayout.getChildCount(); i++) {
                ViewGroup child = (ViewGroup) holder.storeLayout.getChildAt(i);
                child.setSelected(false);
            }

        }

        ImageGridAdapter gridAdapter = (ImageGridAdapter) holder.imageGrid.getAdapter();

        if (item.getImages() != null) {

            // One extra cell is shown for adding while fewer than five photos exist: 2 photos give
            // 3 cells with the last as the add cell, 5 photos give exactly 5 photo cells, and more
            // than five still show only five.
            int showItem = item.getImages().size() < 5 ? item.getImages().size() + 1 : 5;
            gridAdapter.setVisibleCount(showItem);
            gridAdapter.setData(item.getImages());

        }

        //绑定adapter的点击事件
        holder.imageGrid.setTag(position);
        // onItemClick and onItemLongClick read the grid's tag to find the row item.
        holder.imageGrid.setOnItemClickListener(this);


        OrderListProductListResDto productDto = item.getProductDto();

        if (productDto != null) {

            String productMainPic = productDto.getProductMainPic();

            if (!TextUtils.isEmpty(productMainPic)) {

                ImageLoaderManager.loadImageSU(productMainPic, holder.shopImage, R.drawable.dynamicimg);

            }
        }

        return convertView;
    }

    /**
     * Handles taps on the option children of storeLayout: clears every sibling, selects the tapped
     * one, and stores its child index plus one in the row named by the view's tag, so tapping the
     * third child stores 3. Every child must be a ViewGroup, since both loops cast them.
     */
    @Override
    public void onClick(View v) {
        //借助LinearLayout的位置进行下标计算
        LinearLayout tagView = (LinearLayout) v.getParent();

        for (int i = 0; i < tagView.getChildCount(); i++) {

            ViewGroup vg = (ViewGroup) tagView.getChildAt(i);
            vg.setSelected(false);

        }

        ViewGroup clickV = (ViewGroup) v;
        clickV.setSelected(true);
        int tag = (Integer) v.getTag();
        // indexOfChild is 0-based while selectedIndex is 1-based, leaving 0 free to mean no
        // selection.
        int index = tagView.indexOfChild(v);
        //index对应的位置

        list.get(tag).setSelectedIndex(index + 1);

    }

    /**
     * Only the last cell counts as the add-photo action, and only when it is the add cell.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //点击添加照片的时候
        if (position == (parent.getCount() - 1) && list.get((Integer) parent.getTag()).getImages().size() < 5) {

            // The last cell is the add cell only while the row has fewer than five photos: with 2
            // photos there are 3 cells and a tap on cell 2 gets here, while with 5 photos the last
            // cell is a photo and nothing is reported.
            if (itemListener != null) {

                int tag = (Integer) parent.getTag();
                itemListener.onImageClick(parent, tag);

            }

        }

    }

    /**
     * A long click on any image cell reports that image's position. Returning true
     * consumes the event, so no click follows.
     */
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // This is the exact negation of the add-cell test in onItemClick, so every photo cell is
        // reported and the add cell never is.
        if (position != parent.getCount() - 1 || list.get((Integer) parent.getTag()).getImages().size() >= 5) {

            if (itemListener != null) {

                int tag = (Integer) parent.getTag();

                // The cell position equals the photo's index in the row's images list, since
                // photos fill the grid from cell 0.
                itemListener.onImageLongClick(tag, position);

            }

        }

        return true;
    }

    static class ShopNoteHolder {

        private EditText noteEdit;//备注
        private LinearLayout storeLayout;

        private NoScrollGridView imageGrid; // 图片

        private ImageView shopImage;//商品的图标

    }

    /**
     * 行数
     */
    public static class ShopNoteItem {

        private String note;//备注
        private String photoPath;//图片
        private OrderListProductListResDto productDto; //商品详情

        public String getPhotoPath() {
            return photoPath;
        }

        public List<NotePhoto> getImages() {
            return images;
        }

        /**
         * There is no setter, so photos are added through the list that getImages returns, which
         * is never null.
         */
        private List<NotePhoto> images = new ArrayList<>();

        /**
         * Starting at 1 makes a new row show its first option child selected.
         */
        private Integer selectedIndex = 1;//选中的位子

        /**
         * 内部的自定义照片
         */
        public static class NotePhoto {

            private File file;//文件

            private int index;//对应选中的位子

            public File getFile() {
                return file;
            }

            public int getIndex() {
                return index;
            }

            public void setFile(File file) {
                this.file = file;
            }

            public void setIndex(int index) {
                this.index = index;
            }
        }

        public String getNote() {
            return note;
        }

        public OrderListProductListResDto getProductDto() {
            return productDto;
        }

        public Integer getSelectedIndex() {
            return selectedIndex;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setProductDto(OrderListProductListResDto productDto) {
            this.productDto = productDto;
        }

        public void setSelectedIndex(Integer selectedIndex) {
            this.selectedIndex = selectedIndex;
        }


    }

    /**
     * TextWatcher的监听回调
     */
    public class NoteTextWatcher implements TextWatcher {
        private int position;

        public NoteTextWatcher(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change, including those from setText in getView, and stores the whole
            // text as the note of the row the watcher is currently bound to.
            ShopNoteItem item = list.get(position);
            item.setNote(s.toString());
        }
    }

    /**
     * 行数中图片的adapter
     */
    public static class ImageGridAdapter extends BaseAdapterEx<ShopNoteItem.NotePhoto> {

        /**
         * Stays 0 until the outer getView sets it, so the grid shows no cells before that.
         */
        private int visibleCount = 0;

        public ImageGridAdapter(Context context) {
            super(context);
        }

        public void setVisibleCount(int visibleCount) {
            this.visibleCount = visibleCount;
        }

        @Override
        public int getCount() {
            // The count comes from visibleCount rather than the data size, which lets the grid
            // show one cell more than there are photos.
            return visibleCount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            GridImageHolder holder = null;

            if (convertView == null) {
                holder = new GridImageHolder();
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (GridImageHolder) convertView.getTag();
            }

            //大于等于5，显示全部
            if (list.size() >= 5) {

                // With five or more photos every visible cell is a photo; the count is 5 here, so
                // positions 0 to 4 are read.
                File file = list.get(position).getFile();
                Glide.with(holder.imageView.getContext()).load(file).into(holder.imageView);

            } else if (list.size() < 5 && position != getCount() - 1) {

                //小于5，除最后一个外显示图片
                File file = list.get(position).getFile();
                // With fewer than five photos the count is size plus one, so every position but
                // the last is a photo: 3 photos give positions 0 to 2 as photos and 3 as the add
                // cell.
                Glide.with(holder.imageView.getContext()).load(file).into(holder.imageView);

            } else {

                //加的方式
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.addimage));

            }

            return convertView;
        }

        class GridImageHolder {
            ImageView imageView;
        }

    }

    /**
     * 监听回调
     */
    public interface ImageActionListener {

        /**
         * view is the tapped grid and position is the row position, not the cell.
         */
        void onImageClick(View view, int position);

        /**
         * position is the row and imagePosition is the photo's index within that row.
         */
        void onImageLongClick(int position, int imagePosition);

    }

}
