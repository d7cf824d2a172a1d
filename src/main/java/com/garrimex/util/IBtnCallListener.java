/*
 * Single-method callback interface; implementers receive transferMsg() without arguments.
 */
package com.garrimex.util;

public interface IBtnCallListener {
	public void transferMsg();
}
