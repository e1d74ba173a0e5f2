// Stand-in for the statistics log service, which is not rebuilt here; it posts nothing.
package com.surprise.pluginSdk.utils;

import android.content.Context;

public class Util_PostLog {

	public static void postStatisLog(Context context) {
	}

	public static void postBaseLog(Context context) {
	}
}
