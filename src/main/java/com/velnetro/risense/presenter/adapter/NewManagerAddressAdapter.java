/*
 * Shows a list of saved addresses (AddressItem) and hands each user action to an
 * AddressActionListener. A tap on the edit icon calls onEditClick, and a tap on the row calls
 * onItemClick. A long press opens a CustomDialog whose two buttons set or cancel the default, or
 * delete the address. The adapter only forwards these actions and does not change the list itself.
 * The caller updates the data through clear and addAddresses.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.weight.dialog.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewManagerAddressAdapter extends RecyclerView.Adapter<NewManagerAddressAdapter.MyViewHolder> {
    private Context context;
    private AddressActionListener listener;
    private List<AddressItem> addresses = new ArrayList<>();
    public NewManagerAddressAdapter(Context context , AddressActionListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Null is ignored. The new addresses go after the existing ones, followed by a full rebind.
     */
    public void addAddresses(List<AddressItem> list){
        if(list!=null){
            this.addresses.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Sends no change notification, so the view lags until the next notify, for example from
     * addAddresses.
     */
    public void clear() {
        addresses.clear();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mangeradders,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AddressItem address = addresses.get(position);
        holder.name.setText(address.name);
        holder.phone.setText(address.getPhone());
        // The four parts are joined with no separators between them.
        holder.addressDetails.setText(address.getProvince()+address.getCity()+address.getDistrict()+address.detail);
        Drawable select2 = context.getResources().getDrawable(R.drawable.invoice);
        Drawable unselected2 = context.getResources().getDrawable(R.drawable.invoicea);
        select2.setBounds(0, 0, select2.getMinimumWidth(), select2.getMinimumHeight());
        unselected2.setBounds(0, 0, unselected2.getMinimumWidth(), unselected2.getMinimumHeight());
        // The default badge shows only when isDefault equals 1.
        holder.isDefault.setVisibility(address.isDefault==1?View.VISIBLE:View.GONE);
        // The last row hides its divider, so no line shows under the final address.
        if(position==addresses.size()-1) {
            holder.itemView.findViewById(R.id.item_manage_address_divider).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.item_manage_address_divider).setVisibility(View.VISIBLE);
        }
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEditClick(address);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(address);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final CustomDialog dialog = new CustomDialog(context);
                dialog.setMessage("请选择您要执行的操作");
                // The first button reads "取消默认" when the address is already the default (isDefault
                // equals 1), and "设为默认" otherwise, including when isDefault is null. Both cases
                // call onSetDefaultClick, so the listener decides which way to switch.
                dialog.setPositive(address.getIsDefault()!=null && address.getIsDefault()==1 ? "取消默认" : "设为默认");
                dialog.setNegtive("删除地址");
                dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        listener.onSetDefaultClick(address);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {
                        listener.onDeleteClick(address);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // These are set after show(), and they let a tap outside the dialog or the back
                // key close it without calling either action.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                // Returning true consumes the long press, so the row's normal click does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public List<AddressItem> getItems() {
        return addresses;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * Package-private, unlike the other holders, so code in the same package can reach these
         * views.
         */
        TextView name,addressDetails,phone, isDefault;
        ImageView editIcon;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            addressDetails = itemView.findViewById(R.id.address_details);
            phone = itemView.findViewById(R.id.phone);
            isDefault = itemView.findViewById(R.id.is_default);
            editIcon = itemView.findViewById(R.id.edit);
        }
    }

    public interface AddressActionListener{
        void onEditClick(AddressItem address); //编辑
        void onItemClick(AddressItem address); //选中
        void onSetDefaultClick(AddressItem address); //设为默认
        void onDeleteClick(AddressItem address);   //删除
    }

    /**
     * Serializable, so an address can travel as a whole object, for example in an Intent extra.
     * The adapter reads name and detail directly and reads the other fields through getters.
     */
    public static class AddressItem implements Serializable {
        private String name;
        private String phone;
        private String province;
        private String city, detail;
        private String district;
        private Long id;
        private Integer isDefault;

        public String getDetail() {
            return detail;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public Long getId() {
            return id;
        }

        public Integer getIsDefault() {
            return isDefault;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIsDefault(Integer isDefault) {
            this.isDefault = isDefault;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
