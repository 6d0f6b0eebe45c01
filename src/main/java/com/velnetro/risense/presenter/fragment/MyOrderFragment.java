/*
 * Builds an order page from an "order" string passed through arguments, then fills a ListView from
 * item_myorder rows. The string is read in initView, and the adapter reports 20 rows regardless of
 * any data it holds.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.base.BaseFragment;

/**
 * Order list page. It has no executor, and its list is filled by a fixed-size adapter.
 */
public class MyOrderFragment extends BaseFragment {

    /**
     * initView calls getArguments().getString without a null check, so the fragment must be
     * created here and not with a bare constructor.
     */
    public static MyOrderFragment newInstance(String order) {
        Bundle args = new Bundle();
        args.putString("order", order);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected BaseExecuter initExecutor() {
        // No worker backs this fragment, so executor stays null here.
        return null;
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fr_order, container, false);
        return inflate;
    }

    private ListView list;

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        String order = arguments.getString("order");
        list= (ListView) view.findViewById(R.id.list);
        Myadapter myadapter = new Myadapter(context);
        list.setAdapter(myadapter);
    }
    class Myadapter extends BaseAdapterEx<String>{

        public Myadapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            // The row count is fixed at 20 and does not depend on any items in the base adapter.
            return 20;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered, and its empty ViewHolder
            // goes in the tag. Reused rows come back unchanged, so every row shows item_myorder's
            // default contents.
            if(convertView==null){
                ViewHolder viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_myorder, parent, false);

                convertView.setTag(viewHolder);
            }else{
                ViewHolder holder = (ViewHolder) convertView.getTag();
            }
            return convertView;
        }
        class ViewHolder{

        }
    }
    @Override
    protected void loadData() {

    }
}
