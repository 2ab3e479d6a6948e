/*
 * Collects user-action events as FeedbackRecord beans, routes them to a buffered or a real-time
 * recorder, and gives their upload-data views to an UploadHandler, all through one shared static
 * instance. The constructor builds the two recorders and two upload-data objects disabled.
 * setEnableModule switches all four together, and onUploadStrategyChange enables them only when
 * both the server and user flags in the strategy are set. Lifecycle callbacks purge old records
 * after the initial query, wipe stored records and counters on a version change, schedule launch
 * and display events five seconds ahead, and flush buffers to the database on exit. Event and
 * upload entry points give up when the module is off or the instance is missing, and most also
 * wait for a required query or stop once today's traffic reaches the daily limit.
 */
package com.tencent.feedback;

import android.content.Context;
import android.util.DisplayMetrics;

import com.tencent.feedback.count.CountBeanCleaner;
import com.tencent.feedback.count.CountRecorder;
import com.tencent.feedback.listener.UploadResultListener;
import com.tencent.feedback.record.CommonUploadDatas;
import com.tencent.feedback.data.FeedbackRecord;
import com.tencent.feedback.record.RealTimeRecorder;
import com.tencent.feedback.record.RealTimeUploadDatas;
import com.tencent.feedback.record.RecordSink;
import com.tencent.feedback.record.RecordStore;
import com.tencent.feedback.common.CommonInfo;
import com.tencent.feedback.common.Constants;
import com.tencent.feedback.common.ConfigManager;
import com.tencent.feedback.common.DeviceInfo;
import com.tencent.feedback.common.ELog;
import com.tencent.feedback.common.NetConsumeUtil;
import com.tencent.feedback.common.NetUtil;
import com.tencent.feedback.common.SDKModule;
import com.tencent.feedback.common.TaskExecutor;
import com.tencent.feedback.common.TimeUtil;
import com.tencent.feedback.common.strategy.StrategyManager;
import com.tencent.feedback.common.strategy.UploadStrategyBean;
import com.tencent.feedback.upload.AbstractUploadDatas;
import com.tencent.feedback.upload.DefaultUploadHandler;
import com.tencent.feedback.upload.UploadHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserActionRecord extends SDKModule {
	
	// 显示信息事件
	public static final String DisplayEvent = "rqd_display";
	
	// app启动事件
	public static final String AppLaunchedEvent = "rqd_applaunched";

	// app退出事件
	public static final String AppExited = "rqd_appexited";
	
	// 非wifi状态下消耗流量大小
	public static final String Count_NotWifiConsumed = "rqd_upload_nowifi_consumed";
	
	// wifi状态下消耗流量大小
	public static final String Count_WifiConsumed = "rqd_upload_wifi_consumed";
	
	// 当日流量大小上限达到
	public static final String Today_ConsumedTooMuch = "rqd_upload_maxdayflow_reached";
	
	// 超过该天数的用户数据将被删除
	private static final int DAYSAGOSHOULDDELETE = 7;

	// 实时事件记录类
	protected static RealTimeRecorder realTimeRecorder = null;
	/**
	 * Buffered recorder for events not marked immediate, flushed with flushToDb on exit; like the
	 * other three component statics it is replaced by every constructor call and read under the
	 * class lock.
	 */
	private static RecordStore commonRecorder = null;

	// 通用数据上报
	private static CommonUploadDatas commonUploadDatas = null;
	/**
	 * Real-time upload view built around realTimeRecorder, the recorder onUserAction picks when
	 * immediately is true.
	 */
	private static RealTimeUploadDatas realTimeUplaodDatas = null;

	// 单例模式用
	protected static UserActionRecord instance = null;

	// 是否开启上报
	private static boolean isOpenUpload = false;

	// daily max default size
	private static long mMaxDailyConsume = Long.MAX_VALUE;
	
	public static synchronized UserActionRecord getInstance(Context context,
			String appKey, boolean pIsAutoQuery, UploadHandler upload) {
		// Creates the singleton lazily; later calls ignore their arguments and return whatever
		// instance exists, including one installed by setInstance or by a subclass constructor.
		if (instance == null) {
			ELog.info("create UserActionRecord instance");
			instance = new UserActionRecord(context, appKey, pIsAutoQuery,
					upload);
		}
		return instance;
	}
	
	/**
	 * @param pInstance
	 */
	public static synchronized void setInstance(UserActionRecord pInstance) {
		ELog.info("UserActionRecord setInstance "+pInstance);
		// Passing the current instance again closes nothing; passing null closes the current one,
		// which is how onAppExited shuts the module down.
		if(instance != null) {
			if(instance != pInstance) {
				ELog.info("close old one,to permit no mutiple instances in memory!");
				instance.closeSDKModule();
			}
		}
		
		instance = pInstance;
		ELog.info("UserActionRecord setInstance end");
	}
	
	/**
	 * 设置上报通道
	 * @param myUpload
	 */
	public static synchronized void setMyUpload(UploadHandler myUpload) {
		ELog.info("UserActionRecord.setMyUpload() start");
		// Without an instance the handler is dropped, not kept for later.
		if (instance == null) {
			ELog.error("instance == null , return!");
			return;
		}

		instance.setUploadHandler(myUpload);
		ELog.info("UserActionRecord.setMyUpload() end");
	}
	
	/**
	 * 获得上报通道
	 */
	public static synchronized UploadHandler getMyUpload() {
		ELog.debug("UserActionRecord.getMyUpload() start");
		if (instance == null) {
			ELog.error("instance == null , return!");
			return null;
		}
		
		return instance.getUploadHandler();
	}
	
	/**
	 * 获得默认上报通道
	 * @param context
	 * @return
	 */
	public static UploadHandler getDefaultUpload(Context context) {
		ELog.debug("UserActionRecord.getDefaultUpload() start");
		
		// Unlike getMyUpload, this needs no instance and ignores the module's own handler.
		return DefaultUploadHandler.getInstance(context);
	}

	/**
	 * 判断是否可以上报
	 */
	protected synchronized static boolean isOpenUpload() {
		return isOpenUpload;
	}

	/**
	 * 设置是否可以上报
	 */
	protected synchronized static void setOpenUpload(boolean isOpenUpload) {
		UserActionRecord.isOpenUpload = isOpenUpload;
	}

	/**
	 * 初始化记录器与上报数据，并向默认上报通道注册监听
	 * 
	 * @param context
	 * @param appKey
	 * @param upload
	 */
	protected UserActionRecord(Context context, String appKey,
			boolean pIsAutoQuery, UploadHandler upload) {
		super(context, appKey, pIsAutoQuery, upload);

		// The listeners go on the shared default handler, not on the upload argument, and only
		// when that handler really is a DefaultUploadHandler.
		UploadHandler defUpload = DefaultUploadHandler.getInstance(context);
		if (defUpload != null) {
			if (DefaultUploadHandler.class.isInstance(defUpload)) {
				DefaultUploadHandler defHandler = DefaultUploadHandler.class
						.cast(defUpload);
				defHandler.addUploadListener(new CountBeanCleaner(context));
				defHandler.addUploadListener(new UploadResultListener(context));
			}
		}
		// All four components start disabled and stay so until setEnableModule turns them on,
		// which onUploadStrategyChange does once both strategy flags are true.
		synchronized (UserActionRecord.class) {
			commonRecorder = new RecordStore(context);

			commonRecorder.setEnable(false);
			commonUploadDatas = new CommonUploadDatas(context);

			commonUploadDatas.setEnable(false);

			realTimeRecorder = new RealTimeRecorder(context);

			realTimeRecorder.setEnable(false);

			realTimeUplaodDatas = new RealTimeUploadDatas(context,
					realTimeRecorder);

			realTimeUplaodDatas.setEnable(false);

			// Replaces the Long.MAX_VALUE default, under which the daily limit in
			// isConsumeOverControl is effectively unreachable.
			mMaxDailyConsume = ConfigManager.getInstance().maxDailyConsume;

			// Registers this object as the singleton even when it is built outside getInstance,
			// for example by a subclass.
			instance = this;
		}

	}

	/**
	 * 是否开启上报用户操作记录
	 * 
	 * @param isOpen
	 */
	public void setIsUserActionOpen(boolean isOpen) {
		ELog.info("setIsUserActionOpen start!");
		
		if(Constants.isAllFunctionPowerOff()) {
			ELog.debug("Analytics function close");
			return;
		}

		if (mContext == null) {
			ELog.error("mContext == null ,return");
			return;
		}

		ELog.info("user action :" + isOpen);

		StrategyManager manager = StrategyManager.getInstance(mContext);
		UploadStrategyBean bean = manager.getStrategy(mContext);

		// Only the user-side flag is persisted here; the module itself is switched in
		// onUploadStrategyChange, which needs this flag and the server flag together.
		bean.setUserEventUserOpen(isOpen);

		manager.saveStrategy(mContext, bean);

		ELog.info("setIsUserActionOpen end!");

	}

	public void setEnableModule(boolean openModule) {
		super.setEnableModule(openModule);

		// Toggled under the class lock so onUserAction and the synchronized upload getters, which
		// read these fields under the same lock, see all four switched together.
		synchronized (UserActionRecord.class) {
			commonRecorder.setEnable(openModule);

			realTimeRecorder.setEnable(openModule);

			commonUploadDatas.setEnable(openModule);

			realTimeUplaodDatas.setEnable(openModule);
		}
	}

	public void onUploadStrategyChange(UploadStrategyBean strategy) {
		super.onUploadStrategyChange(strategy);
		ELog.debug("UserActionRecord.onUploadStrategyChange() start");
		
		if(strategy != null) {
			// Example: server open but user closed gives false and disables recording and upload;
			// both open gives true.
			boolean fixOpen = strategy.isUserEventServerOpen() && strategy.isUserEventUserOpen();
			ELog.debug("fixUserActionRecord :"+fixOpen);
			
			setEnableModule(fixOpen);
			
			ELog.debug("UserActionRecord.onUploadStrategyChange() end");
		}
	}

	public void onInitByQuery() {
		super.onInitByQuery();
		
		ELog.debug("UserActionRecord.onInitByQuery() start");
		
		// Marked finished before the null checks, so events waiting on the query are released even
		// if the cleanup below is skipped.
		setQueryFinish(true);
		
		if(mContext == null) {
			ELog.error("mContext == null!, return");
			return;
		}
		
		CommonInfo info = CommonInfo.getCommonInfo();
		if(info == null) {
			ELog.error("info == null!, return");
			return;
		}
		
		// The cutoff lies seven days before the server-adjusted now: 7*24*3600*1000 = 604,800,000
		// ms, which still fits in int arithmetic.
		long deleteTime = TimeUtil.getCurrentServerTime(info.getServerTimeGap()) - DAYSAGOSHOULDDELETE*24*3600*1000;
		ELog.debug("del old sum:"+RecordStore.deleteRecords(mContext, null, -1, deleteTime));
		
		ELog.info("init common upload start!");
		// Common upload setup runs on the executor, after the purge above has been issued.
		TaskExecutor.getInstance().execute(new CommonUploadInitTask(this));
	}

	public void onLocalVersionChanged(String from, String to) {
		super.onLocalVersionChanged(from, to);

		ELog.info("UserActionRecord.onLocalVersionChanged from " + from
				+ " to " + to);
		
		if(mContext == null) {
			ELog.error("mContext == null!, return");
			return;
		}
		
		// 删除旧版本的记录
		ELog.debug("deleted old UserRecord");
		try {
			// Same call as in onInitByQuery, but with the current time as the cutoff instead of a
			// point seven days back.
			ELog.debug("deleted UserRecord :"+RecordStore.deleteRecords(mContext, null, -1, new Date().getTime()));
		}catch(Throwable e) {
			ELog.error("deleted old userRecord Error error");
			e.printStackTrace();
		}
		
		ELog.debug("deleted old count bean");
		// The counter singleton is dropped before its stored beans are deleted and recreated
		// afterwards, so the new recorder is built only after that deletion.
		CountRecorder.setInstance((CountRecorder)null);
		try { 
			ELog.debug("deleted countbean :"+CountBeanCleaner.deleteCountBeans(mContext));
		}catch(Throwable e) {
			ELog.error("deleted old userRecord Error error");
			e.printStackTrace();
		}
		
		ELog.debug("recreate countprocess");
		CountRecorder.getInstance(mContext);
		
		ELog.info("UserActionRecord.onLocalVersionChanged end");
		
		// add display event
		DisplayMetrics dm = DeviceInfo.getDisplayMetrics(mContext);
		// The display event is scheduled only when metrics are available, and runs five seconds
		// later on the executor.
		if(dm != null) {
			ELog.info("UserActionRecord onAppLauched start insert DisplayEvent");
			DisplayEventTask task = new DisplayEventTask(this, dm);
			TaskExecutor.getInstance().executeDelayed(task, 5000);
		}
		
	}

	public void onAppLauched(Context context) {
		super.onAppLauched(context);
		// save launch event
		ELog.info("UserActionRecord create launched event");
		// Built now, so it carries the launch time, but stored five seconds later; it is null
		// without an instance or CommonInfo, and then nothing is scheduled.
		FeedbackRecord sdkAnroLaumch = createdRecordBean(
				UserActionRecord.AppLaunchedEvent, true, 0, 0, null);
		if (sdkAnroLaumch != null) {
			AppLaunchedEventTask task = new AppLaunchedEventTask(this, context,
					sdkAnroLaumch);
			TaskExecutor.getInstance().executeDelayed(task, 5000);
		}
		ELog.info("UserActionRecord onAppLauched end");
	}

	public void onAppExited(Context context) {
		ELog.info("UserActionRecord onAppExited start");

		// Disabling first makes onUserAction reject new events before the buffers are flushed
		// below.
		if (isEnableModule()) {
			
			setEnableModule(false);
			
			ELog.info("onAppExited , start to do sync event to db");
			// sync all event
			synchronized (UserActionRecord.class) {
				if (commonRecorder != null) {
					commonRecorder.flushToDb();
				}

				if (realTimeRecorder != null) {
					realTimeRecorder.syncToDb();
				}
			}
			ELog.info("onAppExited , end to do sync event to db");

			ELog.info("UserActionRecord insert app exit event");
			// Inserted through the static RecordStore call instead of the recorders, which were
			// just disabled.
			RecordStore.insertRecord(context, createdRecordBean(AppExited, true, 0,
					0, null));

			ELog.info("onAppExited , sync countbean to db");
			// Pending counters are synced too; a null context is passed, and nothing happens if no
			// recorder comes back.
			CountRecorder countProc = CountRecorder.getInstance((Context)null);
			if(countProc != null) {
				countProc.syncToDb();
			}
		}
		ELog.info("UserActionRecord onAppExited end");

		// Runs whether or not the module was enabled; setInstance(null) then closes this instance
		// and clears the singleton.
		super.onAppExited(context);
		
		setInstance(null);
	}

	protected static FeedbackRecord createdRecordBean(String name,
			boolean isOk, long costTime, long sendSize,
			Map<String, String> sets) {
		synchronized (UserActionRecord.class) {
			if (instance == null) {
				ELog.error("instance == null , return!");
				return null;
			}
		}

		// Returns null with no instance, no name, or no CommonInfo, so callers such as
		// onAppLauched must check the result.
		if (name == null) {
			return null;
		}

		CommonInfo info = CommonInfo.getCommonInfo();

		if (info == null) {

			ELog.error("CommonInfo have not been Created return null!");
			return null;

		}

		String rdmuid = info.getUserid();
		long sendTime = TimeUtil.getCurrentServerTime(info.getServerTimeGap());
		String gateway = info.getGateIP();

		String apn = NetUtil.getApn(instance.getmContext());

		Map<String, String> map = new HashMap<String, String>();

		// Caller entries go in first, so the fixed keys below overwrite any caller key of the same
		// name; a caller "isok", for example, is replaced.
		if (sets != null) {
			map.putAll(sets);
		}

		// Concatenating with an empty string turns null values into the text "null" instead of
		// failing.
		map.put("rdmuid", "" + rdmuid);
		map.put("apn", "" + apn);
		map.put("srcip", "" + gateway);
		map.put("isok", "" + isOk);
		map.put("elapse", "" + costTime);
		map.put("size", "" + sendSize);
		map.put("param_IMEI", "" + info.getImei());

		FeedbackRecord bean = new FeedbackRecord();
		bean.setName("" + name);
		bean.setTime(sendTime);
		// Every bean from this method is typed UA and stamped with the server-adjusted clock, not
		// the device clock.
		bean.setType("UA");

		bean.setMap(map);

		return bean;

	}

	/**
	 * 事件上报
	 * 
	 * @param name
	 * @param isOk
	 * @param costTime
	 * @param sendSize
	 * @param sets
	 * @param immediately
	 */
	public static void onUserAction(String name, boolean isOk, long costTime,
			long sendSize, Map<String, String> sets, boolean immediately) {
		
		ELog.debug("UserActionRecord.onUserAction() start");
		
		if(Constants.isAllFunctionPowerOff()) {
			ELog.debug("UserActionRecord function close");
			return;
		}

		// make sure not initialed by query return
		RecordSink processRecorder;
		synchronized (UserActionRecord.class) {
			// All gating runs under the class lock and only the chosen recorder leaves it; the
			// bean is built and added outside the lock.
			if (instance == null || !instance.isEnableModule()) {
				ELog.error("UserActionRecord SDKModule instance == null || !instance.isEnableModule() , return!");
				return;
			}
			
			// 如果需要在查询完成后启动，等待查询结束
			if(instance.isStartAfterQuery()) {
				if(!instance.isQueryFinish()) {
					ELog.info("waiting for query fininsh,so return");
					return;
				}
			}
			
			// Stops once today's traffic reaches the limit; that check may also queue a one-time
			// over-limit event.
			if(isConsumeOverControl(instance.mContext)) {
				ELog.error("isConsumeOverControl");
				return;
			}

			// immediately selects the real-time recorder; otherwise the event goes to the buffered
			// common recorder.
			if (immediately) {
				processRecorder = realTimeRecorder;
			} else {
				processRecorder = commonRecorder;
			}
		}

		if (processRecorder == null) {
			return;
		}

		FeedbackRecord bean = createdRecordBean(name, isOk, costTime,
				sendSize, sets);
		processRecorder.addRecord(bean);
		
		ELog.debug("UserActionRecord.onUserAction() end");
	}
	
	/**
	 * 计数事件上报
	 * @param name
	 * @param values
	 * @return
	 */
	public static boolean onCountUserAction(String name, long[] values){
		boolean isSuccess = false;
		
		if(Constants.isAllFunctionPowerOff()) {
			ELog.debug("UserActionRecord function close");
			return isSuccess;
		}
		
		synchronized (UserActionRecord.class) {
			// Unlike onUserAction, counters are not held back by an unfinished query or by the
			// daily traffic limit.
			if (instance == null || !instance.isEnableModule()) {
				ELog.error("UserActionRecord SDKModule instance == null || !instance.isEnableModule() , return!");
				return isSuccess;
			}
		}
		
		// Names that are empty or only blanks, such as "  ", are rejected.
		if(name == null || name.trim().length() <= 0) {
			ELog.error("eventName == null || eventName.trim().length() <= 0");
			return isSuccess;
		}
		
		CountRecorder recorder = CountRecorder.getInstance(instance.getmContext());
		if(recorder == null) {
			return isSuccess;
		}
		
		// Returns true once the values are handed to the recorder; the recorder's own outcome is
		// not reported.
		recorder.recordCount(name, values, false, false);
		
		isSuccess = true;
		return isSuccess;
	}

	/**
	 * 通用数据获取
	 * 
	 * @return
	 */
	public synchronized static AbstractUploadDatas getCommonUploadDatas() {
		
		ELog.info("UserActionRecord.getCommonUploadDatas() start");
		
		if(Constants.isAllFunctionPowerOff()) {
			ELog.debug("UserActionRecord function close");
			return null;
		}

		AbstractUploadDatas result = null;
		// make sure not initialed by query return
		if (instance == null || !instance.isEnableModule()) {
			ELog.error("UserActionRecord SDKModule instance == null || !instance.isEnableModule() , return!");
			return result;
		}

		// Null means nothing to upload now: SDK powered off, module or component disabled, or a
		// required query still pending.
		if (commonUploadDatas == null || !commonUploadDatas.isEnable()) {
			ELog.debug("commonUploadDatas == null || !commonUploadDatas.isEnable()");
			return result;
		}

		// 如果需要在查询完成后启动，等待查询结束
		if(instance.isStartAfterQuery()) {
			if(!instance.isQueryFinish()) {
				ELog.debug("waiting for query fininsh,so return");
				return null;
			}
		}
		
		result = commonUploadDatas;
		return result;
	}

	/**
	 * 实时事件数据获取
	 * 
	 * @return
	 */
	public synchronized static AbstractUploadDatas getRealTimeDatas() {
		ELog.info("UserActionRecord.getRealTimeDatas() start");
		
		if(Constants.isAllFunctionPowerOff()) {
			ELog.debug("UserActionRecord function close");
			return null;
		}

		// make sure not initialed by query return
		if (instance == null || !instance.isEnableModule()) {
			ELog.error("UserActionRecord SDKModule instance == null || !instance.isEnableModule() , return!");
			return null;
		}

		// Same gates as getCommonUploadDatas, applied to the real-time view.
		if (realTimeUplaodDatas == null || !realTimeUplaodDatas.isEnable()) {
			ELog.debug("realTimeUplaodDatas == null || !realTimeUplaodDatas.isEnable()");
			return null;
		}
		
		// 如果需要在查询完成后启动，等待查询结束
		if(instance.isStartAfterQuery()) {
			if(!instance.isQueryFinish()) {
				ELog.info("waiting for query fininsh,so return");
				return null;
			}
		}
		
		return realTimeUplaodDatas;
	}
	
	/**
	 * do upload now
	 */
	public static void doUploadRecentCommonData(){

		ELog.info("UserActionRecord.doUploadRecentCommonData() start");
		
		// make sure not initialed by query return
		UserActionRecord instanceT;
		synchronized (UserActionRecord.class) {
			// The singleton is copied under the lock and used without it afterwards.
			instanceT = instance;
		}
		
		if (instanceT == null || !instanceT.isEnableModule()) {
			ELog.error("UserActionRecord SDKModule instance == null || !instance.isEnableModule() , return!");
			return;
		}
		
		if (isConsumeOverControl(instanceT.mContext)) {
			return;
		}
		
		try{
			// Uploads with the configured recentUploadSize instead of the common data's normal
			// batch size; errors are logged, not thrown.
			doUploadRecentCommonDataOnSize(ConfigManager.getInstance().recentUploadSize);
		}catch(Exception e){
			ELog.error("UserActionRecord.doUploadRecentCommonData error");
			e.printStackTrace();
		}
		
		ELog.info("UserActionRecord.doUploadRecentCommonData() end");
	}
	
	protected static void doUploadRecentCommonDataOnSize(long size) {
		ELog.info("UserActionRecord.doUploadRecentCommonDataOnSize() start");
		
		if(Constants.isAllFunctionPowerOff()) {
			ELog.debug("UserActionRecord function close");
			return;
		}
		
		// make sure not initialed by query return
		UserActionRecord instanceT;
		synchronized (UserActionRecord.class) {
			instanceT = instance;
		}
		
		if (instanceT == null || !instanceT.isEnableModule()) {
			ELog.error("UserActionRecord SDKModule instance == null || !instance.isEnableModule() , return!");
			return;
		}

		// 如果需要在查询完成后启动，等待查询结束
		if(instanceT.isStartAfterQuery()) {
			if(!instanceT.isQueryFinish()) {
				ELog.info("waiting for query fininsh,so return");
				return;
			}
		}
		
		if(isConsumeOverControl(instanceT.mContext)) {
			return;
		}
		
		UploadHandler uploader = instanceT.getUploadHandler();
		if (uploader == null) {
			ELog.debug("uploader == null return");
			return;
		}

		ELog.debug("get IUpload to start doUpload");
		try {
			// 临时更新通用数据上报数量大小，上报后恢复
			AbstractUploadDatas commonData = UserActionRecord
					.getCommonUploadDatas();
			// getCommonUploadDatas repeats the power, enable and query checks and may return null,
			// and then nothing is uploaded.
			if (commonData != null
					&& CommonUploadDatas.class.isInstance(commonData)) {
				CommonUploadDatas commonUploadData = CommonUploadDatas.class
						.cast(commonData);

				// The batch size is swapped only for this one doUpload call; for example, a normal
				// size of 100 and a recent size of 20 upload with 20 and then put back 100.
				long oldSize = commonUploadData.getUploadSize();
				commonUploadData.setUploadSize(size);

				uploader.doUpload(commonData, null, null);
				
				commonUploadData.setUploadSize(oldSize);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ELog.error("UserActionRecord.doUploadRecentCommonDataOnSize error");
		}
		
		ELog.debug("UserActionRecord.doUploadRecentCommonDataOnSize() end");
	}
	
	/** 
	 * 判断当日流量消耗是否超过上限
	 * @param context
	 * @return
	 */
	protected static synchronized boolean isConsumeOverControl(Context context) {
		
		boolean overControl = false;
		NetConsumeUtil.NetConsumeBean bean = NetConsumeUtil.getTodayConsume(context);
		// Today's wifi and non-wifi traffic are summed: 600 + 500 = 1100 against a limit of 1000
		// counts as over, and hitting the limit exactly counts too.
		if (bean != null && bean.notWifiConsume+bean.wifiConsume >= mMaxDailyConsume) {
			ELog.error("too much daily Consume , close upload until tomorrow!");
			// The flag acts as a latch: the over-limit event is queued only on the check that
			// flips it from open to closed. Since it starts false, an over-limit result before any
			// under-limit check queues no event.
			if (UserActionRecord.isOpenUpload()) {
				UserActionRecord.setOpenUpload(false);
				
				if(realTimeRecorder != null) {
					ELog.error("temp close upload , fire error event first");
					
					Map<String, String> sets = new HashMap<String, String>();
					
					// The event carries download bytes and upload count as parameters and upload
					// bytes as its size.
					sets.put("downConsumed", Long.toString(bean.downConsume));
					sets.put("counts", Long.toString(bean.uploadTimes));
					
					FeedbackRecord bean2 = 
							UserActionRecord.createdRecordBean(Today_ConsumedTooMuch, true, 0, bean.uploadConsume, 
									sets);
					realTimeRecorder.addRecord(bean2);
				}
			}

			overControl = true;
		} else {
			// Any under-limit check reopens upload and so re-arms the one-time over-limit event.
			UserActionRecord.setOpenUpload(true);
		}
		
		return overControl;
	}
}
