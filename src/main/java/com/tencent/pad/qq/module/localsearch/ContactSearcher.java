/*
 * Searches the user's contacts locally by a typed key. It matches names, remarks, their pinyin and
 * JP forms, and account numbers (uin), and returns hits ranked by how closely they match. search()
 * reloads friendInfos from the app's friend list, then appends hits from friendInfos and
 * afterwards from searchDataList into one shared results list, so every friend hit comes before
 * any searchDataList hit. Each matcher keeps separate lists for exact, prefix and substring hits
 * and concatenates them in a fixed order. Keyword suggestions are matched separately: setKeywords
 * loads them and matchKeywords searches them.
 */
package com.tencent.pad.qq.module.localsearch;

import com.tencent.gqq2010.utils.coreui.PinyinUtils;
import com.tencent.msfqq2011.im.bean.FriendListItem;
import com.tencent.msfqq2011.im.bean.SearchData;
import com.tencent.msfqq2011.im.bean.SearchFriendInfoData;
import com.tencent.msfqq2011.im.bean.SearchKeywordData;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.pad.qq.QQ3;

import java.util.ArrayList;
import java.util.List;

public class ContactSearcher {
    /**
     * Holds SearchFriendInfoData entries rebuilt by setFriendItems or setFriendListItems;
     * matchFriends casts every element to that type.
     */
    private List<SearchData> friendInfos;
    private List<SearchData> searchDataList;
    /**
     * The same list object is reused by every search call, which clears and refills it, so a list
     * returned earlier changes on the next search.
     */
    private List<SearchData> results;
    private List<SearchKeywordData> keywordInfos;

    public ContactSearcher() {
        this.friendInfos = new ArrayList<SearchData>();
        this.searchDataList = new ArrayList<SearchData>();
        this.results = new ArrayList<SearchData>();
        this.keywordInfos = new ArrayList<SearchKeywordData>();
    }

    /**
     * Appends friend hits to res in tiers: exact remark, exact name, exact uin, remark prefix,
     * name prefix, uin prefix, name substring or pinyin-syllable match, then uin substring. The
     * key and the texts are lowercased before comparing. The else-if chain puts each entry into at
     * most one tier, the best one it reaches.
     */
    private void matchFriends(String key, List<SearchData> res) {
        key = key.toLowerCase();
        List<SearchData> nameequal = new ArrayList<SearchData>();
        List<SearchData> uinequal = new ArrayList<SearchData>();
        List<SearchData> nameheadmatch = new ArrayList<SearchData>();
        List<SearchData> uinheadmatch = new ArrayList<SearchData>();
        List<SearchData> namematch = new ArrayList<SearchData>();
        List<SearchData> uinmatch = new ArrayList<SearchData>();
        List<SearchData> nickequal = new ArrayList<SearchData>();
        List<SearchData> namePinyinMatch = new ArrayList<SearchData>();
        SearchFriendInfoData item = null;
        for (int i = 0; i < this.friendInfos.size(); i++) {
            item = (SearchFriendInfoData) this.friendInfos.get(i);
            if (item != null) {
                String uin = item.getUin();
                String name = item.getName();
                String nick = item.getRemark();
                // An entry takes part if any one of uin, name or remark is present.
                if (uin != null || name != null || nick != null) {
                    // These forms stay empty when the text is missing, so the pinyin tests on them
                    // can only succeed for an empty key.
                    String key2PinYin = "";
                    String key2JP = "";
                    String nickPinYin = "";
                    String nickJP = "";
                    if (name != null && name.length() != 0) {
                        name = name.toLowerCase();
                        // Slot 0 is kept as the full pinyin form and slot 1 as the JP form; both
                        // take part in the exact and prefix tests below.
                        String[] choices = PinyinUtils.hanziToPinyinAndJP(name);
                        key2PinYin = choices[0];
                        key2JP = choices[1];
                    }
                    if (nick != null && nick.length() != 0) {
                        nick = nick.toLowerCase();
                        String[] choices = PinyinUtils.hanziToPinyinAndJP(nick);
                        nickPinYin = choices[0];
                        nickJP = choices[1];
                    }
                    // Exact remark hits go straight into res during the loop, so they come before
                    // every tier appended after it.
                    if (nick != null && (nick.equals(key) || nickPinYin.equals(key) || nickJP.equals(key))) {
                        res.add(item);
                    } else if (name != null && (name.equals(key) || key2PinYin.equals(key) || key2JP.equals(key))) {
                        nameequal.add(item);
                    } else if (uin.equals(key)) {
                        uinequal.add(item);
                    } else if (nick != null && (nick.startsWith(key) || nickPinYin.startsWith(key) || nickJP.startsWith(key))) {
                        nickequal.add(item);
                    } else if (name != null && (name.startsWith(key) || key2PinYin.startsWith(key) || key2JP.startsWith(key))) {
                        nameheadmatch.add(item);
                    } else if (uin.startsWith(key)) {
                        uinheadmatch.add(item);
                    } else if (name != null && name.contains(key)) {
                        namematch.add(item);
                    } else if (key2PinYin.contains(key)) {
                        String[] pinyins = PinyinUtils.stringToPinyin(name);
                        boolean added = false;
                        for (int k = 0; k < pinyins.length; k++) {
                            if (pinyins[k].equals(key) || pinyins[k].startsWith(key) || key.startsWith(pinyins[k])) {
                                added = true;
                                break;
                            }
                        }
                        if (added) {
                            namematch.add(item);
                        }
                    } else if (uin.contains(key)) {
                        uinmatch.add(item);
                    }
                }
            }
        }
        // Tiers are appended in the same order as the tests above, after any exact remark hits
        // already in res.
        if (!nameequal.isEmpty()) {
            res.addAll(nameequal);
        }
        if (!uinequal.isEmpty()) {
            res.addAll(uinequal);
        }
        if (!nickequal.isEmpty()) {
            res.addAll(nickequal);
        }
        if (!nameheadmatch.isEmpty()) {
            res.addAll(nameheadmatch);
        }
        if (!uinheadmatch.isEmpty()) {
            res.addAll(uinheadmatch);
        }
        if (!namePinyinMatch.isEmpty()) {
            res.addAll(namePinyinMatch);
        }
        if (!namematch.isEmpty()) {
            res.addAll(namematch);
        }
        if (!uinmatch.isEmpty()) {
            res.addAll(uinmatch);
        }
    }

    /**
     * Applies the same tiering to searchDataList entries, without the remark tiers. The order is
     * exact name or pinyin (added straight to res), exact uin, name prefix, uin prefix, name
     * substring or syllable match, then uin substring. Entries missing either uin or name are
     * skipped.
     */
    private void matchSearchData(String key, List<SearchData> res) {
        key = key.toLowerCase();
        List<SearchData> uinequal = new ArrayList<SearchData>();
        List<SearchData> uinheadmatch = new ArrayList<SearchData>();
        List<SearchData> nameheadmatch = new ArrayList<SearchData>();
        List<SearchData> uinmatch = new ArrayList<SearchData>();
        List<SearchData> namematch = new ArrayList<SearchData>();
        SearchData item = null;
        for (int i = 0; i < this.searchDataList.size(); i++) {
            item = this.searchDataList.get(i);
            if (item != null) {
                String uin = item.getUin();
                String name = item.getName();
                if (uin != null && name != null) {
                    String key2PinYin = "";
                    String key2JP = "";
                    if (name != null) {
                        name = name.toLowerCase();
                        String[] choices = PinyinUtils.hanziToPinyinAndJP(name);
                        key2PinYin = choices[0];
                        key2JP = choices[1];
                    }
                    if (name.equals(key) || key2PinYin.equals(key) || key2JP.equals(key)) {
                        res.add(item);
                    } else if (uin.equals(key)) {
                        uinequal.add(item);
                    } else if (name.startsWith(key) || key2PinYin.startsWith(key) || key2JP.startsWith(key)) {
                        nameheadmatch.add(item);
                    } else if (uin.startsWith(key)) {
                        uinheadmatch.add(item);
                    } else if (name.contains(key)) {
                        namematch.add(item);
                    } else if (key2PinYin.contains(key)) {
                        String[] pinyins = PinyinUtils.stringToPinyin(name);
                        boolean added = false;
                        for (int k = 0; k < pinyins.length; k++) {
                            if (pinyins[k].equals(key) || pinyins[k].startsWith(key) || key.startsWith(pinyins[k])) {
                                added = true;
                                break;
                            }
                        }
                        if (added) {
                            namematch.add(item);
                        }
                    } else if (uin.contains(key)) {
                        uinmatch.add(item);
                    }
                }
            }
        }
        if (!uinequal.isEmpty()) {
            res.addAll(uinequal);
        }
        if (!nameheadmatch.isEmpty()) {
            res.addAll(nameheadmatch);
        }
        if (!uinheadmatch.isEmpty()) {
            res.addAll(uinheadmatch);
        }
        if (!namematch.isEmpty()) {
            res.addAll(namematch);
        }
        if (!uinmatch.isEmpty()) {
            res.addAll(uinmatch);
        }
    }

    /**
     * The key must be non-null, since both matchers lowercase it.
     */
    public List<SearchData> search(String key) {
        this.results.clear();
        // Reloads friendInfos on every call, so names and remarks set through updateFriendInfo
        // last only until the next search, unless the fetched list is null, which leaves the
        // entries in place.
        this.setFriendItems(QQ3.getInstance().getFriendList());
        this.matchFriends(key, this.results);
        this.matchSearchData(key, this.results);
        // The internal list is returned, not a copy.
        return this.results;
    }

    /**
     * Overwrites name and remark on every friend entry whose uin equals the given one. The loop
     * does not stop at the first hit, so duplicate uins are all updated. Entries of other
     * SearchData types are skipped.
     */
    public void updateFriendInfo(String uin, String name, String remarkname) {
        if (this.friendInfos != null) {
            for (int i = 0; i < this.friendInfos.size(); ++i) {
                SearchData data = this.friendInfos.get(i);
                if (!(data instanceof SearchFriendInfoData)) {
                    continue;
                }
                if (!data.uin.equals(uin)) {
                    continue;
                }
                ((SearchFriendInfoData) data).remark = remarkname;
                ((SearchFriendInfoData) data).name = name;
            }
        }
    }

    /**
     * Appends keyword hits to res in three tiers: exact name or pinyin form, then prefix, then
     * substring or syllable match. The uin is read only for the null check and is never compared
     * with the key. Because res is a raw list, it receives the SearchKeywordData objects
     * themselves.
     */
    public void matchKeywords(String key, List res) {
        key = key.toLowerCase();
        List<SearchKeywordData> nameequal = new ArrayList<SearchKeywordData>();
        List<SearchKeywordData> nameheadmatch = new ArrayList<SearchKeywordData>();
        List<SearchKeywordData> namematch = new ArrayList<SearchKeywordData>();
        SearchKeywordData item = null;
        for (int i = 0; i < this.keywordInfos.size(); i++) {
            item = this.keywordInfos.get(i);
            if (item != null) {
                String uin = item.getUin();
                String name = item.getName();
                if (uin != null || name != null) {
                    String key2PinYin = "";
                    String key2JP = "";
                    // Empty names skip pinyin conversion; they can still match through name.equals
                    // or startsWith when the key is empty.
                    if (name != null && name.length() != 0) {
                        name = name.toLowerCase();
                        String[] choices = PinyinUtils.hanziToPinyinAndJP(name);
                        key2PinYin = choices[0];
                        key2JP = choices[1];
                    }
                    if (name != null && (name.equals(key) || key2PinYin.equals(key) || key2JP.equals(key))) {
                        nameequal.add(item);
                    } else if (name != null && (name.startsWith(key) || key2PinYin.startsWith(key) || key2JP.startsWith(key))) {
                        nameheadmatch.add(item);
                    } else if (name != null && name.contains(key)) {
                        namematch.add(item);
                    } else if (key2PinYin.contains(key)) {
                        String[] pinyins = PinyinUtils.stringToPinyin(name);
                        boolean added = false;
                        for (int k = 0; k < pinyins.length; k++) {
                            if (pinyins[k].equals(key) || pinyins[k].startsWith(key) || key.startsWith(pinyins[k])) {
                                added = true;
                                break;
                            }
                        }
                        if (added) {
                            namematch.add(item);
                        }
                    }
                }
            }
        }
        if (!nameequal.isEmpty()) {
            res.addAll(nameequal);
        }
        if (!nameheadmatch.isEmpty()) {
            res.addAll(nameheadmatch);
        }
        if (!namematch.isEmpty()) {
            res.addAll(namematch);
        }
    }

    /**
     * Replaces friendInfos from FriendListItem rows, and a null list keeps the current entries.
     * Only rows with a friend record are used. The entry's name is the nick when it is non-empty,
     * otherwise the record's name, and remark is always the record's name. Example: nick "" and
     * name "Bob" gives name "Bob" and remark "Bob".
     */
    public void setFriendListItems(List<FriendListItem> items) {
        if (items != null) {
            this.friendInfos.clear();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).mFriends != null) {
                    SearchFriendInfoData info = new SearchFriendInfoData();
                    info.uin = items.get(i).mFriends.uin;
                    if (items.get(i).mFriends.nick != null && items.get(i).mFriends.nick.length() != 0) {
                        info.name = items.get(i).mFriends.nick;
                    }
                    else {
                        info.name = items.get(i).mFriends.name;
                    }
                    info.remark = items.get(i).mFriends.name;
                    info.faceId = items.get(i).mFriends.faceid;
                    this.friendInfos.add(info);
                }
            }
        }
    }

    /**
     * Replaces the keyword set with one entry per string, each with an empty uin; a null array
     * keeps the current keywords.
     */
    public void setKeywords(String[] keywords) {
        if (keywords != null) {
            this.keywordInfos.clear();
            for (int i = 0; i < keywords.length; i++) {
                SearchKeywordData data = new SearchKeywordData();
                data.uin = "";
                data.name = keywords[i];
                this.keywordInfos.add(data);
            }
        }
    }

    /**
     * Rebuilds friendInfos from a list of mixed items. Every element must be a BaseDataItem or
     * null, or the cast throws ClassCastException. Only FriendItem and TroopItem entries are kept.
     * Friends use the display name as name and their plain name as remark. Troop entries get no
     * remark, so searches reach them only by display name and uin. A null list keeps the current
     * entries.
     */
    public void setFriendItems(List friendList) {
        BaseDataItem item = null;
        if (friendList != null) {
            this.friendInfos.clear();
            for (int i = 0; i < friendList.size(); i++) {
                item = (BaseDataItem) friendList.get(i);
                if (item != null) {
                    if (item instanceof FriendItem) {
                        FriendItem factItem = (FriendItem) item;
                        SearchFriendInfoData info = new SearchFriendInfoData();
                        info.uin = factItem.getUin();
                        info.name = factItem.getDisplayName();
                        info.remark = factItem.getName();
                        info.faceId = factItem.getFaceId();
                        info.type = factItem.getType();
                        this.friendInfos.add(info);
                    }
                    else if (item instanceof TroopItem) {
                        TroopItem factItem = (TroopItem) item;
                        SearchFriendInfoData info = new SearchFriendInfoData();
                        info.uin = factItem.getUin();
                        info.name = factItem.getDisplayName();
                        info.type = factItem.getType();
                        this.friendInfos.add(info);
                    }
                }
            }
        }
    }
}
