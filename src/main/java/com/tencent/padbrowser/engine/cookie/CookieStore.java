/*
 * Keeps cookies in memory under the object lock and saves the lasting ones to a file in the app's
 * files folder. addCookie replaces a cookie with the same name, domain and path, and a max-age of
 * 0 deletes without adding. get matches a host against each domain and drops expired cookies while
 * it looks. save writes each kept cookie as a header line with its remaining lifetime, and load
 * reads those lines back through Cookie.parse and addCookie, so a loaded cookie replaces any
 * matching one already held.
 */
package com.tencent.padbrowser.engine.cookie;

import com.tencent.padbrowser.engine.AppEngine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The cookies by domain, kept in memory and saved to the app's files.
 */
public class CookieStore {

    private static final String FILE_NAME = "cookies.dat";

    private final List<Cookie> mCookies = new ArrayList<Cookie>();

    private File file() {
        return new File(AppEngine.getInstance().getContext().getFilesDir(), FILE_NAME);
    }

    /**
     * A cookie of the same name, domain and path replaces the earlier one.
     */
    public synchronized void addCookie(Cookie cookie) {
        for (Iterator<Cookie> it = mCookies.iterator(); it.hasNext();) {
            Cookie c = it.next();
            // Name and path compare by exact case; the domain ignores case.
            if (c.getName().equals(cookie.getName()) && c.getDomain().equalsIgnoreCase(cookie.getDomain())
                    && c.getPath().equals(cookie.getPath())) {
                it.remove();
            }
        }
        // A max-age of 0 only removes the match; -1, meaning none was given, keeps the cookie for
        // the session.
        if (cookie.getMaxAge() != 0) {
            mCookies.add(cookie);
        }
    }

    /**
     * The unexpired cookies whose domain the host is in (a copy the caller may change), sorted
     * longest path first; null when there are none.
     */
    public synchronized List<Cookie> get(String host) {
        if (host == null) {
            return null;
        }
        List<Cookie> result = new ArrayList<Cookie>();
        for (Iterator<Cookie> it = mCookies.iterator(); it.hasNext();) {
            Cookie c = it.next();
            if (c.hasExpired()) {
                // Expired cookies are removed from the store, not just skipped.
                it.remove();
                continue;
            }
            String d = c.getDomain().startsWith(".") ? c.getDomain().substring(1) : c.getDomain();
            if (host.equalsIgnoreCase(d) || host.toLowerCase().endsWith("." + d.toLowerCase())) {
                result.add(c);
            }
        }
        java.util.Collections.sort(result, new CookieManager.CookiePathComparator());
        // Callers get null, not an empty list, when nothing matches.
        return result.isEmpty() ? null : result;
    }

    public synchronized void clear() throws IOException {
        mCookies.clear();
        File f = file();
        // A missing file is fine; a file that can't be deleted throws after the memory list has
        // already been cleared.
        if (f.exists() && !f.delete()) {
            throw new IOException("Cannot delete " + f);
        }
    }

    /**
     * Only cookies with a max-age outlive the session.
     */
    public synchronized void save() throws IOException {
        // Opening the stream truncates the file, so each save replaces the whole earlier contents.
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file()));
        try {
            List<Cookie> keep = new ArrayList<Cookie>();
            for (Cookie c : mCookies) {
                // Session cookies, with max-age -1, and expired ones are left out.
                if (c.getMaxAge() > 0 && !c.hasExpired()) {
                    keep.add(c);
                }
            }
            // The count goes first so load knows how many strings to read.
            out.writeInt(keep.size());
            for (Cookie c : keep) {
                // Max-Age is the seconds still left: a cookie with max-age 3600 set 600 seconds
                // ago is written with 3000, and parsing restarts its clock at load time, so it
                // still ends about when it would have.
                out.writeUTF((c.isQ() ? "Set-QCookie:" : "Set-Cookie:") + c.toString() + "; Domain=" + c.getDomain()
                        + "; Path=" + c.getPath() + "; Max-Age="
                        + (c.getMaxAge() - (System.currentTimeMillis() - c.mCreated) / 1000) + "; Version="
                        + c.getVersion());
            }
        } finally {
            // Closed even when a write throws.
            out.close();
        }
    }

    public synchronized void load() throws IOException {
        File f = file();
        // Nothing has been saved yet, so the store stays as it is.
        if (!f.exists()) {
            return;
        }
        DataInputStream in = new DataInputStream(new FileInputStream(f));
        try {
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                // Each saved line is a Set-Cookie or Set-QCookie line, which parse turns into one
                // cookie; addCookie takes the same lock again, which Java allows for the holding
                // thread.
                for (Cookie c : Cookie.parse(in.readUTF())) {
                    addCookie(c);
                }
            }
        } finally {
            in.close();
        }
    }
}
