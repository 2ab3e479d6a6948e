/*
 * Caches one user's Profile as a single UTF-8 UniAttribute blob under the key "profile", kept in
 * data file 1 under the uin and "Profile" through BaseAccess. saveProfile encodes the profile and
 * writes it, loadProfile reads the whole file and decodes it, and removeProfile deletes the cache
 * files. Failures are swallowed and show only as false or null.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.DataFileAccess;

import cannon.Profile;

import com.qq.jce.wup.UniAttribute;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ProfileAccess extends BaseAccess
{
	static ProfileAccess mThis = null;
	final String dataName = "Profile";

	final int headerSize = 20;
	ProfileDataFile helper = new ProfileDataFile(this);

	static public ProfileAccess getInstance()
	{
		if(mThis == null){
			mThis = new ProfileAccess();
		}
		return mThis;
	}

	/**
	 * Returns true only if encoding produced bytes and the write did not throw; a null item
	 * returns false without opening a file.
	 */
	public synchronized boolean saveProfile(Profile item)
	{
		boolean success = false;
		if(item == null) {
			return success;
		}
		String accountName = String.valueOf(item.uin) + File.separator + dataName;
		// file 1 holds the profile data
		RandomAccessFile dataFile = openFile(accountName, 1, false);
		try {
			if(dataFile == null) {
				deleteCacheFiles(accountName);
				return success;
			}
			byte[] profileData = null;

			profileData = encodeProfile(item);
			if(profileData != null && profileData.length > 0) {
				dataFile.write(profileData);
				success = true;
			}
		} catch (IOException e) {
			
		} catch (Exception e) {
			
		} catch (Throwable e) {
			
		} finally {
			if(dataFile != null)
			{
				super.closeFile(dataFile);
			}
		}
		return success;
	}

	/**
	 * Returns whether valid files existed before deletion, unlike removePhotos, which reports
	 * whether they are gone afterwards.
	 */
	public boolean removeProfile(int hostUin)
	{
		String accountName = String.valueOf(hostUin) + File.separator + dataName;
		boolean existed = super.hasValidIndexAndData(accountName);
		deleteCacheFiles(accountName);
		return existed;
	}

	public synchronized Profile loadProfile(int hostUin)
	{
		Profile profile = null;

		String accountName = String.valueOf(hostUin) + File.separator + dataName;
		RandomAccessFile dataFile = openFile(accountName, 1, true);
		
		try {
			if(dataFile == null) {
				deleteCacheFiles(accountName);
				return profile;
			}
	
			// The whole file is taken as one blob: an empty file gives null, and a short read
			// leaves the profile null.
			int dataSize = (int)dataFile.length();
			if(dataSize <= 0) {
				return profile;
			}
			byte[] profileData = new byte[dataSize];
	
			if (dataFile.read(profileData) == dataSize) {
				profile = decodeProfile(profileData);
			}
		} catch (IOException e) {
			
		} catch (Exception e) {
			
		} catch (Throwable e) {
			
		} finally {
			if(dataFile != null) {
				super.closeFile(dataFile);
			}
		}

		return profile;
	}

	private Profile decodeProfile(byte[] profileData)
	{
		UniAttribute uniAttribute = new UniAttribute();
		uniAttribute.setEncodeName("utf8");
		uniAttribute.decode(profileData);
		return (Profile)uniAttribute.get("profile");
	}

	private byte[] encodeProfile(Profile item)
	{
		UniAttribute uniAttribute = new UniAttribute();
		uniAttribute.setEncodeName("utf8");
		uniAttribute.put("profile", item);
		return uniAttribute.encode();
	}
}
