/*
 * Loader thread that sends roaming-message requests for a FlowActionBaseRecentList's queued
 * contacts in rounds, holding the loadingQueue monitor except while waiting. Each round moves
 * entries left in loadedQueue back to loadingQueue, moves up to five eligible ones into
 * loadedQueue, records that count as expectedCount, requests their last seven days and waits for
 * onRoamLoadResult's notify. It ends once loadingQueue is empty.
 */
package com.tencent.msfqq2011.im.logic.flow;

import com.tencent.padqq.utils.QQLog;

class RecentUserLoadTask implements Runnable
{

	final FlowActionBaseRecentList owner;
	final String selfUin;

	RecentUserLoadTask(FlowActionBaseRecentList flow, String selfuin)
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
				if (owner.loadedQueue.size() != 0)
				{
					owner.loadingQueue.addAll(owner.loadedQueue);
					owner.loadedQueue.clear();
				}
				int k = 0;
				// 每轮最多取5个待加载的联系人
				while (owner.loadingQueue.size() > 0 && k != 5)
				{
					RecentUserState rus0 = (RecentUserState) owner.loadingQueue.remove(0);
					// retryCount rises on each send, so a contact is sent at most twice; already
					// loaded ones and those at 2 are dropped from the queue.
					if (!rus0.loaded && rus0.retryCount < 2)
					{
						rus0.retryCount = rus0.retryCount + 1;
						owner.loadedQueue.add(rus0);
						k++;
					} else
					{
						QQLog.d("", ".xxxxx  sss  rus.mIsLoad = " + rus0.loaded);
					}

				}
				owner.expectedCount = owner.loadedQueue.size();
				for (int i = 0; i < owner.loadedQueue.size(); i++)
				{
					String uin = ((RecentUserState) owner.loadedQueue.get(i)).uin;
					long curtime = System.currentTimeMillis() / 1000;
					long aWeekAgo = curtime - 7 * (3600 * 24);
					QQLog.d("", ".xxxxx  sss  for = loadingUserList.size  uin = " + uin + " ; curTime = "
							+ curtime);
					// Below this fixed epoch-second value the pending queue is cleared and no
					// further requests go out this round.
					if (curtime < 1298908800L)
					{
						QQLog.d("", ".xxxxx  sss  time clear...  ");
						owner.loadingQueue.clear();
						break;
					}
					owner.logicLayer.getServiceCenter().getMessageService().getRoamMsgByTime(owner, selfUin, uin, aWeekAgo, curtime, (short) 2, "",true);
				}

				try
				{
					// wait releases the monitor so reply handlers can update the queues while this
					// thread sleeps.
					owner.loadingQueue.wait();
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}

			}

		}

	}

}
