package com.tencent.msfqq2011.im.logic;

import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.util.BaseActionListener;

import java.util.ArrayList;

/**
 * Thin forwarding layer. Each method passes its arguments to one service of the logic layer's
 * service centre, usually adding "" as a trailing or inserted string argument.
 */
public class NonFlowController
{
  private String uin;
  private LogicLayerInteractInterface interactInterface;
  private LogicLayerInterface logicLayer = null;

  public NonFlowController(String paramString, LogicLayerInterface paramInterface, LogicLayerInteractInterface paramILoginInfoCallBack)
  {
    this.uin = paramString;
    this.logicLayer = paramInterface;
    this.interactInterface = paramILoginInfoCallBack;
  }

  /**
   * Account service. The listener receives the result.
   */
  public void sendRequest(BaseActionListener paramBaseActionListener, String paramString)
  {
    this.logicLayer.getServiceCenter().getAccountService().sendRequest(paramBaseActionListener, paramString, "");
  }

  public void sendIntPairRequest(BaseActionListener paramBaseActionListener, String paramString, int paramInt1, int paramInt2)
  {
    this.logicLayer.getServiceCenter().getAccountService().sendIntPairRequest(paramBaseActionListener, paramString, paramInt1, paramInt2, "");
  }

  /**
   * Message service, with "" appended.
   */
  public void sendRequestWithBytes(BaseActionListener paramBaseActionListener, String paramString, int paramInt1, int paramInt2, byte paramByte, byte[] paramArrayOfByte)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendRequestWithBytes(paramBaseActionListener, paramString, paramInt1, paramInt2, paramByte, paramArrayOfByte, "");
  }

  /**
   * The argument order differs from the signature here: the string comes before the listener.
   */
  public void sendRequestWithFlag(BaseActionListener paramBaseActionListener, String paramString, int paramInt, boolean paramBoolean)
  {
    this.logicLayer.getServiceCenter().getAccountService().sendRequestWithFlag(paramString, paramBaseActionListener, paramInt, paramBoolean, "");
  }

  /**
   * Contact service.
   */
  public void sendStringRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2)
  {
    this.logicLayer.getServiceCenter().getContactService().sendStringRequest(paramBaseActionListener, paramString1, paramString2, "");
  }

  public void sendStringRequestByte(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte paramByte)
  {
    this.logicLayer.getServiceCenter().getAccountService().sendStringRequestByte(paramBaseActionListener, paramString1, paramString2, paramByte, "");
  }

  public void sendStringRequestByteInt(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte paramByte, int paramInt)
  {
    this.logicLayer.getServiceCenter().getContactService().sendStringRequestByteInt(paramBaseActionListener, paramString1, paramString2, paramByte, paramInt, "");
  }

  /**
   * Message service.
   */
  public void sendStringRequestByteText(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte paramByte, String paramString3)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendStringRequestByteText(paramBaseActionListener, paramString1, paramString2, paramByte, paramString3, "");
  }

  public void sendBytesRequestWithTime(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte paramByte, byte[] paramArrayOfByte, long paramLong)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendBytesRequestWithTime(paramBaseActionListener, paramString1, paramString2, paramByte, paramArrayOfByte, "", paramLong);
  }

  public void sendStringRequestInt(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, int paramInt)
  {
    this.logicLayer.getServiceCenter().getContactService().sendStringRequestInt(paramBaseActionListener, paramString1, paramString2, paramInt, "");
  }

  public void sendStringRequestLong(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, long paramLong)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendStringRequestLong(paramBaseActionListener, paramString1, paramString2, paramLong, "");
  }

  /**
   * Forwarded unchanged, with no extra "" argument.
   */
  public void sendRangeRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, long paramLong1, long paramLong2, short paramShort, String paramString3, boolean paramBoolean)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendRangeRequest(paramBaseActionListener, paramString1, paramString2, paramLong1, paramLong2, paramShort, paramString3, paramBoolean);
  }

  public void sendTwoStringRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3)
  {
    this.logicLayer.getServiceCenter().getContactService().sendTwoStringRequest(paramBaseActionListener, paramString1, paramString2, paramString3, "");
  }

  /**
   * Account service, with all arguments passed through as given.
   */
  public void sendComplexRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, byte paramByte, boolean paramBoolean, String paramString4, String paramString5, String paramString6, long paramLong)
  {
    this.logicLayer.getServiceCenter().getAccountService().sendComplexRequest(paramBaseActionListener, paramString1, paramString2, paramString3, paramByte, paramBoolean, paramString4, paramString5, paramString6, paramLong);
  }

  public void sendThreeStringRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, int paramInt, long paramLong)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendThreeStringRequest(paramBaseActionListener, paramString1, paramString2, paramString3, paramInt, paramLong, "");
  }

  /**
   * The "" is inserted before the long, not appended at the end.
   */
  public void sendStringLongBytesRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, long paramLong, byte paramByte1, byte paramByte2)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendStringLongBytesRequest(paramBaseActionListener, paramString1, paramString2, paramString3, "", paramLong, paramByte1, paramByte2);
  }

  public void sendStringLongIntRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, long paramLong, int paramInt)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendStringLongIntRequest(paramBaseActionListener, paramString1, paramString2, paramString3, "", paramLong, paramInt);
  }

  /**
   * The "" goes between the byte array and the final long.
   */
  public void sendStringBytesTimeRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, long paramLong1, byte[] paramArrayOfByte, long paramLong2)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendStringBytesTimeRequest(paramBaseActionListener, paramString1, paramString2, paramString3, paramLong1, paramArrayOfByte, "", paramLong2);
  }

  /**
   * Forwarded unchanged, with no "" added.
   */
  public void sendFourStringRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt, long paramLong)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendFourStringRequest(paramBaseActionListener, paramString1, paramString2, paramString3, paramString4, paramInt, paramLong);
  }

  /**
   * The "" is inserted before the long.
   */
  public void sendFiveStringRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, long paramLong)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendFiveStringRequest(paramBaseActionListener, paramString1, paramString2, paramString3, paramString4, paramString5, "", paramLong);
  }

  /**
   * The second and third strings are swapped when forwarded to the troop service.
   */
  public void sendStringBytesRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, byte[] paramArrayOfByte, String paramString4)
  {
    this.logicLayer.getServiceCenter().getTroopService().sendStringBytesRequest(paramBaseActionListener, paramString1, paramString3, paramString2, paramArrayOfByte, paramString4);
  }

  /**
   * Troop service, with no "" added.
   */
  public void sendListRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, ArrayList paramArrayList)
  {
    this.logicLayer.getServiceCenter().getTroopService().sendListRequest(paramBaseActionListener, paramString1, paramString2, paramArrayList);
  }

  public void sendStringBoolRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, boolean paramBoolean)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendStringBoolRequest(paramBaseActionListener, paramString1, paramString2, paramBoolean, "");
  }

  /**
   * Troop service, with "" appended.
   */
  public void sendStringBoolTextRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, boolean paramBoolean, String paramString3)
  {
    this.logicLayer.getServiceCenter().getTroopService().sendStringBoolTextRequest(paramBaseActionListener, paramString1, paramString2, paramBoolean, paramString3, "");
  }

  public void sendStringBytes(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte[] paramArrayOfByte)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendStringBytes(paramBaseActionListener, paramString1, paramString2, paramArrayOfByte, "");
  }

  public void sendStringBytesWithTime(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte[] paramArrayOfByte, long paramLong)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendStringBytesWithTime(paramBaseActionListener, paramString1, paramString2, paramArrayOfByte, "", paramLong);
  }

  public void sendDoubleBytesRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, long paramLong)
  {
    // Message service, with "" before the long.
    this.logicLayer.getServiceCenter().getMessageService().sendDoubleBytesRequest(paramBaseActionListener, paramString1, paramString2, paramArrayOfByte1, paramArrayOfByte2, "", paramLong);
  }

  public void sendStringArrayRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String[] paramArrayOfString, boolean paramBoolean, String paramString3)
  {
    // Troop service, passed through as given.
    this.logicLayer.getServiceCenter().getTroopService().sendStringArrayRequest(paramBaseActionListener, paramString1, paramString2, paramArrayOfString, paramBoolean, paramString3);
  }

  public void sendShortRequest(BaseActionListener paramBaseActionListener, String paramString, short paramShort, byte paramByte)
  {
    this.logicLayer.getServiceCenter().getMessageService().sendShortRequest(paramBaseActionListener, paramString, paramShort, paramByte, "");
  }

  public void sendBoolRequest(BaseActionListener paramBaseActionListener, String paramString, boolean paramBoolean)
  {
    this.logicLayer.getServiceCenter().getAccountService().sendBoolRequest(paramBaseActionListener, paramString, paramBoolean, "");
  }

  public void sendBoolTextRequest(BaseActionListener paramBaseActionListener, String paramString1, boolean paramBoolean, String paramString2)
  {
    // Troop service, the same call updateTroopMemberTime uses.
    this.logicLayer.getServiceCenter().getTroopService().sendBoolTextRequest(paramBaseActionListener, paramString1, paramBoolean, paramString2, "");
  }

  public void sendShortArrayRequest(BaseActionListener paramBaseActionListener, String paramString1, boolean paramBoolean1, String paramString2, short[] paramArrayOfShort, String paramString3)
  {
    this.logicLayer.getServiceCenter().getTroopService().sendShortArrayRequest(paramBaseActionListener, paramString1, paramBoolean1, paramString2, paramArrayOfShort, paramString3);
  }

  public void sendBytesRequest(BaseActionListener paramBaseActionListener, String paramString1, byte[] paramArrayOfByte)
  {
    this.logicLayer.getServiceCenter().getAccountService().sendBytesRequest(paramBaseActionListener, paramString1, paramArrayOfByte, "");
  }

  public void sendBytesIntRequest(BaseActionListener paramBaseActionListener, String paramString1, byte[] paramArrayOfByte, int paramInt)
  {
    this.logicLayer.getServiceCenter().getAccountService().sendBytesIntRequest(paramBaseActionListener, paramString1, paramArrayOfByte, paramInt, "");
  }

  /**
   * The "" is inserted after the list, ahead of the two trailing strings.
   */
  public void sendLargeRequest(BaseActionListener paramBaseActionListener, String paramString1, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, byte[] paramArrayOfByte4, short[] paramArrayOfShort, ArrayList paramArrayList, String paramString2, String paramString3)
  {
    this.logicLayer.getServiceCenter().getTroopService().sendLargeRequest(paramBaseActionListener, paramString1, paramArrayOfByte1, paramArrayOfByte2, paramArrayOfByte3, paramArrayOfByte4, paramArrayOfShort, paramArrayList, "", paramString2, paramString3);
  }

  public void sendStringsRequest(BaseActionListener paramBaseActionListener, String paramString, String[] paramArrayOfString)
  {
    this.logicLayer.getServiceCenter().getContactService().sendStringsRequest(paramBaseActionListener, paramString, paramArrayOfString, "");
  }

  public void sendStringsIntsRequest(BaseActionListener paramBaseActionListener, String paramString, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    this.logicLayer.getServiceCenter().getContactService().sendStringsIntsRequest(paramBaseActionListener, paramString, paramArrayOfString, paramArrayOfInt, "");
  }

  public void sendStringsIntsPairRequest(BaseActionListener paramBaseActionListener, String paramString, String[] paramArrayOfString, int[] paramArrayOfInt1, int[] paramArrayOfInt2)
  {
    // Troop service, with "" appended.
    this.logicLayer.getServiceCenter().getTroopService().sendStringsIntsPairRequest(paramBaseActionListener, paramString, paramArrayOfString, paramArrayOfInt1, paramArrayOfInt2, "");
  }

  public void cancelRequest(BaseActionListener paramBaseActionListener, String paramString)
  {
    this.logicLayer.getServiceCenter().getAccountService().cancelRequest(paramBaseActionListener, paramString, "");
  }

  /**
   * The "" goes between the two ints, and the call goes to the troop service rather than the
   * account service.
   */
  public void cancelIntPairRequest(BaseActionListener paramBaseActionListener, String paramString, int paramInt1, int paramInt2)
  {
    this.logicLayer.getServiceCenter().getTroopService().cancelIntPairRequest(paramBaseActionListener, paramString, paramInt1, "", paramInt2);
  }

  public void cancelStringRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2)
  {
    this.logicLayer.getServiceCenter().getMessageService().cancelStringRequest(paramBaseActionListener, paramString1, paramString2, "");
  }

  public void cancelStringByteIntRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte paramByte, int paramInt)
  {
    this.logicLayer.getServiceCenter().getAccountService().cancelStringByteIntRequest(paramBaseActionListener, paramString1, paramString2, paramByte, paramInt, "");
  }

  public void cancelStringIntRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, int paramInt)
  {
    this.logicLayer.getServiceCenter().getAccountService().cancelStringIntRequest(paramBaseActionListener, paramString1, paramString2, paramInt, "");
  }

  public void cancelTwoStringRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3)
  {
    this.logicLayer.getServiceCenter().getMessageService().cancelTwoStringRequest(paramBaseActionListener, paramString1, paramString2, paramString3, "");
  }

  /**
   * The same string swap as sendStringBytesRequest.
   */
  public void cancelStringBytesRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, byte[] paramArrayOfByte, String paramString4)
  {
    this.logicLayer.getServiceCenter().getTroopService().cancelStringBytesRequest(paramBaseActionListener, paramString1, paramString3, paramString2, paramArrayOfByte, paramString4);
  }

  public void cancelStringBytes(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte[] paramArrayOfByte)
  {
    this.logicLayer.getServiceCenter().getMessageService().cancelStringBytes(paramBaseActionListener, paramString1, paramString2, paramArrayOfByte, "");
  }

  public void cancelStringsRequest(BaseActionListener paramBaseActionListener, String paramString, String[] paramArrayOfString)
  {
    this.logicLayer.getServiceCenter().getTroopService().cancelStringsRequest(paramBaseActionListener, paramString, paramArrayOfString, "");
  }

  public void queryStringRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2)
  {
    this.logicLayer.getServiceCenter().getMessageService().queryStringRequest(paramBaseActionListener, paramString1, paramString2, "");
  }

  public void queryTwoStringRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3)
  {
    // Troop service, with no "" added.
    this.logicLayer.getServiceCenter().getTroopService().queryTwoStringRequest(paramBaseActionListener, paramString1, paramString2, paramString3);
  }

  public void queryStringBytesRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, byte[] paramArrayOfByte, String paramString4)
  {
    this.logicLayer.getServiceCenter().getTroopService().queryStringBytesRequest(paramBaseActionListener, paramString1, paramString2, paramString3, paramArrayOfByte, paramString4);
  }

  public void queryStringIntRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, int paramInt)
  {
    this.logicLayer.getServiceCenter().getAccountService().queryStringIntRequest(paramBaseActionListener, paramString1, paramString2, paramInt, "");
  }

  /**
   * The listener is cast to IBaseActionListener before forwarding.
   */
  public void pushStringRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2)
  {
    this.logicLayer.getServiceCenter().getTroopService().pushStringRequest((IBaseActionListener)paramBaseActionListener, paramString1, paramString2);
  }

  public void pushTwoStringRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3)
  {
    this.logicLayer.getServiceCenter().getTroopService().pushTwoStringRequest(paramBaseActionListener, paramString1, paramString2, paramString3, "");
  }

  public void pushStringBytesRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, byte[] paramArrayOfByte, String paramString4)
  {
    this.logicLayer.getServiceCenter().getTroopService().pushStringBytesRequest(paramBaseActionListener, paramString1, paramString2, paramString3, paramArrayOfByte, paramString4);
  }

  public void removeStringRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2)
  {
    this.logicLayer.getServiceCenter().getTroopService().removeStringRequest(paramBaseActionListener, paramString1, paramString2, "");
  }

  /**
   * Troop service, with no "" added.
   */
  public void fetchStringRequest(BaseActionListener paramBaseActionListener, String paramString1, String paramString2)
  {
    this.logicLayer.getServiceCenter().getTroopService().fetchStringRequest(paramBaseActionListener, paramString1, paramString2);
  }
}
