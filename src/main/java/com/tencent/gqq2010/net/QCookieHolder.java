/*
 * Keeps cookies per domain, each domain holding one QCookie of named values. addCookie parses a
 * Set-Cookie header and stores, updates or removes its values. collectCookies gathers the values
 * for a URL, optionally walking up parent domains, and buildCookieHeader joins them into a request
 * header. handleCookie chains the two, storing first so the returned header already includes the
 * cookie just received. extractCookies reads the Set-Cookie headers of a connection and
 * re-serializes them into one string.
 */
package com.tencent.gqq2010.net;

import com.tencent.gqq2010.utils.PkgTools;

import java.net.HttpURLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class QCookieHolder implements QCookieHandler {

	/**
	 * cookies.
	 */
	private Hashtable cookies = new Hashtable();
	
	private QCookieHolder() {
		super();
	}

	/**
	 * 取出某个URL对应的Cookie列表。
	 */
	private Hashtable collectCookies(String url, boolean deep) {
		// A null or empty URL gives null, while a URL with no stored cookies gives an empty table.
		if (url == null || url.length() <= 0) {
			return null;
		}
		String domain = HttpHead.getDomain(url);
		Hashtable cks = new Hashtable();
		if (this.cookies == null) {
			return cks;
		}
		while (true) {
			QCookie cookieSet = (QCookie) (this.cookies.get(domain));
			if (cookieSet != null) {
				QCookieValue[] values = cookieSet.getValues();
				if (values != null) {
					for (int i = 0; i < values.length; i++) {
						if (values[i] != null
								&& !cks.containsKey(values[i].name)) {
							cks.put(values[i].name, values[i]);
						}
					}
				}
			}
			if (!deep) {
				break;
			}
			domain = HttpHead.getParentDomain(domain);
			if (domain == null) {
				break;
			}
		}
		return cks;
	}

	/**
	 * 从返回头(响应头)中提取Cookie，并对客户提供后续请求Cookie头。
	 * 
	 * @param head
	 *            响应头。
	 * @param url
	 *            产生这个响应的URL。
	 * @return 后续对应url所对应的主机的请求Cookie头。
	 * */
	@Override
	public String handleCookie(String head, String url) {
		// 取主机域名
		String domain = URI.getHost(url);
		addCookie(domain, head, true);
		return buildCookieHeader(domain, true);
	}

	/**
	 * 为某个URL获得Cookie头
	 * */
	public String buildCookieHeader(String url, boolean deep) {
		Hashtable cks = collectCookies(url, deep);
		// No cookies gives null rather than an empty header.
		if (cks == null || cks.size() <= 0) {
			return null;
		}
		StringBuffer cookieHeader = new StringBuffer();
		Enumeration enums = cks.elements();
		while (enums.hasMoreElements()) {
			QCookieValue value = (QCookieValue) (enums.nextElement());
			cookieHeader.append(value.name);
			cookieHeader.append('=');
			cookieHeader.append(value.value == null ? "" : value.value);
			cookieHeader.append("; ");
		}
		// Drops the trailing "; ": values a=1 and b=2 build "a=1; b=2; " and become "a=1; b=2".
		// Order follows Hashtable enumeration, not insertion.
		cookieHeader = cookieHeader.delete(cookieHeader.length() - 2,
				cookieHeader.length());
		return cookieHeader.toString();
	}

	@Override
	public String extractCookies(HttpURLConnection connection) {
		StringBuffer cookie = new StringBuffer();
		StringBuffer cookieStr = new StringBuffer();
		Hashtable specCookies = new Hashtable();
		Hashtable otherCookies = new Hashtable();

		try {
			// Asking for a header field makes the connection fetch the response headers before the
			// key loop, which ends at the first null key.
			connection.getHeaderField(0);

			for (int i = 0; connection.getHeaderFieldKey(i) != null; i++) {

				if (connection.getHeaderFieldKey(i)
						.equalsIgnoreCase("Set-Cookie")) {

					String content = connection.getHeaderField(i);

					// An already expired cookie goes to addCookie with left true, which removes it
					// from the store, and is left out of the returned string.
					if (isExpired(content)) {

						addCookie(connection.getURL().toString(), content, true);
						continue;
					}

					String[] temp = PkgTools.split(content, ";");

					for (int j = 0; j < temp.length; j++) {
						int index = temp[j].indexOf("=");
						if (index > 0) {
							String name = temp[j].substring(0, index).trim();
							if (name.equalsIgnoreCase("expires")) {
								// Expires dates contain a comma, so the value is cut just after
								// GMT. If another cookie follows after commas, as in
								// "expires=<date> GMT,b=2", the part is replaced by "b=2" and j--
								// parses it again.
								int date = temp[j].indexOf("GMT");
								if (date > 0) {
									specCookies.put(name, temp[j].substring(
											index + 1, date + 3));
									index = date + 3;
									while (temp[j].length() > index
											&& temp[j].charAt(index) == ',') {
										index++;
									}
									if (index < temp[j].length()) {

										temp[j] = temp[j].substring(index);
										j--;
									}
								} else {
									specCookies.put(name,
											temp[j].substring(index + 1));
								}
							} else if (name.equalsIgnoreCase("path")) {
								// A path ends at the first comma; the rest of the part is
								// re-parsed the same way.
								int date = temp[j].indexOf(",");
								if (date > 0) {
									specCookies.put(name, temp[j].substring(
											index + 1, date));
									if (temp[j].length() > date) {
										temp[j] = temp[j].substring(date + 1);
										j--;
									}
								} else {
									specCookies.put(name,
											temp[j].substring(index + 1));
								}
							} else if (name.equalsIgnoreCase("domain")
									|| name.equalsIgnoreCase("path")) {
								specCookies.put(name, temp[j]
										.substring(index + 1));
							} else {
								otherCookies.put(name, temp[j]
										.substring(index + 1));
							}
						} else {
							// Parts with no "=" at index 1 or later, such as flags, are appended
							// once; the substring check prevents duplicates.
							if (cookieStr.toString().indexOf(temp[j]) < 0)
								cookieStr.append(temp[j]);
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The result lists the plain pairs, then the expires, path and domain attributes, then the
		// flags, each as "name=value; ". After an exception, whatever was collected is still
		// returned.
		Enumeration enums = otherCookies.keys();
		while (enums.hasMoreElements()) {
			String name = (String) enums.nextElement();
			String value = (String) otherCookies.get(name);
			cookie.append(name).append("=").append(value).append("; ");
		}

		enums = specCookies.keys();
		while (enums.hasMoreElements()) {
			String name = (String) enums.nextElement();
			String value = (String) specCookies.get(name);
			cookie.append(name).append("=").append(value).append("; ");
		}
		cookie.append(cookieStr);

		return cookie.toString();

	}
	
	public boolean isExpired(String field) {
		// Null counts as expired, and a header without an expires attribute never does.
		if (field == null) {
			return true;
		}
		int i = field.toLowerCase().indexOf("expires");
		if (i < 0) {
			return false;
		}
		int j = field.indexOf("=", i);
		int k = field.indexOf(";", i);

		long c;
		// Parses from one character before the "=" up to the next ";", or to the end, and compares
		// with the current time.
		if (k < 0)
			c = HttpHead.parseDate(field.substring(j - 1));
		else
			c = HttpHead.parseDate(field.substring(j - 1, k));
		return c < System.currentTimeMillis();
	}

	public boolean addCookie(String host, String cookieHeader, boolean left) {
		cookieHeader = cookieHeader.trim();
		if (cookieHeader.length() <= 0) {
			return false;
		}
		// The first item is the cookie itself; the loop below reads the attributes through
		// HttpHead.nextToken, so it has to stay right after this parse.
		HttpHeadItem item = HttpHead.parseItem(cookieHeader);
		if (item == null) {
			return false;
		}
		String cookie = item.name;
		String cookieValue = item.value;
		Vector cookies = new Vector();
		cookies.addElement(item);
		long expires = 0;
		String domain = new String();
		// Attributes are read only when the cookie has a non-empty name and value. Path is
		// dropped, and other items that have a value are stored as extra values with the same
		// expiry.
		if (cookie != null && cookie.length() > 0 && cookieValue != null
				&& cookieValue.length() > 0) {
			while (true) {
				item = HttpHead.parseItem(HttpHead.nextToken());
				if (item == null) {
					break;
				}

				if (item.name.equalsIgnoreCase("expires")) {
					expires = HttpHead.parseDate(item.value);
				} else if (item.name.equalsIgnoreCase("domain")) {
					domain = HttpHead.getDomain(item.value);
				} else if ((item.value != null) && !item.name.equalsIgnoreCase("path")) {
					cookies.addElement(item);
				}
			}
		}

		long currentTime = System.currentTimeMillis();
		// With no domain attribute, the parent domain of the host is used; if there is none,
		// nothing is stored and false is returned.
		if (domain.length() <= 0) {
			domain = HttpHead.getParentDomain(host);
			if (domain == null || domain.trim().length() == 0) {
				return false;
			}
		}

		// this.cookies is created with the holder, so it is never null here.
		QCookie cookieSet = (QCookie) (this.cookies.get(domain));
		QCookieValue value = null;
		/* currently, there are not any cookies for this domain */
		if (cookieSet == null && (expires > currentTime || expires == 0 || !left)) {
			cookieSet = new QCookie(domain);
			for (int i = 0; i < cookies.size(); i++) {
				HttpHeadItem it = (HttpHeadItem) cookies.elementAt(i);
				value = cookieSet.addValue(it.name, it.value, expires, true);
			}
			this.cookies.put(domain, cookieSet);
		} else if (expires != 0 && expires <= currentTime && left) {
			if (cookieSet != null) {
				cookieSet.removeValue(cookie);
			}
		} else {
			for (int i = 0; i < cookies.size(); i++) {
				HttpHeadItem it = (HttpHeadItem) cookies.elementAt(i);
				value = cookieSet.addValue(it.name, it.value, expires, true);
			}
		}

		if (!left && value != null) {
			(domain + ";" + cookieHeader).getBytes();
		}
		// Only a future expiry returns true, so a session cookie (expires 0) is stored but returns
		// false.
		return (expires > currentTime);
	}
}
