package com.zalroro.mywork.model.obj;

/**
 * A config's extra data: the timestamp of its version on the config server.
 */
public class Extra {
	public String timestamp;
}
