/*
 * Caches blog titles, the blog being viewed and one blog's comments for a single blog owner, and
 * talks to the blog server through requests tagged with a numeric QZ_requestType. Public request
 * methods build a Bundle and start a QZoneNetCMD with this object as handler. encodeRequest turns
 * the Bundle into an encrypted packet, and handleResponse dispatches on the same type to update
 * the caches, persist through BlogManager and StatusManager, and notify the UI. Title paging
 * depends on call order: page 1 must arrive before later pages are asked for. A trailing
 * placeholder title with blogid -1 marks that the server has more pages. All callers share the one
 * instance from getInstance.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import android.os.Bundle;

import cannon.BlogComment;
import cannon.BlogInfo;
import cannon.BlogTitle;

import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qq.common.utils.Cryptor;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneNetCMD;
import com.tencent.pad.qq.module.qzone.qzone.database.BlogData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.BlogManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.StatusManager;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QZoneBlogData extends QZoneBaseData {
	/**
	 * Created on the first getInstance call; every request and response works on this one
	 * instance's fields.
	 */
	static QZoneBlogData mThis = null;

	public static final int PAGESIZE = 20;
	public static final int CMT_PAGESIZE = 50;
	/**
	 * Cap on the copy getTitles returns; reaching it also clears moreAvailable, so no further
	 * pages are loaded.
	 */
	private final int maxCount = 3000;
	private static final String BLOG_SERVER = "BlogServer";

	/**
	 * Uin whose titles are held in blogTitles. getTitles resets the list when a different uin is
	 * asked for, and 301 responses for other uins are dropped.
	 */
	long ownerUin = 0;

	int currentPage = 1;
	/**
	 * Total title count from the last accepted 301 response, used to derive the page count.
	 */
	int totalCount = 0;
	private int lastPageIndex = -1;// 记录当前正在准备或者已经放到blogTitles里面去的最后一页的index（不记录下一页准备要去拿的index）
	private boolean moreAvailable = false;// 记录看一下列表里面是否有更多的未下载下来的记录
	public BlogInfo currentBlog = null;
	
	/**
	 * Holds one blog's comments: blogs is the comment list, title is the owner uin as a string and
	 * count is the blog id. Together they form the key getCommentList checks before decoding the
	 * stored response.
	 */
	BlogEntry commentCache = new BlogEntry(this);
	/**
	 * Set by a page-1 response. Until it is true, requestBlogList turns any later page request
	 * into a page-1 request.
	 */
	private boolean firstPageFetched = false;
	/**
	 * Wall-clock milliseconds of the last requestBlogList call, used for its 90-second page-1
	 * refresh rule.
	 */
	long lastRequestTime = 0;
	/**
	 * Merged title list in display order. The blogid -1 placeholder is kept out of it by
	 * mergeTitleLists.
	 */
	List blogTitles = null;
	/**
	 * Titles read from the local store by loadMoreTitles while the following server page is
	 * fetched. They are appended to blogTitles before that page's titles are merged in.
	 */
	private List pendingTitles = null;

	/*
	 * Merges a page of titles into the existing list. A trailing placeholder
	 * title (blogid -1) marks that more pages are available.
	 */
	private synchronized List mergeTitleLists(List newblogTitles,
			List oldBlogTitles, int timestamp) {

		// An empty or null page leaves the list and moreAvailable untouched.
		if (newblogTitles == null || newblogTitles.size() == 0)
			return oldBlogTitles;

		// The placeholder is taken off for the merge and put back at the end, so the caller's list
		// is unchanged afterwards and can still be saved with it.
		BlogTitle blogTitleto_clear = null;

		// refresh blogTitleto_clear
		boolean moreAvailable_prev = moreAvailable;
		// A trailing blogid -1 title means the server has more pages.
		if (((BlogTitle) newblogTitles.get(newblogTitles.size() - 1)).blogid == -1) {
			moreAvailable = true;
			blogTitleto_clear = (BlogTitle) newblogTitles
					.remove(newblogTitles.size() - 1);
		} else {
			moreAvailable = false;
		}

		// With no old titles, the result is a fresh copy of the new page whatever the timestamp.
		if (oldBlogTitles != null && oldBlogTitles.size() != 0) {
			// Integer.MAX_VALUE means plain append: old titles first, then the new page.
			if (Integer.MAX_VALUE != timestamp) {
				// Timestamp 0 is a first-page refresh. The new page goes first, followed by the
				// old titles after the one whose pubdate equals the new page's last. With new
				// pubdates [50,40,30] and old [40,30,20,10], the match is at old index 1, so the
				// result is [50,40,30,20,10]. With no match, all old titles are dropped.
				if (timestamp == 0) {
					int idx_new = newblogTitles.size() - 1;
					int idx_old = -1;
					for (int i_old = 0; i_old < oldBlogTitles.size(); i_old++) {
						if (((BlogTitle) newblogTitles.get(idx_new)).pubdate == ((BlogTitle) oldBlogTitles
								.get(i_old)).pubdate) {
							idx_old = i_old;
							// Overlap with titles already held means the old tail continues the
							// list, so the previous more-pages state applies rather than the new
							// page's.
							moreAvailable = moreAvailable_prev;
							break;
						}
					}
					if (idx_old == -1)
						idx_old = oldBlogTitles.size();
					else
						// keep the old titles after the matching one
						idx_old += 1;
					List blogTitles_new = new ArrayList();
					for (int i = 0; i < newblogTitles.size(); i++) {
						blogTitles_new.add(newblogTitles.get(i));
					}
					for (int i = idx_old; i < oldBlogTitles.size(); i++) {
						blogTitles_new.add(oldBlogTitles.get(i));
					}
					oldBlogTitles = blogTitles_new;
				} else {
					// Any other timestamp splices the page in by pubdate. Old titles before the
					// match of the new first pubdate are kept, then the page, then old titles
					// after the match of its last pubdate. Old [90,80,70,60] with new [80,75,70]
					// gives [90,80,75,70,60].
					int firstPubdate = ((BlogTitle) newblogTitles.get(0)).pubdate;
					int lastPubdate = ((BlogTitle) newblogTitles
							.get(newblogTitles.size() - 1)).pubdate;
					int idx_last = -1;
					int idx_first = -1;
					for (int i_old = 0; i_old < oldBlogTitles.size(); i_old++) {
						if (firstPubdate == ((BlogTitle) oldBlogTitles
								.get(i_old)).pubdate) {
							idx_first = i_old;
						}
						if (lastPubdate == ((BlogTitle) oldBlogTitles
								.get(i_old)).pubdate) {
							moreAvailable = moreAvailable_prev;
							idx_last = i_old;
						}
						if (idx_first >= 0 && idx_last >= 0) {
							break;
						}
					}
					// Without a match for the first pubdate all old titles stay in front. Without
					// a match for the last, nothing old follows the page.
					int head = idx_first == -1 ? oldBlogTitles.size()
							: idx_first;
					if (idx_last == -1)
						idx_last = oldBlogTitles.size();
					else
						idx_last += 1;
					List blogTitles_new = new ArrayList();
					for (int i = 0; i < head; i++) {
						blogTitles_new.add(oldBlogTitles.get(i));
					}
					for (int i = 0; i < newblogTitles.size(); i++) {
						blogTitles_new.add(newblogTitles.get(i));
					}
					for (int i = idx_last; i < oldBlogTitles.size(); i++) {
						blogTitles_new.add(oldBlogTitles.get(i));
					}
					oldBlogTitles = blogTitles_new;
				}
			} else {
				// Append case, used for pending and locally stored titles that continue the list.
				List blogTitles_new = new ArrayList();
				for (int i = 0; i < oldBlogTitles.size(); i++) {
					blogTitles_new.add(oldBlogTitles.get(i));
				}
				for (int i = 0; i < newblogTitles.size(); i++) {
					blogTitles_new.add(newblogTitles.get(i));
				}
				oldBlogTitles = blogTitles_new;
			}
		} else {
			oldBlogTitles = new ArrayList();
			for (int i = 0; i < newblogTitles.size(); i++) {
				oldBlogTitles.add(newblogTitles.get(i));
			}
		}

		// Restores the placeholder on the caller's list only; the returned list never holds it.
		if (blogTitleto_clear != null)
			newblogTitles.add(blogTitleto_clear);

		return oldBlogTitles;
	}

	/**
	 * Sends a title-list request (type 301). Page numbers and timestamps travel in the Bundle back
	 * to handleResponse, where they drive the merge.
	 */
	private void requestBlogList(long uin, int pageNumber, int timestamp,
			Bundle params) {

		long time = new Date().getTime();
		long timeInterval = time - lastRequestTime;
		lastRequestTime = time;

		currentBlog = null;
		// Page 0 or below is treated as page 1; requestFirstPage relies on this.
		if (pageNumber <= 0)
			pageNumber = 1;
		if (pageNumber == 1) {
			// A page-1 request more than 90 seconds after the previous list request clears
			// firstPageFetched. For example, 120000 ms later it is cleared, while 30000 ms later
			// it stays set.
			if (timeInterval > 90 * 1000)
				firstPageFetched = false;
			// Page 1 restarts the list, so any locally loaded pending titles are dropped.
			pendingTitles = null;
		} else {
			if (!firstPageFetched) {
				// first thing first, get the first page fetched
				pageNumber = 1;
			}
		}
		Bundle newParams = new Bundle();
		newParams.putLong("uin", uin);
		newParams.putInt("ps", PAGESIZE);
		newParams.putInt("pn", pageNumber);
		newParams.putInt("QZ_requestType", 301);
		// Comes back in the response params as the mergeTitleLists timestamp: 0 means head
		// refresh, and a pubdate means splice.
		newParams.putInt("lastPubDate", timestamp);
		// Caller params are copied last, so they override same-named keys set above.
		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	public static QZoneBlogData getInstance() {
		if (null == mThis) {
			mThis = new QZoneBlogData();
		}

		return mThis;
	}

	@Override
	public UniAttribute handleResponse(Bundle params, byte[] data, int retCode) {
		// With null params the loading indicator is not switched off here.
		if (params == null)
			return null;
		try {
			UniAttribute uniAttribute = null;
			try {
				// The base class decodes the response; a null result skips dispatch but still ends
				// loading below.
				uniAttribute = super.handleResponse(params, data, retCode);

				if (uniAttribute != null) {

					switch (params.getInt("QZ_requestType")) {
					case 305: {
						// A negative total means no list. The comments replace commentCache and
						// are stored raw so getCommentList can decode them later.
						int total = (Integer) uniAttribute.d("total");
						if (total >= 0) {
							commentCache.blogs = (List) uniAttribute
									.d("commentlist");
							if (commentCache.blogs != null) {
								int count = commentCache.blogs.size();
								List tmpBlogs;
								// Comments are normalised to ascending pubDate: if the last is
								// older than the first, the list is reversed. For example,
								// [300,200,100] becomes [100,200,300].
								if (count <= 1
										|| ((BlogComment) commentCache.blogs
												.get(count - 1)).pubDate >= ((BlogComment) commentCache.blogs
												.get(0)).pubDate)
									tmpBlogs = commentCache.blogs;
								else {
									tmpBlogs = new ArrayList();
									for (; count > 0; count--) {
										tmpBlogs.add(commentCache.blogs
												.get(count - 1));
									}
								}
								commentCache.blogs = tmpBlogs;
								// Keys the cache by owner uin and blog id, as getCommentList
								// expects.
								commentCache.title = String.valueOf(params
										.getLong("uin"));
								commentCache.count = params.getInt("blogid");
								notifyUi(params, 302);
								notifyUi(params, 3032);
								BlogManager.getInstance().saveBlogData(String.valueOf(params.getLong("uin")), params.getInt("blogid"), data);
							}
						}
						break;

					}
					case 306: {
						// A comment was added. The matching title's comment count is bumped and
						// persisted, as is the count on the open blog, and the comment list is
						// fetched again.
						int requestBlogId = params.getInt("blogid");
						if (blogTitles != null && blogTitles.size() > 0) {
							int j = 0;
							for (; j < blogTitles.size(); j++) {
								if (((BlogTitle) blogTitles.get(j)).blogid == requestBlogId) {
									break;
								}
							}
							if (j < blogTitles.size()) {
								((BlogTitle) blogTitles.get(j)).comment++;
								updateTitleCount(
										((BlogTitle) blogTitles.get(j)).uin,
										((BlogTitle) blogTitles.get(j)).blogid,
										((BlogTitle) blogTitles.get(j)).pubdate,
										((BlogTitle) blogTitles.get(j)).comment);
							}
						}
						if (currentBlog != null
								&& currentBlog.blogId == requestBlogId)
							currentBlog.commentCount++;

						this.notifyUi(params, 3001);

						// Follow-up requests reuse the key and key type taken from the original
						// params.
						Bundle newParams = QzoneRequestDataGenerator
								.generatRequestData(
										QzoneRequestDataGenerator
												.getKey(params),
										QzoneRequestDataGenerator
												.getKeyType(params));
						requestComments(params.getLong("ownerid"),
								params.getInt("blogid"), newParams);
						break;
					}
					case 307: {
						this.notifyUi(params, 3003);

						// refresh
						Bundle newParams = QzoneRequestDataGenerator
								.generatRequestData(
										QzoneRequestDataGenerator
												.getKey(params),
										QzoneRequestDataGenerator
												.getKeyType(params));
						requestComments(params.getLong("ownerid"),
								params.getInt("blogid"), newParams);
						break;
					}
					case 301: {
						// Only responses for the owner currently held in blogTitles are merged; a
						// page for another owner is dropped.
						currentBlog = null;
						// 如果当前正在浏览别人的，就不应该改变
						if (ownerUin == params.getLong("uin")) {
							lastPageIndex = params.getInt("pn");
							if (params.getInt("pn") <= 1)
								firstPageFetched = true;
							List tmpTitles;
							totalCount = (Integer) uniAttribute.d("total");
							// The page count is the ceiling of total over PAGESIZE. A total of 45
							// gives 3 pages, so pn 2 gets a placeholder with a pubdate one below
							// its last title, while pn 3 clears moreAvailable.
							int pageCount = totalCount % PAGESIZE == 0 ? totalCount
									/ PAGESIZE
									: totalCount / PAGESIZE + 1;

							pageCount = totalCount % PAGESIZE == 0 ? totalCount
									/ PAGESIZE
									: totalCount / PAGESIZE + 1;

							tmpTitles = (List) uniAttribute.d("titlelist");

							BlogTitle blogEndTitle = new BlogTitle();
							if (params.getInt("pn") < pageCount) {
								blogEndTitle.blogid = -1;
								blogEndTitle.pubdate = ((BlogTitle) tmpTitles
										.get(tmpTitles.size() - 1)).pubdate - 1;
								tmpTitles.add(blogEndTitle);
							} else
								moreAvailable = false;

							/**
							 * Deal with pendingTitles
							 */
							blogTitles = mergeTitleLists(pendingTitles,
									blogTitles, Integer.MAX_VALUE);
							// Pending titles were appended just above, and clearing them stops a
							// second append. The page is then merged with its lastPubDate: 0
							// replaces the head, and a pubdate splices the page in.
							pendingTitles = null;
							/**
							 * Deal with pendingTitles End
							 */

							blogTitles = mergeTitleLists(tmpTitles,
									blogTitles, params.getInt("lastPubDate"));
							if (blogTitles == null) {
								blogTitles = new ArrayList();
							}

							// 缓存数据
							params.putInt("total", totalCount);
							notifyUi(params, 3062);
							// If the store has nothing for this owner, the whole merged list is
							// saved, with the placeholder when pages remain. Otherwise only this
							// page is saved.
							if (!BlogManager.getInstance().hasBlogs(
									String.valueOf(params.getLong("uin")))) {

								if (blogTitles != null && blogTitles.size() > 0) {

									// tmpTitles is reused as the save buffer; the merge has
									// already restored its placeholder, so it is cleared first.
									tmpTitles.clear();

									for (int i = 0; i < blogTitles.size(); i++) {
										tmpTitles.add(blogTitles.get(i));
									}
									if (params.getInt("pn") < pageCount)
										tmpTitles.add(blogEndTitle);
									BlogManager.getInstance().saveBlogTitles(
											tmpTitles,
											String.valueOf(params
													.getLong("uin")));
								}

							} else {
								BlogManager.getInstance().saveBlogTitles(
										tmpTitles,
										String.valueOf(params.getLong("uin")));
							}
						}
						break;
					}
					case 302: {
						// The blog is cached in memory and in the store. Comments are requested
						// unless the blog was opened as a share.
						currentBlog = (BlogInfo) uniAttribute.d("blog");

						if (null != currentBlog) {
							this.notifyUi(params, 302);

							// 缓存数据

							BlogManager.getInstance().saveBlogInfo(
									String.valueOf(params.getLong("uin")),
									currentBlog);

						}

						if (!params.getBoolean("isShare")) {
							// for requesting comment
							Bundle newParams = QzoneRequestDataGenerator
									.generatRequestData(
											QzoneRequestDataGenerator
													.getKey(params),
											QzoneRequestDataGenerator
													.getKeyType(params));
							requestComments(params.getLong("uin"),
									params.getInt("blogid"), newParams);
						}

						break;
					}
					case 3261:
						this.notifyUi(params, 3021);
						// Quote succeeded; the first status bit is set for owner, source uin and
						// blog id.
						StatusManager.getInstance().setBitOne(
								String.valueOf(params.getLong("uin")),
								String.valueOf(params.getLong("fromUin")),
								String.valueOf(params.getInt("blogid")));
						break;
					// 删除日志
					case 2082: {
						// Removal is keyed by the ownerUin that requestDeleteBlog stored, not by
						// the request uin.
						int delBlogId = params.getInt("blogid");
						removeBlog(params.getLong("ownerUin"), delBlogId,
								params);
						notifyUi(params, 20821);
						break;
					}
					// 发表日志
					case 3161: {
						// After a new blog is posted, the first page is reloaded so the new title
						// appears at the head.
						Bundle newParams = QzoneRequestDataGenerator
								.generatRequestData(
										QzoneRequestDataGenerator
												.getKey(params),
										QzoneRequestDataGenerator
												.getKeyType(params));
						requestFirstPage(params.getLong("uin"), true,
								newParams);
						this.notifyUi(params, 3011);
						break;
					}
					case 3361: {
						// The status bit is keyed by the logged-in uin, not the blog owner.
						String uin = String.valueOf(QZoneCheckData
								.getInstance().getUin());
						String ownerUin = params.getString("ownerUin");
						String blogId = params.getString("blogId");
						StatusManager.getInstance().setBitTwo(uin, ownerUin,
								blogId);
						notifyUi(params, 3222);
						break;
					}
					default:
						break;

					}
				}

			} catch (Exception e) {
				// Decode or dispatch failures are only printed, and any other Throwable is
				// swallowed, so the loading indicator is always switched off below.
				e.printStackTrace();
			}
		} catch (Throwable t) {

		}
		QzoneUiHandlerManager.ContralLoading(params, false);
		return null;
	}

	/**
	 * Returns a copy of the cached blog titles of the given owner, loading the
	 * first page from the local store when nothing is cached yet.
	 * 
	 * @param ownerUin
	 * @return
	 */
	public List getTitles(long ownerUin) {
		// Returns null when ownerUin is 0 or below, or when nothing is cached or stored.
		List ret = null;

		if (ownerUin > 0) {
			// Switching owner drops the list and zeroes lastRequestTime, so the next page-1
			// request clears firstPageFetched.
			if (this.ownerUin != ownerUin) {
				this.ownerUin = ownerUin;
				blogTitles = null;
				moreAvailable = false;
				lastRequestTime = 0;
			}
			if (blogTitles == null) {
				// A null anchor loads the first PAGESIZE stored titles. A stored placeholder sets
				// moreAvailable through the merge.
				List tblogTitles = BlogManager.getInstance().loadBlogTitles(
						String.valueOf(ownerUin), null, PAGESIZE);

				if (tblogTitles != null && tblogTitles.size() > 0)
					blogTitles = mergeTitleLists(tblogTitles, blogTitles, 0);
			}

			if (blogTitles != null) {
				ret = new ArrayList();
				// A copy is returned, so callers cannot alter blogTitles, and it is capped at
				// maxCount entries.
				for (int i = 0; i < blogTitles.size() && i < maxCount; i++)
					ret.add(blogTitles.get(i));
			}
			if (ret != null && ret.size() >= maxCount)
				moreAvailable = false;
		}

		return ret;
	}

	/**
	 * Returns a copy of the comment list of a blog, decoding it from the
	 * locally stored response when it is not cached.
	 * 
	 * @param ownerUin
	 * @return
	 */
	public List getCommentList(long ownerUin, int blogId) {
		// Returns a copy of the comments or null. On a cache miss, the stored raw 305 response is
		// decoded the same way handleResponse does it.
		List ret = null;

		// A cache hit needs a non-null list and a matching blog id and owner string.
		if (commentCache.blogs == null
				|| commentCache.count != blogId
				|| commentCache.title.compareTo(String.valueOf(ownerUin)) != 0) {
			// The key is set before decoding, so a failed decode leaves the list null for this
			// key.
			commentCache.blogs = null;
			commentCache.count = blogId;
			commentCache.title = String.valueOf(ownerUin);
			BlogData data = BlogManager.getInstance().getBlogData(
					String.valueOf(ownerUin), blogId);
			if (null == data) {
				return ret;
			}
			byte[] buffer_ = data.contentData;
			if (buffer_ != null && buffer_.length > 0) {

				UniPacket packet = new UniPacket();
				packet.a("utf8");
				packet.b(buffer_);
				// A negative iRet or ret in the stored response yields null.
				if (((Integer) packet.d("iRet")).intValue() < 0) {
					return ret;
				}
				UniAttribute uniAttribute = new UniAttribute();
				uniAttribute.a("utf8");
				Cryptor cryptor = new Cryptor();
				// The payload under cannon is decrypted with the same key encodeRequest uses.
				uniAttribute.b(cryptor.decrypt(
						(byte[]) packet.d("cannon"),
						QZoneContant.QZ_TEAKEY));

				if (((Integer) uniAttribute.d("ret")).intValue() < 0) {
					return ret;
				}

				int total = ((Integer) uniAttribute.d("total")).intValue();

				if (total >= 0) {
					commentCache.blogs = (List) uniAttribute
							.d("commentlist");
					if (commentCache.blogs != null) {
						int count = commentCache.blogs.size();
						List tmpBlogs;
						// Same ascending-pubDate normalisation as the 305 response.
						if (count <= 1
								|| ((BlogComment) commentCache.blogs
										.get(count - 1)).pubDate >= ((BlogComment) commentCache.blogs
										.get(0)).pubDate)
							tmpBlogs = commentCache.blogs;
						else {
							tmpBlogs = new ArrayList();
							for (; count > 0; count--) {
								tmpBlogs.add(commentCache.blogs.get(count - 1));
							}
						}
						commentCache.blogs = tmpBlogs;
						commentCache.title = String.valueOf(ownerUin);
						commentCache.count = blogId;
					}
				}

			}

		}

		if (commentCache.blogs != null) {
			ret = new ArrayList();
			for (int i = 0; i < commentCache.blogs.size(); i++) {
				ret.add(commentCache.blogs.get(i));
			}
		}
		return ret;
	}

	/**
	 * Returns the reply list of the first comment with this id; it is the comment's own list, not
	 * a copy. Returns null when there is no match or no comments.
	 */
	public List getReplyList(long ouwerUin, int commentBlogId, int commentId) {
		List tc = getCommentList(ouwerUin, commentBlogId);
		List ret = null;

		if (tc != null) {
			for (int i = 0; i < tc.size(); i++) {
				if (((BlogComment) tc.get(i)).commentId == commentId) {
					ret = ((BlogComment) tc.get(i)).replyList;
					break;
				}
			}
		}

		return ret;
	}

	/**
	 * Unlike clearRequests, this keeps owner, paging state and the comment cache.
	 */
	public void clearCache() {
		currentBlog = null;
		blogTitles = null;
		pendingTitles = null;
	}

	/**
	 * Sends a type 309 request for the blog after clearing the open blog.
	 */
	public void requestBlog(int blogId, Bundle params) {
		// todo : 查看内存中是否已经存在
		currentBlog = null;

		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 309);
		newParams.putInt("blogid", blogId);
		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * Updates the first title matching both blog id and owner, and persists only that title. If
	 * none matches, nothing is saved.
	 */
	public void updateTitleCount(long ownerUin, int blogId, int pubDate,
			int count) {
		if (blogTitles != null && blogTitles.size() > 0) {

			int i = 0;
			for (; i < blogTitles.size(); i++) {
				if (((BlogTitle) blogTitles.get(i)).blogid == blogId
						&& ((BlogTitle) blogTitles.get(i)).uin == ownerUin) {
					((BlogTitle) blogTitles.get(i)).comment = count;
					break;
				}

			}
			if (i != blogTitles.size()) {
				BlogManager.getInstance().saveBlogTitle(
						(BlogTitle) blogTitles.get(i),
						String.valueOf(ownerUin));
			}
		}
	}

	/**
	 * count and pn are stored in the Bundle, but encodeRequest sends CMT_PAGESIZE and page 1 for
	 * this type.
	 */
	public void requestCommentList(long uin, int blogId, int count, int pn,
			Bundle params) {

		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 305);
		newParams.putLong("uin", uin);
		newParams.putInt("blogid", blogId);
		newParams.putInt("ps", count);
		newParams.putInt("pn", pn);

		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * Replies are type 307; on success the comment list is fetched again.
	 */
	public void requestAddCommentReply(long ownerid, int commentId, int blogid,
			String content, Bundle params) {
		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 307);

		newParams.putLong("ownerid", ownerid);
		newParams.putInt("commentid", commentId);
		newParams.putInt("blogid", blogid);
		newParams.putString("content", content);
		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * Sends type 303 with owner uin and blog id.
	 */
	public void requestBlogContent(long uin, int blogId, Bundle params) {
		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 303);
		newParams.putLong("uin", uin);
		newParams.putInt("blogid", blogId);
		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * Type 306; on success, counts are bumped and comments reloaded.
	 */
	public void requestAddComment(long ownerid, int blogId, String content,
			Bundle params) {
		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 306);

		newParams.putLong("ownerid", ownerid);
		newParams.putInt("blogid", blogId);
		newParams.putString("content", content);
		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * Keeps the open blog only when it is the one asked for; the 302 response then replaces it.
	 */
	public void requestBlogInfo(long uin, int blogId, boolean isFromShare,
			Bundle params) {

		if (currentBlog == null || currentBlog.blogId != blogId) {
			currentBlog = null;
		}

		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 302);
		newParams.putLong("uin", uin);
		newParams.putInt("blogid", blogId);
		newParams.putBoolean("isShare", isFromShare);

		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * todo : private, Don't allow outers to call it
	 * 
	 * @param toUin
	 * @param fromUin
	 * @param blogId
	 * @param params
	 */
	public void requestQuoteBlog(long toUin, long fromUin, int blogId,
			Bundle params) {
		// Type 3261; on success, handleResponse sets the quote status bit.
		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 3261);

		newParams.putLong("uin", toUin);
		newParams.putLong("fromUin", fromUin);
		newParams.putInt("blogid", blogId);

		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * Sends type 311 for the owner uin.
	 */
	public void requestBlogSync(long ownerUin, Bundle params) {
		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 311);
		newParams.putLong("uin", ownerUin);

		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * Type 3161; on success, the first page is reloaded.
	 */
	public void requestAddBlog(long ownerUin, String title, String content,
			Bundle params) {
		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 3161);

		newParams.putLong("uin", ownerUin);
		newParams.putString("title", title);
		newParams.putString("content", content);

		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * Page 0 becomes page 1, and timestamp 0 selects the head-replacing merge. andLast does not
	 * enter the request.
	 */
	public void requestFirstPage(long ownerUin, boolean andLast,
			Bundle params) {
		requestBlogList(ownerUin, 0, 0, params);
	}

	@Override
	public void onRequestBegin(Bundle params) {
		if (params == null)
			return;
		super.onRequestBegin(params);
		// Only title-list requests tell the UI that loading has begun.
		switch (params.getInt("QZ_requestType")) {
		case 301: {
			notifyUi(params, 3080);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Sends type 310 with category, title, content and blog id.
	 */
	public void requestEditBlog(String category, String title, String content,
			int blogId, Bundle params) {
		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 310);

		newParams.putString("category", category);
		newParams.putString("title", title);
		newParams.putString("content", content);
		newParams.putInt("blogid", blogId);

		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * Sends type 308 with category, title, content and the signature flag.
	 */
	public void requestPublishBlog(String category, String title,
			String content, boolean isShowSignature, Bundle params) {
		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 308);

		newParams.putString("category", category);
		newParams.putString("title", title);
		newParams.putString("content", content);
		newParams.putBoolean("isShowSignature", isShowSignature);

		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	@Override
	public boolean isSameRequest(Bundle newParams, Bundle oldParams) {
		if (newParams == null || oldParams == null)
			return false;

		// Different request types never match.
		int type1 = newParams.getInt("QZ_requestType");

		// For types listed here, only the listed keys decide equality, with content compared
		// through equalsIgnoreCase. Two 301 requests match on uin and page alone.
		if (type1 == oldParams.getInt("QZ_requestType"))
			switch (type1) {
			case 301:
				if (newParams.getLong("uin") == oldParams.getLong("uin")
						&& newParams.getInt("pn") == oldParams.getInt("pn"))
					return true;
				break;
			case 302:
				if (newParams.getLong("uin") == oldParams.getLong("uin")
						&& newParams.getInt("blogid") == oldParams
								.getInt("blogid"))
					return true;
				break;
			case 306:
				if (newParams.getLong("ownerid") == oldParams
						.getLong("ownerid")
						&& newParams.getInt("blogid") == oldParams
								.getInt("blogid")
						&& equalsIgnoreCase(newParams.getString("content"),
								oldParams.getString("content")))
					return true;
				break;
			case 307:
				if (newParams.getLong("ownerid") == oldParams
						.getLong("ownerid")
						&& newParams.getInt("commentid") == oldParams
								.getInt("commentid")
						&& newParams.getInt("blogid") == oldParams
								.getInt("blogid")
						&& equalsIgnoreCase(newParams.getString("content"),
								oldParams.getString("content")))
					return true;
				break;
			case 305:
				if (newParams.getLong("uin") == oldParams.getLong("uin")
						&& newParams.getInt("blogid") == oldParams
								.getInt("blogid"))
					return true;
				break;
			// Any other type is treated as the same request whenever the types are equal.
			default:
				return true;
			}

		return false;
	}

	/**
	 * Returns the open blog if it has this id. Otherwise it returns the stored copy, which may be
	 * null, loads stored comments and starts a network refresh.
	 */
	public BlogInfo getBlogInfo(long ownerUin, int blogId, boolean isShare,
			Bundle params) {
		BlogInfo tBlogInfo = null;
		if (currentBlog != null && currentBlog.blogId == blogId) {
			tBlogInfo = currentBlog;
		} else {
			tBlogInfo = BlogManager.getInstance().getBlogInfo(
					String.valueOf(ownerUin), blogId);
			getCommentList(ownerUin, blogId);
			requestBlogInfo(ownerUin, blogId, isShare, params);
			// Set after requestBlogInfo, which has just cleared currentBlog, so the stored copy is
			// shown until the 302 response replaces it.
			currentBlog = tBlogInfo;
		}
		return tBlogInfo;
	}

	@Override
	public void clearRequests() {
		super.clearRequests();
		blogTitles = null;
		pendingTitles = null;
		ownerUin = 0;

		currentPage = 1;
		totalCount = 0;
		currentBlog = null;
		lastPageIndex = -1;
		moreAvailable = false;
		firstPageFetched = false;
		lastRequestTime = 0;
		// A fresh BlogEntry empties the comment cache and its key.
		commentCache = new BlogEntry(this);
	}

	/**
	 * Sends type 304 for the target uin and blog id.
	 */
	public void requestBlogShare(long toUin, int blogId, Bundle params) {

		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 304);

		newParams.putLong("uin", toUin);
		newParams.putInt("blogid", blogId);

		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * Sends type 312, passing the owner under fromUin.
	 */
	public void requestMoveBlog(long ownerUin, int blogId, String category,
			Bundle params) {
		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 312);

		newParams.putLong("fromUin", ownerUin);
		newParams.putInt("blogid", blogId);
		newParams.putString("category", category);

		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * Type 3361; the ids are sent as strings, and on success the second status bit is set.
	 */
	public void requestReportBlog(long ownerUin, String blogid, String reason,
			Bundle params) {
		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 3361);

		newParams.putString("ownerUin", String.valueOf(ownerUin));
		newParams.putString("blogId", blogid);
		newParams.putString("reason", reason);

		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * Returns true when titles were added from a full stored page, or when a server page was
	 * requested. Returns false when nothing more is available or the store held the last titles.
	 */
	public boolean loadMoreTitles(long ownerUin, Bundle params) {
		boolean ret = false;
		if (blogTitles != null && blogTitles.size() != 0) {
			if (isMoreAvailable()) {
				// Walks back past placeholders to the last real title, which anchors the
				// stored-title lookup.
				int i = blogTitles.size() - 1;
				BlogTitle tt = (BlogTitle) blogTitles.get(i);
				while (i >= 0 && tt.blogid == -1)
					tt = (BlogTitle) blogTitles.get(i--);
				List tlist = BlogManager.getInstance().loadBlogTitles(
						String.valueOf(ownerUin), tt, PAGESIZE);
				// A full stored page is appended without any network request.
				if (tlist.size() >= PAGESIZE) {
					blogTitles = mergeTitleLists(tlist, blogTitles,
							Integer.MAX_VALUE);
					lastPageIndex = -1;
					notifyUi(params, 3062);
					ret = true;
				} else if (tlist.size() > 0
						&& ((BlogTitle) tlist.get(tlist.size() - 1)).blogid != -1) {
					// A short stored page without a placeholder ends the list, so it is appended
					// and no request is sent.
					blogTitles = mergeTitleLists(tlist, blogTitles,
							Integer.MAX_VALUE);
					lastPageIndex = -1;
					notifyUi(params, 3062);
				} else {
					// The store ran out while the server has more, so a server page is requested
					// and leading placeholders are stripped from what was loaded.
					ret = true;
					int realpub = blogTitles.size();
					BlogTitle endTitle = (BlogTitle) blogTitles
							.get(blogTitles.size() - 1);

					while (tlist.size() > 0
							&& ((BlogTitle) tlist.get(0)).blogid == -1) {
						tlist.remove(0);
					}

					// The remaining stored titles wait as pending until the server page arrives.
					// The last of them anchors the server request.
					if (tlist.size() > 0) {
						// locally stored titles are kept aside until the next page arrives
						pendingTitles = tlist;
						realpub = blogTitles.size() + pendingTitles.size();
						endTitle = (BlogTitle) tlist.get(tlist.size() - 1);
					}

					// The next page is derived from the titles held. With 25 titles held and 10
					// pending, 35/20 = 1 exceeds a lastPageIndex of -1, so page 2 is asked for.
					// With lastPageIndex 3, page 4 is asked for.
					int next_page_prev = lastPageIndex + 1;
					int next_page = realpub / PAGESIZE > lastPageIndex ? realpub
							/ PAGESIZE + 1
							: next_page_prev;

					if (lastPageIndex > 0)
						requestBlogList(ownerUin, next_page, endTitle.pubdate,
								params);
					else
						requestBlogList(ownerUin, next_page, endTitle.pubdate,
								params);
				}
			} else
				ret = false;
		}
		return ret;
	}

	@Override
	public byte[] encodeRequest(Bundle params) {

		byte[] eData = null;
		try {
			// When addRequest refuses the params, null is returned and nothing is encoded.
			if (addRequest(params)) {
				UniPacket packet = new UniPacket();
				packet.a("utf8");

				// Every packet carries the logged-in uin and sid from QZoneCheckData.
				QZoneCheckData checkdata = QZoneCheckData.getInstance();
				packet.a("uin", Long.valueOf(checkdata.getUin()));
				packet.a("sid", checkdata.getSid());
				packet.a("version", Integer.valueOf("1091030"));
				packet.a("rupt", Boolean.valueOf(QZoneContant.isRejectUpdate));
				UniAttribute uniAttribute = null;
				switch (params.getInt("QZ_requestType")) {
				case 305:
					packet.f(BLOG_SERVER);
					packet.g("getCommentList");
					packet.a("mask", Integer.valueOf(2));
					uniAttribute = new UniAttribute();
					uniAttribute.a("uin", Long.valueOf(params.getLong("uin")));
					uniAttribute.a("blogid",
							Integer.valueOf(params.getInt("blogid")));
					// Comments are always fetched as page 1 of CMT_PAGESIZE, whatever ps and pn
					// the Bundle holds.
					uniAttribute.a("ps", Integer.valueOf(CMT_PAGESIZE));
					uniAttribute.a("pn", Integer.valueOf(1));
					break;
				case 306:
					packet.f(BLOG_SERVER);
					packet.g("addComment");

					uniAttribute = new UniAttribute();

					uniAttribute.a("utf8");
					uniAttribute.a("ownerid", Long.valueOf(params.getLong("ownerid")));
					uniAttribute.a("blogid", Integer.valueOf(params.getInt("blogid")));
					uniAttribute.a("content", params.getString("content"));
					break;
				case 307:
					packet.f(BLOG_SERVER);
					packet.g("addCommentReply");

					uniAttribute = new UniAttribute();

					uniAttribute.a("utf8");
					uniAttribute.a("ownerid", Long.valueOf(params.getLong("ownerid")));
					uniAttribute.a("commentid", Integer.valueOf(params.getInt("commentid")));
					uniAttribute.a("blogid", Integer.valueOf(params.getInt("blogid")));
					uniAttribute.a("content", params.getString("content"));
					break;
				case 302:
					packet.f(BLOG_SERVER);
					packet.g("getBlogInfo");
					// A shared blog adds a mask value to the packet.
					if (params.getBoolean("isShare"))
						packet.a("mask", Integer.valueOf(4));

					uniAttribute = new UniAttribute();
					uniAttribute.a("utf8");
					uniAttribute.a("uin", Long.valueOf(params.getLong("uin")));
					uniAttribute.a("blogid",
							Integer.valueOf(params.getInt("blogid")));
					uniAttribute.a("w", Integer.valueOf(600));
					uniAttribute.a("h", Integer.valueOf(600));
					break;
				case 301:
					packet.f(BLOG_SERVER);
					packet.g("getBlogTitleList");
					packet.a("mask", Integer.valueOf(2));
					uniAttribute = new UniAttribute();
					uniAttribute.a("utf8");
					uniAttribute.a("uin", Long.valueOf(params.getLong("uin")));
					// Title pages use the caller's page number with the fixed PAGESIZE.
					uniAttribute.a("pn", Integer.valueOf(params.getInt("pn")));
					uniAttribute.a("ps", Integer.valueOf(PAGESIZE));
					uniAttribute.a("cat", "");
					uniAttribute.a("sort", Integer.valueOf(0));
					uniAttribute.a("cahceBlogids", "");
					break;
				// add blog
				case 3161:
					packet.f(BLOG_SERVER);
					packet.g("addBlogInfo");

					uniAttribute = new UniAttribute();
					uniAttribute.a("utf8");

					uniAttribute.a("uin", Long.valueOf(params.getLong("uin")));
					uniAttribute.a("title", params.getString("title"));
					uniAttribute.a("content", params.getString("content"));
					uniAttribute.a("category", "个人日记");
					uniAttribute.a("isShowSignature", Boolean.valueOf(false));
					uniAttribute.a("isverified", Boolean.valueOf(true));
					break;
				case 3361:
					packet.f("ShareSvr");
					packet.g("ShareBlog");
					packet.a("mask", Integer.valueOf(2));

					uniAttribute = new UniAttribute();
					uniAttribute.a("utf8");

					uniAttribute
							.a("owneruin", params.getString("ownerUin"));
					uniAttribute.a("ownerid", params.getString("blogId"));
					uniAttribute.a("reason", params.getString("reason"));
					break;
				// delete blog
				case 2082:
					packet.f(BLOG_SERVER);
					packet.g("delBlogInfo");

					uniAttribute = new UniAttribute();
					uniAttribute.a("utf8");

					uniAttribute.a("blogid",
							Integer.valueOf(params.getInt("blogid")));
					uniAttribute.a("isverified", Boolean.valueOf(false));
					break;
				case 3261:
					packet.f(BLOG_SERVER);
					packet.g("quoteBlogById");
					uniAttribute = new UniAttribute();
					uniAttribute.a("utf8");

					uniAttribute.a("uin", Long.valueOf(params.getLong("uin")));
					uniAttribute.a("fromUin",
							Long.valueOf(params.getLong("fromUin")));
					uniAttribute
							.a("blogid", Integer.valueOf(params.getInt("blogid")));
					uniAttribute.a("category", "个人日记");
					uniAttribute.a("isShowSignature", Boolean.valueOf(false));
					uniAttribute.a("isverified", Boolean.valueOf(true));
					break;

				// A type without a case leaves uniAttribute null, so null is returned.
				default:
					break;

				}
				// The attribute payload is encrypted with QZ_TEAKEY under cannon; getCommentList
				// reads it back with the same key.
				if (uniAttribute != null) {
					packet.a("cannon", new Cryptor().encrypt(uniAttribute.o(),
							QZoneContant.QZ_TEAKEY));
					eData = packet.o();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return eData;
	}

	/**
	 * The end of any request clears moreAvailable, so loadMoreTitles does nothing until a response
	 * or merge sets it again.
	 */
	@Override
	public void onRequestFinish() {
		moreAvailable = false;
	}

	/**
	 * Passes PAGESIZE and page 1, though encodeRequest sends CMT_PAGESIZE.
	 */
	public void requestComments(long uin, int blogId, Bundle params) {
		requestCommentList(uin, blogId, PAGESIZE, 1, params);
	}

	/**
	 * Total from the last accepted title-list response; 0 after clearRequests.
	 */
	public int getTotalCount() {
		return totalCount;
	}

	public void requestDeleteBlog(long uin, int blogId, Bundle params) {
		Bundle newParams = new Bundle();
		newParams.putInt("QZ_requestType", 2082);
		// The request uin is the logged-in user; the blog owner travels as ownerUin for the
		// response.
		newParams.putLong("uin", QZoneCheckData.getInstance().getUin());
		newParams.putInt("blogid", blogId);
		newParams.putBoolean("isverified", false);
		newParams.putLong("ownerUin", uin);
		newParams.putAll(params);
		new QZoneNetCMD(newParams, this).execute2();
	}

	/**
	 * Removes the blog from titles, the store and the shared feeds, then notifies the UI. It is
	 * called from the 2082 response.
	 */
	public void removeBlog(long ownerUin, int blogId, Bundle params) {

		if (blogTitles != null) {
			for (int i = 0; i < blogTitles.size(); i++) {
				if (((BlogTitle) blogTitles.get(i)).uin == ownerUin
						&& ((BlogTitle) blogTitles.get(i)).blogid == blogId) {
					blogTitles.remove(i);
				}
			}
		}
		BlogManager.getInstance().deleteBlog(String.valueOf(ownerUin), blogId);
		notifyUi(params, 3062);
		// remove feed
		QZoneFeedData.getInstance().removeShareFeed(ownerUin, blogId, params);
	}

	/**
	 * True only while the last merge, or a 301 response, left more pages.
	 */
	public boolean isMoreAvailable() {
		return moreAvailable;
	}

}
