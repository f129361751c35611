package com.zalroro.mywork.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One worker thread of an ad layout: the config sources run on it, never on the main thread.
 */
public final class TaskScheduler {
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

	public void schedule(Runnable task, long delay, TimeUnit unit) {
		if (!executor.isShutdown()) {
			executor.schedule(task, delay, unit);
		}
	}

	/** Stops the thread; tasks not yet started are dropped. */
	public void shutdown() {
		executor.shutdownNow();
	}
}
