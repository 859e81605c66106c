/*
 * Shares one five-thread pool, created when the class loads.
 */
package com.brireren.sdk.thread;

public class ThreadPoolProxyFactory {
	
	private static final ThreadPoolProxy normalThreadPoolProxy = new ThreadPoolProxy(5);
	
	public static ThreadPoolProxy getNormalThreadPoolProxy() {
		return normalThreadPoolProxy;
	}
}
