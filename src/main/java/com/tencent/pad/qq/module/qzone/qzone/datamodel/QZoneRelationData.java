/*
 * Keeps two lists fetched from the VisitorServer service, for one owner uin at a time: request
 * type 701 fills visitorData from the reply's visitorlist, and type 702 fills visitedData from
 * visitedlist. Each entry is tagged with the owner uin in online and the logged-in uin in total.
 * getVisitorList and fetchVisitedList reset an entry whose tags differ, then load any locally
 * saved reply through parseVisitorResponse and send a request. handleResponse stores a reply only
 * while the tags still match; it then notifies the UI, saves the raw reply and requests portraits.
 * clearRequests and onRequestFinish replace both entries with fresh ones.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import android.os.Bundle;

import cannon.Visitor;

import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qq.common.utils.Cryptor;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneNetCMD;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.VisitorManager;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;

import java.util.ArrayList;
import java.util.List;

public class QZoneRelationData extends QZoneBaseData {
	//========================================静态变量=================================================//
	private final String className = this.getClass().getSimpleName();

	/**
	 * The single shared instance, created on the first getInstance call.
	 */
	static QZoneRelationData mThis = null;

	//========================================成员变量=================================================//
	/**
	 * 好友访问列表页面大小<br>
	 */
	private final int pageSize = 30;

	/**
	 * 访问相关数据<br>
	 */
	private RelationListEntry visitorData = new RelationListEntry(this);
	/**
	 * Holds the 702 list in relations, while visitorData holds the 701 list in friends; both use
	 * online for the owner uin and total for the logged-in uin.
	 */
	private RelationCacheEntry visitedData = new RelationCacheEntry(this);

	//========================================构造方法=================================================//
	public QZoneRelationData() {
		super();
		visitorData = new RelationListEntry(this);
		visitedData = new RelationCacheEntry(this);
	}

	//========================================私有方法=================================================//
	private List parseVisitorResponse(String uin, int visOrVisitedOr, Bundle data, RelationListEntry resultEntry) {
		// Does nothing unless resultEntry is non-null. The return value is null in every case, so
		// results land in the entries themselves.
		if (resultEntry != null) {
			if (visitedData == null) {
				visitedData = new RelationCacheEntry(this);
			}
			VisitorManager vm = VisitorManager.getInstance();
			// Reads the raw reply that handleResponse saved for this uin, using slot 0 for the 701
			// list and slot 1 for the 702 list. An empty or missing buffer leaves the entries
			// untouched.
			byte[] buffer = vm.getVisitorData(uin, visOrVisitedOr);
			if (null != buffer && buffer.length > 0) {
				UniPacket unipacket = new UniPacket();
				unipacket.setEncodeName("utf8");
				unipacket.decode(buffer);
				Object oiRet = unipacket.get("iRet");
				byte[] cannondata = null;
				Cryptor cryptor = null;
				UniAttribute uniattribute = null;
				// A missing iRet counts as -1, so the payload is decoded only when the outer
				// packet reports zero or more.
				int iRet = null == oiRet ? -1 : ((Integer) oiRet).intValue();
				if (iRet >= 0) {
					uniattribute = new UniAttribute();
					uniattribute.setEncodeName("utf8");
					cannondata = (byte[]) unipacket.get("cannon");
					cryptor = new Cryptor();
					// The cannon field holds the inner attribute, encrypted under the same key
					// that encodeRequest uses, so it must be decrypted before it can be decoded.
					byte[] decryData = cryptor.decrypt(cannondata, QZoneContant.QZ_TEAKEY);
					uniattribute.decode(decryData); // 这个就是解密后的数据

					Object oret = uniattribute.get("ret");
					Integer ret = null == oret ? -1 : ((Integer) oret).intValue();
					int ret1 = ret.intValue();
					if (ret1 >= 0) {
						// With 0, the caller's resultEntry gets the list. With any other value,
						// the visitedData field is filled instead, whatever resultEntry was
						// passed.
						if (visOrVisitedOr == 0) {
							int total = ((Integer) uniattribute.get("total")).intValue();
							// A negative total keeps the previous list, and a null list in either
							// case becomes an empty one, so a decoded reply always leaves a
							// non-null list.
							if (total >= 0) {
								resultEntry.friends = ((List) uniattribute.get("visitorlist"));
							}
							if (resultEntry.friends == null) {
								resultEntry.friends = new ArrayList();
							}
							// Tagging the entry here lets the later server reply for the same uin
							// pass the tag check in handleResponse.
							resultEntry.total = String.valueOf(QZoneCheckData.getInstance().getUin()); // 记录当前登录用户
							resultEntry.online = uin; // 记录列表所属uin

						} else { // 访问列表返回
							int total = ((Integer) uniattribute.get("total")).intValue();
							if (total >= 0) {
								visitedData.relations = ((List) uniattribute.get("visitedlist"));
							}
							if (visitedData.relations == null) {
								visitedData.relations = new ArrayList();
							}
							visitedData.total = String.valueOf(QZoneCheckData.getInstance().getUin()); // 记录当前登录用户
							visitedData.online = uin; // 记录列表所属uin
						}
					}
				}

			}
		}
		return null;
	}

	//========================================公有方法=================================================//
	public static QZoneRelationData getInstance() {
		if (mThis == null) {
			mThis = new QZoneRelationData();
		}
		return mThis;
	}

	/**
	 * 处理响应数据
	 *
	 * @param data 请求数据<br>
	 */
	@Override
	public UniAttribute handleResponse(Bundle data, byte[] buf, int protocolResult) {
		if (data != null) {
			try {
				try{
				// Only a non-null attribute from the base class is read. Otherwise the switch is
				// skipped, but loading is still turned off below.
				UniAttribute uniattribute = super.handleResponse(data, buf, protocolResult);
				if (null != uniattribute) {
					int requestType = data.getInt("QZ_requestType");

					switch (requestType) {
						case 701:
						    String suin=data.getString("uin");
							String visitor_online = visitorData.online;
							String visitor_total = visitorData.total;
							// Drops stale replies. If uin A is asked for and then uin B,
							// requestVisitorList retags the entry with B, so A's reply fails this
							// check and is not stored, saved or shown.
							if (suin.compareTo(visitor_online) == 0 && visitor_total.compareTo(String.valueOf(QZoneCheckData.getInstance().getUin())) == 0) {
								int total = ((Integer)uniattribute.get("total")).intValue();
								if (total >= 0) {
									visitorData.friends = ((List)uniattribute.get("visitorlist"));
								}
								if (visitorData.friends == null) {
									visitorData.friends = new ArrayList();
								}
								notifyUi(data, 90324);

								// The whole raw reply is saved in slot 0, so parseVisitorResponse
								// can rebuild this list later without the network.
								VisitorManager.getInstance().saveVisitorData(data.getString("uin"), buf, 0);
                                if(visitorData.friends!=null){
                                    // One extra slot holds the owner uin. With 3 visitors the
                                    // array has 4 entries: indexes 0 to 2 hold the visitors, and
                                    // index 3 holds the owner, parsed from the request's uin
                                    // string.
                                    long [] allUin = new long[visitorData.friends.size()+1];
                                    int i=0;
                                    for(i=0;i<visitorData.friends.size();i++){
                                        allUin[i] = ((Visitor)visitorData.friends.get(i)).uin;
                                    }
                                    allUin[i]   = Long.valueOf(data.getString("uin"));

                                    // Portrait requests reuse the key and key type carried in the
                                    // original request bundle.
                                    Bundle bund = QzoneRequestDataGenerator.generatRequestData( QzoneRequestDataGenerator.getKey(data), QzoneRequestDataGenerator.getKeyType(data) );
                                    QZonePortraitData.getInstance().requestPortraits(allUin,bund);
                                }
							}
							break;
						case 702: //获取被访问列表
							String uin   = data.getString("uin");
							String total = visitedData.total;
							// Applies the same stale-reply check as the 701 case, against
							// visitedData's tags.
							if (uin.compareTo(visitedData.online) == 0 && total.compareTo(String.valueOf(QZoneCheckData.getInstance().getUin())) == 0) {
								int iTotal = ((Integer)uniattribute.get("total")).intValue();
								if (iTotal >= 0) {
									visitedData.relations = ((List)uniattribute.get("visitedlist"));
								}
								if (visitedData.relations == null) {
									visitedData.relations = new ArrayList();
								}
								notifyUi(data, 90325);

								// Saved in slot 1, which matches the 702 branch of
								// parseVisitorResponse.
								VisitorManager.getInstance().saveVisitorData(data.getString("uin"), buf, 1);
                                if(visitedData.relations!=null){
                                    long [] allUin = new long[visitedData.relations.size()+1];
                                    int i=0;
                                    for(i=0;i<visitedData.relations.size();i++){
                                        allUin[i] = ((Visitor)visitedData.relations.get(i)).uin;
                                    }
                                    allUin[i]   = Long.valueOf(data.getString("uin"));
                                    Bundle bund = QzoneRequestDataGenerator.generatRequestData( QzoneRequestDataGenerator.getKey(data), QzoneRequestDataGenerator.getKeyType(data) );
                                    QZonePortraitData.getInstance().requestPortraits(allUin,bund);
                                }
							}
							break;
					}
				}
				}catch(Exception ex){
					// Exceptions such as a missing total or a non-numeric uin are printed here;
					// any other Throwable is swallowed by the outer catch.
					ex.printStackTrace();
				}
			} catch (Throwable t) {
			}
			// Runs after every outcome with a non-null bundle, so loading is cleared even when the
			// reply is dropped or fails.
			QzoneUiHandlerManager.ContralLoading(data, false);
		}
		// Always returns null; results reach callers through notifyUi and the entries.
		return null;

	}// end of handleResponse

	/**
	 * Returns a copy of the cached 702 list, or null when nothing is cached. forceReflesh reloads
	 * and re-requests even when a list is present.
	 */
	public List fetchVisitedList( String uin, Bundle d, boolean forceReflesh) {
		List retList = null;
		if (visitedData == null) {
			visitedData = new RelationCacheEntry(this);
		}
		String cur_visitedUin = uin; // 当前访问的列表标签
		String visitedOnline = visitedData.online;
		String visitedTotal = visitedData.total;
		// A list cached for another owner or another login is discarded along with its tags, which
		// forces the load below.
		if (cur_visitedUin.compareTo(visitedOnline) != 0 || visitedTotal.compareTo(String.valueOf(QZoneCheckData.getInstance().getUin())) != 0) { // 不同uin
			visitedData.relations = null;
			visitedData.online = "0";
			visitedData.total = "0";
		}

		if (visitedData.relations == null || forceReflesh) {
			// The saved local copy is loaded first, so there is a list to return now; the request
			// that follows asks the server for a fresh one.
			parseVisitorResponse(uin, 1, d, visitorData);
			requestVisitedList(uin, d);
		}

		if (visitedData.relations != null) {
			// Callers get a new list, so adding or removing items does not change the cached one.
			retList = new ArrayList();
			for (int i = 0; i < visitedData.relations.size(); i++) {
				retList.add(visitedData.relations.get(i));
			}
		}
		return retList;
	}

	/**
	 * 请求开始前调用基类处理<br>
	 *
	 * @param data
	 */
	@Override
	public void onRequestBegin(Bundle data) {

		// Nothing is done beyond the base-class step, since the switch has only a default branch.
		if (data != null) {
			super.onRequestBegin(data);
			int type = data.getInt("QZ_requestType");
			switch (type) {
			default:
				break;
			}
		}
	}

	public void requestVisitorList(String uin, Bundle otherData) {
		if (this.visitorData == null) {
			visitorData = new RelationListEntry(this);
		}

		// Tags are set before sending, so handleResponse accepts only the reply for the most
		// recently requested uin.
		visitorData.total = String.valueOf(QZoneCheckData.getInstance().getUin()); // 记录当前登录用户
		visitorData.online = uin; // 记录列表所属uin

		Bundle b = new Bundle();
		b.putString("uin", uin);
		b.putInt("QZ_requestType", 701);
		// putAll runs last, so any same-named key in otherData, including uin or QZ_requestType,
		// overrides the values set above.
		if (otherData != null) {
			b.putAll(otherData);
		}
		QZoneNetCMD cmd = new QZoneNetCMD(b, this);
		cmd.execute2();
	}

	/**
	 * 同指令请求判断，是可以通过请求数据entry内容比较<br>
	 *
	 * @param data1
	 * @param data2
	 * @return
	 */
	@Override
	public boolean isSameRequest(Bundle data1, Bundle data2) {
		boolean same = false;

		// Null bundles never match. Types 701 and 702 match only when the uin strings are equal;
		// two requests of any other shared type always match.
		if (data1 != null && data2 != null) {
			int requestType1 = data1.getInt("QZ_requestType");
			int requestType2 = data2.getInt("QZ_requestType");
			if (requestType1 == requestType2) { // 请求类型相同
				switch (requestType1) {
					case 701:
						if (data1.getString("uin").compareTo(data2.getString("uin")) == 0)
							same = true;
						break;
					case 702:
						if (data1.getString("uin").compareTo(data2.getString("uin")) == 0)
							same = true;
						break;
					default:
						same = true;
						break;
				}

			}
		}
		return same;
	}

	/**
	 * 清空数据<br>
	 * 1、调用基类的清理<br>
	 * 2、清空好友列表与访问列表缓存<br>
	 */
	@Override
	public void clearRequests() {
		super.clearRequests();
		// Fresh entries drop both lists and their tags, so the next get call reloads.
		visitorData = new RelationListEntry(this);

		visitedData = new RelationCacheEntry(this);
	}

	public void requestVisitedList(String uin, Bundle otherData) {
		if (visitedData == null) {
			visitedData = new RelationCacheEntry(this);
		}
		visitedData.total = String.valueOf(QZoneCheckData.getInstance().getUin()); // 记录当前登录用户
		visitedData.online = uin; // 记录列表所属uin

		Bundle b = new Bundle();
		b.putString("uin", uin);
		b.putInt("QZ_requestType", 702);
		if (otherData != null) {
			b.putAll(otherData);
		}
		QZoneNetCMD cmd = new QZoneNetCMD(b, this);
		cmd.execute2();
	}

	/**
	 * 编码请求数据<br>
	 * 1、确定请求类型<br>
	 * 2、填充所需要的数据 <br>
	 *
	 * @param data
	 * @return
	 */
	@Override
	public byte[] encodeRequest(Bundle data) {
		byte[] buffer = null;
		try {
			// Nothing is encoded unless the base class accepts the request; in that case, and for
			// any type other than 701 or 702, null is returned.
			if (super.addRequest(data)) {
				int requestType = data.getInt("QZ_requestType");
				UniPacket unipacket = new UniPacket();
				QZoneCheckData mCheck = QZoneCheckData.getInstance();
				unipacket.put("uin", Long.valueOf(mCheck.getUin()));
				unipacket.put("sid", mCheck.getSid());
				unipacket.setEncodeName("utf8");
				unipacket.put("version", Integer.valueOf("1091030"));
				unipacket.put("rupt", Boolean.valueOf(QZoneContant.isRejectUpdate));
				unipacket.setServantName("VisitorServer");
				UniAttribute uniattribute = null;

				switch (requestType) {
					case 701: // 获取访客列表
						unipacket.setFuncName("getVisitorListNew");
						String qq = data.getString("uin");
						uniattribute = new UniAttribute();
						uniattribute.setEncodeName("utf8");
						// Long.valueOf throws on a non-numeric uin string. The catch below prints
						// the error, and no encoded packet is produced.
						uniattribute.put("uin", Long.valueOf(qq));
						uniattribute.put("ot", Integer.valueOf(0));
						uniattribute.put("nt", Integer.valueOf(0));
						break;
					case 702:
						unipacket.setFuncName("getVisitedUserList");
						qq = data.getString("uin");
						uniattribute = new UniAttribute();
						uniattribute.setEncodeName("utf8");
						uniattribute.put("uin", Long.valueOf(qq));
						uniattribute.put("ot", Integer.valueOf(0));
						uniattribute.put("nt", Integer.valueOf(0));
						break;
					default:
						return buffer;
				}
				// The inner attribute is encoded, encrypted with QZ_TEAKEY and carried under
				// cannon. The outer packet holds uin, sid, version and rupt unencrypted.
				buffer = uniattribute.encode();
				byte[] enstr = new Cryptor().encrypt(buffer, QZoneContant.QZ_TEAKEY);
				unipacket.put("cannon", enstr);
				buffer = unipacket.encode();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return buffer;
	}

	/**
	 * 获取访客列表<br>
	 * 1、判断缓存中是否存在访客列表<br>
	 * 2、缓存中不存在则先读本地缓存，再发出请求<br>
	 *
	 * @param uin       列表所属用户的uin<br>
	 * @param otherData 附加请求数据<br>
	 * @return
	 */
	public List getVisitorList(String uin, Bundle otherData) {
		// Unlike fetchVisitedList, this never returns null: any failure or missing list gives an
		// empty list.
		List retList = null;

		try {
			if (visitorData == null) {
				visitorData = new RelationListEntry(this);
			}
			RelationListEntry dataRef = visitorData;
			String cur_visitUin = uin; // 当前访问的列表标签
			String online = dataRef.online;
			String total = dataRef.total;

			// 是否是同个人，如果不一致则需要自动向本地缓存请求
			if (cur_visitUin.compareTo(online) != 0
					|| total.compareTo(String.valueOf(QZoneCheckData.getInstance().getUin())) != 0) {
				// Applies the same reset rule as fetchVisitedList, here to the friends list.
				dataRef.friends = null;
				dataRef.online = "0";
				dataRef.total = "0";
			}
			// Only a missing list triggers loading; unlike fetchVisitedList, there is no forced
			// refresh.
			if (dataRef.friends == null) {
				parseVisitorResponse(uin, 0, otherData, dataRef);
				requestVisitorList(uin, otherData);
			}
			if (dataRef.friends != null) {
				retList = new ArrayList();
				for (int i = 0; i < dataRef.friends.size(); i++) {
					retList.add(dataRef.friends.get(i));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (null == retList) {
			retList = new ArrayList();
		}
		return retList;
	};

	/**
	 * 请求结束后重置列表缓存
	 */
	@Override
	public void onRequestFinish() {
		// Both entries are replaced once a request ends, so cached lists and their tags do not
		// outlive it.
		visitorData = new RelationListEntry(this);
		visitedData = new RelationCacheEntry(this);
	}

	public List getVisitedList(String uin, Bundle otherData) {
		// Same as fetchVisitedList, without forcing a reload.
		return fetchVisitedList(uin, otherData, false);
	};

}
