/*
 * Reorders lists in place with a simple exchange sort and returns the same list object. Four of
 * the sorts put the newest timestamp first, each on its own time field, and invertIndexCard puts
 * the smallest position first. Equal keys are never swapped, but the exchange pattern does not
 * keep their original order.
 */
package com.velnetro.risense.common.utils;

import android.annotation.SuppressLint;

import com.velnetro.risense.repertory.bean.IndexCardDTO;
import com.velnetro.risense.repertory.db.HistoryBean;
import com.velnetro.risense.repertory.db.HomeSearchHistory;
import com.velnetro.risense.repertory.db.MessageItem;

import java.util.Date;
import java.util.List;

/**
 * 列表排序工具
 */
public class SortUtils {

    @SuppressLint("SimpleDateFormat")
    public static List<HistoryBean> invertHistoryList(List<HistoryBean> list) {
        HistoryBean t = new HistoryBean();
        // For each index i every later j whose item should come first is swapped in; times [1, 3,
        // 2] become [3, 1, 2] at i=0, then [3, 2, 1] at i=1. An empty or single-item list skips
        // the loop.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                // before is strict, so items with the same time stay where they are for that
                // comparison.
                if (new Date(list.get(i).getTime()).before(new Date(list.get(j).getTime()))) {
                    t = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, t);
                }
            }
        }
        return list;
    }

    public static List<IndexCardDTO> invertIndexCard(List<IndexCardDTO> list) {
        IndexCardDTO t = new IndexCardDTO();
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                // Ascending position: positions [3, 1, 2] end as [1, 2, 3].
                if (list.get(i).getPosition() > list.get(j).getPosition()) {
                    t = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, t);
                }
            }
        }
        return list;
    }

    @SuppressLint("SimpleDateFormat")
    public static List<MessageItem> invertOrderList(List<MessageItem> list) {
        MessageItem t = new MessageItem();
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                // Newest publish time first, with the same exchange steps as invertHistoryList.
                if (new Date(list.get(i).getPublishTime()).before(new Date(list.get(j).getPublishTime()))) {
                    t = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, t);
                }
            }
        }
        return list;
    }

    @SuppressLint("SimpleDateFormat")
    public static List<HomeSearchHistory> invertSearchList(List<HomeSearchHistory> list) {
        HomeSearchHistory t = new HomeSearchHistory();
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                // Newest save time first, with the same exchange steps as invertHistoryList.
                if (new Date(list.get(i).getSavetime()).before(new Date(list.get(j).getSavetime()))) {
                    t = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, t);
                }
            }
        }
        return list;
    }

    @SuppressLint("SimpleDateFormat")
    public static List<MessageItem> invertTopMessageList(List<MessageItem> list) {
        MessageItem t = new MessageItem();
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                // Newest refresh-top timestamp first, so the most recently refreshed item ends at
                // index 0.
                if (new Date(list.get(i).getRefreshTopTimeStamp()).before(new Date(list.get(j).getRefreshTopTimeStamp()))) {
                    t = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, t);
                }
            }
        }
        return list;
    }
}
