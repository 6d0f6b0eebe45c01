/*
 * Caches one LiveData of recent contacts from ChatClient.sdk and returns that same object to every
 * caller until onCleared drops it.
 */
package com.cytaza.library_chat_ui.chat_ui.recent_fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_ui.chat_client.ChatClient;

import java.util.List;

/**
 * 最近会话列表的viewModel
 *
 */
public class MyRecentViewModel extends ViewModel {

    private LiveData<List<MyContact>> contacts;

    /**
     * 查询最近联系人
     *
     * @param limit 限制数量
     */
    public LiveData<List<MyContact>> queryRecentContacts(int limit) {
        // Only the first call's limit is used. For example, calling with 20 and then 5 returns the
        // 20-limit LiveData both times. A negative limit selects the unlimited contacts LiveData.
        if (contacts == null) {
            if (limit < 0) {
                contacts = ChatClient.sdk.getContactsLiveData();
            } else {
                contacts = ChatClient.sdk.getContactsByType(limit);
            }
        }
        return contacts;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        contacts = null;
    }
}
