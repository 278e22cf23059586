// Stand-in for the Weibo SDK's WebpageObject: the link of a share.
package com.sina.weibo.sdk.api;

public class WebpageObject {

	public String actionUrl;
	public String defaultText;
	public String identify;
}
