/*
 * Runs IRunTask.run on one background thread in submission order and posts each result to the main
 * looper. A destroyed flag stops results that land after destory, and shutdownNow drops the tasks
 * still queued.
 */
package com.cynenia.bikelease.runnable;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a background thread and hands each result to the UI thread.
 */
public class AsyncManager {
	/**
	 * A single thread, so two tasks never run at once and finish in the order they were given.
	 */
	final ExecutorService executor = Executors.newSingleThreadExecutor();
	final Handler handler = new Handler(Looper.getMainLooper());
	volatile boolean destroyed;

	public void run(final IRunTask task) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Object result = task.run();
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Checked on the UI thread, so a result posted just before destory is
						// still dropped.
						if (!destroyed) {
							task.result(result);
						}
					}
				});
			}
		});
	}

	/**
	 * Drops the tasks not yet done; their results are not delivered.
	 */
	public void destory() {
		destroyed = true;
		// Interrupts the task that is running and discards the queued ones; after this, run gets
		// rejected tasks.
		executor.shutdownNow();
	}
}
