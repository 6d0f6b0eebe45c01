/*
 * Shows a fixed list of member card detail entries handed in through newInstance, with no
 * refreshing or paging. The list travels in the fragment arguments, so it comes back when the
 * fragment is recreated, and it is read in onViewCreated after onCreateView has found the
 * XRecyclerView. Tapping an entry's use action opens UseVirtualActivity with that card's id.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense.R;
import com.velnetro.risense.common.weight.DivItemDecoration;
import com.velnetro.risense.presenter.activity.UseVirtualActivity;
import com.velnetro.risense.presenter.adapter.MemberCardDetailsAdapter;

import java.io.Serializable;
import java.util.List;

public class CardMemberListFragment extends Fragment {
    private static final String LIST_KEY = "key";
    private XRecyclerView recyclerView;

    private MemberCardDetailsAdapter.MemberCardDetailsListener listener = new MemberCardDetailsAdapter.MemberCardDetailsListener() {

        @Override
        public void userOnClick(MemberCardDetailsAdapter.MemberCardDetailsBean bean) {
            Intent intent = new Intent(getActivity(), UseVirtualActivity.class);
            intent.putExtra("cardId", bean.getCardId());
            startActivity(intent);
        }
    };

    public static CardMemberListFragment newInstance(List<MemberCardDetailsAdapter.MemberCardDetailsBean> list) {
        Bundle args = new Bundle();
        // The cast requires the caller's List to be Serializable, for example an ArrayList.
        args.putSerializable(LIST_KEY, (Serializable) list);
        CardMemberListFragment fragment = new CardMemberListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_card_member_list_layout, container, false);
        recyclerView = (XRecyclerView) inflate.findViewById(R.id.recycler_view);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Relies on the fragment having been made through newInstance; created any other way it
        // has no arguments and getArguments returns null.
        List<MemberCardDetailsAdapter.MemberCardDetailsBean> list = (List<MemberCardDetailsAdapter.MemberCardDetailsBean>) getArguments().getSerializable(LIST_KEY);

        // Both pull refresh and load-more are off because the whole list arrives at once through
        // the arguments.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.addItemDecoration(new DivItemDecoration(20, true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        MemberCardDetailsAdapter adapter = new MemberCardDetailsAdapter(getContext(), listener);
        recyclerView.setAdapter(adapter);
        adapter.addItems(list);
    }
}
