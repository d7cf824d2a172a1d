package com.telbemex.framework.entity;

import java.io.Serializable;

/**
 * Base of the beans that travel in intents.
 */
public class TelbeMexEntity implements Serializable {

	/**
	 * Kept fixed so subclasses written with this class still read back after it changes.
	 */
	private static final long serialVersionUID = 1L;
}
