/*
 * Reports view and confirm counts for one package to the stats endpoint. The package name and
 * counts are fixed at construction. Each send builds their pairs, hands them to initRequestParams,
 * which places them after the common device and app parameters, and then issues a GET or POST
 * through HttpUtil.
 */
package com.zennoza.server.count;

import android.content.Context;

import com.zennoza.server.BaseRequestServer;
import com.zennoza.server.RequestParams;
import com.zennoza.unions.util.HttpUtil;

public class CountRequestServer extends BaseRequestServer {
    
    private Context mContext;
    
    private String mPkgName;
    
    private int mShowTimes = 0;
    
    private int mOkTimes = 0;
    
    public CountRequestServer(Context context,String packageName, int showTimes, int okTimes) {
        mContext = context;
        mPkgName = packageName;
        mShowTimes = showTimes;
        mOkTimes = okTimes;
    }

    @Override
    protected String getRequestData() {
        return RequestParams.initRequestParams(mContext, buildRequestData());
    }

    @Override
    protected String getRequestUrl() {
        return RequestParams.COUNT_AD_DIALOG_URL;
    }
    
    /**
     * Example: package "com.a", showTimes 3 and okTimes 1 give "package=com.a&view=3&ok=1". The
     * result is never empty, so initRequestParams always appends it.
     */
    private String buildRequestData(){
        final String packageStr = "package=" + mPkgName;
        final String showTimeStr = "view=" + mShowTimes;
        final String okTimeStr = "ok=" + mOkTimes;
        return packageStr + "&" + showTimeStr + "&" + okTimeStr;
    }

    @Override
    public String sendGetToServer() {
        return HttpUtil.sendGet(getRequestUrl(), getRequestData());
    }

    @Override
    public String sendPostToServer() {
        return HttpUtil.sendPost(getRequestUrl(), getRequestData());
    }
}
