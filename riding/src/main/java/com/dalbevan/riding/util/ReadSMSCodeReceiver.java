/*
 * Receives incoming SMS broadcasts and extracts a verification code. onReceive rebuilds each
 * message from the "pdus" extra. For every message whose body contains a fixed marker text, it
 * sends the parsed code to the handler as RECEIVER_SMS.
 */
package com.dalbevan.riding.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.SmsMessage;

/**
 * 广播接收短信
 *
 */
public class ReadSMSCodeReceiver extends BroadcastReceiver {
	
	static public final String SMS_ACTION = "android.provider.Telephony.SMS_RECEIVED" ;
	
	/**
	 * Message "what" for a parsed code. Its obj is the code string.
	 */
	static public final int RECEIVER_SMS = 0xABC1;
	
	Handler handler = null;
	
	public ReadSMSCodeReceiver(Handler handler){
		this.handler = handler;
	}
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(SMS_ACTION.equals(intent.getAction())){
			Object[] pdus=(Object[]) intent.getExtras().get("pdus");
		    SmsMessage[] messages = new SmsMessage[pdus.length];
		    int i=0;
		    for (Object pdu : pdus) {
			        messages[i++] = SmsMessage.createFromPdu((byte[]) pdu);
			    }
		    try {
			    for (SmsMessage message : messages) {
			    	String body = message.getMessageBody();
			    	if(body.contains("行我行")){
			    		handler.obtainMessage(RECEIVER_SMS,parserSms(body)).sendToTarget();
			    	}
			    }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	/**
	 * Prefers the text between the last "[" and the last "]". If either bracket is missing or sits
	 * at index 0, it takes the six characters after the four-character phrase instead. For
	 * example, with the phrase at index 10, end becomes 13 and de becomes 20, so substring(14, 20)
	 * returns six characters.
	 */
	protected String parserSms(String smsBody){
		int end = smsBody.lastIndexOf("[");
		int de = smsBody.lastIndexOf("]");
		/* 获取以下中括号里面的参数 */
		if(end<=0 || de<=0){
			end = smsBody.indexOf("验证码是")+3;
			de = end+7;//截取验证码的长度
		}
		return smsBody.substring(end+1, de);
	}

}
