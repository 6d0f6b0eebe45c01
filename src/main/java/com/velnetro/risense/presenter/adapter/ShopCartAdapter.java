/*
 * Shows a shopping cart as a list with one row per store, each row holding a store checkbox above
 * product child views that are rebuilt on every bind. groupByStore turns a flat product list into
 * ShopCartGroup entries whose checkedStates list runs parallel to items by index; these entries
 * hold the adapter's selection state. The adapter is its own listener for every checkbox and
 * quantity stepper: it finds the group from the view's tag and the product from the child row's
 * position inside the row's product container, then updates that state. A checkbox change is
 * undone when it would select goods from two stores or mix virtual with real goods. Quantity
 * changes go to the server through updateProductNum, which then adjusts the logged-in user's cart
 * count.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.dto.ShopCartListDto;
import com.cytaza.server.packet.user.response.common.Response;
import com.elvavik.widget.callback.OnNumChangedListener;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.utils.EditNumPopUtil;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.weight.AddandsubtractView;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.ShopCartWebService;
import com.velnetro.risense.view.MyMoneyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each checkbox and stepper built in getView gets the group position as its tag, and
 * onCheckedChanged tells store boxes from product boxes by view id, so one listener instance
 * serves all rows.
 */
public class ShopCartAdapter extends BaseAdapterEx<ShopCartAdapter.ShopCartGroup> implements CompoundButton.OnCheckedChangeListener, AddandsubtractView.AddandsubtranListener {

    /**
     * Optional callback set through setCartListener; every use below is guarded for null, so the
     * adapter works without one.
     */
    private CartActionListener listener;

    public ShopCartAdapter(Context context){
        super(context);
    }


    /**
     * 判断选中的商品中是否同时存在虚拟商品与实体商品
     */
    private boolean hasMixedVirtualAndRealSelection(Long groupId) {
        // Scans only groups whose storeId matches groupId and looks only at checked items:
        // isVirtual 1 counts as virtual, 0 as real, and any other value is ignored. The result is
        // true only when both kinds are seen, so checked items with isVirtual 1 and 0 give true,
        // while 1 and 1 give false. Callers record the new check before calling, so it is counted.
        boolean hasVirtualGoodsSelected = false;
        boolean hasRealGoodsSelected = false;
        for(int i = 0; i < this.list.size(); i++) {
            ShopCartGroup group = this.list.get(i);
            if(group.getStoreId() != groupId) continue;
            List<Boolean> checkedStates = group.getCheckedStates();
            List<ShopCartListDto> groupItems = group.getItems();
            for(int j = 0; j < groupItems.size(); j++) {
                ShopCartListDto product = groupItems.get(j);
                Integer isVirtual = product.getIsVirtual();
                Boolean checked = checkedStates.get(j);
                if(checked && isVirtual == 1) hasVirtualGoodsSelected = true;
                else if(checked && isVirtual == 0) hasRealGoodsSelected = true;
            }
        }
        return hasVirtualGoodsSelected && hasRealGoodsSelected;
    }

    @Override
    public void add(View view, int num) {
        // The stepper's tag is the group position set in getView. The item index comes from
        // climbing four parents to the child row, whose index in the product container equals its
        // index in items because getView adds child rows in item order. This depends on the
        // stepper sitting exactly that deep in child_shoppingcar.
        int groupID = (int) view.getTag();
        ViewParent parent = view.getParent();
        ViewParent parent1 = parent.getParent();
        ViewParent parent2 = parent1.getParent();
        ViewParent parent3 = parent2.getParent();
        LinearLayout lly = (LinearLayout) parent3.getParent();
        int childID = lly.indexOfChild((View) parent3);
        ShopCartGroup shopCartListDtoListPair = list.get(groupID);
        List<ShopCartListDto> shopCartListDtos = shopCartListDtoListPair.getItems();
        ShopCartListDto shopCartListDto = shopCartListDtos.get(childID);
        // The item's local quantity is set before the server call, and this path always passes
        // true, so a successful request raises the cart count by one.
        shopCartListDto.setProductNum(num);
        Long productId = shopCartListDto.getProductId();
        updateProductNum(productId, num
                , true);
    }

    @Override
    public void contentClick(View editText, int num) {
        // Locates the item the same way as add, then opens a number editor limited to 1..999 that
        // starts from the current value.
        int gid = (int) editText.getTag();
        ViewParent parent = editText.getParent();
        ViewParent parent1 = parent.getParent();
        ViewParent parent2 = parent1.getParent();
        ViewParent parent3 = parent2.getParent();
        LinearLayout lly = (LinearLayout) parent3.getParent();
        int childID = lly.indexOfChild((View) parent3);
        ShopCartGroup shopCartListDtoListPair = list.get(gid);
        List<ShopCartListDto> shopCartListDtos = shopCartListDtoListPair.getItems();
        final ShopCartListDto shopCartListDto = shopCartListDtos.get(childID);
        EditNumPopUtil.showEditNumPopShow(editText.getContext(), num, 1, 999, gid, new OnNumChangedListener() {
            @Override
            public void onNumChanged(int newNumber, int gid) {
                // Resolves the group and child again from the same view when the editor reports a
                // value, and stores the new quantity on that item.
                int groupID = (int) editText.getTag();
                ViewParent parent = editText.getParent();
                ViewParent parent1 = parent.getParent();
                ViewParent parent2 = parent1.getParent();
                ViewParent parent3 = parent2.getParent();
                LinearLayout lly = (LinearLayout) parent3.getParent();
                int childID = lly.indexOfChild((View) parent3);
                ShopCartGroup shopCartListDtoListPair = list.get(groupID);
                List<ShopCartListDto> shopCartListDtos = shopCartListDtoListPair.getItems();
                ShopCartListDto shopCartListDto = shopCartListDtos.get(childID);
                shopCartListDto.setProductNum(newNumber);
                Long productId = shopCartListDto.getProductId();
                // Only the direction of the change is passed as the operation: 3 to 7 passes true,
                // 7 to 3 passes false, and an unchanged value sends no request at all.
                if (newNumber > num) {
                    updateProductNum(productId, newNumber, true);
                } else if (newNumber < num) {
                    updateProductNum(productId, newNumber, false);
                }
                // No notifyDataSetChanged is issued on this path, so the stepper's shown number is
                // set by hand to match the stored quantity.
                AddandsubtractView addandsubtractView = (AddandsubtractView) editText;
                addandsubtractView.setNumber(newNumber);
            }
        });

    }


    /**
     * 更新商品数量
     * @param operation true 时本地购物车数量加一，否则减一
     */
    public void updateProductNum(Long productId, int num, boolean operation){
        // The listener hears of the change before the request is sent, not after it completes.
        if(listener != null){
            listener.onProductNumChanging();
        }
        // On success the logged-in user's cart count moves by exactly one, up when operation is
        // true and down otherwise, whatever the size of the quantity change; on failure nothing is
        // changed here, and the item's local quantity was already set by the caller.
        WebServiceManage.getService(ShopCartWebService.class).changeShopCart(productId, num).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                if(b){
                    if(operation) {
                        UserAccountBean currentLoginUser = AppContext.self().CURRENT_LOGIN_USER;
                        currentLoginUser.setCartNum(currentLoginUser.getCartNum() + 1L);
                    }else {
                        UserAccountBean currentLoginUser = AppContext.self().CURRENT_LOGIN_USER;
                        currentLoginUser.setCartNum(currentLoginUser.getCartNum() - 1L);
                    }
                }
            }
        });
    }


    public List<ShopCartGroup> groupByStore(List<ShopCartListDto> list){
        // Groups by store name, keeping groups in the order each name first appears, with storeId
        // taken from the first product of that name. Example: products A (store X), B (store Y), C
        // (store X) give [X: A, C with false, false] and [Y: B with false]. The returned list is
        // not stored in the adapter.
        List<ShopCartGroup> result = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            ShopCartListDto product = list.get(i);
            String name = product.getStoreName();
            // names and result grow together, so an index into names is also the index of that
            // store's group in result.
            if(names.indexOf(name) != -1){ // 该商店的商品已经归了组
                ShopCartGroup shopCartGroup = result.get(names.indexOf(name));
                // Each product starts unchecked, so checkedStates keeps one entry per item.
                shopCartGroup.getCheckedStates().add(false);
                shopCartGroup.getItems().add(product);
            }else{ // 尚未归组
                names.add(name);
                ShopCartGroup group = new ShopCartGroup();
                group.setStoreName(name);
                group.setStoreId(product.getStoreId());
                // Every new group starts with the PERSONAL invoice type and an unchecked store
                // box.
                group.setInvoiceType(AppInvoiceType.PERSONAL);
                List<ShopCartListDto> contents = new ArrayList<>();
                List<Boolean> checkedStates = new ArrayList<>();
                checkedStates.add(false);
                contents.add(product);
                group.setItems(contents);
                group.setCheckedStates(checkedStates);
                result.add(group);
            }
        }
        return result;
    }

    /**
     * 判断所传入的组外是否存在选中item
     * @param groupId 组id
     * @return 组外是否存在选中item
     */
    public boolean hasSelectionInOtherStore(Long groupId) {
        // Returns true as soon as any group with a different storeId has at least one checked
        // item; the group named by groupId is skipped, so its own selection never counts.
        boolean result = false;
        for(int i = 0; i < this.list.size(); i++){
            ShopCartGroup group = this.list.get(i);
            if(group.getStoreId() != groupId
                    && group.getCheckedStates().indexOf(true) != -1
            ){
                result = true;
                break;
            }
        }
        return result;
    }




    /**
     * Caches the divider, store checkbox and product container of one store row, kept as the row
     * view's tag.
     */
    class ViewHolder{
        View divider;
        CheckBox storeCheckBox;
        LinearLayout productContainer;
    }


    @Override
    public int getCount() {
        // One list row per store group.
        return list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Row views are reused, but product child views are not: they are removed and inflated
        // again on every call.
        View v = convertView;
        ViewHolder holder;
        if(v == null){
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.item_shoppingcart, parent, false);
            holder.divider = v.findViewById(R.id.item_header_divider);
            holder.storeCheckBox = (CheckBox) v.findViewById(R.id.cx_storename);
            // The store checkbox listener is attached once at inflation and kept when the row is
            // reused.
            holder.storeCheckBox.setOnCheckedChangeListener(this);
            holder.productContainer = (LinearLayout) v.findViewById(R.id.lin_shoplist);
            v.setTag(holder);
        }else{
            holder = (ViewHolder) v.getTag();
        }


        ShopCartGroup group = list.get(position);

        // 对头部分隔线的显示隐藏处理
        if(position == 0){
            // Only the first store row shows the header divider.
            holder.divider.setVisibility(View.VISIBLE);
        }else{
            holder.divider.setVisibility(View.GONE);
        }
        String storeName = group.getStoreName();
        holder.storeCheckBox.setText(storeName);
        // The tag is set before setChecked, so any checked-change callback raised while restoring
        // state reads this row's position.
        holder.storeCheckBox.setTag(position);
        boolean groupChecked = list.get(position).checked;
        holder.storeCheckBox.setChecked(groupChecked);
        // 每次重新setup都先清除存在的子条目
        holder.productContainer.removeAllViews();

        final ShopCartGroup shopCartGroup = list.get(position);
        final List<ShopCartListDto> products = shopCartGroup.getItems();
        final List<Boolean> productsChecked = shopCartGroup.getCheckedStates();
        for(int j = 0; j < products.size(); j++){
            final ShopCartListDto item = products.get(j);
            View convertView2 = inflater.inflate(R.layout.child_shoppingcar, holder.productContainer, false);
            // 每一个组的第一个子列表隐藏隔线
            if(j == 0){
                // The first product in each store hides its divider.
                convertView2.findViewById(R.id.item_shoppingcar_divider).setVisibility(View.GONE);
            }else{
                convertView2.findViewById(R.id.item_shoppingcar_divider).setVisibility(View.VISIBLE);
            }
            convertView2.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(listener != null) listener.onItemLongClick(shopCartGroup, item);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            holder.productContainer.addView(convertView2);
            String imgUrl = item.getProductMainPic();
            ImageView pic = (ImageView) convertView2.findViewById(R.id.iv_photo);
            GlidImageUtil.baseLoadImageSmall(imgUrl, pic);
            String productName = item.getProductName();
            TextView productNameTv = (TextView) convertView2.findViewById(R.id.tv_name);
            productNameTv.setText(productName);

            TextView productModelTv = (TextView) convertView2.findViewById(R.id.tv_modle);
            String productModel = item.getProductModel();
            // A null or empty model shows the no-spec label.
            if(TextUtils.isEmpty(productModel)){
                productModelTv.setText("规格:无");
            }else {
                productModelTv.setText("规格:" + productModel);
            }
            MyMoneyView priceTv = (MyMoneyView) convertView2.findViewById(R.id.tv_price);
            priceTv.setMoneyFen(item.getDiscountPrice());
            RelativeLayout cancleLayout = (RelativeLayout) convertView2.findViewById(R.id.ry_num);
            Integer num = item.getProductNum();
            AddandsubtractView addandsubtractView = (AddandsubtractView)convertView2.findViewById(R.id.addsubtractview);
            // The stepper's tag carries the group position, and its range of 1..999 matches the
            // editor that contentClick opens.
            addandsubtractView.setTag(position);
            addandsubtractView.setMaxNum(999);
            addandsubtractView.setMinnum(1);
            addandsubtractView.setAddandsubtranListener(this);
            addandsubtractView.setNumber(num);
            CheckBox product_checkbox = (CheckBox) convertView2.findViewById(R.id.cx);
            product_checkbox.setTag(position);
            boolean isChecked = productsChecked.get(j);
            // The product checkbox's state is restored before its listener is attached, so a
            // freshly inflated box does not report this restore as a user change.
            product_checkbox.setChecked(isChecked);
            product_checkbox.setOnCheckedChangeListener(this);
        }
        return v;
    }

    /**
     * Receives selection, quantity and long-press events; passing null silences them.
     */
    public void setCartListener(CartActionListener listener){
        this.listener = listener;
    }




    /**
     * One store's slice of the cart: checkedStates.get(i) tells whether items.get(i) is selected,
     * and checked mirrors the store checkbox.
     */
    public static class ShopCartGroup{
        private Long storeId;
        private String storeName;
        private List<Boolean> checkedStates;
        private boolean checked;
        private AppInvoiceType invoiceType;
        private List<ShopCartListDto> items;

        public ShopCartGroup() {
        }

        public List<Boolean> getCheckedStates() {
            return checkedStates;
        }

        public List<ShopCartListDto> getItems() {
            return items;
        }

        public Long getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setCheckedStates(List<Boolean> checkedStates) {
            this.checkedStates = checkedStates;
        }

        public void setInvoiceType(AppInvoiceType invoiceType) {
            this.invoiceType = invoiceType;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setItems(List<ShopCartListDto> items) {
            this.items = items;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }


    /**
     * Callbacks to the hosting screen: onProductNumChanging fires before a quantity request,
     * onSelectionChanged after a kept checkbox change, and onItemLongClick on a long press of a
     * product row.
     */
    public interface CartActionListener{
        void onProductNumChanging();
        void onSelectionChanged();
        void onItemLongClick(ShopCartGroup group, ShopCartListDto item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Product checkboxes have id R.id.cx and any other id is taken as the store checkbox; the
        // tag is the group position in both cases.
        int id = buttonView.getId();
        int tag = (int) buttonView.getTag();
        // 判断是否为子item的product选择发生了变化
        boolean hasChanged = id == R.id.cx;
        if(!hasChanged){

            // Checking the store box marks all its products, then undoes it all if another store
            // already has a selection or the group now mixes virtual and real goods.
            list.get(tag).setChecked(isChecked);
            List<Boolean> checkedStates = list.get(tag).getCheckedStates();
            if(isChecked){ // 全选模式 对子项全部进行选中标记
                for(int i = 0; i < checkedStates.size(); i++){
                    checkedStates.set(i, true);
                }
                Long storeId = list.get(tag).getStoreId();

                boolean hasOtherStore = hasSelectionInOtherStore(storeId);
                boolean mixedVirAndReal = hasMixedVirtualAndRealSelection(storeId);

                if(mixedVirAndReal || hasOtherStore){
                    // setChecked(false) re-enters this method as a store uncheck; every child is
                    // still marked true then, so the nested call clears them, rebinds and notifies
                    // the listener before this branch clears them again and returns.
                    buttonView.setChecked(false);
                    list.get(tag).setChecked(false);
                    for(int i = 0; i < checkedStates.size(); i++){
                        checkedStates.set(i, false);
                    }

                    ((BaseActivity)context).showTip("虚拟商品跟实物不能同时选择");
                    return;
                }
            }else{ // 非全选模式 选择状态改变后检查是否符合全选条件 符合就对所有选中的组选中标记清除
                // Unchecking the store box clears its products only when all were checked, as when
                // the user unchecks it. When the uncheck comes from clearing one product below,
                // one entry is already false, so for example [true, false, true] is kept.
                boolean allSelected = true;
                for(Boolean checked : checkedStates){
                    if(!checked){
                        allSelected = false;
                    }
                }
                if(allSelected){
                    for(int i = 0; i < checkedStates.size(); i++){
                        checkedStates.set(i, false);
                    }
                }
            }

            // Rebinding redraws the product checkboxes from the updated checkedStates.
            notifyDataSetChanged();
        }else{

            // The product checkbox sits two levels below the child row, whose index in the product
            // container is the item index.
            ViewParent parent = buttonView.getParent();
            ViewParent parent1 = parent.getParent();
            LinearLayout productContainer = (LinearLayout) parent1.getParent();
            // 修改状态记录
            int childPosition = productContainer.indexOfChild((View) parent1);
            // The new state is stored first, so the two checks below include it.
            list.get(tag).getCheckedStates().set(childPosition, isChecked);
            // 处理状态
            ViewGroup group = (ViewGroup) productContainer.getParent();
            // The store checkbox is looked up in the same row as the product container.
            CheckBox storeCheckBoxBuf = (CheckBox) group.findViewById(R.id.cx_storename);
            if(isChecked) {
                Long groupId = list.get(tag).getStoreId();
                boolean hasOtherStore = hasSelectionInOtherStore(groupId);
                boolean hasMixedTypes = hasMixedVirtualAndRealSelection(groupId);
                if(hasMixedTypes || hasOtherStore) {
                    // Undoing the check re-enters this method with false, which keeps the stored
                    // state false; the tip names the other store when that is the cause, else the
                    // virtual and real mix.
                    buttonView.setChecked(false);
                    list.get(tag).getCheckedStates().set(childPosition, false);
                    ((BaseActivity)context).showTip(hasOtherStore ? "不能选择不同店铺的物品" : "虚拟商品跟实物不能同时选择");
                    return;
                }
                // When every product in the store is now checked the store box is checked too;
                // that re-enters this method as a store check and rebinds the list.
                boolean same = true;
                for(Boolean buf : list.get(tag).getCheckedStates()){
                    if(!buf) same = false;
                }
                if(same){
                    storeCheckBoxBuf.setChecked(true);
                }
            }else{
                // Clearing one product clears the store box; the resulting store-uncheck call
                // keeps the other products selected because not all of them are checked.
                if(storeCheckBoxBuf.isChecked()){
                    storeCheckBoxBuf.setChecked(false);
                }
            }
        }
        // Reached after every change that is kept; the early returns skip it, though the nested
        // call their undo triggers may already have invoked it.
        if(listener != null) listener.onSelectionChanged();
    }

    @Override
    public void subtran(View view, int num) {
        // Same lookup as add, but passes false, so a successful request lowers the cart count by
        // one.
        int groupID = (int) view.getTag();
        ViewParent parent = view.getParent();
        ViewParent parent1 = parent.getParent();
        ViewParent parent2 = parent1.getParent();
        ViewParent parent3 = parent2.getParent();
        LinearLayout lly = (LinearLayout) parent3.getParent();
        int childID = lly.indexOfChild((View) parent3);
        ShopCartGroup shopCartListDtoListPair = list.get(groupID);
        List<ShopCartListDto> shopCartListDtos = shopCartListDtoListPair.getItems();
        ShopCartListDto shopCartListDto = shopCartListDtos.get(childID);
        shopCartListDto.setProductNum(num);
        Long productId = shopCartListDto.getProductId();
        updateProductNum(productId, num, false);
    }

}
