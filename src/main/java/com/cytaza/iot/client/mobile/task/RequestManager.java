/*
 * Tracks at most one outstanding request per OperationType. send registers a timestamped callback
 * and writes the packet, and onResponse removes that callback and delivers the reply. While any
 * request is pending, a once-per-second sweep on a single-thread scheduler completes with null
 * every callback older than 15 seconds. scheduleTimeoutCheck starts that sweep when the map is
 * non-empty and cancels it when it empties. cancelAll fails every pending request with null and
 * stops the sweep.
 */
package com.cytaza.iot.client.mobile.task;

import com.cytaza.iot.client.mobile.packet.BasePacket;

import io.netty.channel.Channel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestManager {
    /**
     * 线程锁， 同步 pendingRequests
     */
    private final byte[] pendingLock = new byte[0];
    /**
     * Serialises starting and stopping timeoutTask; send takes it while already holding
     * pendingLock.
     */
    private final byte[] timerLock = new byte[0];
    private ScheduledThreadPoolExecutor scheduler;
    /**
     * Null whenever no sweep is scheduled.
     */
    private ScheduledFuture timeoutTask;
    /**
     * Keyed by operation type, so a second send of the same type is rejected while the first is
     * younger than 15 seconds.
     */
    private Map<OperationType, TimedCallback> pendingRequests = new ConcurrentHashMap<>();

    public RequestManager() {
        scheduler = new ScheduledThreadPoolExecutor(1);
    }

    /**
     * 定时检查等待返回的task, 让超过15秒的task目标返回空
     */
    private void scheduleTimeoutCheck() {
        synchronized (timerLock) {
            if (pendingRequests.size() > 0) {
                if (timeoutTask == null) {
                    // The sweep starts after one second and repeats one second after each run
                    // ends, so a request expires roughly 15 to 16 seconds after creation.
                    timeoutTask = scheduler.scheduleWithFixedDelay(() -> {
                        synchronized (pendingLock) {
                            for (OperationType operationType : pendingRequests.keySet()) {
                                TimedCallback callback = pendingRequests.get(operationType);
                                //超过15S ,任务超时要清掉
                                if (callback != null) {
                                    if (System.currentTimeMillis() - callback.getCreatedAt() > 15000) {
                                        callback.complete(null);
                                        pendingRequests.remove(operationType);
                                    }
                                }
                            }
                        }
                        // Re-checking after each sweep lets the task cancel itself once the map is
                        // empty.
                        scheduleTimeoutCheck();
                    }, 1, 1, TimeUnit.SECONDS);
                }
            } else {
                if (timeoutTask != null) {
                    timeoutTask.cancel(true);
                    timeoutTask = null;
                }
            }
        }
    }

    /**
     * 每个任务类型同时只允许有一个等待中的任务
     */
    public void send(Channel channel, BasePacket packet, OperationType operationType, ResultHandler resultHandler) {
        synchronized (pendingLock) {
            TimedCallback timedCallback = new TimedCallback(System.currentTimeMillis()) {
                @Override
                public void complete(BasePacket result) {
                    resultHandler.handle(result);
                }
            };
            boolean allow = false;
            // An existing entry blocks the send unless it is over 15 seconds old; an expired entry
            // is replaced without its handler ever being called.
            if (pendingRequests.containsKey(operationType)) {
                TimedCallback current = pendingRequests.get(operationType);
                if (current != null) {
                    // 有但超时了
                    if (System.currentTimeMillis() - current.getCreatedAt() > 15000) {
                        pendingRequests.remove(operationType);
                        allow = true;
                    }
                }
            } else {
                allow = true;
            }

            if (allow) {
                pendingRequests.put(operationType, timedCallback);
                scheduleTimeoutCheck();
                channel.writeAndFlush(packet);
            } else {
                // A rejected send never writes to the channel; the caller's handler gets null at
                // once, still inside pendingLock.
                resultHandler.handle(null);
            }
        }
    }

    public void onResponse(OperationType operationType, BasePacket responsePacket) {
        TimedCallback callback;
        synchronized (pendingLock) {
            callback = pendingRequests.get(operationType);
            pendingRequests.remove(operationType);
        }
        scheduleTimeoutCheck();
        // The entry is removed regardless of age, but only replies within 15 seconds reach the
        // handler; a reply at 15,000 ms or later is dropped without calling it.
        if (callback != null && System.currentTimeMillis() - callback.getCreatedAt() < 15000) {
            callback.complete(responsePacket);
        }
    }

    public void cancelAll() {
        synchronized (pendingLock) {
            for (OperationType type : pendingRequests.keySet()) {
                TimedCallback callback = pendingRequests.get(type);
                if (callback != null) {
                    callback.complete(null);
                }
            }
            pendingRequests.clear();
            if (timeoutTask != null) {
                timeoutTask.cancel(true);
                timeoutTask = null;
            }
        }
    }
}
