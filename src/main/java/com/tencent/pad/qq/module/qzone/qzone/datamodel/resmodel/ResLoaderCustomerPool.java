/*
 * Holds a fixed number of loader workers and starts each one on its own minimum-priority thread,
 * all sharing one listener; ResLoader creates it with two workers and calls startCustomers once.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel;

class ResLoaderCustomerPool
{
  private ResLoaderCustomer[] customers;
  private ResLoadListener listener;
  
  public ResLoaderCustomerPool(int count, ResLoadListener listener)
  {
    // The array is only sized here; startCustomers fills it.
    this.customers = new BitmapLoaderCustomer[count];
    this.listener = listener;
  }
  
  public void startCustomers()
  {
    int i = 0;
    while (i < this.customers.length)
    {
      this.customers[i] = new BitmapLoaderCustomer(this.listener);
      Thread thread = new Thread(this.customers[i], "ResLoaderCustomerPool");
      thread.setPriority(Thread.MIN_PRIORITY);
      thread.start();
      i += 1;
    }
  }
}
