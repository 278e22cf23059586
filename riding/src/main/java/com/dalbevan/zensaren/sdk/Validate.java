/*
 * Runs the SDK's init call and its record query, and hands user binding to a dialog. Both network
 * calls reuse one static params map, clearing and refilling it each time. Reuse works because
 * RequestManager.post signs the map and StringRequest copies it before post returns. The init
 * response stores the server secret only when none is set yet. The query response is parsed and
 * passed to the caller's IResult.
 */
package com.dalbevan.zensaren.sdk;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.dalbevan.zensaren.entity.ErrorEntity;
import com.dalbevan.zensaren.entity.RecordEntity;
import com.dalbevan.zensaren.entity.SettingEntity;
import com.dalbevan.zensaren.renter.IResult;
import com.dalbevan.zensaren.request.Listener;
import com.dalbevan.zensaren.request.RequestManager;
import com.dalbevan.zensaren.util.AppUtil;
import com.dalbevan.zensaren.util.InputChackCodeDialog;
import com.dalbevan.zensaren.util.SDKContents;

import java.util.HashMap;

class Validate
{
	
	static final String Tag = "V";
	/**
	 * Shared by every call here, and not synchronized, so calls are expected one at a time.
	 */
	static HashMap<String, String> params = new HashMap<String, String>();
	
	public static void appBind(String mkey, String appKey)
	{
		//请求网络
		params.clear();
		params.put( "merchantKey", mkey );
		params.put( "appKey", appKey );
		params.put( "appInfo", SDKContents.appInfo );
		
		RequestManager.post( SDKContents.URL + "/sdk/init", params, new Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				Gson gson = new Gson();
				SettingEntity s = gson.fromJson( response, SettingEntity.class );
				// A response without res, including the JSON that RequestManager's default error
				// listener builds for failures, is only logged; no caller is told.
				if( s.res == null )
				{
					Log.e( "initialize", new ErrorEntity( s ).toString() );
				}
				else
				{
					// The first secret received stays until cleared, and later init responses
					// never replace it.
					if( AppUtil.isEmpty( SDKContents.secret ) )
					{
						SDKContents.secret = s.res.secret;
					}
				}
			}
		} );
	}
	
	public static void userBind(String uid, String uName, String uMobile, IResult callBack, Activity act)
	{
		InputChackCodeDialog codeDialog = new InputChackCodeDialog( act );
		codeDialog.userBind( uid, uName, uMobile, callBack );
	}
	
	/**
	 * Failures also reach onResponse as code/msg JSON and are parsed as a RecordEntity.
	 */
	public static void queryRecode(String seqid,final IResult callBack)
	{
		params.clear();
		params.put( "outseqid", seqid );
		RequestManager.post( SDKContents.URL + "/bicycle/rntquery", params, new Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				Gson gson = new Gson();
				RecordEntity r = gson.fromJson( response, RecordEntity.class );
				// A null callBack is allowed; the response is still parsed and then discarded.
				if( callBack != null )
				{
					callBack.notifyResult( r, IResult.TYPE_RECODE );
				}
			}
		} );
	}
	
}
