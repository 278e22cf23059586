/*
 * An IRunTask that passes its result to callBack on the UI thread.
 */
package com.cynenia.bikelease.runnable;

/**
 * A task whose result goes to its callBack.
 */
public abstract class BaseTask implements IRunTask {

	public IRunCallBack callBack;

	@Override
	public void result(Object result) {
		// With no callBack set, the result is dropped.
		if (callBack != null) {
			callBack.callBack(result);
		}
	}

	public interface IRunCallBack {
		void callBack(Object result);
	}
}
