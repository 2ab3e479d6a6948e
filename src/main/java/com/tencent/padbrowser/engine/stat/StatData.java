/*
 * Keeps a previous and a total counter for each of three network kinds, tagged with type codes 2,
 * 1 and 4, and persists them to the stat file as six longs. load and save walk the networks in the
 * same order (wap, net, wifi, previous before total), so the file format is defined only by that
 * shared order and both methods must change together.
 */
package com.tencent.padbrowser.engine.stat;

import com.tencent.padbrowser.common.utils.FileUtils;
import com.tencent.padbrowser.common.utils.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public class StatData {
    
    private final static String TAG = "StatData";
    private NetworkData mWap;
    
    
    public NetworkData getWap() {
        return mWap;
    }

    private NetworkData mNet;
    
    public NetworkData getNet() {
        return mNet;
    }

    private NetworkData mWifi;
    
    public NetworkData getWifi() {
        return mWifi;
    }

    /**
     * Fresh counters start at zero; the type codes here must match the ones load passes, or loaded
     * and fresh data would disagree.
     */
    public StatData() {
        mWap = new NetworkData(2);
        mNet = new NetworkData(1);
        mWifi = new NetworkData(4);
    }
    
    public StatData(NetworkData wap, NetworkData net, NetworkData wifi) {
        mWap = wap;
        mNet = net;
        mWifi = wifi;
    }
    
    /**
     * Never returns null: a missing file, or any IOException while reading, falls back to zeroed
     * counters. A file shorter than 48 bytes makes readLong throw EOFException, which lands in the
     * same fallback.
     */
    public static StatData load() {
        StatData data = null;
        File file = FileUtils.getStatFile();
        if (file.exists()) {
            try {
                DataInputStream dis = new DataInputStream(FileUtils
                        .openInputStream(file));
                // Reads wap, net, wifi, each as previous then total, mirroring the write order in
                // save.
                NetworkData wap = new NetworkData(
                        2, dis.readLong(),
                        dis.readLong());
                NetworkData net = new NetworkData(
                        1, dis.readLong(),
                        dis.readLong());
                NetworkData wifi = new NetworkData(
                        4, dis.readLong(),
                        dis.readLong());
                dis.close();

                data = new StatData(wap, net, wifi);
            } catch (IOException e) {
                Logger.d(TAG,"Error while initializing stat data from local file." + e);
            }
        }
        if (data == null) {
            data = new StatData();
        }
        return data;
    }
    
    /**
     * Returns false when the file can't be created or written, true only after all six longs are
     * flushed.
     */
    public boolean save () {
        boolean suc = false;
        File file = FileUtils.getStatFile();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Logger.d(TAG, "Error while creating loca file: "+e);
                return suc;
            }
        }
        try {
            // Writes 6 longs of 8 bytes each, so a complete file is 48 bytes.
            DataOutputStream dos = new DataOutputStream(FileUtils.openOutputStream(file));
            dos.writeLong(mWap.getPrevious());
            dos.writeLong(mWap.getTotal());
            dos.writeLong(mNet.getPrevious());
            dos.writeLong(mNet.getTotal());
            dos.writeLong(mWifi.getPrevious());
            dos.writeLong(mWifi.getTotal());
            dos.flush();
            dos.close();
            suc = true;
        } catch (IOException e) {
            Logger.d(TAG, "Error while writing data to loca file: "+e);
        }
        return suc;
    }
    
    /**
     * Resets only the in-memory counters; call save afterwards to persist the zeros.
     */
    public void clear() {
        mWap.clear();
        mNet.clear();
        mWifi.clear();
    }
    
    /**
     * A counter pair plus its network type code; clear zeroes the counters but keeps the type.
     */
    public static class NetworkData {
        private int mNetworkType;
        private long mPrevious;
        private long mTotal;
        
        public NetworkData (int networkType) {
            this(networkType, 0, 0);
        }
        
        public NetworkData (int networkType, long previous, long total) {
            mNetworkType = networkType;
            mPrevious = previous;
            mTotal = total;
        }
        
        public long getPrevious() {
            return mPrevious;
        }
        public void setPrevious(long previous) {
            this.mPrevious = previous;
        }
        public long getTotal() {
            return mTotal;
        }
        public void setTotal(long total) {
            this.mTotal = total;
        }

        public int getNetworkType() {
            return mNetworkType;
        }

        public void clear() {
            mTotal = 0;
            mPrevious = 0;
        }
    }

}
