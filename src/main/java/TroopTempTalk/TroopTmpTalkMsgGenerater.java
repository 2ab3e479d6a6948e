package TroopTempTalk;

/**
 * Builds the body of a temporary talk message sent to a troop member who is not a friend. The body
 * is what the receiver reads for message type 8: the troop code (4 bytes), the sender's uin
 * (4 bytes), both big-endian, then the message bytes. The receiver is named by the message's own
 * toUin, not in the body.
 */
public final class TroopTmpTalkMsgGenerater {
	public static byte[] generateMsg(long selfUin, long troopCode, long toUin, byte[] msg) {
		byte[] body = new byte[8 + msg.length];
		PkgTools.DWord2Byte(body, 0, troopCode);
		PkgTools.DWord2Byte(body, 4, selfUin);
		PkgTools.copyData(body, 8, msg, msg.length);
		return body;
	}
}
