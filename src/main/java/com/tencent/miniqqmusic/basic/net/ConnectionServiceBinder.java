/*
 * Service-side IConnectionService implementation that turns each incoming request into a task for
 * the shared ConnectionServiceHelper. Each submitting method takes a fresh sequence number from
 * the service and stamps it into both the request flags and the task id. It returns that number so
 * the caller can later pass it to cancelTask.
 */
package com.tencent.miniqqmusic.basic.net;

class ConnectionServiceBinder extends IConnectionService.Stub {
    final ConnectionService service;

    ConnectionServiceBinder(ConnectionService service) {
        this.service = service;
    }

    @Override
	public int commuTask(RequestMsg request, ICallbackListener listener) {
        int serial = service.nextSequence();
        request.setFlags(serial);
        CommuTask task = new CommuTask(request, listener);
        task.setTaskId(serial);
        ConnectionServiceHelper.getInstance().addTask(task);
        return serial;
    }

    @Override
	public int downloadTask(RequestMsg request, String filePath, ISplitCallbackListener listener) {
        int serial = service.nextSequence();
        request.setFlags(serial);
        // The SplitTask constructor copies the request flags into its extras as "index", so
        // setFlags must run before the task is built.
        SplitTask task = new SplitTask(service.getApplicationContext(), request, filePath, listener);
        task.setTaskId(serial);
        ConnectionServiceHelper.getInstance().addTask(task);
        return serial;
    }
    
    @Override
	public void cancelAll() {
    	ConnectionServiceHelper.getInstance().cancelAll();
    }
    @Override
    public void cancelTask(int taskid) {
    	ConnectionServiceHelper.getInstance().cancelTask(taskid);
    }
    
    @Override
    public int commuTaskPriority(RequestMsg request, ICallbackListener listener) {
        int serial = service.nextSequence();
        request.setFlags(serial);
        CommuTask task = new CommuTask(request, listener);
        task.setTaskId(serial);
        // Differs from commuTask only in handing the task to startTask instead of addTask.
        ConnectionServiceHelper.getInstance().startTask(task);
    	return serial;
    }

	@Override
	public void wakeUp() {
		ConnectionServiceHelper.getInstance().wakeUp();
	}

}
