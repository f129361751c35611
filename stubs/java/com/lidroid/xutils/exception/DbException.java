/*
 * Stand-in for the xUtils 2 library (no registry serves a build of it): only the members this app
 * calls, written from those calls.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {
	private static final long serialVersionUID = 1L;

	public DbException(Throwable cause) {
		super(cause);
	}
}
