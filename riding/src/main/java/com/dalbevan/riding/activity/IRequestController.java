/*
 * Contract a host screen offers on top of dialog control: post form parameters to a URL with a
 * parsing callback, show a toast, or forward to a fragment type with data and a request code.
 */
package com.dalbevan.riding.activity;

import android.os.Bundle;

import com.cynenia.bikelease.lt.IDialogController;
import com.dalbevan.riding.fragment.BaseFragment;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;

import java.util.HashMap;

public interface IRequestController extends IDialogController{
	public void post(String url,
			HashMap<String,String> params,GsonParserCallBack linstener);
	public void toast(String text);
	public void forward(Class<? extends BaseFragment> sub,Bundle data,int requestCode);
	
}
