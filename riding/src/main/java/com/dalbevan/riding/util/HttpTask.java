/*
 * Wraps one POST as a BaseTask so it can run off the UI thread. The constructors prefix the action
 * path with Contents.baseUrl. run chooses a multipart upload when files are set and a form post
 * otherwise.
 */
package com.dalbevan.riding.util;

import com.cynenia.bikelease.runnable.BaseTask;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class HttpTask extends BaseTask{

	
	public HashMap<String,String> params = null;
	public HashMap<String,File> files=  null;
	public String action = null;
	
	
	public HttpTask(){}

	public HttpTask(HashMap<String, String> params, String action) {
		super();
		this.params = params;
		// For example, the action "/x" becomes Contents.baseUrl + "/x".
		this.action = Contents.baseUrl+action;
	}

	public HttpTask(HashMap<String, String> params,
			HashMap<String, File> files, String action) {
		super();
		this.params = params;
		this.files = files;
		this.action = Contents.baseUrl+action;
	}
	
	@Override
	public Object run(){
		String result = null;
		try {
			if(files == null)result = HttpHelper.doPost(action, params);
			else result = HttpHelper.doPost(action, params, files);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
