/*
 * Downloads data over HTTP on the shared thread pool and reports each stage to one
 * IFileDownloadListener. Two kinds of request go in: plain data requests, whose whole body goes
 * back in one callback with the caller's Handler, and file downloads, which may resume from a byte
 * offset. For file downloads, onResponse streams the body in 4 KB reads, reports throttled
 * progress, and hands out chunks each time the network-dependent cache size fills. A paused task
 * gets its buffered bytes handed out, while a cancelled one ends with onCancel.
 * applyNetworkProfile changes the static chunk size that every later download uses.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.download;

import android.os.Handler;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.DataManager;
import com.tencent.qqmarket.hd.plugin.core.net.http.HttpTask;
import com.tencent.qqmarket.hd.plugin.core.net.http.HttpTaskListener;
import com.tencent.qqmarket.hd.plugin.core.net.http.HttpThreadPoolController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * 大文件下载引擎,复用HttpTask业务层
 */
public class FileHttpEngine implements HttpTaskListener {

	private final String logTag = "FileHttpEngine";
	/**
	 * Set only by the constructor; every task's callbacks go to this one listener.
	 */
	private IFileDownloadListener listener = null; // 网络回调
	private HttpThreadPoolController threadPoolController = null;
	/**
	 * Cleared by release, so the next getInstance builds a fresh engine and fetches the pool
	 * controller again.
	 */
	private static FileHttpEngine instance = null;

	// 每次接受到的数据
	private final static int RECEVIE_CACHE = 4 * 1024;
	// 2G 下的缓存保存大小与界面通知大小
	private final static int SAVE_CACHE_SIZE_2G = 10 * 4 * 1024;
	private final static int NOTIFY_UI_CHANGE_2G = 1 * 4 * 1024;
	// 3G、wifi 下的缓存保存大小与界面通知大小
	private final static int SAVE_CACHE_SIZE_3G_WIFI = 80 * 4 * 1024;
	private final static int NOTIFY_UI_CHANGE_3G_WIFI = 9 * 4 * 1024;

	/**
	 * Static, so a profile applied through any instance changes the flush threshold for all later
	 * reads in onResponse.
	 */
	private static int saveCacheSize = SAVE_CACHE_SIZE_3G_WIFI;
	private static int notifyUiChangeCount = 9;

	/**
	 * Minimum gap in milliseconds between onProgress calls during a file download.
	 */
	private static final long NOTIFY_TIME = 1000;
	// 累计收到的内容长度
	int totalContentLength = 0;

	/**
	 * 获取单例
	 */
	public static FileHttpEngine getInstance(IFileDownloadListener listener) {
		// The listener is used only when the instance is first created; later calls get the
		// existing engine with its first listener until release runs.
		if (instance == null) {
			instance = new FileHttpEngine(listener);
		}
		return instance;
	}

	private FileHttpEngine(IFileDownloadListener listener) {
		this.listener = listener;
		threadPoolController = HttpThreadPoolController.getInstance(); // Http连接池
	}

	/**
	 * 用于断点续传
	 * 
	 * @param downUrl
	 *            下载地址
	 * @param totalSize
	 *            续传的起始字节位置
	 */
	public int startResumeDownload(String downUrl, int totalSize) {
		// 10001 matches the value onError and onResponse test to take the file-download branch.
		HttpTask httpTask = new HttpTask(downUrl, false, 10001, null, this); // 文件下载请求
		httpTask.setContentType(2); // 设置请求对应内容
		// A start offset of 0 or less sends no Range header, so the whole file is requested; for
		// 5000 the header is "bytes=5000-".
		if (totalSize > 0) {
			httpTask.addHeader("Range", "bytes=" + totalSize + "-");// 设置请求头
			httpTask.setStartPos(totalSize);
		}
		threadPoolController.addTask(httpTask);
		return httpTask.getTaskId();
	}

	/**
	 * 开始下载
	 * 
	 * @param downUrl
	 *            下载地址
	 */
	public int startDownload(String downUrl, Handler handler) {
		// 10000 is the value the callbacks test for the data-request branch, whose results go back
		// through the Handler set below.
		HttpTask httpTask = new HttpTask(downUrl, false, 10000, null, this); // 数据请求
		httpTask.setContentType(1); // 设置请求对应内容
		httpTask.setHandler(handler);
		threadPoolController.addTask(httpTask);
		return httpTask.getTaskId();
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Shuts down the pool and drops the reference, so the guard keeps a second release from
		// calling shutdown again.
		if (threadPoolController != null) {
			threadPoolController.shutdown();
			threadPoolController = null;
		}
		instance = null;
	}

	public void applyNetworkProfile(int networkType, String netWorkName) {
		// Types 0 and 1 get the large 320 KB cache and type 2 gets 40 KB; any other value keeps
		// whatever profile was set before.
		switch (networkType) {
		case 0:
			saveCacheSize = SAVE_CACHE_SIZE_3G_WIFI;
			notifyUiChangeCount = 9;
			break;
		case 1:
			saveCacheSize = SAVE_CACHE_SIZE_3G_WIFI;
			notifyUiChangeCount = 9;
			break;
		case 2: // 2G
			saveCacheSize = SAVE_CACHE_SIZE_2G;
			notifyUiChangeCount = 1;
		default:
		}
	}

	@Override
	public void onError(int contentType, HashMap headers, int errorCode, String errorMsg, HttpTask mHttpTask) {
		// A data request reports the failure through onResult with its Handler, and a file
		// download reports it through onErrorWithData with no data.
		if (contentType == 10000) {
			if (listener != null)
				listener.onResult(mHttpTask.caseName, errorCode, errorMsg, mHttpTask.handler);
		} else if (contentType == 10001) {
			if (listener != null) {
				// 返回错误信息
				listener.onErrorWithData(mHttpTask.caseName, null, errorCode, errorMsg);
			}
		}
	}

	// 接收线程
	@Override
	public void onResponse(int contentType, HashMap headers, HttpResponse response, HttpTask mHttpTask) {

		HttpEntity entity = response.getEntity();
		byte[] recData = new byte[RECEVIE_CACHE];
		// The declared length is cast to int; an unknown length (-1) makes the read loop below run
		// to end of stream.
		int contentLength = (int) entity.getContentLength();
		// The declared length is added before the cancel check, so it counts even for a task that
		// returns without reading.
		totalContentLength += contentLength;

		// 如果任务被取消,退出
		if (mHttpTask.cancelled) {
			return;
		}

		int nErrorCode = 0;
		byte[] buffer = null;
		ByteArrayOutputStream bos = null;
		InputStream in = null;
		int dataCounts = 0;
		int every_save_cure_size = 0;
		long downloadStartTime = 0L; // 开始时间 单位毫秒

		// Starting at 0 makes the first read always pass the one-second check, so progress is
		// reported at once.
		long lastNofityTime = 0;

		try {

			in = entity.getContent();

			bos = new ByteArrayOutputStream();
			// 文件下载请求
			if (contentType == 10001) {
				if (listener != null) {
					downloadStartTime = System.currentTimeMillis();
					listener.onStartTime(mHttpTask.caseName, downloadStartTime);
					listener.onStateChanged(mHttpTask.caseName, 1);
				}
			}

			int bytesRead;
			// The loop stops at the declared length or at end of stream, whichever comes first; a
			// short body is treated as an error after the loop.
			while (contentLength < 0 || dataCounts < contentLength) {

				if ((bytesRead = in.read(recData)) != -1) {

					mHttpTask.hasData = true;
					dataCounts += bytesRead;
					every_save_cure_size += bytesRead;
					bos.write(recData, 0, bytesRead);

					// 文件下载请求
					if (contentType == 10001) {
						if (listener != null) {
							listener.onStateChanged(mHttpTask.caseName, 1);

							long currentTime = System.currentTimeMillis();
							// Throttles progress: reads arriving within 1000 ms of the last report
							// only send state 1.
							if (currentTime - lastNofityTime > NOTIFY_TIME) {
								listener.onProgress(mHttpTask.caseName, contentLength, dataCounts);
								lastNofityTime = System.currentTimeMillis();
							}
						}
						// 如果任务被取消,跳出循环
						if (mHttpTask.cancelled) {
							// A paused task hands out its buffered bytes as one chunk with state 2
							// so they can be kept; a plain cancel drops them.
							if (mHttpTask.paused) {
								// 复制bos 将数据全部回调出来
								buffer = bos.toByteArray();

								if (listener != null) {

									long currentTime = System.currentTimeMillis();
									// 回调开始时间与时间差
									listener.onChunkSaved(mHttpTask.caseName, buffer.length, downloadStartTime, currentTime);
									listener.onElapsed(mHttpTask.caseName, currentTime - downloadStartTime);

									// 回调开始时间
									downloadStartTime = System.currentTimeMillis();
									listener.onStateChanged(mHttpTask.caseName, 2);
									listener.onChunkData(mHttpTask.caseName, buffer);
								}

								// A fresh stream makes the bytes after the loop an empty array, so
								// the chunk just handed out is not counted or passed on again.
								bos = new ByteArrayOutputStream();
							}
							break;
						}
						// 达到保存清单大小，则存储
						if (every_save_cure_size >= saveCacheSize) {
							every_save_cure_size = 0;

							// 复制bos 并进行下一轮存储
							buffer = bos.toByteArray();
							bos = new ByteArrayOutputStream();

							// 通知存储小包
							if (listener != null) {
								long currentTime = System.currentTimeMillis();
								listener.onChunkSaved(mHttpTask.caseName, buffer.length, downloadStartTime, currentTime);
								listener.onElapsed(mHttpTask.caseName, currentTime - downloadStartTime);
								downloadStartTime = System.currentTimeMillis();
								listener.onSaveData(mHttpTask.caseName, buffer);
							}
						}
					}
				} else {
					break;
				}
			}

			// A body that ends before its declared length throws here, so the catch block reports
			// it as a failed download.
			if (!mHttpTask.cancelled && contentLength >= 0 && dataCounts < contentLength) {
				throw new IOException("connection closed after " + dataCounts + " of " + contentLength + " bytes");
			}

			// 返回流的字符数组
			buffer = bos.toByteArray();

			if (contentType == 10001) {
				// 累计本次下载的数据量
				if (DataManager.getInstance().getSettingI() == 3) {
					DataManager.getInstance().accumulate(buffer.length);
				}
				listener.onProgress(mHttpTask.caseName, contentLength, dataCounts);
			}

		} catch (Exception e) {

			e.printStackTrace();

			// 页面状态回调，出错误
			if (listener != null) {
				listener.onStateChanged(mHttpTask.caseName, 4);
			}

			nErrorCode = -1;

			if (contentType == 10000) {

				if (listener != null) {
					listener.onResult(mHttpTask.caseName, 0, "", mHttpTask.handler);
				}

			} else if (contentType == 10001) {

				if (listener != null) {

					// 最后一次保存的数据
					buffer = bos != null ? bos.toByteArray() : null;
					long currentTime = System.currentTimeMillis();
					if (buffer != null && buffer.length > 0) {
						// 通知存储小包 对于最后一次错误时的保存需要特殊处理
						listener.onChunkSaved(mHttpTask.caseName, buffer.length, downloadStartTime, currentTime);
					}

					// 通知返回时间
					listener.onElapsed(mHttpTask.caseName, currentTime - downloadStartTime);
					downloadStartTime = System.currentTimeMillis();

					// 回调UI,下载失败
					listener.onErrorWithData(mHttpTask.caseName, null, 0, "");
				}
			}
		} finally {

			try {
				// 任务未被取消时关闭输入流
				if (in != null && !mHttpTask.cancelled) {
					in.close();
				}
				if (bos != null) {
					bos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 数据请求
		if (contentType == 10000) {
			if (nErrorCode == 0) {
				if (listener != null)
					listener.onResultWithData(mHttpTask.caseName, buffer, mHttpTask.handler);
			}
		} else if (contentType == 10001) {
			// A paused task was already handed its data inside the loop, so only a plain cancel
			// gets onCancel.
			if (mHttpTask.cancelled) {
				if (!mHttpTask.paused) {
					if (listener != null) {
						listener.onCancel(mHttpTask.caseName);
					}
				}
			} else {
				if (nErrorCode == 0) {
					// 回调UI,下载完成
					if (listener != null) {
						long currentTime = System.currentTimeMillis();
						listener.onEndTime(mHttpTask.caseName, currentTime);
						listener.onElapsed(mHttpTask.caseName, currentTime - downloadStartTime);
						listener.onChunkSaved(mHttpTask.caseName, buffer.length, downloadStartTime, currentTime);
						listener.onComplete(mHttpTask.caseName, buffer);
						listener.onStateChanged(mHttpTask.caseName, 3);
					}
				}
			}
		}

	}

}
