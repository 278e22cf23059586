/*
 * Sends synchronous HTTP requests that block the calling thread. The doPost overloads add a "sign"
 * parameter computed by AppUtil from the current user's uid, or from null when no user is logged
 * in. They then build either a form body or a multipart body, and all of them end in the shared
 * protected doPost. That method adds cookies, sets UTF-8 and timeouts, and turns a non-200 status
 * into a JSON error string. doGet is a separate plain URLConnection GET.
 */
package com.dalbevan.riding.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {

	/**
	 * Default URL for the overload that takes no URL. It stays null until set, and a null URL
	 * makes doPost return null without sending anything.
	 */
	public static String actionUrl = null;
	
	/**
	 * 同步Post方法<br>
	 * 默认使用actionUrl<br>
	 * <br>
	 *  <h1>非线程</h1>
	 * @param params 参数 Map
	 * @param files 文件上传 Map
	 * @return Json 字符串
	 * @throws IOException 
	 */
	public static String doPost(HashMap<String, String> params, HashMap<String, File> files) throws IOException{
		return doPost(actionUrl, params, files);
	}
	
	/**
	 * 同步Post方法<br>
	 * <br>
	 *  <h1>非线程</h1>
	 * @param actionUrl  URL
	 * @param params 参数 Map
	 * @return Json 字符串
	 * @throws IOException
	 */
	public static String doPost(String actionUrl, HashMap<String, String> params) throws IOException{
		
		NameValuePair[] data = null;
		
		if(actionUrl == null) return null;
		
		// The old sign is removed first, so the new signature is computed over the business
		// parameters only.
		if(params.get("sign") != null) params.remove("sign");
		
		if(Contents.user != null){
			params.put("sign", AppUtil.signTopRequest(Contents.user.res.uid,params));
		}else{
			params.put("sign", AppUtil.signTopRequest(null,params));
		}
		
		int i=0, size = params.size();
		
		data = new NameValuePair[size];
		
		// Each map entry becomes one form field, and the sign field is included because it was put
		// into the map above.
		for(Map.Entry<String, String> temp : params.entrySet()){
			
			data[i++] = new NameValuePair(temp.getKey(), temp.getValue());
			
		}
		
		return doPost(data, actionUrl, null);
	}
	
	/**
	 * Takes either form fields or a request entity; when both are given, the entity is set last. A
	 * new HttpClient is made per call, with a 10 s connect timeout and a 30 s socket read timeout.
	 */
	protected static String doPost(NameValuePair[] data, String actionUrl, RequestEntity requestEntity) throws HttpException, IOException {
		
		PostMethod method = new PostMethod(actionUrl);
		method.addRequestHeader(AppUtil.AddCookies());
		method.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET,
				"UTF-8");
		
		HttpClient client = new HttpClient();
		
		if(data!=null)method.setRequestBody(data);
		
		if(requestEntity!=null)method.setRequestEntity(requestEntity);
		
		HttpConnectionManagerParams config = client.getHttpConnectionManager()
				.getParams();
		config.setConnectionTimeout(10000);
		config.setSoTimeout(30000);
		config.setSendBufferSize(8192);
		config.setReceiveBufferSize(8192);
		
		int i = client.executeMethod(method);
		// A non-200 status is reported as JSON with code "20000006" and the status in the message.
		// For example, a 500 response returns a message ending in "500" rather than throwing.
		if (i != 200) {
			JSONObject jo  = new JSONObject();
			try {
				jo.put("code", "20000006");
				jo.put("msg", "操作失败，系统错误.错误代码: "+i);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			return jo.toString();
		}
		String temp = method.getResponseBodyAsString();
		return temp;
	}
	
	/**
	 * 同步Post方法<br>
	 * <br>
	 *  <h1>非线程</h1>
	 * @param actionUrl  URL
	 * @param params 参数 Map
	 * @param files 文件上传 Map
	 * @return Json 字符串
	 * @throws IOException 
	 */
	public static String doPost(String actionUrl,HashMap<String, String> params, HashMap<String, File> files) throws IOException{
		if(actionUrl == null) return null;
		RequestEntity quest;
		if(Contents.user != null){
			params.put("sign", AppUtil.signTopRequest(Contents.user.res.uid,params));
		}else{
			params.put("sign", AppUtil.signTopRequest(null,params));
		}
		// The array is sized for one part per file plus one per parameter, including sign. File
		// parts come first and string parts follow.
		Part[] parts = new Part[params.size()+files.size()];
		int index = 0;
		if(files != null){
			for(Map.Entry<String, File> temp : files.entrySet()){
				FilePart tempPart = new FilePart(temp.getKey(), temp.getValue());
				parts[index++] = tempPart;
			}
		}
		if(params != null){
			for(Map.Entry<String, String> temp : params.entrySet()){
				StringPart stringPart = new StringPart(temp.getKey(), temp.getValue(),"UTF-8");
				parts[index++] = stringPart;
			}
		}
		HttpMethodParams tempMP = new HttpMethodParams();
		tempMP.setContentCharset("UTF-8");
		quest = new MultipartRequestEntity(parts, tempMP);
		
		// Data is passed as null so that only the multipart entity forms the body.
		return doPost(null, actionUrl, quest);
	}
	
	/**
	 * 同步Get方法<br>
	 * <br>
	 *  <h1>非线程</h1>
	 * @param url  URL
	 * @param param 参数
	 * @return 返回的内容
	 */
	public static String doGet(String url, String param)   
    {   
        String result = "";  
        BufferedReader in = null;    
        try  
        {  
            // The query string is appended as given, so param must already be URL-encoded and must
            // not include a leading "?".
            String urlNameString = url + "?" + param;  
            URL realUrl = new URL(urlNameString);  
            URLConnection connection = realUrl.openConnection();  
            connection.setRequestProperty("accept", "*/*");  
            connection.setRequestProperty("connection", "Keep-Alive"); 
            connection.setRequestProperty("user-agent",  
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)"); 
            connection.connect();  
            in = new BufferedReader(new InputStreamReader(   
                        connection.getInputStream()));  
            // 读取返回结果   
            String line;  
            while ((line = in.readLine()) != null)  
            {  
                // Each line is prefixed with "\n", so any non-empty result starts with a newline.
                // For example, a body "a\nb" comes back as "\na\nb".
                result += "\n" + line;  
            }  
        } catch (Exception e)  
        {  
            // Any failure is only logged, so the caller receives "" or whatever lines were read
            // before the error.
            e.printStackTrace();  
        }  
        finally  
        {    
            try  
            {  
                if (in != null)  
                {  
                    in.close();  
                }  
            } catch (IOException ex)  
            {  
                ex.printStackTrace();  
            }  
        }  
        return result;  
    }  
	
}
