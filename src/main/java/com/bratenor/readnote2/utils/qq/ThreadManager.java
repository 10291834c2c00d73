/*
 * Supplies shared background execution: a small thread pool, a lazily started message-loop thread
 * for general work, another for file reads and writes, and a cached handler on the main looper.
 * All state is static, so every caller shares the same threads, and each getter creates its thread
 * on first use.
 */
package com.bratenor.readnote2.utils.qq;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * [线程管理类]<br/>
 */
public final class ThreadManager {
	private static Handler mainHandler;
	private static HandlerThread subThread;
	private static Handler subHandler;
	private static HandlerThread fileThread;
	private static Handler fileHandler;
    public static final boolean DEBUG = false;

	public static void init(){

	}

    /**
     * Built once at class load; see createExecutor for its sizing.
     */
    public static final Executor executor = createExecutor();
    private static Object lock = new Object();
	/**
	 * [执行任务]<br/>
	 */
	public static void execute(Runnable runnable) {
		try {
            // A rejected task is logged and dropped instead of being thrown to the caller.
            executor.execute(runnable);
		} catch (RejectedExecutionException e) {
            e.printStackTrace();
		}
	}

	public static Looper getFileLooper() {
		// Starts the file thread if needed and returns its looper.
		return getFileHandler().getLooper();
	}
	
	public static Handler getMainHandler(){
		if(mainHandler == null){
            synchronized (lock){
                // The inner test stops a thread that waited on lock from replacing a handler that
                // another thread has already made.
                if(mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
		}
		return mainHandler;
	}

	public static Thread getSubThread(){
		if(subThread==null){
			// Called only for its side effect of starting subThread.
			getSubHandler();
		}
		return subThread;
	}


	/////////---------------子线程----------------------------
	public static Handler getSubHandler() {

        if (subHandler == null) {
            synchronized (ThreadManager.class) {
                subThread = new HandlerThread("QQ_SUB");
                subThread.start();
                subHandler = new Handler(subThread.getLooper());
            }
        }
        return subHandler;
    }


	public static Looper getSubLooper() {
		return getSubHandler().getLooper();
	}


	private static Executor createExecutor() {
		// The pool starts with core size 1, which is raised to 3 at once. With an unbounded queue,
		// tasks beyond three running ones wait in the queue, and the zero keep-alive does not
		// apply to core threads.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 3, 0,
				TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		executor.setCorePoolSize(3);
		return executor;
	}

	/**
	 * [放入子线程的消息队列中]<br/>
	 */
	public static void postSub(Runnable runnable) {
		// Runs tasks one at a time, in the order posted, on subThread, starting that thread first
		// if needed.
		getSubHandler().post(runnable);
	}


	/////////////// 文件读写 ----------------------------------

	public static Handler getFileHandler() {
		
		if(fileHandler == null){
			synchronized (ThreadManager.class){
				fileThread = new HandlerThread("QQ_FILE_RW");
				fileThread.start();
				fileHandler = new Handler(fileThread.getLooper());
			}
		}
		return fileHandler;
	}

}
