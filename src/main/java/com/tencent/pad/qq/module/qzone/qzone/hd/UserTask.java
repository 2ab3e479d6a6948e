/*
 * Runs work in a shared thread pool and reports back through one static Handler. execute marks the
 * task running, calls onPreExecute on the caller's thread, stores the arguments in the
 * TaskCallable and submits the UserTaskFuture, which then runs doInBackground on a pool thread.
 * When that ends, the future posts a result or cancel message, and MessageHandler calls
 * onPostExecute through finish, or calls onCancelled. publishProgress and sendMessage post
 * progress and custom messages the same way. A task can be executed only once.
 */
package com.tencent.pad.qq.module.qzone.qzone.hd;

import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class UserTask
{
	 /**
	  * Message codes that match the literal values 1–4 used by MessageHandler and UserTaskFuture.
	  */
	 private static final int MESSAGE_POST_RESULT = 0x1;
	    private static final int MESSAGE_POST_PROGRESS = 0x2;
	    private static final int MESSAGE_POST_CANCEL = 0x3;
	    private static final int MESSAGE_POST_RUNMESSAGE = 0x4;
	    /**
	     * Pool sizing: up to 6 core threads run tasks. Once those are busy, up to 10 tasks wait in
	     * the queue, and only when the queue is full do extra threads start, up to 10 in all. Idle
	     * threads above the core count stop after 10 seconds. With 10 running and 10 queued, the
	     * executor rejects the next execute with RejectedExecutionException.
	     */
	    private static final int CORE_POOL_SIZE = 6;
	    private static final int MAXIMUM_POOL_SIZE = 10;
	    private static final int KEEP_ALIVE = 10;

	    private static final BlockingQueue sWorkQueue =
	            new LinkedBlockingQueue(10);

	    private static final ThreadFactory sThreadFactory = new NamedThreadFactory();

	    private static final ThreadPoolExecutor sExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
	            MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, sWorkQueue, sThreadFactory);
	    
	    /**
	     * Stops the pool that every task shares: queued work still runs, but any later execute is
	     * rejected.
	     */
	    public static final void shutdown() {
	        sExecutor.shutdown();
	    }
	    
	    /**
	     * Created without a Looper argument, so it binds to the looper of the thread that first
	     * initializes this class; every callback posted through it runs on that thread.
	     */
	    static final MessageHandler sHandler = new MessageHandler();        
	    
	    private final ParamsCallable worker; 
	    private final FutureTask future;
	    /**
	     * Volatile, so a status written on one thread is seen by getStatus on another.
	     */
	    private volatile Status status = Status.PENDING;
	    
	    /**
	     * Indicates the current status of the task. Each status will be set only
	     * once during the lifetime of a task.
	     */
	    public enum Status {
	        /**
	         * Indicates that the task has not been executed yet.
	         */
	        PENDING,
	        /**
	         * Indicates that the task is running.
	         */
	        RUNNING,
	        /**
	         * Indicates that {@link com.tencent.pad.qq.module.qzone.qzone.hd.UserTask#onPostExecute} has finished.
	         */
	        FINISHED
	    }
	    
	    /**
	     * Each task owns one callable and one future, and a FutureTask runs only once.
	     */
	    public UserTask() {
	        worker = new TaskCallable(this);
	        future = new UserTaskFuture(this, worker);
	    }
	    
	    /**
	     * Returns the current status of this task.
	     * 
	     * @return The current status.
	     */
	    public final Status getStatus() {
	        return status;
	    }

	    abstract public Object doInBackground(Object... params);

	    public void onPreExecute() {
	    }

	    public void onPostExecute(   Object result)      {
	    }

	    public void onProgressUpdate(Object... params) {
	    }

	    public void onMessage(Object msg) {
	    }

	    public void onCancelled() {
	    }
	    
	    public final boolean isCancelled() {
	        return future.isCancelled();
	    }
	    
	    final public boolean cancel(boolean mayInterruptIfRunning) {
	        return future.cancel(mayInterruptIfRunning);
	    }

	    /**
	     * Blocks until doInBackground returns. It throws CancellationException if the task was
	     * cancelled, and ExecutionException wrapping anything doInBackground threw.
	     */
	    final public Object getResult() throws InterruptedException, ExecutionException {
	        return future.get();
	    }

	    final public Object getResultWithTimeout(long timeout, TimeUnit unit)
	            throws InterruptedException, ExecutionException, TimeoutException {
	        return future.get(timeout, unit);
	    }
	    
	    final public UserTask execute(Object... params) {
	        // Rejects a second execute whether the task is still running or has already finished.
	        if (status != Status.PENDING) {
	            switch (status) {
	                case RUNNING:
	                    throw new IllegalStateException("Cannot execute task:"
	                            + " the task is already running.");
	                case FINISHED:
	                    throw new IllegalStateException("Cannot execute task:"
	                            + " the task has already been executed "
	                            + "(a task can be executed only once)");
	            }
	        }

	        // Status is set before onPreExecute, so an execute called from inside that callback is
	        // rejected.
	        status = Status.RUNNING;

	        onPreExecute();

	        // The arguments must be stored before submission, because call() reads them on the
	        // pool thread.
	        worker.params = params;
	        sExecutor.execute(future);

	        return this;
	    }
	    
	    final protected void sendMessage(Object xampp) {
	        // Routes the object to onMessage on the handler's thread, so doInBackground can reach
	        // the UI side through it.
	        final Message msg = sHandler.obtainMessage(MESSAGE_POST_RUNMESSAGE,
	                new TaskMessage(this, xampp));
	        msg.sendToTarget();
	    }

	    final protected void publishProgress(Object... values) {
	        // Routes the values to onProgressUpdate on the handler's thread.
	        final Message msg = sHandler.obtainMessage(MESSAGE_POST_PROGRESS,
	                new TaskMessage(this, values));
	        msg.sendToTarget();
	    }
	    
	    /**
	     * Called by MessageHandler for the result message. Status becomes FINISHED only after
	     * onPostExecute returns; a cancelled task is routed to onCancelled instead and never
	     * reaches this method.
	     */
	    void finish(Object result) {
	        onPostExecute(result);
	        status = Status.FINISHED;
	    }
}
