package com.zalroro.mywork.util;

/**
 * State the config sources share.
 */
public final class MyworkUtil {
	/** True while a splash layout (ad type 32) waits for its config; CancelTimerTask clears it. */
	public static volatile boolean splashWaiting;
	/** Whether the last local load (RomSourceFast) found a config. */
	public static volatile boolean romConfigLoaded;
}
