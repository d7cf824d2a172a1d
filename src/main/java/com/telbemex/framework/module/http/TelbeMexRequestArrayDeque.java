/*
 * An ArrayDeque subclass that adds nothing beyond a fixed serialVersionUID.
 */
package com.telbemex.framework.module.http;

import java.util.ArrayDeque;

@SuppressWarnings("hiding")
public class TelbeMexRequestArrayDeque<E> extends ArrayDeque<E> {

	private static final long serialVersionUID = 1L;

}
