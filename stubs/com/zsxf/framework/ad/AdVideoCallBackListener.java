/*
 * Stand-in for the maker's own SDK for its server (com.zsxf.framework, which no registry serves);
 * sign-in, billing and ad services are not rebuilt.
 */
package com.zsxf.framework.ad;

import android.os.Bundle;

public interface AdVideoCallBackListener extends AdCallBackListener {
    void playComplete();

    void skipped();

    void rewardVerify(boolean paramBoolean, int paramInt, String paramString);

    void onRewardArrived(boolean paramBoolean, int paramInt, Bundle paramBundle);
}
