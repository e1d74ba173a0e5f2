/*
 * Asks the ad-dialog endpoint for its parameters, sending only the common device and app pairs
 * from initRequestParams with no extra ones. Both send methods return whatever HttpUtil produces
 * for that URL and data.
 */
package com.zennoza.server.dialog;

import android.content.Context;

import com.zennoza.server.BaseRequestServer;
import com.zennoza.server.RequestParams;
import com.zennoza.unions.util.HttpUtil;

public class DialogRequestServer extends BaseRequestServer{

    private Context mContext;
    
    public DialogRequestServer(Context context) {
        mContext = context;
    }
    
    @Override
    protected String getRequestUrl() {
        return RequestParams.REQUEST_AD_DIALOG_URL;
    }

    @Override
    protected String getRequestData() {
        return RequestParams.initRequestParams(mContext, "");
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
