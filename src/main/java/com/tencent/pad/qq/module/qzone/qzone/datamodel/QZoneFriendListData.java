/*
 * Builds and keeps a shared friend list from three chained server requests and a local cache. A
 * type 850 response stores the groups and sends a type 851 request. That response stores
 * group-to-friend pairs, then asks for portraits and sends a type 852 request for those uins'
 * nicknames. Each of the three responses saves its data to FriendManager, clears the built list
 * and notifies the UI with its own code. getFriendList merges groups, friends and nicknames into
 * FriendGroup objects, falling back to FriendManager when memory is empty. It keeps the result
 * until a response or clearRequests resets it.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import cannon.FriendNick;
import cannon.Group;
import cannon.GroupFriend;

import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qq.common.utils.Cryptor;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneNetCMD;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.FriendManager;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QZoneFriendListData extends QZoneBaseData
{
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static QZoneFriendListData instance;
    private final String simpleName = getClass().getSimpleName();
    /**
     * FriendGroup list returned by getFriendList. Null means it must be rebuilt on the next call,
     * which is why every response branch and clearRequests set it to null.
     */
    private ArrayList friendGroups = null;
    private ArrayList<Group> groupList = null;
    private ArrayList<GroupFriend> groupFriendList = null;
    private ArrayList<FriendNick> friendNickList = null;
    /**
     * Maps a groupId to that group's position in the built FriendGroup list; it is cleared and
     * refilled on each rebuild.
     */
    private HashMap<Integer, Integer> groupIndexMap = null;
    /**
     * Maps a friend uin to its index in the nickname list used for the latest rebuild.
     */
    private HashMap<Long, Integer> nickIndexMap = null;

    /**
     * The caller's bundle is added after the fixed keys, so any of its keys with the same names
     * replace them. friends must be a non-empty comma-separated list of decimal uins, because
     * encodeRequest parses each piece with Long.valueOf.
     */
    private void requestFriendsInfo(long uin, String friends, Bundle bundle)
    {
        Bundle request = new Bundle();
        request.putInt("QZ_requestType", 852);
        request.putLong("uin", uin);
        request.putString("friends", friends);
        request.putAll(bundle);
        new QZoneNetCMD(request, this).execute2();
    }

    /**
     * Starts the chain: its response stores groups and goes on to requestFriendGroupList.
     */
    private void requestGroupList(long uin, Bundle bundle)
    {
        Bundle request = new Bundle();
        request.putInt("QZ_requestType", 850);
        request.putLong("uin", uin);
        request.putAll(bundle);
        new QZoneNetCMD(request, this).execute2();
    }

    /**
     * Its response stores group-to-friend pairs and then triggers portrait and nickname requests.
     */
    private void requestFriendGroupList(long uin, Bundle bundle)
    {
        Bundle request = new Bundle();
        request.putInt("QZ_requestType", 851);
        request.putLong("uin", uin);
        request.putAll(bundle);
        new QZoneNetCMD(request, this).execute2();
    }

    public static QZoneFriendListData getInstance()
    {
        if (instance == null)
            instance = new QZoneFriendListData();
        return instance;
    }

    /**
     * Dispatches on the request type stored in the bundle once the base class has decoded the
     * reply. Any exception inside is swallowed, and the method returns null in every case.
     */
    @Override
    public UniAttribute handleResponse(Bundle bundle, byte[] data, int responseCode)
    {
        if (bundle != null)
        {
            try
            {
                UniAttribute attribute = super.handleResponse(bundle, data, responseCode);
                if (attribute != null)
                {
                    switch (bundle.getInt("QZ_requestType"))
                    {
                    case 850:
                    {
                        // A total of zero or less discards the server list. The null check below
                        // then makes the field an empty list, so FriendManager never receives null
                        // groups.
                        if (((Integer) attribute.get("total")).intValue() > 0)
                            this.groupList = (ArrayList<Group>) attribute.get("grouplist");
                        else
                            this.groupList = null;
                        if (this.groupList == null)
                            this.groupList = new ArrayList<Group>();
                        FriendManager.getInstance().saveGroups(this.groupList, String.valueOf(bundle.getLong("uin")));
                        Bundle requestData = QzoneRequestDataGenerator.generatRequestData(QzoneRequestDataGenerator.getKey(bundle),
                                QzoneRequestDataGenerator.getKeyType(bundle));
                        // Chains the next step: groups are in, so the group-to-friend pairs for
                        // the same uin are fetched with freshly generated request data.
                        requestFriendGroupList(bundle.getLong("uin"), requestData);
                        this.friendGroups = null;
                        notifyUi(bundle, 66011);
                        break;
                    }
                    case 851:
                        // Same pattern as the group case: a non-positive total or a missing list
                        // leaves an empty list rather than null.
                        if (((Integer) attribute.get("total")).intValue() > 0)
                            this.groupFriendList = (ArrayList<GroupFriend>) attribute.get("qqAgroupid");
                        else
                            this.groupFriendList = null;
                        if (this.groupFriendList == null)
                            this.groupFriendList = new ArrayList<GroupFriend>();
                        // With no friends nothing is saved and no follow-up requests go out, but
                        // the UI is still notified. For uins 11, 22 and 33 the loop builds
                        // "11,22,33", with no trailing comma.
                        if (this.groupFriendList.size() > 0)
                        {
                            // comma separated uins of all friends
                            String friends = "";
                            for (int i = 0; i < this.groupFriendList.size(); ++i)
                            {
                                friends = friends + this.groupFriendList.get(i).uin;
                                if (i != this.groupFriendList.size() - 1)
                                    friends = friends + ",";
                            }
                            FriendManager.getInstance().saveFriends(this.groupFriendList, String.valueOf(bundle.getLong("uin")));
                            Bundle requestData = QzoneRequestDataGenerator.generatRequestData(QzoneRequestDataGenerator.getKey(bundle),
                                    QzoneRequestDataGenerator.getKeyType(bundle));
                            // The portrait list and the nickname request receive the same request
                            // data and the same uin string.
                            QZonePortraitData.getInstance().requestPortraitList(friends, requestData);
                            requestFriendsInfo(bundle.getLong("uin"), friends, requestData);
                        }
                        this.friendGroups = null;
                        notifyUi(bundle, 66012);
                        break;
                    case 852:
                        // Unlike the other two cases, a non-positive total leaves friendNickList
                        // null. That null is what saveNicks receives, and it happens after the UI
                        // is notified.
                        if (((Integer) attribute.get("total")).intValue() > 0)
                            this.friendNickList = (ArrayList<FriendNick>) attribute.get("qqAnick");
                        else
                            this.friendNickList = null;
                        this.friendGroups = null;
                        notifyUi(bundle, 66013);
                        FriendManager.getInstance().saveNicks(this.friendNickList, String.valueOf(bundle.getLong("uin")));
                        break;
                    default:
                        break;
                    }
                }
            }
            catch (Exception exception)
            {
            }
            catch (Throwable throwable)
            {
            }
            // Runs after success and after any caught failure, so the loading state for this
            // request is always switched off.
            QzoneUiHandlerManager.ContralLoading(bundle, false);
        }
        return null;
    }

    /**
     * Returns the cached FriendGroup list if one exists. Otherwise it builds one from memory, or
     * from FriendManager's cache when memory holds no groups. It can return null when the cache
     * reports state 0, after sending a group request.
     */
    public List getFriendList(long uin, Bundle bundle)
    {
        ArrayList result = null;
        ArrayList<FriendNick> nickList = null;
        ArrayList<FriendNick> nicks;
        ArrayList<GroupFriend> groupFriends;
        ArrayList<Group> groups;
        // Copies are taken only when no built list exists and groups are in memory. The copies
        // hold the same Group, GroupFriend and FriendNick objects as the fields.
        if ((this.friendGroups == null) && (this.groupList != null))
        {
            groups = new ArrayList<Group>();
            for (int i = 0; i < this.groupList.size(); ++i)
                groups.add(this.groupList.get(i));
            if (this.groupFriendList != null)
            {
                groupFriends = new ArrayList<GroupFriend>();
                for (int i = 0; i < this.groupFriendList.size(); ++i)
                    groupFriends.add(this.groupFriendList.get(i));
                if (this.friendNickList != null)
                {
                    nicks = new ArrayList<FriendNick>();
                    for (int i = 0; i < this.friendNickList.size(); ++i)
                        nicks.add(this.friendNickList.get(i));
                }
                else
                {
                    nicks = null;
                }
            }
            else
            {
                nicks = null;
                groupFriends = null;
            }
        }
        else
        {
            nicks = null;
            groupFriends = null;
            groups = null;
        }
        // nothing in memory: fall back to the local cache and request what is missing
        if ((this.friendGroups == null) && (groups == null) && (groupFriends == null) && (nicks == null))
        {
            groups = new ArrayList<Group>();
            groupFriends = new ArrayList<GroupFriend>();
            ArrayList<FriendNick> cachedNicks = new ArrayList<FriendNick>();
            int state = FriendManager.getInstance().loadFriends(String.valueOf(uin), groups, groupFriends, cachedNicks);
            // State 0: only the group request is sent and the caller gets null; the response later
            // notifies the UI.
            if (state == 0)
            {
                requestGroupList(uin, bundle);
                return result;
            }
            // State 1: cached groups are used, but friends are not. The group-to-friend request is
            // sent, so the list is built with empty groups.
            if (state == 1)
            {
                requestFriendGroupList(uin, bundle);
                groupFriends = null;
            }
            else if (state == 2)
            {
                // State 2: cached groups and friends are used, but nickList stays null, so every
                // name falls back to the uin. Portraits and nicknames are requested with the
                // caller's bundle.
                if (groupFriends.size() > 0)
                {
                    String friends = "";
                    for (int i = 0; i < groupFriends.size(); ++i)
                    {
                        friends = friends + groupFriends.get(i).uin;
                        if (i != groupFriends.size() - 1)
                            friends = friends + ",";
                    }
                    QZonePortraitData.getInstance().requestPortraitList(friends, bundle);
                    requestFriendsInfo(uin, friends, bundle);
                }
            }
            else
            {
                // Any other state uses all three cached lists.
                nickList = cachedNicks;
            }
        }
        else
        {
            nickList = nicks;
        }
        // The maps are reused and cleared rather than replaced, so they always describe the list
        // built last.
        if (this.friendGroups == null)
        {
            ArrayList<FriendGroup> friendGroupList = new ArrayList<FriendGroup>();
            if (this.groupIndexMap == null)
                this.groupIndexMap = new HashMap<Integer, Integer>();
            else
                this.groupIndexMap.clear();
            if (this.nickIndexMap == null)
                this.nickIndexMap = new HashMap<Long, Integer>();
            else
                this.nickIndexMap.clear();
            for (int i = 0; i < groups.size(); ++i)
            {
                this.groupIndexMap.put(groups.get(i).groupId, i);
                friendGroupList.add(new FriendGroup(groups.get(i)));
            }
            // With no groups, one group with id -1 is created at index 0, and every friend is
            // moved into it.
            if (friendGroupList.size() == 0)
            {
                // no groups: put every friend into one default group
                friendGroupList.add(new FriendGroup(-1, "好友列表", new ArrayList()));
                this.groupIndexMap.put(-1, 0);
                // This sets groupId on the shared GroupFriend objects themselves, so the entries
                // in groupFriendList change too.
                if (groupFriends != null)
                    for (int i = 0; i < groupFriends.size(); ++i)
                        groupFriends.get(i).groupId = -1;
            }
            if (nickList != null)
                for (int i = 0; i < nickList.size(); ++i)
                    this.nickIndexMap.put(nickList.get(i).uin, i);
            if (groupFriends != null)
            {
                // When the friend list exists but is empty, the id -1 group is removed; the index
                // is stepped back after each removal so no entry is skipped. With no groups and no
                // friends, the result is then an empty list.
                if (groupFriends.size() == 0)
                {
                    for (int i = 0; i < friendGroupList.size(); ++i)
                    {
                        if (friendGroupList.get(i).groupId == -1)
                        {
                            friendGroupList.remove(i);
                            --i;
                        }
                    }
                }
                for (int j = 0; j < groupFriends.size(); ++j)
                {
                    GroupFriend groupFriend = groupFriends.get(j);
                    // A friend whose groupId matches no loaded group is left out of the result.
                    if (this.groupIndexMap.containsKey(groupFriend.groupId))
                    {
                        int groupIndex = this.groupIndexMap.get(groupFriend.groupId);
                        Friend friend = new Friend();
                        friend.uin = groupFriends.get(j).uin;
                        // The display name starts as the uin. A non-empty nickname replaces it,
                        // and a non-empty remark replaces that unless the remark is the uin
                        // itself. For uin 12345 with nickname "Ann": remark "12345" gives "Ann",
                        // and remark "Annie" gives "Annie".
                        friend.nickname = "" + friend.uin;
                        if (this.nickIndexMap.containsKey(friend.uin))
                        {
                            int nickIndex = this.nickIndexMap.get(friend.uin);
                            FriendNick nick = nickList.get(nickIndex);
                            if ((nick.nickname != null) && (nick.nickname.length() > 0))
                                friend.nickname = nick.nickname;
                            // a remark wins over the nickname unless it is just the uin
                            if ((nick.remark != null) && (nick.remark.length() > 0) && (nick.remark.compareTo(String.valueOf(nick.uin)) != 0))
                                friend.nickname = nickList.get(nickIndex).remark;
                        }
                        friendGroupList.get(groupIndex).friends.add(friend);
                    }
                }
            }
            // The cached list is returned as is on later calls, so callers share one list object
            // until the next reset.
            this.friendGroups = friendGroupList;
            result = friendGroupList;
        }
        else
        {
            result = this.friendGroups;
        }
        return result;
    }

    /**
     * Only delegates to the base class; the switch has no type-specific case.
     */
    @Override
    public void onRequestBegin(Bundle bundle)
    {
        if (bundle != null)
        {
            super.onRequestBegin(bundle);
            switch (bundle.getInt("QZ_requestType"))
            {
            default:
                break;
            }
        }
    }

    /**
     * Bundles match only when both are non-null and their types are equal. Types 850 and 851 also
     * need the same uin, and 852 needs the same uin and an identical friends string. Any other
     * type matches on type alone.
     */
    @Override
    public boolean isSameRequest(Bundle bundle1, Bundle bundle2)
    {
        boolean same = false;
        if ((bundle1 != null) && (bundle2 != null))
        {
            int requestType = bundle1.getInt("QZ_requestType");
            if (requestType == bundle2.getInt("QZ_requestType"))
                switch (requestType)
                {
                case 850:
                    if (bundle1.getLong("uin") == bundle2.getLong("uin"))
                        same = true;
                    break;
                case 851:
                    if (bundle1.getLong("uin") == bundle2.getLong("uin"))
                        same = true;
                    break;
                case 852:
                    if ((bundle1.getLong("uin") == bundle2.getLong("uin")) && TextUtils.equals(bundle1.getString("friends"), bundle2.getString("friends")))
                        same = true;
                    break;
                default:
                    same = true;
                    break;
                }
        }
        return same;
    }

    /**
     * Drops every in-memory list and both maps, so the next getFriendList goes back to
     * FriendManager's cache.
     */
    @Override
    public void clearRequests()
    {
        super.clearRequests();
        this.groupList = null;
        this.groupFriendList = null;
        this.friendNickList = null;
        this.friendGroups = null;
        this.groupIndexMap = null;
        this.nickIndexMap = null;
    }

    /**
     * Restarts the whole 850, 851, 852 chain for this uin without touching the built list; each
     * response clears it when it arrives.
     */
    public void refreshGroupList(long uin, Bundle bundle)
    {
        requestGroupList(uin, bundle);
    }

    /**
     * Builds a packet only when addRequest accepts the bundle, otherwise it returns null. The
     * packet carries the session uin, sid, version and update flag in plain fields, while the
     * per-type arguments are encoded, encrypted with QZ_TEAKEY and stored under "cannon".
     */
    @Override
    public byte[] encodeRequest(Bundle bundle)
    {
        byte[] data = null;
        if (addRequest(bundle))
        {
            UniPacket packet = new UniPacket();
            packet.setRequestId(bundle.getInt("QZ_requestId"));
            packet.setEncodeName("utf8");
            QZoneCheckData checkData = QZoneCheckData.getInstance();
            packet.put("uin", Long.valueOf(checkData.getUin()));
            packet.put("sid", checkData.getSid());
            packet.put("version", Integer.valueOf("1091030"));
            packet.put("rupt", Boolean.valueOf(QZoneContant.isRejectUpdate));
            packet.setServantName("QzoneServer");
            UniAttribute attribute;
            switch (bundle.getInt("QZ_requestType"))
            {
            case 850:
                packet.setFuncName("getGroupList");
                attribute = new UniAttribute();
                attribute.setEncodeName("utf8");
                attribute.put("uin", Long.valueOf(bundle.getLong("uin")));
                break;
            case 851:
                packet.setFuncName("getFriendGroupList");
                attribute = new UniAttribute();
                attribute.setEncodeName("utf8");
                attribute.put("uin", Long.valueOf(bundle.getLong("uin")));
                break;
            case 852:
            {
                packet.setFuncName("getFriendList");
                attribute = new UniAttribute();
                attribute.setEncodeName("utf8");
                attribute.put("uin", Long.valueOf(bundle.getLong("uin")));
                String friends = bundle.getString("friends");
                ArrayList<Long> uinList = new ArrayList<Long>();
                // Each comma-separated piece must parse as a long. For "11,22" touin becomes [11,
                // 22].
                String[] uins = friends.split(",");
                if (uins != null)
                    for (int i = 0; i < uins.length; ++i)
                        uinList.add(Long.valueOf(uins[i]));
                // With no parsed uins the method returns null before anything is encrypted.
                if (uinList.size() <= 0)
                    return null;
                attribute.put("touin", uinList);
                break;
            }
            default:
                attribute = null;
                break;
            }
            // An unknown request type leaves attribute null, so null is returned even though the
            // request was added.
            if (attribute != null)
            {
                Cryptor cryptor = new Cryptor();
                packet.put("cannon", cryptor.encrypt(attribute.encode(), QZoneContant.QZ_TEAKEY));
                data = packet.encode();
            }
        }
        return data;
    }

    @Override
    public void onRequestFinish()
    {
    }
}
