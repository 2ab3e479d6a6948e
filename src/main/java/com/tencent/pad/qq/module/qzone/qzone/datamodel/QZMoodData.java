/*
 * Keeps one user's mood list, the detail of a single mood with its comments, and the replies to
 * one comment. It builds requests for these and folds the server replies into memory and the local
 * cache. Each public action builds a Bundle tagged with QZ_requestType and hands it, with this
 * object, to QZoneNetCMD; encodeRequest turns such a Bundle into a packet, and handleResponse
 * processes the reply for the same type. The list is held newest first by pubdate, and a Mood
 * whose tid is "More" is a sentinel meaning older pages remain; mergeMoodLists keeps it out of
 * moods, but the cache may store it. The paging state (uin, moods, pendingMoods, lastPage,
 * hasMore, pageOneFetched) is reset when getMoods sees a new uin and in clearRequests.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import android.os.Bundle;

import cannon.Mood;

import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qq.common.utils.Cryptor;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneNetCMD;
import com.tencent.pad.qq.module.qzone.qzone.database.MoodCmtData;
import com.tencent.pad.qq.module.qzone.qzone.database.MoodData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.MoodCmtManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.MoodManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.StatusManager;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QZMoodData extends QZoneBaseData {

	private final String serverTag = "MoodServer";

	/**
	 * Page size sent as ps for list requests; it also turns total into a page count and picks the
	 * next page in loadMore.
	 */
	private final int pageSize = 20;

	private final int commentPageSize = 50;

	/**
	 * Cap on how many entries getMoods returns; reaching it also clears hasMore so paging stops.
	 */
	private final int listLimit = 3000;

	long uin = 0l;

	int pageNo = 1;

	int total = 0;

	List moods = null;

	/**
	 * Entries loadMore read from the cache ahead of a server page. The next list reply merges them
	 * into moods before its own page, and a page-one request drops them.
	 */
	private List pendingMoods = null;

	/**
	 * Page number of the last list reply for the current uin, or -1 when none applies; loadMore
	 * resets it to -1 after serving from cache and derives the next page from it.
	 */
	private int lastPage = -1;

	private boolean hasMore = false;

	/**
	 * Set once a reply with pn <= 1 arrives; until then requestMoods turns any later-page request
	 * into a page-one request.
	 */
	private boolean pageOneFetched = false;

	long lastRequestTime = 0l;

	/**
	 * Detail of the last mood from a 204 reply or from the cache; getMood reuses it while its tid
	 * matches.
	 */
	MoodWithComment cachedMood = new MoodWithComment();

	/**
	 * Replies of the last comment fetched. Its content, uin, location and source fields hold buid,
	 * cmtuin, tid and cmtid, and getReplyList compares them to decide whether a cache lookup is
	 * needed.
	 */
	MoodEntry moodEntry = new MoodEntry(this);

	private final String logTag = getClass().getSimpleName();

	// An entry whose tid is "More" marks that further pages exist on the server
	private synchronized List
   mergeMoodLists(List
    latestList,
			List
    originalList) {
		// Returns the merged list, which is sometimes originalList changed in place and sometimes
		// a new list; a null or empty page returns originalList unchanged.
		List result = originalList;
		if (latestList != null && latestList.size() != 0) {
			// With nothing held yet, the page is copied without a trailing sentinel, and hasMore
			// follows whether that sentinel was there.
			if (originalList == null || originalList.size() == 0) {
				result = new ArrayList();
				int count = latestList.size();
				if ((((Mood) (latestList.get(latestList.size() - 1)))).tid.compareToIgnoreCase("More") == 0) {
					hasMore = true;
					count--;
				} else {
					hasMore = false;
				}
				for (int i = 0; i < count; i++) {
					result.add(latestList.get(i));
				}
				return result;
			}

			int maxDate = (((Mood) (latestList.get(0)))).pubdate;
			int minDate = (((Mood) (latestList.get(latestList.size() - 1)))).pubdate;
			// hasMore is updated when the incoming page reaches further back than the current
			// oldest entry, or when it replaces the list below.
			if (minDate < (((Mood) (originalList.get(originalList.size() - 1)))).pubdate) {
				if ((((Mood) (latestList.get(latestList.size() - 1)))).tid.compareToIgnoreCase("More") == 0) {
					hasMore = true;
				} else {
					hasMore = false;
				}
			}

			// The page is wholly newer than the newest held entry, so the held entries are
			// discarded and the result is the page up to any sentinel.
			if (minDate > (((Mood) (originalList.get(0)))).pubdate) {
				hasMore = (((Mood) (latestList.get(latestList.size() - 1)))).tid.compareToIgnoreCase("More") == 0;
				result = new ArrayList();
				for (int j = 0; j < latestList.size(); j++) {
					if ((((Mood) (latestList.get(j)))).tid.compareToIgnoreCase("More") == 0) {
						break;
					}

					result.add(latestList.get(j));
				}

			} else if (maxDate < (((Mood) (originalList.get(originalList.size() - 1)))).pubdate) {
				// The page is wholly older than the oldest held entry, so its entries up to the
				// sentinel are appended to originalList itself.
				for (int k = 0; k < latestList.size(); k++) {
					if ((((Mood) (latestList.get(k)))).tid.compareToIgnoreCase("More") == 0) {
						break;
					}

					originalList.add(latestList.get(k));
				}

				result = originalList;
			} else {
				// Overlap: keep held entries newer than the page, then the page, then held entries
				// from the first one older than the page; held entries inside the page's range are
				// dropped. Example: held [100, 90, 80] and page [95, 85] give [100, 95, 85, 80],
				// with 90 gone.
				maxDate = (((Mood) (latestList.get(0)))).pubdate;
				minDate = (((Mood) (latestList.get(latestList.size() - 1)))).pubdate;
				result = new ArrayList();
				// index stays at the size when no held entry is older than minDate, so nothing is
				// appended after the page.
				int index = originalList.size();
				int j = 0;
				do {
					if (j >= originalList.size()) {
						break;
					}
					if ((((Mood) (originalList.get(j)))).pubdate > maxDate) {
						result.add(originalList.get(j));
					}
					if ((((Mood) (originalList.get(j)))).pubdate < minDate) {
						index = j;
						break;
					}
					j++;
				} while (true);
				int k = 0;
				do {
					if (k >= latestList.size()) {
						break;
					}
					if ((((Mood) (latestList.get(k)))).tid.compareToIgnoreCase("More") == 0) {
						break;
					}
					result.add(latestList.get(k));
					k++;
				} while (true);
				for (int l = index; l < originalList.size(); l++) {
					result.add(originalList.get(l));
				}

			}
		}
		return result;
	}

	static QZMoodData instance = null;

	/**
	 * Lazily creates the single shared instance used by the other data classes and by the UI.
	 */
	public static QZMoodData getInstance() {
		if (instance == null) {
			instance = new QZMoodData();
		}
		return instance;
	}

	@Override
	public void onRequestBegin(Bundle inBundle) {
		if (inBundle == null) {
			return;
		}
		super.onRequestBegin(inBundle);
		int reqType = inBundle.getInt("QZ_requestType");
		// Only list requests (201) notify the UI at start, with code 3080.
		switch (reqType) {
		case 201: {
			notifyUi(inBundle, 3080);
			break;
		}
		}
	}

	@Override
	public UniAttribute handleResponse(Bundle outBundle, byte[] recvBuffer, int buffLen) {
		if (outBundle == null) {
			return null;
		}
		try {
			// When the base class yields no attribute, no state changes; every path of this method
			// returns null.
			UniAttribute attribute = super.handleResponse(outBundle, recvBuffer, buffLen);
			if (attribute != null) {
				int requestType = outBundle.getInt("QZ_requestType");
				switch (requestType) {
				case 201: {
					// Pages for a uin other than the current one are ignored, so a late reply
					// after a user switch is not mixed into the new list.
					if (uin == outBundle.getLong("uin")) {
						lastPage = outBundle.getInt("pn");
						if (outBundle.getInt("pn") <= 1) {
							pageOneFetched = true;
						}
						int count = ((Integer) attribute.d("total")).intValue();
						total = count;
						// The page count is total divided by pageSize, rounded up: total 45 gives
						// 2 with remainder 5, so 3 pages.
						int totalPage = 0;
						if (total % pageSize == 0) {
							totalPage = total / pageSize;
						} else {
							totalPage = total / pageSize + 1;
						}
						List theList = (List) attribute.d("moodlist");
						// An entry with a negative pubdate gets the previous entry's pubdate minus
						// one, which keeps the order. An entry still negative, such as the first
						// one, is removed, and i steps back to check the element that shifted into
						// its place.
						for (int i = 0; i < theList.size(); i++) {
							if ((((Mood) (theList.get(i)))).pubdate < 0) {
								if (i > 0) {
									(((Mood) (theList.get(i)))).pubdate = (((Mood) (theList.get(i - 1)))).pubdate - 1;
								}
								if (((Mood) (theList.get(i))).pubdate < 0) {
									theList.remove(i);
									i--;
								}
							}
						}

						// While pn is below the page count, a sentinel one below the last pubdate
						// is appended, so merging sets hasMore; on the last page hasMore is
						// cleared.
						Mood moreMark = new Mood();
						if (outBundle.getInt("pn") < totalPage) {
							moreMark.tid = "More";
							moreMark.pubdate = ((Mood) theList.get(theList.size() - 1)).pubdate - 1;
							theList.add(moreMark);
						} else {
							hasMore = false;
						}
						// Pending cache entries are merged first, so the server page then overlaps
						// or follows them.
						moods = mergeMoodLists(pendingMoods, moods);
						pendingMoods = null;
						moods = mergeMoodLists(theList, moods);
						if (moods == null) {
							moods = new ArrayList();
						}
						outBundle.putInt("total", count);
						notifyUi(outBundle, 3052);
						// With no cached moods for this uin, the whole merged list is saved, with
						// the sentinel briefly appended so the cache also records that older pages
						// exist. Otherwise only this page is saved, sentinel included.
						if (!MoodManager.getInstance().hasMoods(String.valueOf(outBundle.getLong("uin")))) {
							if (moods != null && moods.size() > 0) {
								if (outBundle.getInt("pn") < totalPage) {
									moods.add(moreMark);
								}
								MoodManager.getInstance().saveMoods(moods, String.valueOf(outBundle.getLong("uin")));
								if (outBundle.getInt("pn") < totalPage) {
									moods.remove(moods.size() - 1);
								}
							}
						} else {
							MoodManager.getInstance().saveMoods(theList, String.valueOf(outBundle.getLong("uin")));
						}
					}
					break;
				}
				case 202: {
					// After a successful publish, page one of the list for the reply's uin is
					// requested again, with a request bundle built from the reply's key.
					String token = QzoneRequestDataGenerator.getKey(outBundle);
					int keyType = QzoneRequestDataGenerator.getKeyType(outBundle);
					Bundle requestData = QzoneRequestDataGenerator.generatRequestData(token, keyType);
					requestMoods(outBundle.getLong("uin"), 0, requestData);
					notifyUi(outBundle, 305);
					break;
				}
				case 203: {
					notifyUi(outBundle, 2002);
					// After a comment, the mood is fetched again so its comment list and reply
					// count are current.
					String token = QzoneRequestDataGenerator.getKey(outBundle);
					int keyType = QzoneRequestDataGenerator.getKeyType(outBundle);
					Bundle requestData = QzoneRequestDataGenerator.generatRequestData(token, keyType);
					requestMood(outBundle.getLong("buid"), outBundle.getString("tid"), requestData);
					notifyUi(outBundle, 307);
					break;
				}
				case 204: {
					// Comments are kept in reverse of the server order, the same order getMood
					// builds when decoding from the cache.
					Mood mood = (Mood) attribute.d("mood");
					List comments = (List) attribute.d("commentlist");
					List resultList = new ArrayList();
					if (comments != null) {
						for (int i = comments.size(); i > 0; i--) {
							resultList.add(comments.get(i - 1));
						}
					}

					cachedMood.mood = mood;
					cachedMood.comments = resultList;
					// Only replycount is copied into the list entry whose tid matches, ignoring
					// case.
					if (moods != null && moods.size() > 0) {
						int i;
						for (i = 0; i < moods.size(); i++) {
							if ((((Mood) (moods.get(i)))).tid.compareToIgnoreCase(mood.tid) == 0) {
								break;
							}
						}

						if (i < moods.size()) {
							((Mood) moods.get(i)).replycount = mood.replycount;
						}
					}
					notifyUi(outBundle, 307);

					// The raw reply buffer is saved so getMood can decode the detail later without
					// the network.
					MoodManager.getInstance().saveMoodWithData(String.valueOf(outBundle.getLong("buid")), mood, recvBuffer);

					MoodManager.getInstance().saveMood(mood, String.valueOf(outBundle.getLong("buid")));
					break;
				}
				case 206: {
					notifyUi(outBundle, 2004);
					String token = QzoneRequestDataGenerator.getKey(outBundle);
					int keyType = QzoneRequestDataGenerator.getKeyType(outBundle);
					Bundle requestData = QzoneRequestDataGenerator.generatRequestData(token, keyType);
					requestCommentReplies(outBundle.getLong("buid"), outBundle.getString("tid"), outBundle.getLong("cmtuin"), outBundle.getString("cmtid"), requestData);
					break;
				}
				case 207: {
					// The reply's identifying values go into moodEntry, so getReplyList can serve
					// them from memory. The raw buffer goes to the comment cache keyed by the same
					// values and moodEntry.time.
					moodEntry.content = String.valueOf(outBundle.getLong("buid"));
					moodEntry.uin = String.valueOf(outBundle.getLong("cmtuin"));
					moodEntry.location = outBundle.getString("tid");
					moodEntry.source = outBundle.getString("cmtid");
					moodEntry.comments = (List) attribute.d("replylist");
					notifyUi(outBundle, 3034);
					MoodCmtManager.getInstance().saveMoodCmt(moodEntry.time, moodEntry.content, moodEntry.uin, moodEntry.location, moodEntry.source, recvBuffer);
					break;
				}
				case 208: {
					notifyUi(outBundle, 2005);
					String token = QzoneRequestDataGenerator.getKey(outBundle);
					int keyType = QzoneRequestDataGenerator.getKeyType(outBundle);
					Bundle requestData = QzoneRequestDataGenerator.generatRequestData(token, keyType);
					// After a forward, page one is requested again, and a status value of 1 is
					// stored for the forwarding uin, the original owner and the tid.
					requestMoods(outBundle.getLong("uin"), 0, requestData);
					StatusManager.getInstance().saveStatusValue(String.valueOf(outBundle.getLong("uin")), String.valueOf(outBundle.getLong("ouin")), outBundle.getString("tid"), 1);
					break;
				}
				case 2081: {
					String batchmoodid = outBundle.getString("batchmoodid");
					String token = QzoneRequestDataGenerator.getKey(outBundle);
					int keyType = QzoneRequestDataGenerator.getKeyType(outBundle);
					Bundle requestData = QzoneRequestDataGenerator.generatRequestData(token, keyType);
					// After a successful delete, the mood is removed locally through deleteMood,
					// with ownerUin as owner and the batchmoodid string as tid.
					deleteMood(outBundle.getLong("ownerUin"), batchmoodid, requestData);
					notifyUi(outBundle, 20811);
					break;
				}
				}
			}
		} catch (Exception e) {
		} catch (Throwable e1) {
		} finally {
			// Runs on every path after the null check, including swallowed exceptions, so the
			// loading state is switched off for this bundle.
			QzoneUiHandlerManager.ContralLoading(outBundle, false);
		}
		return null;
	}

	private void requestMoods(long uin, int pageNum, Bundle inBundle) {
		long currentTime = new Date().getTime();
		// lastRequestTime is updated on every call, so the 90 s window counts from the previous
		// list request of any page.
		long gapTime = currentTime - lastRequestTime;
		lastRequestTime = currentTime;
		if (pageNum <= 0) {
			pageNum = 1;
		}
		if (pageNum == 1) {
			// A page-one request more than 90 s after the previous one (for example a gap of
			// 120000 ms) marks page one as not fetched. Later-page requests then go to page one
			// until its reply arrives.
			if (gapTime > 90 * 1000) {
				pageOneFetched = false;
			}
			pendingMoods = null;
		} else {
			if (!pageOneFetched) {
				pageNum = 1;
			}
		}
		Bundle requestInputData = new Bundle();
		requestInputData.putLong("uin", uin);
		requestInputData.putInt("ps", pageSize);
		requestInputData.putInt("pn", pageNum);
		requestInputData.putInt("QZ_requestType", 201);
		// putAll runs last, so keys in inBundle override the ones set above.
		requestInputData.putAll(inBundle);
		QZoneNetCMD ntCmd = new QZoneNetCMD(requestInputData, this);
		ntCmd.execute2();
	}

	/**
	 * Returns a copy of the detail for tid, from memory or decoded from the cache. It returns null
	 * when neither holds it or the cached reply carries a negative status.
	 */
	public MoodWithComment getMood(long buid, String tid, int pageNum, int pageSize, Bundle inBundle) {
		if (cachedMood.mood == null || cachedMood.mood.tid.compareTo(tid) != 0) {
			MoodData moodObj = MoodManager.getInstance().getMood(String.valueOf(buid), tid);
			byte[] moodCache = null;
			if (moodObj != null) {
				moodCache = moodObj.dataDetail;
			}
			if (moodCache != null && moodCache.length > 0) {
				// The cached buffer is the whole reply: an outer packet with status iRet, whose
				// "cannon" field decrypts with QZ_TEAKEY into an attribute with its own ret, mood
				// and commentlist.
				UniPacket packet = new UniPacket();
				packet.a("utf8");
				packet.b(moodCache);
				int cmdRet = ((Integer) packet.d("iRet")).intValue();
				if (cmdRet < 0) {
					return null;
				}
				UniAttribute attribute = new UniAttribute();
				attribute.a("utf8");
				Cryptor cryptor = new Cryptor();
				byte encodeBuff[] = (byte[]) packet.d("cannon");
				byte decodeBuff[] = cryptor.decrypt(encodeBuff, QZoneContant.QZ_TEAKEY);
				attribute.b(decodeBuff);
				cmdRet = ((Integer) attribute.d("ret")).intValue();
				if (cmdRet < 0) {
					return null;
				}
				Mood mood = (Mood) attribute.d("mood");
				List comments = (List) attribute.d("commentlist");
				List resultList = new ArrayList();
				if (comments != null) {
					for (int i = comments.size(); i > 0; i--) {
						resultList.add(comments.get(i - 1));
					}
				}

				cachedMood.mood = mood;
				cachedMood.comments = resultList;
			}
		}
		// The returned object and its comments list are new, but they share the Mood and comment
		// objects with cachedMood.
		if (cachedMood.mood != null && cachedMood.mood.tid.compareTo(tid) == 0) {
			MoodWithComment result = new MoodWithComment();

			result.mood = cachedMood.mood;
			result.comments = new ArrayList();
			if (cachedMood.comments != null) {
				for (int i = 0; i < cachedMood.comments.size(); i++) {
					result.comments.add(cachedMood.comments.get(i));
				}

			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Returns up to listLimit entries for uin; it returns null for a uin of 0 or less or while
	 * nothing is held. A new uin clears the list and paging state. An empty list is seeded from up
	 * to 20 cached entries, and page one is requested; that reply later arrives with notification
	 * 3052.
	 */
	public List
   getMoods(long uin, Bundle inBundle) {
		if (uin <= 0l) {
			return null;
		}
		if (this.uin != uin) {
			this.uin = uin;
			moods = null;
			hasMore = false;
			lastRequestTime = 0l;
		}
		// Integer.MAX_VALUE fills the argument that loadMore sets to the oldest held pubdate.
		if (moods == null) {
			List
     cacheList = MoodManager.getInstance().getMoods(String.valueOf(uin), Integer.MAX_VALUE, 20);
			if (cacheList != null && cacheList.size() > 0) {
				moods = mergeMoodLists(cacheList, moods);
			}
			requestMoods(uin, 0, inBundle);
		}

		List result = null;
		if (moods != null) {
			// A new list is returned, but its Mood objects are the held ones.
			result = new ArrayList();
			for (int i = 0; (i < moods.size()) && (i < listLimit); i++) {
				result.add(moods.get(i));
			}
		}
		if (result != null && result.size() >= listLimit) {
			hasMore = false;
		}
		return result;
	}

	/**
	 * Makes the next getMood consult the cache instead of the held detail.
	 */
	public void clearCachedMood() {
		cachedMood.mood = null;
		cachedMood.comments = null;
	}

	/**
	 * Sends an add request (202); its reply triggers a reload of page one.
	 */
	public void publishMood(int emotion, String content, Bundle inBundle) {
		Bundle data = new Bundle();
		data.putInt("QZ_requestType", 202);
		data.putInt("emotion", emotion);
		data.putString("con", content);
		data.putAll(inBundle);
		QZoneNetCMD ntCmd = new QZoneNetCMD(data, this);
		ntCmd.execute2();
	}

	/**
	 * Requests page one through requestMoods, so the 90 s rule on pageOneFetched applies.
	 */
	public void refreshMoods(long uin, boolean reset, Bundle inBundle) {
		requestMoods(uin, 0, inBundle);
	}

	/**
	 * Sends a forward request (208) under the logged-in uin, with the original owner, tid and
	 * t1source as osource.
	 */
	public void forwardMood(Mood mood, String content, Bundle inBundle) {
		if (mood == null) {
			return;
		}
		Bundle data = new Bundle();
		data.putInt("QZ_requestType", 208);
		data.putLong("uin", QZoneCheckData.getInstance().getUin());
		data.putString("tid", mood.tid);
		data.putLong("ouin", mood.uin);
		data.putString("con", content);
		int source = mood.t1source;
		if (mood.isforward) {
		}
		data.putInt("osource", source);
		data.putAll(inBundle);
		QZoneNetCMD ntCmd = new QZoneNetCMD(data, this);
		ntCmd.execute2();
	}

	/**
	 * Sends a reply request (206) to comment cmtid, with commentId sent as tid; its reply triggers
	 * a fresh fetch of the replies.
	 */
	public void addReply(String commentId, long buid, String cmtid, long cmtuin, String content, Bundle inBundle) {
		Bundle data = new Bundle();
		data.putInt("QZ_requestType", 206);
		data.putString("tid", commentId);
		data.putLong("buid", buid);
		data.putString("cmtid", cmtid);
		data.putLong("cmtuin", cmtuin);
		data.putString("con", content);
		data.putAll(inBundle);
		QZoneNetCMD ntCmd = new QZoneNetCMD(data, this);
		ntCmd.execute2();
	}

	/**
	 * Requests the first page of up to 50 replies to one comment (207).
	 */
	public void requestCommentReplies(long buid, String tid, long cmtuin, String cmtid, Bundle inBundle) {
		Bundle data = new Bundle();
		data.putInt("QZ_requestType", 207);
		data.putLong("buid", buid);
		data.putString("tid", tid);
		data.putLong("cmtuin", cmtuin);
		data.putString("cmtid", cmtid);
		data.putInt("ps", 50);
		data.putInt("pn", 1);
		data.putString("loginedqzone", "");
		data.putAll(inBundle);
		QZoneNetCMD ntCmd = new QZoneNetCMD(data, this);
		ntCmd.execute2();
	}

	/**
	 * Requests a mood with the first page of up to 50 comments (204).
	 */
	public void requestMood(long buid, String tid, Bundle inBundle) {
		Bundle data = new Bundle();
		data.putInt("QZ_requestType", 204);
		data.putLong("buid", buid);
		data.putString("tid", tid);
		data.putInt("ps", 50);
		data.putInt("pn", 1);
		data.putAll(inBundle);
		QZoneNetCMD ntCmd = new QZoneNetCMD(data, this);
		ntCmd.execute2();
	}

	/**
	 * Sends a comment request (203); its reply triggers a fresh fetch of the mood.
	 */
	public void addComment(String commentId, long buid, String content, Bundle inBundle) {
		Bundle data = new Bundle();
		data.putInt("QZ_requestType", 203);
		data.putString("tid", commentId);
		data.putLong("buid", buid);
		data.putString("con", content);
		data.putAll(inBundle);
		QZoneNetCMD ntCmd = new QZoneNetCMD(data, this);
		ntCmd.execute2();
	}

	/**
	 * Two bundles count as the same request when their types match and the fields identifying that
	 * type match. Text fields in types 202, 203 and 208 compare ignoring case, and types with no
	 * case here match on type alone.
	 */
	@Override
	public boolean isSameRequest(Bundle bd0, Bundle bd1) {
		if (bd0 == null || bd1 == null) {
			return false;
		}
		int rt0 = bd0.getInt("QZ_requestType");
		int rt1 = bd1.getInt("QZ_requestType");
		if (rt0 != rt1) {
			return false;
		}
		switch (rt0) {
		case 201: {
			if (bd0.getLong("uin") != (bd1.getLong("uin")) || bd0.getInt("pn") != (bd1.getInt("pn"))) {
				return false;
			}
		}
			break;
		case 202: {
			if (bd0.getLong("uin") != (bd1.getLong("uin")) || bd0.getInt("emotion") != (bd1.getInt("emotion")) || !equalsIgnoreCase(bd0.getString("con"), bd1.getString("con"))) {
				return false;
			}

		}
			break;
		case 203: {
			if (!equalsIgnoreCase(bd0.getString("tid"), bd1.getString("tid")) || bd0.getLong("buid") != (bd1.getLong("buid")) || !equalsIgnoreCase(bd0.getString("con"), bd1.getString("con"))) {
				return false;
			}
		}
			break;
		case 204: {
			if (bd0.getLong("buid") != (bd1.getLong("buid")) || bd0.getInt("pn") != (bd1.getInt("pn")) || !equalsIgnoreCase(bd0.getString("tid"), bd1.getString("tid"))) {
				return false;
			}
		}
			break;
		case 206: {
			if (bd0.getString("tid") != bd1.getString("tid") || bd0.getLong("buid") != (bd1.getLong("buid")) || bd0.getString("cmtid") != bd1.getString("cmtid") || bd0.getLong("cmtuin") != (bd1.getLong("cmtuin")) || bd0.getString("con") != bd1.getString("con")) {
				return false;
			}
		}
			break;
		case 207: {
			if (bd0.getString("tid") != bd1.getString("tid") || bd0.getLong("buid") != (bd1.getLong("buid")) || bd0.getString("cmtid") != bd1.getString("cmtid") || bd0.getLong("cmtuin") != (bd1.getLong("cmtuin"))) {
				return false;
			}
		}
			break;
		case 208: {
			if (!equalsIgnoreCase(bd0.getString("tid"), bd1.getString("tid")) || bd0.getLong("ouin") != (bd1.getLong("ouin")) || bd0.getLong("uin") != (bd1.getLong("uin")) || bd0.getInt("osource") != (bd1.getInt("osource")) || !equalsIgnoreCase(
					bd0.getString("con"), bd1.getString("con"))) {
				return false;
			}
		}
			break;
		}
		return true;
	}

	/**
	 * Returns the replies to comment cmtid on mood tid. They come from moodEntry when all four
	 * identifying values match; otherwise they are decoded from the comment cache stored under the
	 * logged-in uin. It returns null when nothing is cached or the cached reply has a negative
	 * status.
	 */
	public List
   getReplyList(long buid, String tid, long cmtuin, String cmtid, Bundle inBundle) {
		String curUin = String.valueOf(QZoneCheckData.getInstance().getUin());
		if (moodEntry != null && moodEntry.content.compareTo(String.valueOf(buid)) == 0 && moodEntry.uin.compareTo(String.valueOf(cmtuin)) == 0 && moodEntry.location.compareTo(String.valueOf(tid)) == 0 && moodEntry.source.compareTo(cmtid) == 0) {
			return moodEntry.comments;
		} else {
			MoodCmtData moodObj = MoodCmtManager.getInstance().getMoodCmt(curUin, String.valueOf(buid), String.valueOf(cmtuin), tid, cmtid);
			if (moodObj == null) {
				return null;
			}
			byte[] moodCache = moodObj.data;
			if (moodCache != null && moodCache.length > 0) {
				UniPacket packet = new UniPacket();
				packet.a("utf8");
				packet.b(moodCache);
				int cmdRet = ((Integer) packet.d("iRet")).intValue();
				if (cmdRet < 0) {
					return null;
				}
				UniAttribute attribute = new UniAttribute();
				attribute.a("utf8");
				Cryptor cryptor = new Cryptor();
				byte encodeBuff[] = (byte[]) packet.d("cannon");
				byte decodeBuff[] = cryptor.decrypt(encodeBuff, QZoneContant.QZ_TEAKEY);
				attribute.b(decodeBuff);
				cmdRet = ((Integer) attribute.d("ret")).intValue();
				if (cmdRet < 0) {
					return null;
				}
				// A cache load refills moodEntry, so repeated calls for the same comment are
				// served from memory; a missing replylist becomes an empty list.
				moodEntry.comments = (List) attribute.d("replylist");
				moodEntry.content = moodObj.ownerUin;
				moodEntry.uin = moodObj.cmtOwnerUin;
				moodEntry.location = moodObj.index;
				moodEntry.source = moodObj.indexExt;
				moodEntry.time = curUin;
				if (moodEntry.comments == null) {
					moodEntry.comments = new ArrayList();
				}
				return moodEntry.comments;
			} else {
				return null;
			}
		}
	}

	/**
	 * Returns every paging field to its initial value and replaces cachedMood and moodEntry with
	 * new objects.
	 */
	@Override
	public void clearRequests() {
		super.clearRequests();
		uin = 0l;

		pageNo = 1;

		total = 0;

		moods = null;

		pendingMoods = null;
		lastPage = -1;
		hasMore = false;
		pageOneFetched = false;
		lastRequestTime = 0l;
		cachedMood = new MoodWithComment();
		moodEntry = new MoodEntry(this);
	}

	/**
	 * Sends a delete request (2081) with the id string as batchmoodid; its reply removes the mood
	 * locally.
	 */
	public void deleteMoodBatch(long ownerUin, String batchMoodIDs, Bundle inBundle) {
		Bundle data = new Bundle();
		data.putInt("QZ_requestType", 2081);
		data.putLong("uin", QZoneCheckData.getInstance().getUin());
		data.putString("batchmoodid", batchMoodIDs);
		data.putBoolean("isverified", false);
		data.putLong("ownerUin", ownerUin);
		data.putAll(inBundle);
		QZoneNetCMD ntCmd = new QZoneNetCMD(data, this);
		ntCmd.execute2();
	}

	/**
	 * Extends the list with older entries, from the cache when it holds them, otherwise by
	 * requesting a server page. Returns false when nothing is held, hasMore is false or the cache
	 * ended the list; otherwise it returns true.
	 */
	public boolean loadMore(long uin, Bundle inBundle) {
		if (moods == null || moods.size() == 0) {
			return false;
		}
		if (!hasMoreMoods()) {
			return false;
		}
		List newList = MoodManager.getInstance().getMoods(String.valueOf(uin), ((Mood) (moods.get(moods.size() - 1))).pubdate, 20);
		// A full 20 from the cache is merged at once, with no request.
		if (newList.size() >= 20) {
			moods = mergeMoodLists(newList, moods);
			lastPage = -1;
			notifyUi(inBundle, 3052);
			return true;
		}
		// A short cache read not ending in the sentinel is the end of the list: merging it clears
		// hasMore, and false is returned.
		if (newList.size() > 0 && ((Mood) (newList.get(newList.size() - 1))).tid.compareToIgnoreCase("More") != 0) {
			moods = mergeMoodLists(newList, moods);
			lastPage = -1;
			notifyUi(inBundle, 3052);
			return false;
		}
		// Otherwise the cache is empty here or ends in the sentinel. Leading sentinels are
		// dropped, and the rest waits in pendingMoods for the server page.
		int nextLoadCount = moods.size();
		while (newList.size() > 0 && ((Mood) (newList.get(0))).tid.compareToIgnoreCase("More") == 0) {
			newList.remove(0);
		}
		if (newList.size() > 0) {
			pendingMoods = newList;
			nextLoadCount = moods.size() + pendingMoods.size();
		}
		// The next page is lastPage + 1, or the page after the entries already covered if that is
		// larger. Example: 40 held plus 5 pending with lastPage -1 gives 45 / 20 = 2, so page 3.
		int nextLoadPage = lastPage + 1;
		if (nextLoadCount / pageSize > lastPage) {
			nextLoadPage = nextLoadCount / pageSize + 1;
		}
		if (lastPage > 0) {
			requestMoods(uin, (nextLoadPage), inBundle);
		} else {
			requestMoods(uin, nextLoadPage, inBundle);
		}

		return true;
	}

	/**
	 * Builds a packet only when addRequest accepts the bundle. The header carries the request id,
	 * the login uin and sid, version, rupt, the server name and the command chosen by
	 * QZ_requestType. The per-type body is encrypted with QZ_TEAKEY into "cannon". Returns null
	 * for an unlisted type, a rejected bundle or an exception.
	 */
	@Override
	public byte[] encodeRequest(Bundle data) {
		byte[] buffer = null;
		try {
			UniAttribute contentView = null;
			if (addRequest(data)) {
				UniPacket packet = new UniPacket();
				packet.c(data.getInt("QZ_requestId"));
				packet.a("utf8");
				QZoneCheckData checkData = QZoneCheckData.getInstance();
				packet.a("uin", checkData.getUin());
				packet.a("sid", checkData.getSid());
				packet.a("version", Integer.valueOf("1091030"));
				packet.a("rupt", QZoneContant.isRejectUpdate);
				packet.f(serverTag);
				int cmdType = data.getInt("QZ_requestType");
				String cmdStr = null;
				switch (cmdType) {
				case 201: {
					cmdStr = "getMoodListNew";
					packet.g(cmdStr);
					packet.a("mask", 34);
					contentView = new UniAttribute();
					contentView.a("utf8");
					contentView.a("uin", data.getLong("uin"));

					contentView.a("ps", data.getInt("ps"));
					contentView.a("pn", data.getInt("pn"));
					break;
				}
				case 202: {
					cmdStr = "addMoodNew";
					packet.g(cmdStr);
					contentView = new UniAttribute();
					contentView.a("utf8");
					contentView.a("uin", data.getLong("uin"));
					contentView.a("emotion", data.getInt("emotion"));
					contentView.a("tweet", true);

					contentView.a("con", data.getString("con"));
					break;
				}
				case 203: {
					cmdStr = "addCommentNew";
					packet.g(cmdStr);
					contentView = new UniAttribute();
					contentView.a("utf8");
					contentView.a("tid", data.getString("tid"));
					contentView.a("buid", data.getLong("buid"));

					contentView.a("con", data.getString("con"));
					break;
				}
				case 204: {
					cmdStr = "getMoodNew";
					packet.g(cmdStr);
					packet.a("mask", 6);
					contentView = new UniAttribute();
					contentView.a("utf8");
					contentView.a("buid", data.getLong("buid"));
					contentView.a("tid", data.getString("tid"));
					contentView.a("ps", data.getInt("ps"));
					contentView.a("pn", data.getInt("pn"));
					break;
				}
				case 206: {
					cmdStr = "addReplyNew";
					packet.g(cmdStr);
					contentView = new UniAttribute();
					contentView.a("utf8");
					contentView.a("tid", data.getString("tid"));
					contentView.a("buid", data.getLong("buid"));
					contentView.a("cmtid", data.getString("cmtid"));
					contentView.a("cmtuin", data.getLong("cmtuin"));
					contentView.a("con", data.getString("con"));
					break;
				}
				case 207: {
					cmdStr = "getCommentReplyNew";
					packet.g(cmdStr);
					packet.a("mask", 2);
					contentView = new UniAttribute();
					contentView.a("utf8");
					contentView.a("buid", data.getLong("buid"));
					contentView.a("tid", data.getString("tid"));
					contentView.a("cmtuin", data.getLong("cmtuin"));
					contentView.a("cmtid", data.getString("cmtid"));

					contentView.a("ps", data.getInt("ps"));
					contentView.a("pn", data.getInt("pn"));
					break;
				}
				case 208: {
					cmdStr = "forwardMood";
					packet.g(cmdStr);
					contentView = new UniAttribute();
					contentView.a("utf8");
					contentView.a("uin", data.getLong("uin"));
					contentView.a("ouin", data.getLong("ouin"));
					contentView.a("tid", data.getString("tid"));
					contentView.a("con", data.getString("con"));
					contentView.a("osource", data.getInt("osource"));
					break;
				}
				case 2081: {
					cmdStr = "delMood";
					packet.g(cmdStr);
					contentView = new UniAttribute();
					contentView.a("utf8");
					contentView.a("batchmoodid", data.getString("batchmoodid"));
					contentView.a("isverified", false);
					break;
				}
				}
				if (contentView != null) {
					Cryptor cryptor = new Cryptor();
					byte encodeBuff[] = cryptor.encrypt(contentView.o(), QZoneContant.QZ_TEAKEY);
					packet.a("cannon", encodeBuff);
					buffer = packet.o();
				} else {
					buffer = null;
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return buffer;
	}

	@Override
	public void onRequestFinish() {
		// Clears hasMore, so loadMore returns false until a later list reply sets it again.
		this.hasMore = false;
	}

	/**
	 * Removes the mood from the held list, the cache and the feed data, then notifies the UI with
	 * 3052; held entries match by owner uin and by tid ignoring case.
	 */
	public void deleteMood(long uin, String tid, Bundle inBundle) {
		if (this.moods != null) {
			for (int i = 0; i < moods.size(); i++) {
				if ((((Mood) (this.moods.get(i)))).uin == uin && ((Mood) (this.moods.get(i))).tid.compareToIgnoreCase(tid) == 0) {
					this.moods.remove(i);
				}
			}

		}
		MoodManager.getInstance().deleteMood(String.valueOf(uin), tid);
		notifyUi(inBundle, 3052);
		QZoneFeedData.getInstance().removeMoodFeed(uin, tid, inBundle);
	}

	public boolean hasMoreMoods() {
		return hasMore;
	}

	public int getTotal() {
		return this.total;
	}

}
