/*
 * Holds an app type string and a Request of three URLs in a lazily created singleton. init()
 * stores both values only on its first call and ignores later calls. setType() and setRequest()
 * overwrite the values at any time.
 */
package com.draralio.sdk.common;

public class AppInfo
{
    /**
     * Plain holder for three URL strings, each null until its setter is called.
     */
    public static class Request
    {
        private String normalUrl;
        public String getNormalUrl() {
            return normalUrl;
        }

        public void setNormalUrl(String normalUrl) {
            this.normalUrl = normalUrl;
        }


        private String impUrl;

        public String getImpUrl() {
            return impUrl;
        }

        public void setImpUrl(String impUrl) {
            this.impUrl = impUrl;
        }

        private String checkUrl;

        public String getCheckUrl() {
            return checkUrl;
        }

        public void setCheckUrl(String checkUrl) {
            this.checkUrl = checkUrl;
        }

    }
    private       Request       mRequest;
    private       String        mType;

    private static AppInfo       _instance;
    /**
     * Guards init() so its values are written only once.
     */
    private        boolean       mInited = false;

    private AppInfo()
    {
    }

    public static AppInfo instance()
    {
        if (null == _instance)
        {
            synchronized (AppInfo.class)
            {
                if (null == _instance)
                {
                    _instance = new AppInfo();
                }
            }
        }
        return _instance;
    }

    public void init(String type, Request req)
    {
        // After the first init(), later calls return here unchanged, e.g. init("a", r1) then
        // init("b", r2) keeps "a" and r1.
        if (true == mInited)
        {
            return;
        }
        mInited = true;

        mType = type;
        mRequest = req;
    }

    public String getType()
    {
        return this.mType;
    }

    /**
     * Unlike init(), overwrites the value without looking at mInited.
     */
    public void setType(String str)
    {
        mType = str;
    }

    public Request getRequest()
    {
        return this.mRequest;
    }

    public void setRequest(Request request)
    {
        this.mRequest = request;
    }

}
