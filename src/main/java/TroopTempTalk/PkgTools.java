package TroopTempTalk;

/**
 * The byte packing helpers of the troop temporary talk code: the app's big-endian PkgTools.
 */
public final class PkgTools extends com.tencent.padqq.utils.httputils.PkgTools {
}
