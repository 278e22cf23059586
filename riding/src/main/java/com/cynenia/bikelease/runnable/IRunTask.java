/*
 * The two halves of an AsyncManager task.
 */
package com.cynenia.bikelease.runnable;

/**
 * A task for AsyncManager: run() works off the UI thread, result() gets its value on the UI thread.
 */
public interface IRunTask {
	Object run();

	void result(Object result);
}
