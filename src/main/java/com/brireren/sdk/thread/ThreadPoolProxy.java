/*
 * Wraps a fixed-size thread pool; tasks beyond the busy threads wait in its queue.
 */
package com.brireren.sdk.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolProxy {
	
	private final ExecutorService executor;
	
	public ThreadPoolProxy(int threads) {
		executor = Executors.newFixedThreadPool(threads);
	}
	
	public void execute(Runnable task) {
		executor.execute(task);
	}
}
