/*
 * Builds and sends requests for the neighbor, encounter, card, face, blacklist, client-message and
 * blog-info commands, and fills location requests from the device. Each public method puts its
 * arguments into a ToServiceMsg's extra data under fixed keys, attaches the caller's listener and
 * hands the message to the service layer. Replies are decoded by ServiceLbsDecoder, which the
 * constructor registers together with the encoder. Several keys written here are read back by the
 * decoder from the request data, so key names on both sides must match. fillLocationInfo gathers
 * GPS, cell and Wi-Fi data into either of two request types.
 */
package com.tencent.msfqq2011.im.service.lbs;

import EncounterSvc.Cell;
import EncounterSvc.GPS;
import EncounterSvc.ReqUserInfo;

import android.content.Context;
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

public class ServiceLBS extends ServiceBase
{
  /**
   * authName and authPassword are written into both request types by fillLocationInfo as repeated
   * literals, not by reading these constants, so a change here must be made there as well.
   */
  public static final String AUTHORIZATION_NAME = "QQ_neighbor_api";
  public static final String AUTHORIZATION_PASSWORD = "YOUR_AUTHORIZATION_PASSWORD";
  public static final int TIMEOUT = 3000;
  private long lastLocationTime;

  /**
   * The decoder gets the same encoder instance that is passed to setCodec, so the userData it
   * takes from neighbor and encounter replies is stored on the encoder this service sends through;
   * a second encoder here would break that link.
   */
  public ServiceLBS(ServiceLayerInterface serviceLayer, UniformCacheProcessor cacheProcessor)
  {
    super(serviceLayer, cacheProcessor);
    ServiceLbsEncoder encoder = new ServiceLbsEncoder(serviceLayer);
    setCodec(encoder, new ServiceLbsDecoder(serviceLayer, encoder));
  }

  /**
   * Collects three independent sources in order (GPS fix, serving cell, Wi-Fi BSSIDs) and writes
   * them into the request only if it is an EncounterSvc or NeighborSvc ReqUserInfo; any other
   * object is left untouched. A source that is unavailable ends up null, and that null is stored
   * as is.
   */
  private void fillLocationInfo(Object request)
  {
    ArrayList cellList = null;
    LocationManager locationManager = (LocationManager)BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
    Location location;
    // Only a last known fix is used, and only when the GPS provider is enabled; no new fix is
    // requested, so the location can be old or null.
    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    {
      Criteria criteria = new Criteria();
      // With enabledOnly true, getBestProvider returns null when no enabled provider matches.
      criteria.setAccuracy(Criteria.ACCURACY_FINE);
      criteria.setAltitudeRequired(false);
      criteria.setBearingRequired(false);
      criteria.setCostAllowed(false);
      criteria.setPowerRequirement(Criteria.POWER_LOW);
      String provider = locationManager.getBestProvider(criteria, true);
      if (provider != null)
        location = locationManager.getLastKnownLocation(provider);
      else
        location = null;
    }
    else
    {
      location = null;
    }
    TelephonyManager telephonyManager = (TelephonyManager)BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    short mcc;
    short mnc;
    CellLocation cellLocation;
    // 5 matches TelephonyManager.SIM_STATE_READY; only in that state are the operator codes and
    // the cell location read.
    if (telephonyManager.getSimState() == 5)
    {
      String simOperator = telephonyManager.getSimOperator();
      // The operator string is split into three digits of country code and the rest as network
      // code, e.g. "31026" gives mcc 310 and mnc 26. A string shorter than three characters or
      // with non-digits throws here, out of the method.
      mcc = Short.valueOf(simOperator.substring(0, 3)).shortValue();
      mnc = Short.valueOf(simOperator.substring(3, simOperator.length())).shortValue();
      cellLocation = telephonyManager.getCellLocation();
    }
    else
    {
      // no usable SIM: fall back to country code 460 without a cell
      mnc = 0;
      mcc = 460;
      cellLocation = null;
    }
    WifiManager wifiManager = (WifiManager)BaseApplication.getContext().getSystemService(Context.WIFI_SERVICE);
    // getScanResults gives the results of the last scan without starting a new one, and may return
    // null.
    List<ScanResult> scanResults = wifiManager.getScanResults();
    ArrayList bssidList;
    if (scanResults != null)
    {
      // The list is created lazily, so wifiMacs stays null, not empty, when no result has a BSSID.
      bssidList = null;
      for (ScanResult scanResult : scanResults)
      {
        // A BSSID such as 00:1A:2B:3C:4D:5E loses its colons and is parsed as the hex value
        // 0x001A2B3C4D5E; its 48 bits fit in a long.
        if (scanResult.BSSID != null)
        {
          // the access point's MAC address as a number
          Long bssid = Long.valueOf(Long.parseLong(scanResult.BSSID.replace(":", ""), 16));
          if (bssidList == null)
            bssidList = new ArrayList();
          bssidList.add(bssid);
        }
      }
    }
    else
    {
      bssidList = null;
    }
    // Both branches do the same work with each package's own GPS, Cell and ReqUserInfo classes, so
    // a change to one must be mirrored in the other.
    if ((request instanceof ReqUserInfo))
    {
      GPS gps = new GPS();
      // Without a fix the GPS object keeps its default fields. The casts truncate toward zero, so
      // a latitude of 22.54 is sent as 22 and -0.9 as 0.
      if (location != null)
      {
        gps.setLatitude((int)location.getLatitude());
        gps.setLongitude((int)location.getLongitude());
        gps.setAltitude((int)location.getAltitude());
      }
      // cells is null when no cell was read, and an empty list when the cell is neither GSM nor
      // CDMA. For CDMA the network id and base station id take the places GSM gives to LAC and
      // cell id.
      if (cellLocation != null)
      {
        cellList = new ArrayList();
        if ((cellLocation instanceof GsmCellLocation))
          cellList.add(new Cell(mcc, mnc, ((GsmCellLocation)cellLocation).getLac(), ((GsmCellLocation)cellLocation).getCid()));
        else if ((cellLocation instanceof CdmaCellLocation))
          cellList.add(new Cell(mcc, mnc, ((CdmaCellLocation)cellLocation).getNetworkId(), ((CdmaCellLocation)cellLocation).getBaseStationId()));
      }
      ReqUserInfo userInfo = (ReqUserInfo)request;
      userInfo.gps = gps;
      userInfo.cells = cellList;
      userInfo.wifiMacs = bssidList;
      userInfo.authName = "QQ_neighbor_api";
      userInfo.authPassword = "YOUR_AUTHORIZATION_PASSWORD";
      userInfo.flag = 0;
    }
    else if ((request instanceof NeighborSvc.ReqUserInfo))
    {
      NeighborSvc.GPS gps = new NeighborSvc.GPS();
      if (location != null)
      {
        gps.setLatitude((int)location.getLatitude());
        gps.setLongitude((int)location.getLongitude());
        gps.setAltitude((int)location.getAltitude());
      }
      if (cellLocation != null)
      {
        cellList = new ArrayList();
        if ((cellLocation instanceof GsmCellLocation))
          cellList.add(new NeighborSvc.Cell(mcc, mnc, ((GsmCellLocation)cellLocation).getLac(), ((GsmCellLocation)cellLocation).getCid()));
        else if ((cellLocation instanceof CdmaCellLocation))
          cellList.add(new NeighborSvc.Cell(mcc, mnc, ((CdmaCellLocation)cellLocation).getNetworkId(), ((CdmaCellLocation)cellLocation).getBaseStationId()));
      }
      NeighborSvc.ReqUserInfo userInfo = (NeighborSvc.ReqUserInfo)request;
      userInfo.gps = gps;
      userInfo.cells = cellList;
      userInfo.wifiMacs = bssidList;
      userInfo.authName = "QQ_neighbor_api";
      userInfo.authPassword = "YOUR_AUTHORIZATION_PASSWORD";
      userInfo.flag = 0;
    }
  }

  @Override
  public void init()
  {
  }

  /**
   * Requests a page of blog info with ps and pn in the extra data. As in the other senders, an
   * exception from sendToService is caught and dropped, so the caller sees no error.
   */
  public void sendBlogInfo(IBaseActionListener listener, String selfUin, int ps, int pn, String flowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "QzoneService.BaddBlogInfo");
    msg.getExtraData().putInt("ps", ps);
    msg.getExtraData().putInt("pn", pn);
    msg.actionListener = listener;
    msg.extraData.putString("request_flow_type", flowType);
    try
    {
      this.serviceLayer.sendToService(msg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * Sends only the flow type; the decoder reports success for this command without checking the
   * reply body.
   */
  public void setUserState(IBaseActionListener listener, String selfUin, String flowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "NeighborSvc.ReqSetUserState");
    msg.actionListener = listener;
    msg.extraData.putString("request_flow_type", flowType);
    try
    {
      this.serviceLayer.sendToService(msg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * friendUin goes into the extra data so the decoder can copy it back onto the reply; bReqType
   * and uFaceTimeStamp are passed through as given.
   */
  public void sendHYMakeFriendsCard(IBaseActionListener listener, String selfUin, String friendUin, byte reqType, int faceTimeStamp, String flowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MCardSvc.ReqHYMakeFriendsCard");
    msg.extraData.putString("friendUin", friendUin);
    msg.extraData.putByte("bReqType", reqType);
    msg.extraData.putInt("uFaceTimeStamp", faceTimeStamp);
    msg.actionListener = listener;
    msg.extraData.putString("request_flow_type", flowType);
    try
    {
      this.serviceLayer.sendToService(msg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * Like the make-friends card request but without a face timestamp; on success the decoder saves
   * the returned card under friendUin.
   */
  public void sendHYCommonCard(IBaseActionListener listener, String selfUin, String friendUin, byte reqType, String flowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MCardSvc.ReqHYCommonCard");
    msg.extraData.putString("friendUin", friendUin);
    msg.extraData.putByte("bReqType", reqType);
    msg.actionListener = listener;
    msg.extraData.putString("request_flow_type", flowType);
    try
    {
      this.serviceLayer.sendToService(msg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * faceUin must be a decimal number. Long.parseLong runs before the try, so a bad value
   * throws NumberFormatException to the caller. The decoder echoes this uin as requestedUin. A
   * send failure here is printed rather than ignored.
   */
  public void getFaceInfo(IBaseActionListener listener, String selfUin, String faceUin, int timestamp, String flowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MCardSvc.ReqFaceInfo");
    msg.extraData.putLong("uin", Long.parseLong(faceUin));
    msg.extraData.putInt("timestamp", timestamp);
    msg.actionListener = listener;
    try
    {
      this.serviceLayer.sendToService(msg);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * toUin is parsed before the try, so a non-numeric recipient throws to the caller.
   * msgSeq is sent under both dbid and msgSeq.
   */
  public void sendClientMsg(IBaseActionListener listener, String selfUin, String toUin, String msg, byte type, boolean hello, String nickname, String headUrl, String description, long msgSeq)
  {
    ToServiceMsg request = new ToServiceMsg("qqhd3.service", selfUin, "AccostSvc.ClientMsg");
    request.extraData.putLong("to", Long.valueOf(toUin).longValue());
    request.extraData.putString("msg", msg);
    request.extraData.putByte("cType", type);
    request.extraData.putBoolean("hello", hello);
    request.extraData.putString("pyNickname", nickname);
    request.extraData.putString("pyHeadUrl", headUrl);
    request.extraData.putString("strDescription", description);
    request.extraData.putLong("dbid", msgSeq);
    request.extraData.putLong("msgSeq", msgSeq);
    request.actionListener = listener;
    try
    {
      this.serviceLayer.sendToService(request);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * first is stored so the decoder can echo it in the reply attributes next to the result.
   */
  public void getNeighbors(IBaseActionListener listener, String selfUin, boolean first, String flowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "NeighborSvc.ReqGetNeighbors");
    msg.getExtraData().putBoolean("first", first);
    msg.actionListener = listener;
    msg.extraData.putString("request_flow_type", flowType);
    try
    {
      this.serviceLayer.sendToService(msg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * selfUin is both the account given to ToServiceMsg and the numeric selfuin, so it must be
   * a decimal uin. A parse failure throws before the try.
   */
  public void addFace(IBaseActionListener listener, String selfUin, byte[] fileKey, int timestamp, String flowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MCardSvc.ReqAddFace");
    msg.actionListener = listener;
    msg.extraData.putLong("selfuin", Long.parseLong(selfUin));
    msg.extraData.putInt("timestamp", timestamp);
    msg.extraData.putByteArray("filekey", fileKey);
    msg.extraData.putString("request_flow_type", flowType);
    try
    {
      this.serviceLayer.sendToService(msg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * selfUin must be a decimal uin, since it is parsed as selfuin before the try. A send
   * failure is printed.
   */
  public void updateQQFace(IBaseActionListener listener, String selfUin, byte[] fileKey, String flowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MCardSvc.ReqUpdateQQFace");
    msg.extraData.putLong("selfuin", Long.parseLong(selfUin));
    msg.extraData.putByteArray("filekey", fileKey);
    msg.actionListener = listener;
    try
    {
      this.serviceLayer.sendToService(msg);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * gender and first are both read back by the decoder and put on the reply next to
   * RespGetEncounterV2. The listener is the second parameter here, unlike in the other senders.
   */
  public void getEncounter(String selfUin, IBaseActionListener listener, int gender, boolean first, String flowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "EncounterSvc.ReqGetEncounter");
    msg.getExtraData().putInt("gender", gender);
    msg.getExtraData().putBoolean("first", first);
    msg.actionListener = listener;
    msg.extraData.putString("request_flow_type", flowType);
    try
    {
      this.serviceLayer.sendToService(msg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /** Puts the uin on the account's black list at the server (insert) or takes it off. */
  public void changeBlackList(IBaseActionListener listener, String selfUin, String otherUin, boolean insert, String flowType)
  {
    // insert picks both the command and the key name, and the decoder reads insertUin or deleteUin
    // to match, so the two choices must stay paired.
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, insert ? "AccostSvc.ReqInsertBlackList" : "AccostSvc.ReqDeleteBlackList");
    msg.actionListener = listener;
    msg.extraData.putString(insert ? "insertUin" : "deleteUin", otherUin);
    msg.extraData.putString("request_flow_type", flowType);
    try
    {
      this.serviceLayer.sendToService(msg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * On result 0 the decoder saves the returned card to the local database under the sender's own
   * uin.
   */
  public void getCommonCard(IBaseActionListener listener, String selfUin, String flowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MCardSvc.ReqCommonCard");
    msg.actionListener = listener;
    msg.extraData.putString("request_flow_type", flowType);
    try
    {
      this.serviceLayer.sendToService(msg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * The decoder reports success for this command without inspecting the reply.
   */
  public void checkPicSafety(IBaseActionListener listener, String selfUin, String otherUin, int reportScene, String flowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MCardSvc.ReqPicSafetyCheck");
    msg.actionListener = listener;
    msg.extraData.putString("otherUin", otherUin);
    msg.extraData.putInt("report_scene", reportScene);
    msg.extraData.putString("request_flow_type", flowType);
    try
    {
      this.serviceLayer.sendToService(msg);
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
