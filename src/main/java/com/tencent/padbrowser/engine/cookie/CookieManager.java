package com.tencent.padbrowser.engine.cookie;

import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.engine.boot.Loader;
import com.tencent.padbrowser.engine.boot.Shutter;

import java.io.IOException;
import java.net.URL;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * An implementation of a HTTP cookie manager.
 * <p>
 * It use an internal cookie store.
 *
 * @see CookieStore
 */
public class CookieManager implements Loader, Shutter {
	private static final String TAG = "CookieManager";
	private CookieStore mCookieStore = new CookieStore();

	public void load(){
		try {
			mCookieStore.load();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void shutdown(){
		try {
			mCookieStore.save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Clear all of cookies.
	 * @return false if the store could not be cleared
	 */
	public boolean clearCookies() {
	    // Returns false only on IOException; other exceptions propagate.
	    boolean ok = false;
		try {
			mCookieStore.clear();
		    ok = true;
		} catch (IOException e) {
		}
		return ok;
	}
	/**
	 * get valid cookies for the requestion url<br>
	 * as rfc2965, domain should be match that of response  
	 * @param url request url
	 * @return a string,  Cookie1=Value1;Cookie2=Value2;...;
	 */
	public String get(URL url) {
		String ret = null;
		if (url != null) {
			List<Cookie> cookies = mCookieStore.get(url.getHost());
			Logger.d(TAG, "get(URL) : " + url);
			if (cookies != null) {
				for (Iterator<Cookie> it = cookies.iterator(); it.hasNext();) {
					Cookie cookie = it.next();
					Logger.d(TAG, "Get Cookie : " + cookie + " - " + cookie.getDomain() + " - " + cookie.getMaxAge());

					// don't want q cookie 
					if (!cookie.isQ() && pathMatches(url.getPath(), cookie.getPath()))
					{
						continue;
					}
				    it.remove();
				}
				// A host with no cookies in the store yields null; a host whose cookies are all
				// filtered out yields an empty string.
				ret = inflate(cookies);
			}
		}
		return ret;
	}

	public String getQ(URL url) {
		String ret = null;
		if (url != null) {
			List<Cookie> cookies = mCookieStore.get(url.getHost());
			Logger.d(TAG, "getQ(URL) : " + url);
			if (cookies != null) {
				for (Iterator<Cookie> it = cookies.iterator(); it.hasNext();) {
					Cookie cookie = it.next();
					// only want q cookie 
					if (cookie.isQ() && pathMatches(url.getPath(), cookie.getPath()))
					{
						continue;
					}
				    it.remove();
				}
				ret = inflate(cookies);
			}
		}
		return ret;
	}  
	/**
	 * Adds one or more cookies to the cookie store for the URL from response's headers.
	 * @param url The url when response come from
	 * @param responseHeaders map of response headers. The map must come from
	 * a HttpURLConnection, that is, the map's keys must be Strings
	 * and its values must be List<String>'s.  An HTTP response may
	 * have multiple 'Set-cookie' header lines.
	 */
	public void put(URL url, Map<String, List<String>> responseHeaders) {
		if ((url == null) || (responseHeaders == null)) {
			throw new IllegalArgumentException("Argument is null");
		}
		for (String headerKey : responseHeaders.keySet()) {
			Logger.d(TAG, headerKey);
			// RFC 2965 3.2.2, key must be 'Set-Cookie2'
			// we also accept 'Set-Cookie' and 'Set-QCookie'
			// headerKey == null means request line
			if (headerKey == null ||
					(!headerKey.equalsIgnoreCase("Set-Cookie") && !headerKey.equalsIgnoreCase("Set-Cookie2") && !headerKey.equalsIgnoreCase("Set-QCookie")))
			{
				continue;         // end this iteration...
			}

			Logger.d(TAG, "put(URL) : " + url);
		    for (String headerValue : responseHeaders.get(headerKey)) {
				try {
					Logger.d(TAG, "headerKey : " + headerKey);
					Logger.d(TAG, "headerValue : " + headerValue);
					// The header name is prefixed back onto the value because Cookie.parse takes
					// the whole header line.
					List<Cookie> cookies = Cookie.parse(new StringBuilder(headerKey).append(":").append(headerValue).toString());
					if (cookies != null)
					{
						for (Cookie cookie : cookies) {
	                        // If server didn't set 'Domain', use the host of the response url.
							if( cookie.getDomain() == null ){
								cookie.setDomain(url.getHost());
							} else if (!domainMatches(url.getHost(), cookie.getDomain())) {
								Logger.d(TAG, "Skip Cookie : " + cookie + " - " + cookie.getDomain());
								continue;
							}
	                        if(cookie.isQ())
	                        {
	                            Logger.d(TAG, "Add QCookie : " + cookie + " - " + cookie.getDomain() + " - " + cookie.getMaxAge());
	                        }
	                        else
	                        {
	                            Logger.d(TAG, "Add Cookie : " + cookie + " - " + cookie.getDomain() + " - " + cookie.getMaxAge());
	                        }
						    mCookieStore.addCookie(cookie);							
						}
					}
				} catch(IllegalArgumentException iae){
					// invalid Set-Cookie header string, skipped.
					iae.printStackTrace();
				}
		    }
		}
	}
	/**
	 * Return true iff pathToMatchWith is a prefix of path
	 * @param path source path string
	 * @param pathToMatchWith 
	 * @return value of judgement
	 */
	private boolean pathMatches(String path, String pathToMatchWith) {
	    // Reference equality covers both-null; a single null then returns false.
	    if (path == pathToMatchWith)
	        return true;
	    if (path == null || pathToMatchWith == null)
	        return false;
	    
	    // The request path is only replaced by "/" when empty, so a cookie path of "/" matches an
	    // empty request path.
	    if (path == null || (path != null && path.length() == 0))
	       	path = "/";
	    // A plain prefix test: cookie path "/a" also matches request path "/ab".
	    return path.startsWith(pathToMatchWith);
	}
	/**
	 * Return true iff host equals domain or is a sub-domain of it
	 * @param host host of the response url
	 * @param domain domain attribute of the cookie
	 * @return value of judgement
	 */
	private static boolean domainMatches(String host, String domain) {
		if (host == null || domain == null)
			return false;
		// One leading dot is ignored, so ".example.com" and "example.com" match alike.
		// "a.example.com" matches "example.com" because the character before the suffix is a dot;
		// "badexample.com" does not.
		String d = domain.startsWith(".") ? domain.substring(1) : domain;
		if (d.length() == 0)
			return false;
		if (host.equalsIgnoreCase(d))
			return true;
		int offset = host.length() - d.length();
		return offset > 0 && host.charAt(offset - 1) == '.'
				&& host.regionMatches(true, offset, d, 0, d.length());
	}
	private String inflate(List<Cookie> cookies) {
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : cookies) {
            // Netscape cookie spec and RFC 2965 have different format of Cookie
            // header; RFC 2965 requires a leading $Version="1" string while Netscape
            // does not.
            // The workaround here is to add a $Version=1 string in advance
            if (cookies.indexOf(cookie) == 0 && cookie.getVersion() > 0)
            {
                sb.append("$Version=\"1\"");
            }

            sb.append(cookie.toString());
            sb.append(';');
        }

        return sb.toString();
	}
    /**
     * Adds one or more cookies to the cookie store for the URL.
     * @param url The url when response come from
     * @param responseHeaders array of response headers
     */
    public void put(URL url, Header[] responseHeaders) {
        if ((url == null) || (responseHeaders == null)) {
            throw new IllegalArgumentException("Argument is null");
        }
        // Logging header.toString() here runs before the null check below, so a null element
        // throws.
        for (Header header : responseHeaders) {
            Logger.d(TAG, header.toString());
            String headerKey = null;
            // skip empty headers and those that don't set cookies
            if (header == null ||
                    ((headerKey = header.getName()) == null ||
                       (!headerKey.equalsIgnoreCase("Set-Cookie") && !headerKey.equalsIgnoreCase("Set-Cookie2") && !headerKey.equalsIgnoreCase("Set-QCookie"))))
            {
                continue;         // end this iteration...
            }

            Logger.d(TAG, "put(URL) : " + url);
            try {
                String headerValue = header.getValue();
                Logger.d(TAG, "headerKey : " + headerKey);
                Logger.d(TAG, "headerValue : " + headerValue);
                List<Cookie> cookies = Cookie.parse(new StringBuilder(headerKey).append(":").append(headerValue).toString());
                if (cookies != null)
                {
                    for (Cookie cookie : cookies) {
                        // If server didn't set 'Domain', use the host of the response url.
                        if( cookie.getDomain() == null ){
                            cookie.setDomain(url.getHost());
                        } else if (!domainMatches(url.getHost(), cookie.getDomain())) {
                            Logger.d(TAG, "Skip Cookie : " + cookie + " - " + cookie.getDomain());
                            continue;
                        }
                        if(cookie.isQ())
                        {
                            Logger.d(TAG, "Add QCookie : " + cookie + " - " + cookie.getDomain() + " - " + cookie.getMaxAge());
                        }
                        else
                        {
                            Logger.d(TAG, "Add Cookie : " + cookie + " - " + cookie.getDomain() + " - " + cookie.getMaxAge());
                        }
                        mCookieStore.addCookie(cookie);                        
                    }
                }
            } catch(IllegalArgumentException iae){
                // invalid Set-Cookie header string, skipped.
                iae.printStackTrace();
            }
        }
    }

	/**
	 * To comply with RFC 2965, we sort Cookies with the same name by the
	 * longest Path first, as cookies with the same name could be on
	 * different domains. Cookies with a longer path come earlier in the list.
	 */
	static class CookiePathComparator implements Comparator<Cookie>{
		public int compare(Cookie c1, Cookie c2){
			if (c1 == c2)
				return 0;
			// A null cookie sorts before any non-null one.
			if (c1 == null)
				return -1;
			if (c2 == null)
				return 1;
			// path rule only applies to the cookies with same name
			if (!c1.getName().equals(c2.getName()))
				return 0;

			// những cookie có cùng path và tên và khác domain
			// Cookie nào có tên path dài hơn sẽ xếp trước.
			if (c1.getPath().startsWith(c2.getPath()))
				return -1;
			else if (c2.getPath().startsWith(c1.getPath()))
				return 1;
			else
				return 0;
		}
	}
}
