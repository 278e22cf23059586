/*
 * Tests two payment helpers without a network: LianlianPay.makePayContent turns a map of the app's
 * order fields into a signed JSON order, and Result parses the status and memo out of the string
 * Alipay's PayTask returns.
 */
package com.dalbevan.riding.pay;

import static org.junit.Assert.assertEquals;

import com.ali.pay.utils.Result;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the top-up rests on: the Lianlian order's signature, and reading Alipay's answer. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/** The Lianlian order goes out as JSON, signed with the MD5 of its sorted non-empty fields and the key. */
	@Test
	public void lianlianOrderIsSigned() throws Exception {
		// The map uses the app's field names; the order uses Lianlian's names, so orderNo comes
		// out as no_order.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("date", "20240101120000");
		params.put("orderInfo", "账户充值");
		params.put("money", "200");
		params.put("orderName", "押金支付");
		params.put("orderNo", "S1");
		JSONObject order = new JSONObject(new LianlianPay().makePayContent(params));
		// md5("busi_partner=101001&dt_order=20240101120000&...&sign_type=MD5&key=YOUR_MD5_KEY"), worked out apart
		assertEquals("a6893660aff17879cdd1bcd4dfee84fb", order.getString("sign"));
		assertEquals("S1", order.getString("no_order"));
		// Ten keys in all; a key added to or dropped from the order changes this count.
		assertEquals(10, order.length());
	}

	/** Alipay's answer gives its status (9000 is paid) and its memo. */
	@Test
	public void alipayResultIsRead() {
		// getStateCode returns the text between the braces after resultStatus.
		assertEquals("9000", new Result("resultStatus={9000};memo={};result={out_trade_no=\"S1\"&success=\"true\"}").getStateCode());
		Result cancelled = new Result("resultStatus={6001};memo={用户中途取消};result={}");
		assertEquals("6001", cancelled.getStateCode());
		// getStateMsg returns the text between the braces after memo.
		assertEquals("用户中途取消", cancelled.getStateMsg());
	}
}
