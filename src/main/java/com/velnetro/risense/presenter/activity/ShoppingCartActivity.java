/*
 * Shows the user's cart grouped by store, where the user selects items per store or all at once,
 * deletes them, or goes to checkout. init() wires the views, creates ShopCartAdapter and asks the
 * presenter for the cart. onShopCartLoaded() then groups the flat list by store, fills the
 * adapter, refreshes the total and saves the cart count to the local user record. Selection lives
 * in each adapter group as a checked-state list that runs parallel to its items;
 * onSelectionChanged, onCheckedChanged, calculateTotal and getSelectedItems all read it. Both
 * delete paths call removeFromCart, and onCartError reloads the cart when the removal succeeds.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.server.packet.user.dto.ShopCartListDto;
import com.cytaza.server.packet.user.response.shopcart.GetShopCartAllResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.ShopCartCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.ShopCartPresenter;
import com.velnetro.risense.presenter.adapter.ShopCartAdapter;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.view.MyMoneyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter callback, the adapter's action listener and the select-all box listener,
 * so every cart event arrives in this class.
 */
public class ShoppingCartActivity extends BaseActivity<ShopCartPresenter> implements ShopCartCallback ,ShopCartAdapter.CartActionListener,CompoundButton.OnCheckedChangeListener {
    private ListView listView;
    private ShopCartAdapter cartAdapter;
    private CheckBox selectAllBox;
    private MyMoneyView moneyView;
    private TextView settlementView;
    private GetShopCartAllResponse cartResponse;
    private LinearLayout emptyView;
    private RelativeLayout bottomBar;

    private void reloadCart() {
        executer.loadShopCart();
    }

    @Override
    public void onSelectionChanged() {
        // checkAll ends up true when at least one store group is unchecked, so it means "not
        // everything is selected".
        boolean checkAll=false;
        for (ShopCartAdapter.ShopCartGroup shopcatgroup:cartAdapter.getData()){
            if(!shopcatgroup.isChecked()){
                checkAll=true;
            }

        }
        if (checkAll){
            if (selectAllBox.isChecked()){
                // The listener is detached while unchecking, so onCheckedChanged does not run and
                // clear every group just because one item was deselected.
                selectAllBox.setOnCheckedChangeListener(null);
                selectAllBox.setChecked(false);
                selectAllBox.setOnCheckedChangeListener(this);
            }
        }else {
            if (!selectAllBox.isChecked()){
                // Here the listener stays attached, so onCheckedChanged also runs; with an empty
                // cart the loop finds nothing unchecked and the box becomes checked.
                selectAllBox.setChecked(true);
            }
        }

        // The total is recomputed after every selection change.
        moneyView.setMoneyYuan(calculateTotal());

    }

    @Override
    public void onCartError(boolean success,String statusErrorMsg) {
        // Hides the loading dialog that both delete paths show before calling removeFromCart; on
        // success the whole cart is reloaded instead of the rows being edited locally.
        hideLoading();
        if(success){
            executer.loadShopCart();
        }else{
            showTip(statusErrorMsg);
        }
    }

    @Override
    protected ShopCartPresenter initExecutor() {
        return new ShopCartPresenter(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the activity comes back from the stopped state, so items changed on
        // other screens show up.
        executer.loadShopCart();
    }

    @Override
    public void onShopCartLoaded(boolean success, String statusErrorMsg, GetShopCartAllResponse localRes) {
        if (success){
            cartResponse=localRes;
            List<ShopCartListDto> list=localRes.getResList();
            // Groups are rebuilt from the flat list on every load and replace the adapter's data.
            List<ShopCartAdapter.ShopCartGroup> shopCartGroupList=cartAdapter.groupByStore(list);
            cartAdapter.setData(shopCartGroupList);
            // Called directly to refresh the total for the new data.
            onProductNumChanging();
            if (localRes.getResList()!=null){
                UserAccountBean userAccountBean=AppContext.self().CURRENT_LOGIN_USER;
                // The stored count is the number of cart entries, not the sum of their quantities:
                // two entries with quantities 3 and 1 store 2.
                userAccountBean.setCartNum( (long) localRes.getResList().size());
                // Writes the count back to the local user row that matches the current user's id.
                DatabaseManage.update(userAccountBean,"userId="+AppContext.self().CURRENT_LOGIN_USER.getUserId());
            }
            // The bottom bar with the total and checkout hides when the list is null or empty; the
            // ListView's empty view covers the rest of the screen.
            if (localRes.getResList()==null||localRes.getResList().size()==0){
                bottomBar.setVisibility(View.GONE);
            }else {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }else {
            showTip(statusErrorMsg);
        }
    }

    @Override
    public void onProductNumChanging() {
        moneyView.setMoneyYuan(calculateTotal());
    }

    @Override
    public void onItemLongClick(final ShopCartAdapter.ShopCartGroup cartGroup, final ShopCartListDto itemDto) {
        // Rows without a product id are ignored because the delete request is keyed by id.
        if (itemDto ==null||itemDto.getProductId()==null){
            return;
        }
        ///删除
         final CustomDialog dialog = new CustomDialog(mContext);
        dialog.setMessage("确定删除所选商品？");
        dialog.setNegtive("取消");
        dialog.setPositive("确定");
        //为按钮绑定点击事件监听器
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                try {
                    // The dismiss is wrapped so a failure while closing the dialog does not stop
                    // the delete request below.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList< Long >  locallist= new ArrayList<>();
                locallist.add(itemDto.getProductId());
                showLoading("正在加载",null);
                // Sends one id with 1 as the count argument, while the multi-delete button passes
                // the summed quantities of the selected items.
                executer.removeFromCart(locallist,1);
            }

            @Override
            public void onNegativeClick() {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_shoppingcart;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        listView  =  findViewById(R.id.ac_shoppingcartlist);
        TextView tv=findViewById(R.id.tv_title);
        tv.setText("购物车");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title bar's scan button is reused as the delete-selected button with its own icon.
        ImageView scan=findViewById(R.id.iv_scan);
        emptyView=findViewById(R.id.lin_empty);
        // The ListView shows lin_empty by itself whenever the adapter holds no rows.
        listView.setEmptyView(emptyView);
        scan.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sc));

        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList< Long >  locallist= new ArrayList<>();
                int productNum=0;
                for (ShopCartAdapter.ShopCartGroup shopCartg: cartAdapter.getData()){
                    List <ShopCartListDto> items = shopCartg.getItems();
                    List<Boolean> checkedStates = shopCartg.getCheckedStates();

                    // checkedStates and items are parallel lists per store: index i in one matches
                    // index i in the other.
                    for (int i=0;i<checkedStates.size();i++){
                        if (checkedStates.get(i)){
                            ShopCartListDto itemdto=items.get(i);
                            // For example, checked items with quantities 2 and 3 give locallist
                            // two ids and productNum 5.
                            productNum += itemdto.getProductNum();
                            locallist.add(itemdto.getProductId());
                        }
                    }

                }
                if (locallist.size()>0){
                    showLoading("正在加载",null);
                    executer.removeFromCart(locallist,productNum);
                }else {
                    // With nothing selected, the tip differs between an empty cart and a cart
                    // where nothing is ticked.
                    if(cartAdapter.getData()==null||cartAdapter.getData().size()==0){
                        showTip("无可删除商品/服务");
                    }else {
                        showTip("未勾选商品/服务");
                    }

                }
            }
        });
        bottomBar=findViewById(R.id.rela_bottom);

        View goshop= findViewById(R.id.go_to_shopping);
        goshop.setOnClickListener(new View.OnClickListener(){
                                      @Override
                                      public void onClick(View v) {
                                          Intent it=new Intent();
                                          it.setClass(ShoppingCartActivity.this, MainActivity.class);
                                          // Tells MainActivity that the launch came from the cart.
                                          it.putExtra("fromShoppingCar",true);
                                          startActivity(it);
                                      }
                                  });


        // The adapter must exist before reloadCart() runs at the end of init(), because
        // onShopCartLoaded and the selection methods all read cartAdapter.
        cartAdapter =new ShopCartAdapter(this) ;
        listView.setAdapter(cartAdapter);
        /**
         * 购物车列表项点击事件监听器
         */   //回传事件， 一个是购物车里的 商品是否被选中checkbox
         cartAdapter.setCartListener(this);
         //实现选择
        selectAllBox =findViewById(R.id.cx_all);
        moneyView=findViewById(R.id.shopping_cart_amount_mmv);
        settlementView=findViewById(R.id.tv_settlement);
        ///  我要结算按钮
        settlementView.setOnClickListener(new View.OnClickListener(){

                                              @Override
                                              public void onClick(View v) {
                                                  List < ShopCartListDto> localList=getSelectedItems();
                                                  if (localList.size()>0) {
                                                      Intent intent = null;                                                   //localList.get(0).getIsVirtual() 是虚拟商品
                                                      intent = new Intent(ShoppingCartActivity.this, SureOrderActivityNew.class);
                                                      // The coupon list stays empty and the service flags
                                                      // and cash price stay zero; only the products map,
                                                      // the store and the virtual flag come from the
                                                      // selection.
                                                      List<Object> couponList = new ArrayList<Object>();
                                                      int hasfuel = 0;
                                                      int hasWashService=0;
                                                      int hasWater=0;
                                                      int hasShower=0;

                                                      long priceCash = 0L;
                                                      // Maps productId to quantity; if the same productId
                                                      // is selected twice, the later entry's quantity
                                                      // replaces the earlier one.
                                                      Map<Long, Integer> products = new HashMap<Long, Integer>();
                                                      for (ShopCartListDto item : localList) {
                                                          products.put(item.getProductId(), item.getProductNum());
                                                      }
                                                      intent.putExtra("couponList", (Serializable) couponList);
                                                      intent.putExtra("hasFuel", hasfuel);
                                                      intent.putExtra("hasWash", hasWashService);
                                                      intent.putExtra("hasWater",hasWater);
                                                      intent.putExtra("hasShower",hasShower);
                                                      intent.putExtra("priceCash", priceCash);
                                                      // Store id and virtual flag come from the first
                                                      // selected item only; getSelectedItems orders items
                                                      // by store, then by position within the store.
                                                      intent.putExtra("storeId", localList.get(0).getStoreId());
                                                      intent.putExtra("products", (Serializable) products);
                                                      intent.putExtra("addressId", -1l);
                                                      intent.putExtra("isVirtual",localList.get(0).getIsVirtual());
                                                      intent.putExtra("if",1);
                                                      ShoppingCartActivity.this.startActivity(intent);
                                                  }else{
                                                      if(cartAdapter.getData()==null||cartAdapter.getData().size()==0){
                                                          showTip("请添加商品/服务");
                                                      }else {
                                                          showTip("请勾选商品/服务");
                                                      }
                                                  }
                                              }

                                          }
        );

        // Loads the cart once at startup; onRestart handles later returns.
        this.reloadCart();
        // The select-all listener is attached last, once the adapter it updates exists.
        selectAllBox.setOnCheckedChangeListener(this);





    }

    //全选所有
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for taps and also for setChecked(true) calls from onSelectionChanged, setting every
        // store group to the same state.
        List<ShopCartAdapter.ShopCartGroup> data = cartAdapter.getData();
        for (int i=0;  i<data.size();i++) {//门店
            data.get(i).setChecked(isChecked);
        }
        // Redraws the rows so their checkboxes reflect the new group state.
        cartAdapter.notifyDataSetChanged();

    }

    /**
     * Adds discountPrice times productNum over every checked item as a Long in the unit marked by
     * the comment below, then hands the sum to Arith.getmoney; for example, 1250 x 2 plus 300 x 1
     * gives 2800 before conversion.
     */
    public Double calculateTotal() {
        Long allPrice=0L;
        List<ShopCartAdapter.ShopCartGroup> data = cartAdapter.getData();
        for (int i=0;  i<data.size();i++) {//门店
            List<Boolean> checkedStates = data.get(i).getCheckedStates();
            List<ShopCartListDto> items = data.get(i).getItems();
            // The loop is bounded by checkedStates, so items must hold at least as many entries.
            for (int k = 0; k < checkedStates.size(); k++) {
                if (checkedStates.get(k)){
                    ShopCartListDto shopCartListDto = items.get(k);
                    Long discountPrice =shopCartListDto.getDiscountPrice();
                    Integer productNum = shopCartListDto.getProductNum();
                    allPrice = allPrice + discountPrice * productNum;
                }
            }
        }
        return Arith.getmoney(allPrice);   ///是分钱
    }
    /**
     * Returns checked items in store order, then in item order within each store; the checkout
     * button relies on index 0 being the first of these.
     */
    public ArrayList <ShopCartListDto> getSelectedItems(){
        ArrayList <ShopCartListDto> localList=new ArrayList <ShopCartListDto>();
        List<ShopCartAdapter.ShopCartGroup> data = cartAdapter.getData();
        for (int i=0;  i<data.size();i++) {//门店
            List<Boolean> checkedStates = data.get(i).getCheckedStates();
            for (int k = 0; k < checkedStates.size(); k++) {
                if (checkedStates.get(k)){
                    localList.add(data.get(i).getItems().get(k));
                }
            }
        }
        return localList;
    }

}
