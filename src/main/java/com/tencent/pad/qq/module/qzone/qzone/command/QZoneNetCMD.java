/*
 * Runs one request on a shared background thread pool and routes the outcome back to a data model.
 * execute2 asks the model to encode the request Bundle into bytes, switches the loading indicator
 * on, and queues a QZoneNetTask with this object as its listener. onResponse passes the returned
 * bytes to the model, onError switches loading off and reports the error, and onSuccess removes
 * the request from the model. An exception in execute2 is handled like onError, but with a fixed
 * message.
 */
package com.tencent.pad.qq.module.qzone.qzone.command;

import android.os.Bundle;

import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBaseData;
import com.tencent.pad.qq.module.qzone.qzone.network.QZoneNetListener;
import com.tencent.pad.qq.module.qzone.qzone.network.QZoneNetTask;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class QZoneNetCMD extends QZoneBaseCMD implements QZoneNetListener {

	public static final String THREAD_NAME_PREFIX = "QZoneNetCMD_";
	static int mThreadID = 0;

	Bundle requestBundle = null;
	QZoneBaseData dataModel = null;
	private static ThreadPoolExecutor threadPool = null;

	public QZoneNetCMD(Bundle bundle, QZoneBaseData dataModel) {
		this.requestBundle = bundle;
		this.dataModel = dataModel;
	}

	public static synchronized ThreadPoolExecutor getThreadPool() {
		if (threadPool == null) {
			// Two core threads, up to six in all, extra threads dropped after 60 idle seconds, and
			// a queue of 12. Extra threads start only when the queue is full, and a task that
			// arrives with 6 threads busy and 12 queued is refused by the default handler, which
			// throws; execute2's catch then reports it as an error.
			threadPool = new ThreadPoolExecutor(2, 6, 60, TimeUnit.SECONDS,
					new ArrayBlockingQueue<Runnable>(12),
					new UploadThreadFactory());
		}
		return threadPool;
	}

	public static synchronized void shutdownThreadPool() {
		if (threadPool != null) {
			threadPool.shutdown();
			// Clearing the field lets the next getThreadPool call build a new pool.
			threadPool = null;
		}
	}

	@Override
	public void execute2() {
		if (requestBundle == null)
			return;
		try {
			byte[] content = dataModel.encodeRequest(requestBundle);
			// A null or empty encoding drops the request without any loading or error callback.
			if (content == null || content.length == 0) {
				return;
			}
			QzoneUiHandlerManager.ContralLoading(requestBundle, true);

			QZoneNetTask netTask = new QZoneNetTask();
			netTask.setPostData(content);
			netTask.setListener(this);
			netTask.setParams(requestBundle);
			getThreadPool().execute(netTask);
		} catch (Exception e) {
			QzoneUiHandlerManager.ContralLoading(requestBundle, false);

			dataModel.notifyError(requestBundle, 0,
					-5550000, "网络连接超时，请重试。");
			dataModel.onRequestBegin(requestBundle);
		}
	}

	@Override
	public void onResponse(byte[] data, int errcode) {
		if (dataModel != null) {
			dataModel.handleResponse(requestBundle, data, errcode);
		}

	}

	@Override
	public void onError(Bundle extralData, int errcode, String errMsg) {
		if (dataModel != null) {
			// A null message is replaced with an empty one before it reaches the model.
			if (errMsg == null) {
				errMsg = "";
			}

			QzoneUiHandlerManager.ContralLoading(requestBundle, false);

			// The error is reported against the bundle the task passes back, while loading is
			// switched off for this command's own request.
			dataModel.notifyError(extralData, 0,
					-5550000, errMsg);
			dataModel.onRequestBegin(requestBundle);
		}

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onSuccess(Bundle request) {
		if (this.dataModel != null)
			this.dataModel.removeRequest(request);
	}

}
