/*
 * A Runnable sub-interface that declares no methods of its own.
 */
package com.telbemex.framework.module.http;

public interface TelbeMexRequestRunnable extends Runnable {

}
