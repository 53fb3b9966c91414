/*
 * Creates threads that set their own Android thread priority when they start. A factory instance
 * names each thread with a per-instance counter and applies its priority unchanged. The static
 * helpers clamp the requested value before applying it.
 */
package com.android.utils;

import com.unity3d.player.StringFog;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPriorityFactory implements ThreadFactory {
    /**
     * In android.os.Process terms, larger values mean lower scheduling priority; 10 is the
     * background level.
     */
    public static final int THREAD_PRIORITY_DEFAULT = 10;
    private final AtomicInteger mNumber = new AtomicInteger();
    private final String mName;
    private int mPriority;

    public ThreadPriorityFactory(String name) {
        this.mName = name;
        this.mPriority = THREAD_PRIORITY_DEFAULT;
    }

    public ThreadPriorityFactory(String name, int priority) {
        this.mName = name;
        this.mPriority = priority;
    }

    public Thread newThread(final Runnable worker) {
        // The counter starts at 0 and is shared across calls. For example, a factory named io
        // gives names ending io-0, then io-1.
        return new Thread(worker, StringFog.decrypt(new byte[]{}, new byte[]{}) + this.mName + "-" + this.mNumber.getAndIncrement()) {
            public void run() {
                // setThreadPriority changes the calling thread, so it must run here on the new
                // thread; calling it from the creator would change the wrong thread. This value is
                // not clamped.
                android.os.Process.setThreadPriority(ThreadPriorityFactory.this.mPriority);
                super.run();
            }
        };
    }

    public static Thread newThread(String name, Runnable worker) {
        return newThread(name, THREAD_PRIORITY_DEFAULT, worker);
    }

    public static Thread newThread(String name, final int priority, Runnable worker) {
        return new Thread(worker, StringFog.decrypt(new byte[]{}, new byte[]{}) + name) {
            public void run() {
                int p = priority;
                // Clamped to the range -2..19. For example, 25 becomes 19, -8 becomes -2, and 5
                // stays 5.
                if (p > 19) {
                    p = 19;
                } else if (p < -2) {
                    p = -2;
                }
                android.os.Process.setThreadPriority(p);
                super.run();
            }
        };
    }
}
