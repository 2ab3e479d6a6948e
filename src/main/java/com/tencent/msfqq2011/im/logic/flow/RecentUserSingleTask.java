/*
 * Loader thread that works through a FlowActionBaseRecentList's queue one head entry at a time:
 * null, loaded or over-retried entries are dropped, otherwise it requests that contact's last
 * seven days of roaming messages and waits on loadingQueue for a notify before looking at the head
 * again. It stops when the queue is empty.
 */
package com.tencent.msfqq2011.im.logic.flow;

class RecentUserSingleTask implements Runnable
{

	final FlowActionBaseRecentList owner;
	final String selfUin;

	RecentUserSingleTask(FlowActionBaseRecentList flow, String selfuin)
	{
		owner = flow;
		selfUin = selfuin;
	}

	@Override
	public void run()
	{
		synchronized (owner.loadingQueue)
		{
			while (true)
			{
				if (owner.loadingQueue.size() == 0)
					break;
				RecentUserState rus = (RecentUserState) owner.loadingQueue.get(0);
				if (rus == null)
					owner.loadingQueue.remove(0);
				else if (rus.retryCount > 2 || rus.loaded)
				{
					owner.loadingQueue.remove(0);
				} else
				{
					String uin = rus.uin;
					long curtime = System.currentTimeMillis() / 1000;
					long aWeekAgo = curtime - 7 * (3600 * 24);
					owner.logicLayer.getServiceCenter().getMessageService().getRoamMsgByTime(owner, selfUin, uin, aWeekAgo, curtime, (short) 2, "",true);

					try
					{
						owner.loadingQueue.wait();
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

}
