/*
 * Builds the query-style parameter string used by the ad-dialog and stats requests, and holds
 * their two endpoint addresses. initRequestParams reads device identifiers from TelephonyManager
 * and Settings, the package name and the default locale. It adds channel, game and version values
 * from bundled property files, and joins everything as key=value pairs separated by "&". Callers
 * can append their own pairs through extendParams.
 */
package com.zennoza.server;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zennoza.unions.util.PropertyUtil;

import java.util.Locale;

public class RequestParams {
    
    public static final String REQUEST_AD_DIALOG_URL = "http://ads.example/notify/index.php/notify/params";
    public static final String COUNT_AD_DIALOG_URL = "http://ads.example/notify/index.php/notify/stats";
    
    /**
     * Channel and game ids come from the same property file, with "-1" passed to PropertyUtil as
     * the fallback.
     */
    private static String getChannelId(Context context){
        return PropertyUtil.getProperty(context, "channelId", "-1", "cha.txt");
    }
    
    private static String getGameId(Context context){
        return PropertyUtil.getProperty(context, "gameId", "-1", "cha.txt");
    }
    
    private static String getVersionCode(Context context){
        return PropertyUtil.getProperty(context, "dialog_version", "1.0.1", "joyad/default.properties");
    }
    
    /**
     * Values are concatenated without URL encoding, so a null identifier appears as the literal
     * text "null". For example, extendParams "package=a&view=2&ok=1" yields
     * "imei=…&…&version=1.0.1&package=a&view=2&ok=1" when the version key uses its fallback.
     */
    public static String initRequestParams(Context context, String extendParams){
        StringBuilder builder = new StringBuilder();
        // getDeviceId and getSubscriberId require the phone-state permission on Android and throw
        // SecurityException without it.
        final String imei = ((TelephonyManager)context.getSystemService(
                Context.TELEPHONY_SERVICE)).getDeviceId();
        final String imsi = ((TelephonyManager)context.getSystemService(
                Context.TELEPHONY_SERVICE)).getSubscriberId();
        final String androidId = Settings.System.getString(context.getContentResolver(), 
                Settings.Secure.ANDROID_ID);
        final String packageName = context.getPackageName();
        final String language = Locale.getDefault().getLanguage();
        final String country = Locale.getDefault().getCountry();
        
        builder.append("imei=" + imei);
        builder.append("&");
        builder.append("imsi=" + imsi);
        builder.append("&");
        builder.append("androidId=" + androidId);
        builder.append("&");
        builder.append("packageName=" + packageName);
        builder.append("&");
        builder.append("language=" + language);
        builder.append("&");
        builder.append("country=" + country);
        builder.append("&");
        builder.append("channelId=" + getChannelId(context));
        builder.append("&");
        builder.append("appId=" + getGameId(context));
        builder.append("&");
        builder.append("version=" + getVersionCode(context));
        
        // A null, empty or whitespace-only extension adds nothing, so the string never ends with a
        // dangling "&".
        if (extendParams != null && !extendParams.trim().equals("")) {
            builder.append("&");
            builder.append(extendParams);
        }
        return builder.toString();
    }
}
