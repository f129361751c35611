package com.zalroro.xiaoyixiao;

/**
 * Attribute arrays of the custom views, in the order the views read them.
 */
public final class Styleables {
	public static final int[] widgetItem = R.styleable.widgetItem;
}
