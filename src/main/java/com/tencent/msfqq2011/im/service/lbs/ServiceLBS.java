package com.tencent.msfqq2011.im.service.lbs;

import EncounterSvc.Cell;
import EncounterSvc.GPS;
import EncounterSvc.ReqUserInfo;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.tencent.msfqq2011.im.data.cache.UniformCacheProcessor;
import com.tencent.msfqq2011.im.service.ServiceBase;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends location, neighbor, encounter, card and face requests through the service layer. Each
 * sender tags a ToServiceMsg with one command name. ServiceLbsDecoder picks the reply handler by
 * that same name, so the two must be changed together.
 */
public class ServiceLBS extends ServiceBase
{
  public static final String AUTHORIZATION_NAME = "QQ_neighbor_api";
  public static final String AUTHORIZATION_PASSWORD = "YOUR_AUTHORIZATION_PASSWORD";
  public static final int TIMEOUT = 3000;
  private long lastLocationTime;

  public ServiceLBS(ServiceLayerInterface paramServiceLayerInterface, UniformCacheProcessor paramUniformCacheProcessor)
  {
    super(paramServiceLayerInterface, paramUniformCacheProcessor);
    // The decoder gets this same encoder instance, so user data from neighbor and encounter
    // replies is stored on the encoder this service uses.
    ServiceLbsEncoder localServiceLbsEncoder = new ServiceLbsEncoder(paramServiceLayerInterface);
    setCodec(localServiceLbsEncoder, new ServiceLbsDecoder(paramServiceLayerInterface, localServiceLbsEncoder));
  }

  /**
   * Fills a request with GPS, cell and Wi-Fi data. Only the two ReqUserInfo types are handled, and
   * any other object is left untouched. Each source is gathered on its own and left null when
   * unavailable, so one missing source never blocks the others.
   */
  private void fillLocationInfo(Object paramObject)
  {
    ArrayList localCellList = null;
    LocationManager localLocationManager = (LocationManager)BaseApplication.getContext().getSystemService("location");
    Location localLocation;
    // The last known fix is looked up only while the GPS provider is enabled. No new fix is
    // requested, so the location may be stale or null.
    if (localLocationManager.isProviderEnabled("gps"))
    {
      Criteria localCriteria = new Criteria();
      // Accuracy 1 and power 1 are Criteria.ACCURACY_FINE and Criteria.POWER_LOW. With enabledOnly
      // true, getBestProvider returns null when no enabled provider matches.
      localCriteria.setAccuracy(1);
      localCriteria.setAltitudeRequired(false);
      localCriteria.setBearingRequired(false);
      localCriteria.setCostAllowed(false);
      localCriteria.setPowerRequirement(1);
      String str = localLocationManager.getBestProvider(localCriteria, true);
      if (str != null)
        localLocation = localLocationManager.getLastKnownLocation(str);
      else
        localLocation = null;
    }
    else
    {
      localLocation = null;
    }
    TelephonyManager localTelephonyManager = (TelephonyManager)BaseApplication.getContext().getSystemService("phone");
    short mcc;
    short mnc;
    CellLocation localCellLocation;
    // 5 is TelephonyManager.SIM_STATE_READY. Only then are the operator code and cell location
    // read.
    if (localTelephonyManager.getSimState() == 5)
    {
      // The operator string holds the MCC in its first three digits and the MNC in the rest, e.g.
      // "31026" gives mcc 310 and mnc 26. It must have at least three digits, or substring or
      // Short.valueOf throws.
      String simOperator = localTelephonyManager.getSimOperator();
      mcc = Short.valueOf(simOperator.substring(0, 3)).shortValue();
      mnc = Short.valueOf(simOperator.substring(3, simOperator.length())).shortValue();
      localCellLocation = localTelephonyManager.getCellLocation();
    }
    else
    {
      // no usable SIM: fall back to country code 460 without a cell
      mnc = 0;
      mcc = 460;
      localCellLocation = null;
    }
    WifiManager localWifiManager = (WifiManager)BaseApplication.getContext().getSystemService("wifi");
    List<ScanResult> localScanResults = localWifiManager.getScanResults();
    ArrayList localBssidList;
    if (localScanResults != null)
    {
      localBssidList = null;
      // Access points with a null BSSID are skipped. The list stays null, not empty, when there
      // are no scan results or none has a BSSID.
      for (ScanResult localScanResult : localScanResults)
      {
        // A BSSID like "00:00:00:00:01:0a" becomes "00000000010a", which parses as hex to 266.
        // Twelve hex digits always fit in a long.
        if (localScanResult.BSSID != null)
        {
          // the access point's MAC address as a number
          Long localLong = Long.valueOf(Long.parseLong(localScanResult.BSSID.replace(":", ""), 16));
          if (localBssidList == null)
            localBssidList = new ArrayList();
          localBssidList.add(localLong);
        }
      }
    }
    else
    {
      localBssidList = null;
    }
    if ((paramObject instanceof ReqUserInfo))
    {
      // Without a fix the GPS object is still attached, just with no coordinates set here.
      GPS localGPS = new GPS();
      if (localLocation != null)
      {
        // The casts truncate toward zero, so 22.54 becomes 22 and -0.7 becomes 0. Only whole
        // degrees and metres are sent.
        localGPS.setLatitude((int)localLocation.getLatitude());
        localGPS.setLongitude((int)localLocation.getLongitude());
        localGPS.setAltitude((int)localLocation.getAltitude());
      }
      // A GSM cell sends its LAC and cell id, and a CDMA cell sends its network id and base
      // station id in the same two slots. Any other cell type leaves an empty list; no cell at all
      // leaves null.
      if (localCellLocation != null)
      {
        localCellList = new ArrayList();
        if ((localCellLocation instanceof GsmCellLocation))
          localCellList.add(new Cell(mcc, mnc, ((GsmCellLocation)localCellLocation).getLac(), ((GsmCellLocation)localCellLocation).getCid()));
        else if ((localCellLocation instanceof CdmaCellLocation))
          localCellList.add(new Cell(mcc, mnc, ((CdmaCellLocation)localCellLocation).getNetworkId(), ((CdmaCellLocation)localCellLocation).getBaseStationId()));
      }
      ReqUserInfo localReqUserInfo = (ReqUserInfo)paramObject;
      localReqUserInfo.gps = localGPS;
      localReqUserInfo.cells = localCellList;
      localReqUserInfo.wifiMacs = localBssidList;
      localReqUserInfo.authName = "QQ_neighbor_api";
      localReqUserInfo.authPassword = "YOUR_AUTHORIZATION_PASSWORD";
      localReqUserInfo.flag = 0;
    }
    else if ((paramObject instanceof NeighborSvc.ReqUserInfo))
    {
      // Same filling as above, for the NeighborSvc message classes, which carry the same fields.
      NeighborSvc.GPS localGPS = new NeighborSvc.GPS();
      if (localLocation != null)
      {
        localGPS.setLatitude((int)localLocation.getLatitude());
        localGPS.setLongitude((int)localLocation.getLongitude());
        localGPS.setAltitude((int)localLocation.getAltitude());
      }
      if (localCellLocation != null)
      {
        localCellList = new ArrayList();
        if ((localCellLocation instanceof GsmCellLocation))
          localCellList.add(new NeighborSvc.Cell(mcc, mnc, ((GsmCellLocation)localCellLocation).getLac(), ((GsmCellLocation)localCellLocation).getCid()));
        else if ((localCellLocation instanceof CdmaCellLocation))
          localCellList.add(new NeighborSvc.Cell(mcc, mnc, ((CdmaCellLocation)localCellLocation).getNetworkId(), ((CdmaCellLocation)localCellLocation).getBaseStationId()));
      }
      NeighborSvc.ReqUserInfo localReqUserInfo = (NeighborSvc.ReqUserInfo)paramObject;
      localReqUserInfo.gps = localGPS;
      localReqUserInfo.cells = localCellList;
      localReqUserInfo.wifiMacs = localBssidList;
      localReqUserInfo.authName = "QQ_neighbor_api";
      localReqUserInfo.authPassword = "YOUR_AUTHORIZATION_PASSWORD";
      localReqUserInfo.flag = 0;
    }
  }

  @Override
  public void init()
  {
  }

  /**
   * A failure inside sendToService is swallowed, and the listener is not called from this method.
   * The same holds for the other senders below unless noted.
   */
  public void sendBlogInfo(IBaseActionListener paramIBaseActionListener, String paramString1, int paramInt1, int paramInt2, String paramString2)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, "QzoneService.BaddBlogInfo");
    localToServiceMsg.getExtraData().putInt("ps", paramInt1);
    localToServiceMsg.getExtraData().putInt("pn", paramInt2);
    localToServiceMsg.actionListener = paramIBaseActionListener;
    localToServiceMsg.extraData.putString("request_flow_type", paramString2);
    try
    {
      this.serviceLayer.sendToService(localToServiceMsg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  public void setUserState(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, "NeighborSvc.ReqSetUserState");
    localToServiceMsg.actionListener = paramIBaseActionListener;
    localToServiceMsg.extraData.putString("request_flow_type", paramString2);
    try
    {
      this.serviceLayer.sendToService(localToServiceMsg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * friendUin is read back by the decoder from the request data and copied into the reply, so the
   * key name must stay in step on both sides.
   */
  public void sendHYMakeFriendsCard(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2, byte paramByte, int paramInt, String paramString3)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, "MCardSvc.ReqHYMakeFriendsCard");
    localToServiceMsg.extraData.putString("friendUin", paramString2);
    localToServiceMsg.extraData.putByte("bReqType", paramByte);
    localToServiceMsg.extraData.putInt("uFaceTimeStamp", paramInt);
    localToServiceMsg.actionListener = paramIBaseActionListener;
    localToServiceMsg.extraData.putString("request_flow_type", paramString3);
    try
    {
      this.serviceLayer.sendToService(localToServiceMsg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * friendUin is read back by the decoder from the request data and echoed in the reply.
   */
  public void sendHYCommonCard(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2, byte paramByte, String paramString3)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, "MCardSvc.ReqHYCommonCard");
    localToServiceMsg.extraData.putString("friendUin", paramString2);
    localToServiceMsg.extraData.putByte("bReqType", paramByte);
    localToServiceMsg.actionListener = paramIBaseActionListener;
    localToServiceMsg.extraData.putString("request_flow_type", paramString3);
    try
    {
      this.serviceLayer.sendToService(localToServiceMsg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * paramString2 must be a decimal number. Long.parseLong runs before the try, so a bad value
   * throws NumberFormatException to the caller. The decoder echoes this uin as requestedUin. A
   * send failure here is printed rather than ignored.
   */
  public void getFaceInfo(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2, int paramInt, String paramString3)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, "MCardSvc.ReqFaceInfo");
    localToServiceMsg.extraData.putLong("uin", Long.parseLong(paramString2));
    localToServiceMsg.extraData.putInt("timestamp", paramInt);
    localToServiceMsg.actionListener = paramIBaseActionListener;
    try
    {
      this.serviceLayer.sendToService(localToServiceMsg);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * paramString2 is parsed before the try, so a non-numeric recipient throws to the caller.
   * paramLong is sent under both dbid and msgSeq.
   */
  public void sendClientMsg(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2, String paramString3, byte paramByte, boolean paramBoolean, String paramString4, String paramString5, String paramString6, long paramLong)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, "AccostSvc.ClientMsg");
    localToServiceMsg.extraData.putLong("to", Long.valueOf(paramString2).longValue());
    localToServiceMsg.extraData.putString("msg", paramString3);
    localToServiceMsg.extraData.putByte("cType", paramByte);
    localToServiceMsg.extraData.putBoolean("hello", paramBoolean);
    localToServiceMsg.extraData.putString("pyNickname", paramString4);
    localToServiceMsg.extraData.putString("pyHeadUrl", paramString5);
    localToServiceMsg.extraData.putString("strDescription", paramString6);
    localToServiceMsg.extraData.putLong("dbid", paramLong);
    localToServiceMsg.extraData.putLong("msgSeq", paramLong);
    localToServiceMsg.actionListener = paramIBaseActionListener;
    try
    {
      this.serviceLayer.sendToService(localToServiceMsg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * The decoder copies "first" from the request data into the reply attributes, so the key name
   * must match.
   */
  public void getNeighbors(IBaseActionListener paramIBaseActionListener, String paramString1, boolean paramBoolean, String paramString2)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, "NeighborSvc.ReqGetNeighbors");
    localToServiceMsg.getExtraData().putBoolean("first", paramBoolean);
    localToServiceMsg.actionListener = paramIBaseActionListener;
    localToServiceMsg.extraData.putString("request_flow_type", paramString2);
    try
    {
      this.serviceLayer.sendToService(localToServiceMsg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * paramString1 is both the account given to ToServiceMsg and the numeric selfuin, so it must be
   * a decimal uin. A parse failure throws before the try.
   */
  public void addFace(IBaseActionListener paramIBaseActionListener, String paramString1, byte[] paramArrayOfByte, int paramInt, String paramString2)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, "MCardSvc.ReqAddFace");
    localToServiceMsg.actionListener = paramIBaseActionListener;
    localToServiceMsg.extraData.putLong("selfuin", Long.parseLong(paramString1));
    localToServiceMsg.extraData.putInt("timestamp", paramInt);
    localToServiceMsg.extraData.putByteArray("filekey", paramArrayOfByte);
    localToServiceMsg.extraData.putString("request_flow_type", paramString2);
    try
    {
      this.serviceLayer.sendToService(localToServiceMsg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * paramString1 must be a decimal uin, since it is parsed as selfuin before the try. A send
   * failure is printed.
   */
  public void updateQQFace(IBaseActionListener paramIBaseActionListener, String paramString1, byte[] paramArrayOfByte, String paramString2)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, "MCardSvc.ReqUpdateQQFace");
    localToServiceMsg.extraData.putLong("selfuin", Long.parseLong(paramString1));
    localToServiceMsg.extraData.putByteArray("filekey", paramArrayOfByte);
    localToServiceMsg.actionListener = paramIBaseActionListener;
    try
    {
      this.serviceLayer.sendToService(localToServiceMsg);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * The decoder echoes both gender and first from the request data into the reply attributes.
   */
  public void getEncounter(String paramString1, IBaseActionListener paramIBaseActionListener, int paramInt, boolean paramBoolean, String paramString2)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, "EncounterSvc.ReqGetEncounter");
    localToServiceMsg.getExtraData().putInt("gender", paramInt);
    localToServiceMsg.getExtraData().putBoolean("first", paramBoolean);
    localToServiceMsg.actionListener = paramIBaseActionListener;
    localToServiceMsg.extraData.putString("request_flow_type", paramString2);
    try
    {
      this.serviceLayer.sendToService(localToServiceMsg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /** Puts the uin on the account's black list at the server (insert) or takes it off. */
  public void changeBlackList(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2, boolean paramBoolean, String paramString3)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, paramBoolean ? "AccostSvc.ReqInsertBlackList" : "AccostSvc.ReqDeleteBlackList");
    localToServiceMsg.actionListener = paramIBaseActionListener;
    localToServiceMsg.extraData.putString(paramBoolean ? "insertUin" : "deleteUin", paramString2);
    localToServiceMsg.extraData.putString("request_flow_type", paramString3);
    try
    {
      this.serviceLayer.sendToService(localToServiceMsg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  public void getCommonCard(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, "MCardSvc.ReqCommonCard");
    localToServiceMsg.actionListener = paramIBaseActionListener;
    localToServiceMsg.extraData.putString("request_flow_type", paramString2);
    try
    {
      this.serviceLayer.sendToService(localToServiceMsg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  public void checkPicSafety(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2, int paramInt, String paramString3)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, "MCardSvc.ReqPicSafetyCheck");
    localToServiceMsg.actionListener = paramIBaseActionListener;
    localToServiceMsg.extraData.putString("otherUin", paramString2);
    localToServiceMsg.extraData.putInt("report_scene", paramInt);
    localToServiceMsg.extraData.putString("request_flow_type", paramString3);
    try
    {
      this.serviceLayer.sendToService(localToServiceMsg);
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
