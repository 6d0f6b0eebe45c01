/*
 * Lists the user's delivery addresses and lets them be added, edited, deleted or made default
 * through the AddressPresenter held in executer. The loaded list reaches onAddressListLoaded,
 * which turns each AddressDto into an adapter item. Changes call executer.onDismiss again, and so
 * does onRestart on return from the add or edit screen, so the list is reloaded the same way as at
 * start. In pick mode a tapped address is returned to the caller. Leaving by back returns the
 * default address, or else the first one.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.AddressDto;
import com.cytaza.server.packet.user.response.address.GetAddListResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.AddressEditCallback;
import com.velnetro.risense.callback.AddressListCallback;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.AddressPresenter;
import com.velnetro.risense.presenter.adapter.NewManagerAddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class ManagerAddressActivity extends BaseActivity<AddressEditCallback> implements AddressListCallback {

    private RecyclerView recyclerView;
    private View addButton;
    private View backButton;
    /**
     * Address handed back on exit. It keeps its value across back presses, so a later press
     * without a default reuses it.
     */
    NewManagerAddressAdapter.AddressItem selectedAddress;


    private NewManagerAddressAdapter addressAdapter;

    /**
     * True when the "addresskey" extra asks for an address to be picked; only then does tapping an
     * item close the screen.
     */
    private boolean pickMode;

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_mangeradders;
    }

    @Override
    protected void init() {

        StatusBarCompat.translucentStatusBar(ManagerAddressActivity.this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(ManagerAddressActivity.this);

        Intent intent = this.getIntent();
        pickMode = intent.getBooleanExtra("addresskey", false);

        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new NewManagerAddressAdapter(this, addressListener);
        recyclerView.setAdapter(addressAdapter);

        addButton = findViewById(R.id.manage_address_new);

        backButton = findViewById(R.id.iv_back);
        findViewById(R.id.lin_view).setVisibility(View.GONE);

        // The back arrow always sets RESULT_OK. Callers tell a picked address from none by whether
        // the "addresskey" extra is present.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The first item with isDefault 1 wins. With addresses A(0) and B(1), B is
                // returned.
                if (addressAdapter != null && addressAdapter.getItems().size() > 0) {
                    for (NewManagerAddressAdapter.AddressItem item : addressAdapter.getItems()) {
                        if (item.getIsDefault() == 1) {
                            selectedAddress = item;
                            break;
                        }
                    }
                    // With no default and nothing picked earlier, the first item in the list is
                    // used.
                    if (selectedAddress == null) {
                        selectedAddress = addressAdapter.getItems().get(0);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("addresskey", selectedAddress);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewAddressActivity.startForResult(mContext, 0);
            }
        });
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("管理收货地址");

        loadAddresses();

    }


    @Override
    public void onBackPressed() {
        // Same result rules as the back arrow, then the normal back handling closes the screen.
        if (addressAdapter != null && addressAdapter.getItems().size() > 0) {
            for (NewManagerAddressAdapter.AddressItem item : addressAdapter.getItems()) {
                if (item.getIsDefault() == 1) {
                    selectedAddress = item;
                    break;
                }
            }
            if (selectedAddress == null) {
                selectedAddress = addressAdapter.getItems().get(0);
            }
            Intent intent = new Intent();
            intent.putExtra("addresskey", selectedAddress);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }

        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        loadAddresses();
    }

    /**
     * The load call used at start and on restart; the list itself arrives in onAddressListLoaded.
     */
    private void loadAddresses() {
        executer.onDismiss();
    }


    @Override
    public void onAddressListLoaded(boolean success, String msg, GetAddListResponse response) {
        // On success the old items are cleared and the list is rebuilt from the response, and an
        // empty response list leaves it empty. On failure the old items stay and the message is
        // shown.
        if (success && null != response) {
            addressAdapter.clear();
            List<AddressDto> addressDtos = response.getAddressList();
            List<NewManagerAddressAdapter.AddressItem> items = new ArrayList<>();
            for (int i = 0; i < addressDtos.size(); i++) {
                AddressDto addressDto = addressDtos.get(i);
                NewManagerAddressAdapter.AddressItem addressItem = new NewManagerAddressAdapter.AddressItem();
                addressItem.setId(addressDto.getId());
                addressItem.setName(addressDto.getName());
                addressItem.setPhone(addressDto.getPhone());
                addressItem.setProvince(addressDto.getProvince());
                addressItem.setCity(addressDto.getCity());
                addressItem.setDistrict(addressDto.getDistrict());
                // The DTO's address field becomes the item's detail.
                addressItem.setDetail(addressDto.getAddress());
                addressItem.setIsDefault(addressDto.getIsDefault());
                items.add(addressItem);
            }
            addressAdapter.addAddresses(items);

        } else {
            showTip(msg);
        }
    }

    private NewManagerAddressAdapter.AddressActionListener addressListener = new NewManagerAddressAdapter.AddressActionListener() {
        @Override
        public void onItemClick(NewManagerAddressAdapter.AddressItem item) {
            // Outside pick mode a tap does nothing; editing uses the separate edit action.
            if (pickMode) {
                Intent intent = new Intent();
                intent.putExtra("addresskey", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @Override
        public void onEditClick(NewManagerAddressAdapter.AddressItem item) {
            // Opens the edit screen with request code 0, prefilled from every field of the item.
            NewAddressActivity.startWithAddress(mContext, 0, item.getId(), item.getName(), item.getPhone(), item.getDetail(), item.getProvince(), item.getCity(), item.getDistrict(), item.getIsDefault());
        }

        @Override
        public void onDeleteClick(NewManagerAddressAdapter.AddressItem item) {
            // A delete is sent by id through onDefaultSet, and its reply is handled in one of the
            // two callbacks below.
            executer.onDefaultSet(item.getId());
        }

        @Override
        public void onSetDefaultClick(NewManagerAddressAdapter.AddressItem item) {
            // Toggle the default flag of the clicked address
            executer.onAddressSaved(item.getId(), item.getName(), item.getPhone(), item.getProvince(), item.getCity(), item.getDistrict(), item.getDetail(), item.getIsDefault() == 1 ? 0 : 1);
        }
    };

    @Override
    public void onAddressDeleted(boolean success, String msg) {
        // Success shows a tip and reloads the list through the same call as loadAddresses.
        if (success) {
            showTip("设置成功");
            executer.onDismiss();
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onAddressError(boolean success, String msg) {
        // Success shows a tip and reloads the list, like the callback above.
        if (success) {
            showTip("删除成功");
            executer.onDismiss();
        } else {
            showTip(msg);
        }
    }

    @Override
    protected AddressEditCallback initExecutor() {
        // AddressPresenter is returned as the executer type, and this activity receives its list
        // and action callbacks.
        return new AddressPresenter(this);
    }


}
