package com.music.per;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class QueuedEventHandler
        extends Handler
        implements EventListener {
    public final EventBus dispatcher;
    public final int maxTimeMillis;
    public final PendingPostQueue queue;
    public boolean active;

    public QueuedEventHandler(EventBus dispatcher, Looper looper, int maxTimeMillis) {
        super(looper);
        this.dispatcher = dispatcher;
        this.maxTimeMillis = maxTimeMillis;
        this.queue = new PendingPostQueue();
    }

    @Override
    public void onEvent(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!active) {
                active = true;
                if (!sendMessage(obtainMessage())) {
                    throw new DispatchException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PendingPost pendingPost = queue.poll();
                if (pendingPost == null) {
                    synchronized (this) {
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            active = false;
                            return;
                        }
                    }
                }
                dispatcher.dispatch(pendingPost);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                if (timeInMethod >= maxTimeMillis) {
                    if (!sendMessage(obtainMessage())) {
                        throw new DispatchException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            active = rescheduled;
        }
    }
}
