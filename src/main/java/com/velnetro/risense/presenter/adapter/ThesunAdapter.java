/*
 * Binds rows of a rating form, where each row shows an order product picture, a group of
 * selectable rating views, a note field and a grid of picked image files. Taps on a rating view
 * write a 1-based score into that row's TheSunBean, and typing in the note writes the text back
 * through an EdtListener kept in the EditText's tag. Each row's grid is a Myadapter whose cell
 * count the outer getView sets to the files plus one add cell, capped at five. Grid taps and long
 * presses are handed to the GrdItemListener with the row position, which is read back from view
 * tags that are rewritten on every bind because rows are recycled.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.weight.NScrollGridView;
import com.velnetro.risense.packet.user.dto.OrderListProductListResDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThesunAdapter extends BaseAdapterEx<ThesunAdapter.TheSunBean> implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Receives taps on the last grid cell and long presses on the other cells; while null, both
     * are ignored.
     */
    private GrdItemListener grdItemListener;

    public ThesunAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = inflater.inflate(R.layout.item_thesun, parent, false);
            viewHodler.editText = (EditText) convertView.findViewById(R.id.edt_note);
            // The watcher is created once per inflated view and kept in the tag, so later binds
            // retarget it with setPostion instead of stacking more watchers on the same field.
            viewHodler.editText.setTag(new EdtListener(position));
            viewHodler.editText.addTextChangedListener((TextWatcher) viewHodler.editText.getTag());
            viewHodler.lin_store = (LinearLayout) convertView.findViewById(R.id.lin_store);
            viewHodler.nScrollGridView = (NScrollGridView) convertView.findViewById(R.id.ns);
            viewHodler.nScrollGridView.setNumColumns(4);
            viewHodler.nScrollGridView.setOnItemLongClickListener(this);
            Myadapter myadapter = new Myadapter(context);
            viewHodler.iv_shopmianpic = convertView.findViewById(R.id.iv_shopmianpic);
            viewHodler.nScrollGridView.setAdapter(myadapter);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        EdtListener tag = (EdtListener) viewHodler.editText.getTag();
        if(tag != null){
            // This must run before the setText below, because setText fires onTextChanged; with a
            // stale position, this row's note would be written into the bean of the row the view
            // showed before.
            tag.setPostion(position);
        }
        TheSunBean theSunBean = list.get(position);
        // A fresh bean starts at 1, so a new row shows its first rating view selected.
        Integer socre = theSunBean.getSocre();

        if (!TextUtils.isEmpty(list.get(position).getNote())) {
            viewHodler.editText.setText(list.get(position).getNote());
        } else {
            viewHodler.editText.setText("");
            viewHodler.editText.clearFocus();
        }
        // Each rating view carries the row position in its tag so onClick knows which bean to
        // update; it is rewritten on every bind because a recycled view moves between rows.
        for (int i = 0; i < viewHodler.lin_store.getChildCount(); i++) {
            View childAt = viewHodler.lin_store.getChildAt(i);
            childAt.setTag(position);
            childAt.setOnClickListener(this);
        }
        // The score is 1-based, so score 3 selects the child at index 2. Every child is cleared
        // first because a recycled view still holds the selection of its previous row.
        if (socre > 0) {
            for (int i = 0; i < viewHodler.lin_store.getChildCount(); i++) {
                ViewGroup childAt = (ViewGroup) viewHodler.lin_store.getChildAt(i);
                childAt.setSelected(false);
            }
            viewHodler.lin_store.getChildAt(socre - 1).setSelected(true);
        }else{
            for (int i = 0; i < viewHodler.lin_store.getChildCount(); i++) {
                ViewGroup childAt = (ViewGroup) viewHodler.lin_store.getChildAt(i);
                childAt.setSelected(false);
            }
        }
        Myadapter adapter = (Myadapter) viewHodler.nScrollGridView.getAdapter();

        if (theSunBean.getListfile() != null) {
            // The cell count is the file count plus one add cell, capped at 5: 2 files give 3
            // cells, 4 files give 5 cells, and 5 or more files give 5 cells with no add cell.
            adapter.setcount(theSunBean.getListfile().size() >= 5 ? 5 : theSunBean.getListfile().size() + 1);
            adapter.setData(theSunBean.getListfile());
        }
        // The row position stored here is what onItemClick and onItemLongClick read back as the
        // tag.
        viewHodler.nScrollGridView.setTag(position);
        viewHodler.nScrollGridView.setOnItemClickListener(this);
        //订单子项的商品图片
        OrderListProductListResDto orderListProductListResDto = theSunBean.getOrderListProductListResDto();
        if(orderListProductListResDto != null){
            String productMainPic = orderListProductListResDto.getProductMainPic();
            if(!TextUtils.isEmpty(productMainPic)) {
                // The image is loaded only when a picture path exists, so a recycled ImageView
                // otherwise keeps whatever it showed before.
                ImageLoaderManager.loadImageSU(productMainPic, viewHodler.iv_shopmianpic, R.drawable.dynamicimg);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The rating views are siblings, so exactly the tapped one ends up selected. Its index
        // plus one becomes the bean's score, so the third child gives a score of 3. Every child is
        // cast to ViewGroup.
        LinearLayout parent = (LinearLayout) v.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            ViewGroup childAt = (ViewGroup) parent.getChildAt(i);
            childAt.setSelected(false);
        }
        ViewGroup vg = (ViewGroup) v;
        vg.setSelected(true);
        int postion = (int) v.getTag();
        int i = parent.indexOfChild(v);
        list.get(postion).setSocre(i + 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a tap on the last grid cell is forwarded. When fewer than five files exist, that
        // cell is the add image.
        if (position == parent.getCount() - 1 && grdItemListener != null) {
            int tag = (int) parent.getTag();
            grdItemListener.item(parent,tag);
        }

    }

    public void setGrdItemListener(GrdItemListener grdItemListener) {
        this.grdItemListener = grdItemListener;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press on any cell except the last passes the row position and the pressed cell
        // index. Returning true consumes the press, so no tap follows it.
        if (position != parent.getCount() - 1&& grdItemListener != null) {
            int tag = (int) parent.getTag();
            grdItemListener.longitem(tag,position);
        }
        return true;
    }

    public static class TheSunBean {
        private String img;
        private Integer socre = 1;
        private String note;
        /**
         * The list starts non-null, so getView sizes the grid even for a row without files, giving
         * a single add cell.
         */
        private List<NoteFile> listfile=new ArrayList<>();
        private OrderListProductListResDto orderListProductListResDto;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }



        public List<NoteFile> getListfile() {
            return listfile;
        }

        public void setListfile(List<NoteFile> listfile) {
            this.listfile = listfile;
        }

        public Integer getSocre() {
            return socre;
        }

        public void setSocre(Integer socre) {
            this.socre = socre;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public OrderListProductListResDto getOrderListProductListResDto() {
            return orderListProductListResDto;
        }

        public void setOrderListProductListResDto(OrderListProductListResDto orderListProductListResDto) {
            this.orderListProductListResDto = orderListProductListResDto;
        }

        public static class NoteFile{
            private int postion;
            private File file;

            public int getPostion() {
                return postion;
            }

            public void setPostion(int postion) {
                this.postion = postion;
            }

            public File getFile() {
                return file;
            }

            public void setFile(File file) {
                this.file = file;
            }
        }
    }

    class ViewHodler {
        EditText editText;
        NScrollGridView nScrollGridView;
        LinearLayout lin_store;
        ImageView iv_shopmianpic;
    }

    public static class Myadapter extends BaseAdapterEx<TheSunBean.NoteFile> {
        /**
         * The count is pushed in by the outer adapter through setcount rather than taken from the
         * list, so getView treats a position past the last file as the add cell.
         */
        private int count=0;
        public Myadapter(Context context) {
            super(context);
        }
        //按采样率缩小图片
        private Bitmap zipbitmap(File file){
            BitmapFactory.Options options = new BitmapFactory.Options();
            // In the first pass only the image dimensions are read into options, with no pixels
            // decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int hieght = options.outHeight;
            int width = options.outWidth;
            int si = 1;
            // The sample size doubles until width times height divided by it is at most 1,048,576.
            // For 4000x3000 (12,000,000 pixels), 8 still gives 1.5M, so si becomes 16. The decoder
            // divides each side by si, so the decoded area shrinks by si squared.
            while (width * hieght / si > 1024 * 1024) {
                si *= 2;
            }
            options.inSampleSize = si;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            return bitmap;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if(convertView==null){
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                viewHolder=new ViewHolder();
                viewHolder.imageView= (ImageView) convertView.findViewById(R.id.item_grida_image);

                convertView.setTag(viewHolder);
            }else{
                viewHolder= (ViewHolder) convertView.getTag();
            }
            // With five or more files every cell shows a file. Otherwise each cell except the last
            // (getCount()-1) shows a file and the last one shows the add icon.
            if(list.size()>=5){
                File file = (list.get(position).getFile());
                Bitmap zipbitmap = zipbitmap(file);
                viewHolder.imageView.setImageBitmap(zipbitmap);
            }else if(list.size()<5&& position != getCount()-1){
                File file = (list.get(position).getFile());
                Bitmap zipbitmap = zipbitmap(file);
                viewHolder.imageView.setImageBitmap(zipbitmap);
            }else{
                viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.addimage));
            }
            return convertView;
        }
        /**
         * The outer getView sets this before setData and keeps it at one more than the file count,
         * up to 5.
         */
        public void  setcount(int count){
            this.count=count;
        }

        @Override
        public int getCount() {
         return count;
        }

        class ViewHolder {
            ImageView imageView;
        }

    }

    /**
     * There is one EdtListener per EditText. Each text change overwrites the note of the bean at
     * postion, which getView moves to the current row before it sets the text.
     */
    public class EdtListener implements TextWatcher {
        private int postion;

        public EdtListener(int postion) {
            this.postion = postion;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            list.get(postion).setNote(s.toString());
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
    /**
     * item receives the grid view and the row position. longitem receives the row position and the
     * index of the pressed cell.
     */
    public interface GrdItemListener {
        public void item(View view,int tag);
        public void longitem(int postion,int item);
    }
}
