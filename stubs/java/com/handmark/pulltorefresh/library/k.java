/*
 * Stand-in for the PullToRefresh library (no registry serves it): only the members this app calls,
 * under the short names the app calls them by, written from those calls.
 */
package com.handmark.pulltorefresh.library;

/** Told of a finished pull: a() from the top, b() from the bottom. */
public interface k {
	void a();

	void b();
}
