package com.tencent.padqq.module.grouptransfile;

import com.tencent.padqq.utils.httputils.PkgTools;
import com.tencent.qphone.base.util.Cryptor;

/**
 * 包的打包工具类
 * 
 */
public class GroupPicMsgPkger {
	/** 每条消息前面的固定字节数 */
	public static final short PKG_HEAD_LEN = 22;
	/** 协议版本 */
	public static final short VERSION = 0x30;
	/** 交易类型为重定向 */
	public static final short HTTP_POST_REDIRECT = 0x60;
	/** 交易类型为重定向回包 */
	public static final short HTTP_POST_REDIRECT_RESP = 0x61;
	/** 交易类型为提交索引 */
	public static final short HTTP_POST_FILECMD = 0x62;
	/** 交易类型为提交索引回包 */
	public static final short HTTP_POST_FILECMP_RESP = 0x63;
	/** 交易类型为发送数据 */
	public static final short HTTP_SEND_FileDataCmd = 0x64;
	/** 交易类型为发送数据回包 */
	public static final short HTTP_SEND_FileDataCmdResp = 0x65;

	/**
	 * 消息的保留字
	 */
	public static final byte[] RESERVED = new byte[] { 0x0, 0x0, 0x0, 0x0, 0x0,
			0x0, 0x0 };

	/**
	 * 打包群图片消息
	 * 
	 * @param command
	 *            协议命令号
	 * @param subCommand
	 *            协议子命令号
	 * @param version
	 *            协议版本
	 * @param bodyLength
	 *            消息长度
	 * @param uin
	 *            用户uin
	 * @param body
	 *            消息体
	 * @return 封装后的消息包
	 */
	private byte[] packPicMsg(short version, short bodyLength, int command,
			int subCommand, long uin, byte flag, byte[] reserved, byte[] body) {
		// The body is set before the head, and a null or empty body is stored with length 0.
		GroupPicMsg msg = new GroupPicMsg();
		// 先设置消息体
		if (body != null && body.length > 0) {
			msg.setBody(body, body.length);
		} else {
			msg.setBody(null, 0);
		}
		msg.setHead(version, bodyLength, (short) command, (short) subCommand, uin,
				flag, reserved);
		return encodeMsg(msg);
	}

	/**
	 * 打包重定向请求
	 * 
	 * @param uin
	 *            用户uin
	 * @param seqNo
	 *            包序列号
	 * @param keyLength
	 *            sKey长度
	 * @param sKey
	 *            session key
	 * @param dKey
	 *            加密用的key
	 * @return 封装后的消息包
	 */
	public byte[] packPostRedirect(long uin, short seqNo, short keyLength,
			byte[] sKey, byte[] dKey, long groupId, long redirectIP,
			byte[] redictdKey) {
		// The key block is a 2-byte length followed by sKey, so keyLength must equal sKey.length
		// or the copy will not fit the buffer.
		byte[] keyBuff = new byte[2 + keyLength];
		PkgTools.Word2Byte(keyBuff, 0, keyLength);
		PkgTools.copyData(keyBuff, 2, sKey, sKey.length);

		// The plaintext is groupId (4 bytes), then redirectIP (4), then redictdKey; for example a
		// 16-byte key gives 24 bytes, which are then encrypted with dKey.
		byte[] newRedirectKey = new byte[redictdKey.length + 8];
		PkgTools.DWord2Byte(newRedirectKey, 0, groupId);
		PkgTools.DWord2Byte(newRedirectKey, 4, redirectIP);
		PkgTools.copyData(newRedirectKey, 8, redictdKey, redictdKey.length);

		Cryptor desCryptor = new Cryptor();
		byte[] cryptorBody = desCryptor.encrypt(newRedirectKey, dKey);

		byte[] body = new byte[keyBuff.length + cryptorBody.length];
		PkgTools.copyData(body, 0, keyBuff, keyBuff.length);
		PkgTools.copyData(body, keyBuff.length, cryptorBody,
				cryptorBody.length);

		// The length field counts the 22-byte frame plus the body and is cast to short, so a body
		// over 32745 bytes wraps around.
		return packPicMsg(VERSION, (short) (PKG_HEAD_LEN + body.length),
				HTTP_POST_REDIRECT, seqNo, uin, (byte) 1, RESERVED, body);
	}

	/**
	 * 打包文件发送消息提供的交易
	 * 
	 * @param uin
	 *            用户uin
	 * @param seqNo
	 *            包序列号
	 * @param sKey
	 *            session key
	 * @param groupUin
	 *            Group uin
	 * @param groupOwnerUin
	 *            Group owner uin
	 * @param groupFileNameID
	 *            group 文件名Id
	 * @param flag
	 *            相关flag
	 * @param fileLen
	 *            文件长度
	 * @param digest
	 *            文件摘要信息
	 * @param digestLen
	 *            长度
	 * @param trickLen
	 *            保留字段
	 * @param trickInfo
	 *            保留字段
	 * @param extTrickLen
	 *            保留字段
	 * @param extTrickInfo
	 *            保留字段
	 * @return 封装后的消息包
	 */
	public byte[] packFileCmd(long uin, short seqNo, byte[] sKey,
			long groupUin, short groupOwnerUin, byte[] groupFileNameID,
			short flag, long fileLen, long digestLen, byte[] digest,
			short trickLen, byte[] trickInfo, short extTrickLen,
			byte[] extTrickInfo) {
		byte[] body;
		// The clear head is groupUin (4 bytes), the owner as a 2-byte word, then the file name id;
		// only the part after it is encrypted.
		byte[] headBuff = new byte[4 + 2 + groupFileNameID.length];
		PkgTools.DWord2Byte(headBuff, 0, groupUin);
		PkgTools.Word2Byte(headBuff, 4, groupOwnerUin);
		PkgTools.copyData(headBuff, 4 + 2, groupFileNameID,
				groupFileNameID.length);

		// Layout is flag (2), fileLen (4), digestLen (4), digest, trickLen (2), trickInfo,
		// extTrickLen (2), extTrickInfo. The length fields are written as passed, not taken from
		// the arrays.
		byte[] tmpBody = new byte[2 + 4 + 4 + digest.length + 2
				+ trickInfo.length + 2 + extTrickInfo.length];
		int tmpOffset = 0;
		PkgTools.Word2Byte(tmpBody, tmpOffset, flag);
		tmpOffset += 2;
		PkgTools.DWord2Byte(tmpBody, tmpOffset, fileLen);
		tmpOffset += 4;
		PkgTools.DWord2Byte(tmpBody, tmpOffset, digestLen);
		tmpOffset += 4;
		PkgTools.copyData(tmpBody, tmpOffset, digest, digest.length);

		tmpOffset += digest.length;
		PkgTools.Word2Byte(tmpBody, tmpOffset, trickLen);
		tmpOffset += 2;
		PkgTools.copyData(tmpBody, tmpOffset, trickInfo, trickInfo.length);
		tmpOffset += trickInfo.length;

		PkgTools.Word2Byte(tmpBody, tmpOffset, extTrickLen);
		tmpOffset += 2;
		PkgTools.copyData(tmpBody, tmpOffset, extTrickInfo, extTrickInfo.length);

		Cryptor desCryptor = new Cryptor();
		byte[] cryptorBody = desCryptor.encrypt(tmpBody, sKey);

		body = new byte[headBuff.length + cryptorBody.length];
		PkgTools.copyData(body, 0, headBuff, headBuff.length);
		PkgTools.copyData(body, headBuff.length, cryptorBody,
				cryptorBody.length);

		return packPicMsg(VERSION, (short) (PKG_HEAD_LEN + body.length),
				HTTP_POST_FILECMD, seqNo, uin, (byte) 1, RESERVED, body);
	}

	/**
	 * 打包发送文件数据交易
	 * 
	 * @param uin
	 *            用户uin
	 * @param seqNo
	 *            包序列号
	 * @param sKey
	 *            session key
	 * @param groupUin
	 *            Group uin
	 * @param groupOwnerUin
	 *            Group owner uin
	 * @param groupFileNameID
	 *            group 文件名Id
	 * @param subCmd
	 *            保留字段
	 * @param numOfSubCmd
	 *            保留字段
	 * @param dataBuff
	 *            待发送的数据内容
	 * @return 封装后的消息包
	 */
	public byte[] packSendFileData(long uin, short seqNo, byte[] sKey,
			long groupUin, short groupOwnerUin, byte[] groupFileNameID,
			short subCmd, short numOfSubCmd, byte[] dataBuff) {
		byte[] body;

		byte[] headBuff = new byte[4 + 2 + groupFileNameID.length];
		PkgTools.DWord2Byte(headBuff, 0, groupUin);
		PkgTools.Word2Byte(headBuff, 4, groupOwnerUin);
		PkgTools.copyData(headBuff, 4 + 2, groupFileNameID,
				groupFileNameID.length);

		// Layout is subCmd (2), numOfSubCmd (2), data length (2), data; the length is cast to
		// short, so data longer than 32767 bytes wraps.
		byte[] tmpBody = new byte[2 + 2 + 2 + dataBuff.length];
		PkgTools.Word2Byte(tmpBody, 0, subCmd);
		PkgTools.Word2Byte(tmpBody, 2, numOfSubCmd);
		PkgTools.Word2Byte(tmpBody, 4, (short) dataBuff.length);
		PkgTools.copyData(tmpBody, 6, dataBuff, dataBuff.length);

		Cryptor desCryptor = new Cryptor();
		byte[] cryptorBody = desCryptor.encrypt(tmpBody, sKey);

		body = new byte[headBuff.length + cryptorBody.length];
		PkgTools.copyData(body, 0, headBuff, headBuff.length);
		PkgTools.copyData(body, headBuff.length, cryptorBody,
				cryptorBody.length);

		return packPicMsg(VERSION, (short) (PKG_HEAD_LEN + body.length),
				HTTP_SEND_FileDataCmd, seqNo, uin, (byte) 1, RESERVED, body);
	}

	/**
	 * 将GroupPicMsg对象编码成byte数组
	 * 
	 * @param msg
	 * @return 消息的编码后byte数组
	 */
	public byte[] encodeMsg(GroupPicMsg msg) {
		// Frame layout: 0x05 start byte, version at 1, length at 3, command at 5, subCommand at 7,
		// uin at 9 (4 bytes), flag at 13, 7 reserved bytes at 14, body from 21, and 0x03 as the
		// last byte. This gives 22 bytes of overhead, and msg.length must equal 22 plus the body
		// length.
		byte[] ret = new byte[msg.length];
		// 起始标记
		ret[0] = 0x5;
		// 协议版本
		PkgTools.Word2Byte(ret, 1, msg.version);
		// 消息长度
		PkgTools.Word2Byte(ret, 3, msg.length);
		// 协议命令号
		PkgTools.Word2Byte(ret, 5, msg.command);
		// 协议子命令号
		PkgTools.Word2Byte(ret, 7, msg.subCommand);
		// uin
		PkgTools.DWord2Byte(ret, 9, msg.uin);
		ret[13] = msg.flag;
		PkgTools.copyData(ret, 14, msg.reserved, 7);

		for (int i = 0; i < msg.body.length; i++) {
			ret[i + 21] = msg.body[i];
		}

		// 结束标记
		ret[msg.length - 1] = 3;

		return ret;
	}
}
