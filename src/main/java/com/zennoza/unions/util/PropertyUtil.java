/*
 * Reads one value from a properties file in the app's assets, by default joyad/default.properties.
 * If the file can't be opened or read, or the key is absent, defaultValue is returned.
 */
package com.zennoza.unions.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyUtil {

	public static String getProperty(Context context, String key,
			String defaultValue) {
		return getProperty(context, key, defaultValue,
				"joyad/default.properties");
	}

	public static String getProperty(Context context, String key,
			String defaultValue, String file) {
		Properties props = new Properties();
		try (InputStream in = context.getAssets().open(file)) {
			props.load(in);
		} catch (IOException e) {
			return defaultValue;
		}
		return props.getProperty(key, defaultValue);
	}
}
