package stubs.im;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The keys for web pages that the IM stand-in hands out (test/stub code, not part of the app): the
 * client key of a web login (the signature of type 8 asked for after login, sent as hex) and the
 * session id of a login. The HTTP stand-in, in the same process, answers a page opened with a key
 * as the page of the account it was handed to.
 */
public final class WebKeys {
    private static final Map<String, ImData.Account> handedOut = new ConcurrentHashMap<>();

    private WebKeys() {
    }

    static void handOut(String key, ImData.Account account) {
        handedOut.put(key.toLowerCase(), account);
    }

    /** The account the key was handed to, as "NICK (UIN)"; null for a key never handed out. */
    public static String owner(String key) {
        ImData.Account account = key == null ? null : handedOut.get(key.toLowerCase());
        return account == null ? null : account.nick + " (" + account.uin + ")";
    }

    /** Whether the key was handed to the account of that uin. */
    public static boolean isOf(String key, String uin) {
        ImData.Account account = key == null ? null : handedOut.get(key.toLowerCase());
        return account != null && String.valueOf(account.uin).equals(uin);
    }
}
