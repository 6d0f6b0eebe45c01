/*
 * Shows the user's recent contacts in a RecyclerView and reports list changes and row taps to a
 * listener. onCreateView builds the adapter and then subscribes to the view model's LiveData of up
 * to 20 contacts. Each emission replaces the adapter's list and is forwarded to the listener given
 * through setListener, or, if none was given, to the host activity when it implements
 * RecentFragmentListener. The fragment registers as a ChatManager connection listener in onCreate
 * and unregisters in onDestroy. A login triggers a fresh subscription.
 */
package com.cytaza.library_chat_ui.chat_ui.recent_fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.library_chat_sdk.ChatManager;
import com.cytaza.library_chat_sdk.ConnectionListener;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_ui.R;

import java.util.List;

/**
 * 最近联系人fragment
 * 显示结构
 * |头像 联系人名字    时间|
 * |    消息内容  消息数目|
 */
public class MyRecentFragment extends Fragment implements ConnectionListener {

    private static final String TAG = MyRecentFragment.class.getSimpleName();

    private View rootView;

    public Context context;

    private RecyclerView recyclerView;

    private RecentContactAdapter adapter;

    private MyRecentViewModel viewModel = null;

    private RecentFragmentListener listener = null;


    /**
     * 创建实例
     */
    public static MyRecentFragment newInstance() {
        Bundle args = new Bundle();
        MyRecentFragment fragment = new MyRecentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 查询最近的联系人
     */
    private void observeRecentContacts() {
        // 在进行更新前先清空viewModel内的数据
        try {
            // Clearing the cached LiveData is needed because ViewModelProvider hands back the same
            // view model instance while the fragment lives. Without it, queryRecentContacts would
            // return the old LiveData instead of running a new query.
            if (viewModel != null) {
                viewModel.onCleared();
            }
        } catch (Exception e) {
        }
        try {
            viewModel = new ViewModelProvider(this).get(MyRecentViewModel.class);
            // A limit of 20 is non-negative, so the view model takes its limited query path. The
            // observer is bound to the view's lifecycle. If no view exists yet,
            // getViewLifecycleOwner throws and the surrounding catch swallows it, so nothing is
            // observed.
            viewModel.queryRecentContacts(20).observe(getViewLifecycleOwner(), new Observer<List<MyContact>>() {
                @Override
                public void onChanged(List<MyContact> contacts) {
                    adapter.setContacts(contacts);
                    // An explicit listener takes precedence. The activity is only a fallback, and
                    // an exception thrown from its callback is printed rather than propagated.
                    if (listener != null) {
                        listener.onContactsChanged(contacts);
                    } else {
                        if (getActivity() instanceof RecentFragmentListener) {
                            try {
                                ((RecentFragmentListener) getActivity()).onContactsChanged(contacts);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 设置监听器
     */
    public void setListener(RecentFragmentListener listener) {
        // Passing null restores the fallback to the host activity for all three callbacks.
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getContext();
        Handler uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        super.onCreate(savedInstanceState);
        // Must stay paired with the removal in onDestroy. Otherwise ChatManager would keep calling
        // into a destroyed fragment.
        ChatManager.addConnectionListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_recent_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.my_recent_fragment_rv);
        // Click callbacks are routed with the same precedence as list changes: the explicit
        // listener first, then the host activity.
        adapter = new RecentContactAdapter(recyclerView, new RecentContactAdapter.ContactActionListener() {
            @Override
            public void onContactClick(MyContact contact) {
                if (listener != null) {
                    listener.onContactClick(contact);
                } else {
                    if (getActivity() instanceof RecentFragmentListener) {
                        try {
                            ((RecentFragmentListener) getActivity()).onContactClick(contact);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public boolean onContactLongClick(MyContact contact) {
                if (listener != null) {
                    return listener.onContactLongClick(contact);
                } else {
                    if (getActivity() instanceof RecentFragmentListener) {
                        try {
                            return ((RecentFragmentListener) getActivity()).onContactLongClick(contact);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Reached when no one handles the long press, or when the activity's callback
                // threw. Returning false leaves the long click unconsumed.
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Runs after the adapter exists because the observer calls adapter.setContacts on every
        // emission.
        observeRecentContacts();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatManager.removeConnectionListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLogin(String accountUid) {
        // Re-running the query after a login rebuilds the LiveData, so the list reflects the
        // account that just signed in.
        observeRecentContacts();
    }

    @Override
    public void onLogout(boolean byForce, String logMsg, String bean) {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectionLost() {
    }

    /**
     * Rebinding every row on resume matters because the adapter reads unread counts from the SDK
     * at bind time, not from the contact list.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 启动列表更新
        adapter.notifyDataSetChanged();
    }

    /**
     * 会话列表的监听器
     */
    public interface RecentFragmentListener {
        /**
         * Return true to consume the long press. False lets it fall through.
         */
        boolean onContactLongClick(MyContact contact);

        void onContactClick(MyContact contact);

        // 会话状态改变的回调
        void onContactsChanged(List<MyContact> contacts);
    }
}
