/*
 * Handles messages for the blog detail screen by dispatching on msg.what. Load and refresh results
 * reload the blog. Error message 500 turns the server's error text into toasts and content resets.
 * Success codes for comments, replies and evaluations show a toast and may schedule a delayed
 * task. Scrolls are delayed with a java.util.Timer, whose ScrollToBottomTask or ScrollToTopTask
 * sends 3002 or 3004 to detail.dataHandler; this handler turns those codes into fullScroll calls.
 * It reads and changes the QzoneBlogDetail passed in, and also the QZoneBlogData and QZoneFeedData
 * singletons.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cannon.BlogInfo;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBlogData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;

import java.util.Timer;

class BlogDetailMessageHandler extends QzoneCustomedHandler {

	final QzoneBlogDetail detail;

    BlogDetailMessageHandler(QzoneBlogDetail qzoneBlogDetail) {
    	this.detail = qzoneBlogDetail;
    }

	@Override
	public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                detail.loadBlogData(true);
                break;
            // Error report: the bundle carries requestType, the server's errorString and a blogid,
            // and the inner switch chooses the reaction by requestType.
            case 500: {
                Bundle args = msg.getData();
                int requestType = args.getInt("requestType");
                args.getInt("errorType");
                args.getInt("errorCode");
                String errorString = args.getString("errorString");
                switch (requestType) {
                    case 3261:
                        // not break, show the toast msg.
                    case 306:
                    	// The toast shows errorString as sent, unless the text contains 审核; in
                    	// that case the fixed qz_sys_checking_info string replaces it.
                    	PadQQToast toast = new PadQQToast(detail.context);
                        toast.setToastMsg(errorString);
                        if (errorString != null && errorString.indexOf("审核") != -1) {
                            toast.setToastMsg(R.string.qz_sys_checking_info);
                        }
                        toast.show();
                        // 当博客审核中或者不存在的时候，需要刷新主页面的数据
                        if (errorString != null && errorString.indexOf("审核") != -1) {
                            detail.loadBlogData(false);
                        }

                        // Content is reset only when the error says 不存在 and its blogid equals the
                        // blog on screen, so an error about another blog leaves this screen as it
                        // is.
                        if (errorString != null && errorString.contains("不存在") &&
                            args.getInt("blogid") == detail.blogId) {
                            detail.resetContent();
                        }
                        break;
                    // Same as 306 but with no 审核 substitution and no reload.
                    case 3361:
                    	toast = new PadQQToast(detail.context);
                        toast.setToastMsg(errorString);
                        toast.show();
                        if (errorString != null && errorString.contains("不存在") &&
                            args.getInt("blogid") == detail.blogId) {
                            detail.resetContent();
                        }
                        break;
                    case 302:
                        // No toast here: a missing blog that is the one shown is first cleared
                        // from the screen and then removed from blogData under authorId, with
                        // request data tagged by this screen's handler id.
                        if ((errorString != null) && errorString.contains("不存在")) {
                            int blogid = args.getInt("blogid");
                            if (blogid == detail.blogId) {
                                detail.resetContent();
                                Bundle data = QzoneRequestDataGenerator.generatRequestData(
                                        detail.dataHandler.getHandlerId(), 1);
                                detail.blogData.removeBlog(detail.authorId, blogid, data);
                            }
                        }
                        break;
                    case 2082: {
                    	// handleNotice gets errorString first, even when it is null; the reset
                    	// then follows the same matching-blogid rule.
                    	detail.handleNotice(errorString);
                    	if (errorString != null && errorString.contains("不存在")) {
                    		int blogid = args.getInt("blogid");
                    		if (blogid == detail.blogId) {
                    			detail.resetContent();
                    		}
                    	}
                    	break;
                    }
                    default:
                        // Other request types only toast errorString, and only when the bundle
                        // holds that key.
                        if (args != null && args.containsKey("errorString")) {
                            String errstr = args.getString("errorString");
                            toast = new PadQQToast(detail.context);
                            toast.setToastMsg(errstr);
                            toast.show();
                        }
                        break;
                }

                break;
            }
            
            // Comment sent: the input is cleared, a success toast is shown and the blog is
            // reloaded at once; 2000 ms later, ScrollToBottomTask triggers a scroll to the bottom.
            case 3001: {
            	detail.commentEdit.setText("");
                Timer timer = new Timer();
                PadQQToast toast = new PadQQToast(detail.context);
                toast.setToastMsg(R.string.qz_comment_succ);
                toast.show();
                ScrollToBottomTask othertime = new ScrollToBottomTask(this);
                timer.schedule(othertime, 2000);
                detail.loadBlogData(true);
            	}
                break;       
            // Comment deleted: a toast, then scheduleReport(1) on the detail and a refresh request
            // to the shared feed data, with no scroll.
            case 3021: {
            	PadQQToast toast = new PadQQToast(detail.context);
                toast.setToastMsg(R.string.qz_del_comment_succ);
                toast.show();
                detail.scheduleReport(1);
                QZoneFeedData.getInstance().requestRefresh();
                break;
            }
            // Reply deleted: like 3021, but it calls reportBlogView(1) and scrolls to the top
            // after 2000 ms.
            case 3222: {
            	PadQQToast toast = new PadQQToast(detail.context);
                toast.setToastMsg(R.string.qz_del_reply_succ);
                toast.show();
                Timer timer = new Timer();
                detail.reportBlogView(1);
                ScrollToTopTask othertime = new ScrollToTopTask(this);
                timer.schedule(othertime, 2000);
                QZoneFeedData.getInstance().requestRefresh();
                break;
                
            }
            case 90322 :
                Bundle data =  msg.getData();
                int requestType = data.getInt("QZ_requestType");

                if (requestType == 302) {
                    if (detail.isShare) {
                    }
                }
                break;
            case 3032: {
            	detail.loadBlogData(false);
                break;
            }
            case 3003: {
                PadQQToast toast = new PadQQToast(detail.context);
                toast.setToastMsg(R.string.qzone_refreshing_detail);
                toast.show();
                break;
            }
            // Sent by ScrollToBottomTask; any exception from fullScroll is caught and printed, so
            // a failed scroll does not escape handleMessage.
            case 3002 :
                try {
                	detail.scrollView.fullScroll(View.FOCUS_DOWN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Sent by ScrollToTopTask, with the same exception handling as 3002.
            case 3004 :
                try {
                	detail.scrollView.fullScroll(View.FOCUS_UP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // This is msg.what 302, not requestType 302 under 500. It reloads only when
            // QZoneBlogData's currentBlog is non-null and has this screen's blogId; for example, a
            // currentBlog with another blogId changes nothing.
            case 302:
	            msg.getData();
	            BlogInfo blog = QZoneBlogData.getInstance().currentBlog;
	        	if (null != blog && blog.blogId == detail.blogId) {
	            	detail.loadBlogData(true);
	            }              	
	            break;
            // Evaluation sent: a toast, then a DelayedNoopTask after 2000 ms whose run does
            // nothing.
            case 20821 : {
            	PadQQToast toast = new PadQQToast(detail.context);
                toast.setToastMsg(R.string.qz_sucess_sendeval);
                toast.show();
                Timer timer = new Timer();
                timer.schedule(new DelayedNoopTask(this), 2000);
                return;
            }
            // updateViews receives the incoming msg itself.
            case 397 : {
                Message result =Message.obtain();
                Bundle qqbundle = detail.arguments;
                result.setData(qqbundle);
                detail.updateViews(msg);
                break;
            }
		}
	}
}
