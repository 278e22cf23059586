// Stand-in for the Baidu push SDK's PushConstants.
package com.baidu.android.pushservice;

/**
 * The login type and the broadcasts the push stand-in sends to the app's receiver (register it in the manifest for
 * these actions).
 */
public class PushConstants {

	public static final int LOGIN_TYPE_API_KEY = 0;

	/** Answers to startWork and stopWork: extra "method" is "bind" or "unbind", with "error" and the ids. */
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	/** A message pushed to the app: extras "message" and "custom_content". */
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
}
