/*
 * Stand-in for the maker's own SDK for its server (com.zsxf.framework, which no registry serves);
 * sign-in, billing and ad services are not rebuilt.
 */
package com.zsxf.framework.ad;

public interface AdCallBackListener {
    void success(String msg);

    void fail(String msg);

    void error(String msg);

    void onTimeout(String msg);

    void close(String msg);
}
