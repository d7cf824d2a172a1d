/*
 * Stand-in for the WeChat share SDK (see IWXAPI): the text a share request carries.
 */
package com.tencent.mm.sdk.openapi;

/**
 * Has no text-taking constructor here, unlike the SDK's WXTextObject(String).
 */
public class WXTextObject {

	public String text;
}
