/*
 * Shows a shopping cart grouped by store in a list, where each store row holds a store checkbox
 * and one inflated child row per product, and enforces selection rules. classification builds the
 * per-store SureOrderBean list that the adapter displays. Each bean keeps a booleanList parallel
 * to its shoplist that records which products are selected. onCheckedChanged keeps the item and
 * store checkboxes in step with those flags and rejects selections that span two stores or that
 * mix virtual and physical goods. The add and subtract callbacks write the new quantity into the
 * bean, send it to the cart service and adjust the logged-in user's cart count.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.LogUtils;
import com.velnetro.risense.common.weight.AddandsubtractView;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.dto.ShopCartListDto;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.ShopCardService;

import java.util.ArrayList;
import java.util.List;

public class ShoppingcartListAdapter extends BaseAdapterEx<ShoppingcartListAdapter.SureOrderBean> implements CompoundButton.OnCheckedChangeListener,AddandsubtractView.AddandsubtranListener{

    /**
     * Optional observer told when a selection change is handled (checked) and before each quantity
     * request is sent (addwebtask); it stays null until setChecked Listener is called.
     */
    private  ChckedListener  chckedListener;
    public ShoppingcartListAdapter(Context context) {
        super(context);
    }


    /**
     * Rebuilds all product rows of a store each time it is bound, tagging every checkbox and
     * quantity control with the store position so the callbacks can find the bean.
     */
    @Override
    public View getView( final int position, View convertView, ViewGroup parent ) {


        final ViewHolder viewHolder ;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_shoppingcart,parent,false);

            viewHolder.cx_storename = convertView.findViewById(R.id.cx_storename);
            viewHolder.cx_storename.setOnCheckedChangeListener(this);
            viewHolder.lin_shoplist = convertView.findViewById(R.id.lin_shoplist);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        SureOrderBean sureOrderBean = this.list.get(position);
        String storetename = sureOrderBean.getStoretename();
        viewHolder.cx_storename.setText(storetename);
        // The tag carries the store index into onCheckedChanged, which reads it back with an int
        // cast for both store and item checkboxes.
        viewHolder.cx_storename.setTag(position);

        // Detaching the listener while the state is restored stops rebinding from firing the store
        // branch, which would overwrite every item flag.
        viewHolder.cx_storename.setOnCheckedChangeListener(null);
        viewHolder.cx_storename.setChecked(list.get(position).ischecked());
        viewHolder.cx_storename.setOnCheckedChangeListener(this);

        // A recycled view still holds the previous store's product rows, so they are cleared
        // before the rows are inflated again.
        viewHolder.lin_shoplist.removeAllViews();

        final List<ShopCartListDto> shoplist = sureOrderBean.getShoplist();

        final List<Boolean> booleanList = sureOrderBean.getBooleanList();

        for (int i=0;i<shoplist.size();i++){

            final int a = i;
            ShopCartListDto shopCartListDto = shoplist.get(a);
            View inflate = inflater.inflate(R.layout.child_shoppingcar, viewHolder.lin_shoplist, false);

            // Rows are appended in shoplist order, so a row's child index in lin_shoplist equals
            // its product's index in shoplist and booleanList; the callbacks depend on this.
            viewHolder.lin_shoplist.addView(inflate);

            String productMainPic = shopCartListDto.getProductMainPic();
            ImageView imageView = inflate.findViewById(R.id.iv_photo);
            ImageLoaderManager.loadImageSU(productMainPic,imageView,R.drawable.mrtp1);

            String productName = shopCartListDto.getProductName();
            TextView tv_name = inflate.findViewById(R.id.tv_name);
            tv_name.setText(productName);

            TextView tv_molde = inflate.findViewById(R.id.tv_modle);
            String productModel = shopCartListDto.getProductModel();
            if (TextUtils.isEmpty(productModel)){
                tv_molde.setText("规格:无");
            }else {
                tv_molde.setText("规格:"+productModel);
            }

            // The price text is set only when getmoney returns a value; otherwise the view keeps
            // whatever its layout shows.
            Double discountPrice = Arith.getmoney(shopCartListDto.getDiscountPrice());
            if (discountPrice!=null){
                String s = Arith.sclae2(discountPrice);
                TextView tv_price = inflate.findViewById(R.id.tv_price);
                tv_price.setText("￥"+s);
            }

            Integer productNum = shopCartListDto.getProductNum();
            AddandsubtractView addsubtractview = inflate.findViewById(R.id.addsubtractview);
            addsubtractview.setTag(position);
            // A minimum of 1 is set so the control cannot step a product down to zero.
            addsubtractview.setMinnum(1);
            addsubtractview.setAddandsubtranListener(this);
            addsubtractview.setNumber(productNum);

            CheckBox checkBox = inflate.findViewById(R.id.cx);
            checkBox.setTag(position);
            // The state is set before the listener is attached, and the row is freshly inflated,
            // so restoring the flag never triggers onCheckedChanged.
            checkBox.setChecked(booleanList.get(a));
            checkBox.setOnCheckedChangeListener(this);


        }

        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }


    class ViewHolder {
        CheckBox cx_storename;
        LinearLayout lin_shoplist;
    }


    /**
     * Handles both kinds of checkbox. The view id tells an item checkbox (R.id.cx) from a store
     * checkbox, and the position tag selects the store bean.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        int  postion = (int) buttonView.getTag();
        if (id== R.id.cx){


            /*当前switch进入这个程序流程*/
            ViewParent parent0 = buttonView.getParent();
            ViewParent parent1 = parent0.getParent();
            LinearLayout parent2 = (LinearLayout) parent1.getParent();
            // The item checkbox sits two levels below its inflated row, so parent1 is the row and
            // its index in lin_shoplist gives the product index.
            int i = parent2.indexOfChild((View) parent1);

            // The flag is written first so that isotherselter and haveVirtual see the new
            // selection, and it is cleared again if a rule rejects it.
            list.get(postion).getBooleanList().set(i,isChecked);

            if (isChecked){
                Long storeid = list.get(postion).getStoreid();
                boolean isotherselter = isotherselter(storeid);
                if (isotherselter){

                    // Because the listener is still attached, this call re-enters the handler with
                    // false. That inner call clears the flag, unchecks the store box if needed and
                    // notifies chckedListener before the tip is shown.
                    buttonView.setChecked(false);
                    list.get(postion).getBooleanList().set(i,false);
                    ((BaseActivity)context).showTip("不能选择不同店铺的物品");
                    return;
                }

                else {

                    /*判断是否有虚拟的跟实物同时选择了*/
                    boolean b = haveVirtual(storeid);
                    if (b){

                        buttonView.setChecked(false);
                        list.get(postion).getBooleanList().set(i,false);
                        ((BaseActivity)context).showTip("虚拟商品跟实物不能同时选择1");
                        return;
                    }
                }

            }

            /*商店的checkbox的跟随变化*/
            ViewGroup parent4 = (ViewGroup) parent2.getParent();
            CheckBox cx_storename =  parent4.findViewById(R.id.cx_storename);
            if (!isChecked){

                if (cx_storename.isChecked()){
                    // The listener is detached so that unchecking the store box does not run the
                    // store branch and clear every other item.
                    cx_storename.setOnCheckedChangeListener(null);
                    cx_storename.setChecked(false);
                    cx_storename.setOnCheckedChangeListener(this);
                    list.get(postion).setIschecked(false);
                }
            }else {
                // isallselter becomes true when any item is unchecked. For example, [true, true]
                // leaves it false and the store box gets checked, while [true, false] leaves the
                // store box as it is.
                boolean isallselter = false;
                List<Boolean> booleanList = list.get(postion).getBooleanList();
                for (Boolean bsas:booleanList) {
                    if (bsas==false){
                        isallselter=true;
                    }
                }

                if (!isallselter){
                    // The listener stays attached here, so this re-enters the store branch with
                    // true. That sets every flag, runs the store checks again and refreshes the
                    // list.
                    cx_storename.setChecked(true);
                }
            }

        }else{
            // Store checkbox branch: the store flag and every item flag of that store are set to
            // the new state.
            LogUtils.E("checke=================="+isChecked);
            list.get(postion).setIschecked(isChecked);

            SureOrderBean sureOrderBean = list.get(postion);
            List<Boolean> booleanList = sureOrderBean.getBooleanList();
            for (int i=0;i<booleanList.size();i++){
              booleanList.set(i,isChecked);
            }

            if (isChecked){
                Long storeid = list.get(postion).getStoreid();
                boolean isotherselter = isotherselter(storeid);
                // Both rules are checked for the whole store. Either a selection in another store
                // or a mix of virtual and physical items rejects the change.
                boolean b = haveVirtual(storeid);
                LogUtils.E("当前状态=================="+"isotherselter"+isotherselter+"b"+b);
                if (b||isotherselter){

                    LogUtils.E("checke=================="+"执行了");
                    // This re-enters the store branch with false, which clears the flags,
                    // refreshes the list and notifies chckedListener before the outer call resets
                    // the flags and shows the tip.
                    buttonView.setChecked(false);
                    list.get(postion).setIschecked(false);
                    for (int i=0;i<booleanList.size();i++){
                        booleanList.set(i,false);
                    }

                    ((BaseActivity)context).showTip("虚拟商品跟实物不能同时选择2");
                    return;
                }
            }

            // The product rows are rebuilt from the flags, so the item checkboxes show the
            // store-wide change.
            notifyDataSetChanged();
        }
        // Accepted changes reach this point; rejected ones return before it.
        if (chckedListener!=null){
            chckedListener.checked();
        }
    }

    /**
     * Sends the new quantity of a cart entry to ShopCardService. iswhearoradd chooses whether the
     * logged-in user's cart count goes up or down on success.
     */
    public void addsub(Long id,int num,final boolean iswhearoradd) {
        if (chckedListener!=null){
            chckedListener.addwebtask();
        }
        WebServiceManage.getService(ShopCardService.class)
                .changeShopCart(id,num)
                .setCallback(new SCallBack<Response>() {

                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        // The cart count moves by exactly one per successful call whatever the
                        // quantity is. For example, going from 2 to 3 adds 1. On a failed call the
                        // count is left unchanged.
                        if (isok){
                            if (iswhearoradd){
                                UserAccountBean userAccountBean = AppContext.self().CURRENT_LOGIN_USER;
                                userAccountBean.setCartNum(userAccountBean.getCartNum()+1);
                            }else {
                                UserAccountBean userAccountBean = AppContext.self().CURRENT_LOGIN_USER;
                                userAccountBean.setCartNum(userAccountBean.getCartNum()-1);
                            }

                        }
                    }


                });
    }


    @Override
    public void add(View view, int number) {

        int postion = (int) view.getTag();
        ViewParent parent0 = view.getParent();
        ViewParent parent1 = parent0.getParent();
        ViewParent parent2 = parent1.getParent();
        ViewParent parent3 = parent2.getParent();
        LinearLayout parent4 = (LinearLayout) parent3.getParent();
        // Four parents up is the inflated product row. Its index in the store's lin_shoplist is
        // the product index, as in onCheckedChanged.
        int i = parent4.indexOfChild((View) parent3);
        // The local quantity is set before the request is sent, so totals read from the beans
        // already reflect the new number.
        list.get(postion).getShoplist().get(i).setProductNum(number);

        List<ShopCartListDto> shoplist = list.get(postion).getShoplist();
        Long productId = shoplist.get(i).getProductId();
        addsub(productId,number,true);
    }

    @Override
    public void subtran(View view, int number) {
        int postion = (int) view.getTag();
        ViewParent parent0 = view.getParent();
        ViewParent parent1 = parent0.getParent();
        ViewParent parent2 = parent1.getParent();
        ViewParent parent3 = parent2.getParent();
        LinearLayout parent4 = (LinearLayout) parent3.getParent();
        int i = parent4.indexOfChild((View) parent3);
        list.get(postion).getShoplist().get(i).setProductNum(number);

        List<ShopCartListDto> shoplist = list.get(postion).getShoplist();
        Long productId = shoplist.get(i).getProductId();
        addsub(productId,number,false);
    }

    @Override
    public void contentClick(View view, int number) {
    }


    /**
     * Returns true as soon as any store whose storeid differs from id has at least one selected
     * product. With no other selections it returns false.
     */
    public boolean isotherselter(Long id){

        boolean isother = false;

        for (int i=0;i<list.size();i++){
            SureOrderBean sureOrderBean = list.get(i);
            Long storeid = sureOrderBean.getStoreid();
            if (storeid!=id){

                List<Boolean> booleanList = sureOrderBean.getBooleanList();
                if (booleanList.indexOf(true)!=-1){

                    isother=true;
                    return isother;
                }
            }

        }

        return isother;
    }


    /**
     * Looks at the selected products of the stores matching id and returns true only when at least
     * one is virtual (isVirtual 1) and at least one is physical (isVirtual 0).
     */
    private boolean haveVirtual(Long id){

        boolean isother=false;

        boolean isMaterial =false;

        for (int i=0;i<list.size();i++){

            SureOrderBean sureOrderBean = list.get(i);
            Long storeid = sureOrderBean.getStoreid();
            if (storeid==id){

                List<Boolean> booleanList = sureOrderBean.getBooleanList();
                List<ShopCartListDto> shoplist = sureOrderBean.getShoplist();

                for (int a=0;a<shoplist.size();a++){

                    Integer isVirtual = shoplist.get(a).getIsVirtual();

                    Boolean aBoolean = booleanList.get(a);

                    if (aBoolean&&isVirtual==1){

                        isother=true;
                    }else if (aBoolean&&isVirtual==0){

                        isMaterial=true;
                    }
                }
            }
        }

        // For example, selected items with isVirtual 1 and 0 give true, while two selected virtual
        // items give false.
        boolean b = isother&&isMaterial;
        return b;
    }



    /*通过店铺分类
    * 数据为
    *
    * storename
    * storeid
    * shoplist
    * invoicetype
    * booleanList */

    public List<SureOrderBean>  classification(List<ShopCartListDto> shoplist){

        // Groups cart entries by store name and keeps the order of first appearance. For example,
        // items from stores A, B, A give two beans: A with two products and flags [false, false],
        // and B with one product and [false].
        List<SureOrderBean> sureOrderBeen = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        for (int i=0;i<shoplist.size();i++){
            ShopCartListDto shopCartListDto = shoplist.get(i);
            String storeName = shopCartListDto.getStoreName();
            // strings and sureOrderBeen grow together, so a name's index in strings is the index
            // of its bean.
            if (strings.indexOf(storeName)!=-1){
                SureOrderBean sureOrderBean = sureOrderBeen.get(strings.indexOf(storeName));

                List<Boolean> booleanList = sureOrderBean.getBooleanList();
                // A false flag is added with each product, so booleanList always stays the same
                // length as shoplist and nothing starts selected.
                booleanList.add(false);
                List<ShopCartListDto> shoplist1 = sureOrderBean.getShoplist();
                shoplist1.add(shopCartListDto);
            }else {

                strings.add(storeName);

                SureOrderBean sureOrderBean = new SureOrderBean();
                sureOrderBean.setStoretename(storeName);
                sureOrderBean.setStoreid(shopCartListDto.getStoreId());
                // The store id comes from the first item seen for that name, and every new group
                // starts with a personal invoice type.
                sureOrderBean.setInvoicetype(AppInvoiceType.PERSONAL);

                ArrayList<ShopCartListDto> shopCartListDtos = new ArrayList<>();

                ArrayList<Boolean> booleanArrayList = new ArrayList<>();
                booleanArrayList.add(false);
                shopCartListDtos.add(shopCartListDto);
                sureOrderBean.setShoplist(shopCartListDtos);
                sureOrderBean.setBooleanList(booleanArrayList);
                sureOrderBeen.add(sureOrderBean);
            }
        }

        return sureOrderBeen;

    }

    /**
     * Per-store cart group: the store's name and id, its products, their selection flags, the
     * store checkbox state and invoice fields.
     */
    public static   class  SureOrderBean{

        private String storetename;

        private String edtvalue;

        private List<ShopCartListDto> shoplist;

        private Long storeid;

        private AppInvoiceType invoicetype;

        private String invoicehead;

        /**
         * Selection flags for the products, one per shoplist entry at the same index.
         */
        private List<Boolean> booleanList;

        /**
         * State of the store checkbox, which is restored on each bind in getView.
         */
        private boolean ischecked;

        public List<Boolean> getBooleanList() {
            return booleanList;
        }

        public void setBooleanList(List<Boolean> booleanList) {
            this.booleanList = booleanList;
        }

        public boolean ischecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }

        public Long getStoreid() {
            return storeid;
        }

        public void setStoreid(Long storeid) {
            this.storeid = storeid;
        }

        public AppInvoiceType getInvoicetype() {
            return invoicetype;
        }

        public void setInvoicetype(AppInvoiceType invoicetype) {
            this.invoicetype = invoicetype;
        }

        public String getInvoicehead() {
            return invoicehead;
        }

        public void setInvoicehead(String invoicehead) {
            this.invoicehead = invoicehead;
        }

        public String getStoretename() {
            return storetename;
        }

        public void setStoretename(String storetename) {
            this.storetename = storetename;
        }

        public String getEdtvalue() {
            return edtvalue;
        }

        public void setEdtvalue(String edtvalue) {
            this.edtvalue = edtvalue;
        }

        public List<ShopCartListDto> getShoplist() {
            return shoplist;
        }

        public void setShoplist(List<ShopCartListDto> shoplist) {
            this.shoplist = shoplist;
        }
    }

    public void setChckedListener(ChckedListener chckedListener) {

        this.chckedListener=chckedListener;
    }

    /**
     * checked is called after a selection change is handled; addwebtask is called before each
     * quantity change request.
     */
    public interface ChckedListener{
        void checked();

        void addwebtask();
    }
}
