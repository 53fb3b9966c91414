/*
 * Hands out executors kept in static maps and made on the first request for a key. Every later
 * request with the same key gets the same executor, so tasks for one slot share threads across
 * calls.
 */
package com.lannevel.union.sdk.utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The load threads: shared pools by size, and each slot's own pools. */
public final class ExecutorServiceFactory {
    private static final Map<Integer, ExecutorService> SHARED_POOLS = new ConcurrentHashMap<>();
    private static final Map<Long, ExecutorService> SLOT_POOLS = new ConcurrentHashMap<>();
    /**
     * Keys join slot id and thread count with a dash: slot 12 with 1 thread is "12-1", so one slot
     * can have pools of different sizes.
     */
    private static final Map<String, ExecutorService> SLOT_SIZED_POOLS = new ConcurrentHashMap<>();

    private ExecutorServiceFactory() {
    }

    /** A pool of the given number of threads, shared by all who ask for that size. */
    public static ExecutorService getThreadPool(int threads) {
        // computeIfAbsent on a ConcurrentHashMap creates at most one pool per key, even when
        // threads race.
        return SHARED_POOLS.computeIfAbsent(threads, Executors::newFixedThreadPool);
    }

    /** The slot's own pool; it grows with the requests, so a waterfall's parallel requests all run at once. */
    public static ExecutorService getThreadPool(long slotId) {
        return SLOT_POOLS.computeIfAbsent(slotId, id -> Executors.newCachedThreadPool());
    }

    /** The slot's pool of the given number of threads. */
    public static ExecutorService getThreadPool(long slotId, int threads) {
        // With 1 thread, the slot's tasks run one after another in the order they were submitted.
        return SLOT_SIZED_POOLS.computeIfAbsent(slotId + "-" + threads, key -> Executors.newFixedThreadPool(threads));
    }

    /** Makes the pools of the slots that a preload is about to load. */
    public static void createThreadPool(List<Long> slotIds) {
        if (slotIds == null) {
            return;
        }
        // Null ids are skipped; each remaining slot gets its growing pool before the load asks for
        // it.
        for (Long slotId : slotIds) {
            if (slotId != null) {
                getThreadPool(slotId.longValue());
            }
        }
    }
}
