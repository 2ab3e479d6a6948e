package com.tencent.msfqq2011.im.data.db;

import android.content.Context;

import java.util.Observable;

/**
 * Base of the account's storage facades: they read and write through the account database's
 * factory and tell their observers what changed. The facades know the factory under the names
 * entityManagerFactory, emFactory and factory.
 */
public class StorageObservable extends Observable
{
  protected Context context;
  protected String selfUin;
  protected EntityManagerFactory entityManagerFactory;
  protected EntityManagerFactory emFactory;
  protected EntityManagerFactory factory;

  public StorageObservable(Context context, String selfUin, EntityManagerFactory factory)
  {
    this.context = context;
    this.selfUin = selfUin;
    this.entityManagerFactory = factory;
    this.emFactory = factory;
    this.factory = factory;
  }

  /**
   * The database is being closed: the facade stops using it.
   */
  public void release()
  {
    this.entityManagerFactory = null;
    this.emFactory = null;
    this.factory = null;
  }
}
