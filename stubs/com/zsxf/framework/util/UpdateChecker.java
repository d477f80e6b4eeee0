/*
 * Stand-in for the maker's own SDK for its server (com.zsxf.framework, which no registry serves);
 * sign-in, billing and ad services are not rebuilt.
 * The update check asks nothing and reports that no newer version exists.
 */
package com.zsxf.framework.util;

import android.content.Context;
import android.util.Log;

import com.zsxf.framework.bean.req.ReqVersion;

public class UpdateChecker {

    public static UpdateChecker getInstance(Context context, ReqVersion reqVersion) {
        return new UpdateChecker();
    }

    public void checkForUpdates() {
        Log.d("UpdateChecker", "no newer version");
    }
}
