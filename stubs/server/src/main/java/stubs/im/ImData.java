/*
 * Stand-in IM server (test/stub code, not part of the app): the accounts, friend groups, friends,
 * troops and troop members it serves, read from a small text file (stubs/data/msf/im-data.txt).
 */
package stubs.im;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Changed by the commands (friends added, troops joined); callers lock the ImData while they use it. */
final class ImData {
    static final class Account {
        final long uin;
        final String password;
        final String nick;
        /** Set by ProfileService.SetSignature. */
        String signature = "";
        final Map<Integer, String> groups = new LinkedHashMap<>();
        final Map<Long, Integer> friends = new LinkedHashMap<>();
        /** The names the account gave its friends (ProfileService.ChangeFriendName). */
        final Map<Long, String> remarks = new LinkedHashMap<>();
        /** The accounts it put on its black list (AccostSvc.ReqInsertBlackList / ReqDeleteBlackList). */
        final Set<Long> blackList = new LinkedHashSet<>();
        /** Answers friend requests itself (setting 1) instead of taking them at once. */
        boolean verify;

        Account(long uin, String password, String nick) {
            this.uin = uin;
            this.password = password;
            this.nick = nick;
        }
    }

    static final class Troop {
        final long uin;
        final long code;
        final long owner;
        final String name;
        final List<Long> members = new ArrayList<>();

        Troop(long uin, long code, long owner, String name) {
            this.uin = uin;
            this.code = code;
            this.owner = owner;
            this.name = name;
        }
    }

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<Long, Troop> troops = new LinkedHashMap<>();
    /**
     * The file server the transfer service hands out: the HTTP stand-in's store on this machine
     * (the app fetches files from port 80 of the address, whatever port it is told).
     */
    String fileServerHost = "127.0.0.1";
    int fileServerPort = 80;
    /** The portrait server the config service hands out (the HTTP stand-in). */
    String pictureServerHost = "127.0.0.1";
    int pictureServerPort = 8080;
    /** The newest build of the client, which the upgrade check offers to older builds (none: no upgrade). */
    KQQConfig.UpgradeInfo upgrade;

    static ImData load(String path) throws IOException {
        ImData data = new ImData();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\s+", 5);
                switch (f[0]) {
                    case "account":
                        data.accounts.put(Long.parseLong(f[1]), new Account(Long.parseLong(f[1]), f[2], rest(line, 3)));
                        break;
                    case "group":
                        data.accounts.get(Long.parseLong(f[1])).groups.put(Integer.parseInt(f[2]), rest(line, 3));
                        break;
                    case "friend":
                        data.accounts.get(Long.parseLong(f[1])).friends.put(Long.parseLong(f[2]), Integer.parseInt(f[3]));
                        break;
                    case "verify":
                        data.accounts.get(Long.parseLong(f[1])).verify = true;
                        break;
                    case "troop":
                        data.troops.put(Long.parseLong(f[1]), new Troop(Long.parseLong(f[1]), Long.parseLong(f[2]), Long.parseLong(f[3]), rest(line, 4)));
                        break;
                    case "fileserver":
                        data.fileServerHost = f[1];
                        data.fileServerPort = Integer.parseInt(f[2]);
                        break;
                    case "pictureserver":
                        data.pictureServerHost = f[1];
                        data.pictureServerPort = Integer.parseInt(f[2]);
                        break;
                    case "upgrade":
                        data.upgrade = new KQQConfig.UpgradeInfo();
                        data.upgrade.appId = Integer.parseInt(f[1]);
                        data.upgrade.url = f[2];
                        data.upgrade.title = f[3];
                        data.upgrade.description = rest(line, 4);
                        break;
                    case "member":
                        data.troops.get(Long.parseLong(f[1])).members.add(Long.parseLong(f[2]));
                        break;
                    default:
                        throw new IOException("unknown record: " + line);
                }
            }
        }
        return data;
    }

    /** The fields from the given one on, spaces kept. */
    private static String rest(String line, int field) {
        String[] f = line.split("\\s+", field + 1);
        return f.length > field ? f[field] : "";
    }

    Troop troopByCode(long code) {
        for (Troop t : troops.values()) {
            if (t.code == code || t.uin == code) {
                return t;
            }
        }
        return null;
    }

    List<Troop> troopsOf(long uin) {
        List<Troop> list = new ArrayList<>();
        for (Troop t : troops.values()) {
            if (t.members.contains(uin)) {
                list.add(t);
            }
        }
        return list;
    }
}
