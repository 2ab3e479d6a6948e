/*
 * Maps a request type to a new Requester: type 1 gives an HTTP requester, type 2 a LocalRequester,
 * and any other type gives null, which callers must check. For type 1, the one-argument overload
 * picks the implementation from the private default code, which starts as IMPL_HC.
 */
package com.tencent.padbrowser.engine.http;

public class RequesterFactory {
    
    public static final int IMPL_JDK = 0;
    public static final int IMPL_HC = 1;

    private static int mImplType = 1;

    public static Requester getRequester(int type) {
        Requester requester = null;
        switch (type) {
            case 1: {
                if (mImplType == IMPL_JDK) {
                    requester = new HttpRequester();
                } else {
                    requester = new HttpClientRequester();
                }
                break;
            }
            case 2: {
                requester = new LocalRequester();
                break;
            }
            default:
                break;
        }
        return requester;
    }
    
    public static Requester getRequester(int type, int implType) {
        Requester requester = null;
        switch (type) {
            case 1: {
                // Any code other than IMPL_JDK, for example 5, selects HttpClientRequester.
                if (implType == IMPL_JDK) {
                    requester = new HttpRequester();
                } else {
                    requester = new HttpClientRequester();
                }
                break;
            }
            case 2: {
                requester = new LocalRequester();
                break;
            }
            default:
                break;
        }
        return requester;
    }
}
