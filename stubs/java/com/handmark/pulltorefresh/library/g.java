/*
 * Stand-in for the PullToRefresh library (no registry serves it): only the members this app calls,
 * under the short names the app calls them by, written from those calls.
 */
package com.handmark.pulltorefresh.library;

/** The ends a list may be pulled at: BOTH, or DISABLED for none. */
public enum g {
	BOTH, DISABLED
}
