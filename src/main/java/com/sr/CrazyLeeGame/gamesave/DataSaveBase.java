/*
 * Stores and reads single ints in named private SharedPreferences files; saveDataInt uses commit,
 * which writes synchronously before returning.
 */
package com.sr.CrazyLeeGame.gamesave;

import android.content.Context;

public class DataSaveBase {
	public static void saveDataInt(Context context, String file, String key, int value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	/** Gives -1 when nothing is saved under key. */
	public static int readDataInt(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -1);
	}
}
