/*
 * A class with no fields or methods.
 */
package com.telbemex.framework.module.ui;

public class DialogWidget {

}
