/*
 * Declares before, executing and after hooks; executing turns varargs E params into a T result
 * that the after hook receives as its argument.
 */
package com.telbemex.framework.module.http;

public interface AsynLoadTaskCallBack<E, T> {

	void beforeTaskExecute();

	T taskExecuting(E... params);

	void afterTaskExecute(T result);
}
