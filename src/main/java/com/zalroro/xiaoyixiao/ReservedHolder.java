/*
 * Empty final class with no members; it holds no state or behavior.
 */
package com.zalroro.xiaoyixiao;

public final class ReservedHolder {
}
