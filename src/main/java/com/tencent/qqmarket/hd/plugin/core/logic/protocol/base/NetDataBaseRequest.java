/*
 * Base for one server call, encoded at construction as a UniPacket that carries a request header
 * and a body supplied by the subclass. The constructor builds the packet at once, so the
 * subclass's getFuncName and buildRequest run before the subclass's own fields are initialised.
 * send answers from the cache when it can; otherwise the bytes go out through an INetHandler.
 * ResponseListener reads the reply, and PacketDecodeThread decodes it, calls parseResponse to fill
 * respon, caches the result and dispatches a message to every registered Handler. After a network
 * reply or error, reset drops the handlers, packet and params, so the instance can no longer be
 * sent or notify anyone.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol.base;

import acs.ReqHeader;
import acs.ResHeader;

import android.os.Handler;
import android.os.Message;

import com.qq.jce.wup.UniAttribute;
import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;
import com.tencent.pad.qq.QQ3;
import com.tencent.qqmarket.hd.plugin.core.constant.DeviceInfo;
import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.DataManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.INetHandler;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.ICacheable;
import com.tencent.qqmarket.hd.plugin.core.logic.utils.CompressUtil;
import com.tencent.qqmarket.hd.plugin.core.net.http.HttpTaskListener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpResponse;

public abstract class NetDataBaseRequest implements ICacheable {
	protected UniPacket packet;
	/**
	 * Stays -1 when send is answered from the cache.
	 */
	protected int taskId = -1;
	public static final String SERVER_NAME = "dloader";
	public static final String PACKAGE_ENCODE = "UTF-8";

	/**
	 * Shared by all instances; each packet takes the next value, starting at 0.
	 */
	private static AtomicInteger requestId = new AtomicInteger(0);

	/**
	 * Package-visible so ResponseListener and PacketDecodeThread can set and read it. It is filled
	 * by a cache hit in send, by parseResponse, or by the error-case cache lookup.
	 */
	JceStruct respon = null;

	private ReqHeader reqHeader;

	public static final byte MASK_UPLOAD_COMPRESS = 0x01;
	public static final byte MASK_DOWNLOAD_COMPRESS = 0x02;

	protected Object[] params;

	/**
	 * No duplicates, because addHandler rejects a handler that is already present.
	 */
	private final ArrayList handlers = new ArrayList();

	private HttpTaskListener listener = new ResponseListener(this);

	private static final String TAG = "NetDataBaseRequest";

	public NetDataBaseRequest(Handler handler, Object... params) {
		this(params);
		addHandler(handler);
	}

	private NetDataBaseRequest(Object... params) {
		this.params = params;
		packet = buildPacket(params);
	}

	/**
	 * Order matters: initPacket needs getFuncName, and initHeader must run before
	 * isUploadCompress, which reads reqHeader. compress also needs the header already in the
	 * packet so it can clear the upload bit. A compressed body is the struct put under key "b" and
	 * encoded; a null body leaves "body" unset.
	 */
	private UniPacket buildPacket(Object... params) {
		packet = new UniPacket();

		initPacket();
		initHeader();
		Object body = buildRequest(params);
		if (body != null) {
			if (isUploadCompress()) {
				UniAttribute attMain = new UniAttribute();
				attMain.put("b", body);
				body = compress(attMain, packet);
			}
			packet.put("body", body);
		}
		return packet;
	}

	/**
	 * A byte[] is decompressed and decoded into a new UniAttribute, and a UniAttribute is returned
	 * as is. Null, any other type or a failed decompression returns null.
	 */
	public static final UniAttribute uncompress(Object zlibData) {
		byte[] buffer;

		UniAttribute attBody = null;
		if (zlibData != null) {
			if (zlibData instanceof byte[]) {
				try {
					buffer = CompressUtil.unCompressBytes((byte[]) zlibData);
				} catch (Exception ex) {
					attBody = null;
					ex.printStackTrace();
					return attBody;
				}
				attBody = new UniAttribute();
				attBody.decode(buffer);
			} else if (zlibData instanceof UniAttribute) {
				attBody = (UniAttribute) zlibData;
			}
		}
		return attBody;
	}

	/**
	 * Compresses the encoded body. If compression fails, the upload
	 * compress bit is cleared in the packet's header and the plain body
	 * is returned instead.
	 */
	public static final Object compress(UniAttribute attBody,
			final UniPacket pkgData) {
		byte[] buffer;
		Object result = null;
		if (attBody == null) {
			return null;
		}
		buffer = attBody.encode();
		try {
			buffer = CompressUtil.compressBytes(buffer);
			return buffer;
		} catch (Exception ex) {
			// pkgData must already hold a ReqHeader under "reqHeader"; otherwise this throws a
			// ClassCastException or NullPointerException. Bit 0 is MASK_UPLOAD_COMPRESS.
			int mask = ((ReqHeader) pkgData.get("reqHeader")).mask;
			mask &= ~(1 << 0);
			((ReqHeader) pkgData.get("reqHeader")).mask = mask;
			ex.printStackTrace();
		}

		result = attBody.get("b");
		return result;
	}

	public final boolean isUploadCompress() {
		return (reqHeader != null) && (reqHeader.mask & MASK_UPLOAD_COMPRESS) != 0;
	}

	/**
	 * By default this asks only for compressed downloads (0x02), so upload compression stays off
	 * unless a subclass returns a mask with bit 0x01 set.
	 */
	protected byte getMask() {
		return MASK_DOWNLOAD_COMPRESS;
	}

	protected void initPacket() {
		packet.setRequestId(requestId.getAndIncrement());
		packet.setEncodeName(PACKAGE_ENCODE);
		packet.setServantName(SERVER_NAME);
		packet.setFuncName(getFuncName());
	}

	public void reset() {
		handlers.clear();
		packet = null;
		reqHeader = null;
		params = null;
		respon = null;
	}

	/**
	 * Each handler gets its own copy from Message.obtain(msg), because one Message can be queued
	 * only once.
	 */
	protected final void dispatchMessage(Message msg) {
		if (msg != null) {
			for (Iterator iter = handlers.iterator(); iter.hasNext();) {
				Handler handler = (Handler) iter.next();
				if (handler != null)
					handler.sendMessage(Message.obtain(msg));
			}
		}
	}

	/**
	 * A fresh message goes to each handler, with arg1 carrying the network or result code and arg2
	 * the status.
	 */
	protected final void notifyError(int network, int status, String descrip) {
		for (Iterator iter = handlers.iterator(); iter.hasNext();) {
			Message msg = Message.obtain();
			msg.what = MSG_Constant.MSG_getSeverError;
			msg.arg1 = network;
			msg.arg2 = status;
			msg.obj = descrip;
			Handler handler = (Handler) iter.next();
			if (handler != null)
				handler.sendMessage(msg);
		}
	}

	public final byte[] toBytes() {
		return packet.encode();
	}

	protected void initHeader() {
		reqHeader = createReqHeader();
		reqHeader.mask = getMask();
		packet.put("reqHeader", reqHeader);
	}

	/**
	 * The header is filled from DataManager, the app version code and the device. Integer.parseInt
	 * throws NumberFormatException if VERSION_CODE() is not numeric. machineUniqueId becomes "0"
	 * when there is no IMEI.
	 */
	public static final ReqHeader createReqHeader() {
		ReqHeader reqHeader = new ReqHeader();
		reqHeader.guid = DataManager.getInstance().getGuid();
		reqHeader.qua = DataManager.getInstance().getQua();
		reqHeader.version = Integer.parseInt(QQMarketApplication
				.VERSION_CODE());
		reqHeader.qq = QQ3.getInstance().getSelfUinLong();
		reqHeader.apiLevel = DeviceInfo.getAPIVersion();
		reqHeader.densityDpi = DataManager.getInstance()
				.getInstanceData().getDensityDpi();
		reqHeader.resolutionX = DataManager.getInstance().getInstanceData()
				.getScreenWidth();
		reqHeader.resolutionY = DataManager.getInstance().getInstanceData()
				.getScreenHeight();
		reqHeader.businessId = 7;
		String imei = DeviceInfo.getIMEI();
		reqHeader.machineUniqueId = (imei == null ? "0" : imei);
		reqHeader.channel = Integer.parseInt("0");
		return reqHeader;
	}

	protected abstract String getFuncName();

	protected abstract JceStruct buildRequest(Object... params);

	/**
	 * Adding the same handler twice is ignored; a null handler is stored but skipped when messages
	 * are dispatched.
	 */
	public final void addHandler(Handler handler) {
		if (handlers == null || handlers.contains(handler))
			return;
		handlers.add(handler);
	}

	public final void removeHandler(Handler handler) {
		if (handlers == null)
			return;
		handlers.remove(handler);
	}

	/**
	 * The cache is checked first. On a hit the message is dispatched synchronously on the caller's
	 * thread, -1 is returned, no network call is made and reset is not called. On a miss the
	 * handler's task id is stored and returned.
	 */
	public final int send(INetHandler net) {
		respon = getCacheData(getCacheKey(), false);

		if (respon == null) {
			taskId = net.send(this);
			return taskId;
		} else {
			Message msg = buildMessage(respon);
			dispatchMessage(msg);
			return -1;
		}
	}

	protected abstract Message buildMessage(JceStruct response);

	/**
	 * The key is the function name plus "_" and each param. For example, name F with params (12,
	 * 3, 0) gives "F_12_3_0", and null or empty params give just F. Callers build the key before
	 * reset, because reset nulls params.
	 */
	public String getCacheKey() {
		StringBuilder sbKey;
		String sKey = null;
		if (params == null) {
			sKey = getFuncName();
		} else {
			sbKey = new StringBuilder(getFuncName());
			for (int i = 0; i < params.length; i++) {
				sbKey.append("_").append(params[i]);
			}
			sKey = sbKey.toString();
		}
		return sKey;
	}

	/**
	 * By default nothing is cached, so send always goes to the network; subclasses override both
	 * cache methods.
	 */
	@Override
	public JceStruct getCacheData(String key, boolean errorCase) {
		return null;
	}

	@Override
	public void setCacheData(String key, JceStruct data) {
	}

	public final HttpTaskListener getListener() {
		return listener;
	}

	/**
	 * Decoding runs off the HTTP callback thread on a new PacketDecodeThread.
	 */
	final void decodeAsync(byte[] data) {
		new PacketDecodeThread(this, data).start();
	}

	/**
	 * A negative result notifies handlers with the result, status and message, and returns false.
	 * Otherwise, in either mask branch, a byte[] body is unpacked through uncompress and its "b"
	 * entry is taken. A missing resHeader throws here, and PacketDecodeThread turns that into
	 * notifyError(0, 0, "").
	 */
	final boolean parseResponse(UniPacket res) {
		ResHeader resHeader = (ResHeader) res.get("resHeader");

		if (resHeader.result < 0) {
			notifyError(resHeader.result, resHeader.status, resHeader.message);
			return false;
		} else {
			if ((resHeader.mask & MASK_DOWNLOAD_COMPRESS) != 0) {
				Object zlibData;
				zlibData = res.get("body");
				if ((zlibData != null) && (zlibData instanceof byte[])) {
					UniAttribute attBody = uncompress(zlibData);
					respon = (JceStruct) attBody.get("b");
				}
			} else {
				Object zlibData = res.get("body");
				if ((zlibData != null) && (zlibData instanceof byte[])) {
					UniAttribute attBody = uncompress(zlibData);
					respon = (JceStruct) attBody.get("b");
				}
			}

			// A body that was not bytes is taken to be the decoded struct itself.
			if (respon == null) {
				respon = (JceStruct) res.get("body");
			}

			return true;
		}
	}

	public static final AtomicInteger getRequestId() {
		return requestId;
	}

	/**
	 * Copies the entity stream into memory in 4048-byte chunks until read returns 0 or -1. Any
	 * throwable is rethrown unchecked through sneakyThrow, so callers need not declare
	 * IOException.
	 */
	static final byte[] getHttpData(HttpResponse response) {
		try {
			InputStream is = response.getEntity().getContent();
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			byte[] buffer = new byte[4048];
			int length = 0;
			length = is.read(buffer);
			while (length > 0 && length <= buffer.length) {
				dos.write(buffer, 0, length);
				length = is.read(buffer);
			}
			return baos.toByteArray();
		} catch (Throwable t) {
			throw NetDataBaseRequest.<RuntimeException>sneakyThrow(t);
		}
	}

	// Rethrows the given throwable unchanged, checked or not.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
