/*
 * Polls until the owner's uploadDone flag is set. If an upload is still pending, it restarts it
 * every 30 seconds for the first three retries and every 3 minutes after that. A restart clears
 * uploading, counts a retry and calls uploadStat again.
 */
package com.tencent.padqq.utils;

class UploadDevicesRetryThread extends Thread {

    final UploadDevicesInfo devicesInfo;
    
    UploadDevicesRetryThread(UploadDevicesInfo devicesInfo, String threadName) {
        super(threadName);
        this.devicesInfo = devicesInfo;
    }

    @Override
    public void run() {
        while(!devicesInfo.uploadDone) {
            int BUFFER = 0;
            if(devicesInfo.retryTimes < 3) {
                
                DebugLog.i("UploadDevicesInfo", "retrytime < 3: " + devicesInfo.retryTimes);
                // 30s重试，10次
                BUFFER = 10;
            } else {
                // 3分钟重试 60次
                DebugLog.i("UploadDevicesInfo", "retrytime >= 3: " + devicesInfo.retryTimes);
                BUFFER = 60;
            }
            
            // The post-increment compares the old count, so with BUFFER 10 the retry fires on the
            // 11th pass, after ten 3-second sleeps (30 s); with 60 it takes 180 s. An interrupt
            // ends the thread.
            if(devicesInfo.retryCount++ >= BUFFER) {
                
                devicesInfo.retryCount = 0;
                
                if(devicesInfo.uploading) {
                    devicesInfo.uploading = false;
                    devicesInfo.retryTimes++;
                    devicesInfo.uploadStat();
                }
                
            } else {
                try {
                    Thread.sleep(30 * 100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            
            
            
        }
    }
    
}
