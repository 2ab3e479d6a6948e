/*
 * Holds one HTTP request and the response data that comes back for it, plus the IProcessor that
 * receives its callbacks. The constructor sets the defaults: GET, priority 1, 50 redirects, a
 * 16384-byte buffer, and no keep-alive or cache. The body is copied on the way in and on the way
 * out, whereas the header table is kept by reference, so setHeaders and clone share it.
 * Package-private fields such as startTime, serialNo and recvData can be written directly by code
 * in the same package.
 */
package com.tencent.padqq.utils.httputils;

import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class HttpMsg
{
    private int priority;
    private int maxRedirects;
    private String url;
    /**
     * Set from url by the constructor and setUrl; setBaseUrl can change it on its own.
     */
    private String baseUrl;
    private String userAgent;
    private String method;
    private int retryCount;
    /**
     * Hashtable rejects null keys and values, which is why putHeader drops them.
     */
    private Hashtable headers;
    private boolean keepAlive;
    private boolean useCache;
    private int bufferSize;
    private byte[] body;
    private OutputStream outputStream;
    /**
     * Fixed for the message's life; clone hands the same processor to the copy.
     */
    private final IProcessor processor;
    private Object attachment;
    public boolean finished;
    private int status;
    private boolean stopped;
    /**
     * Stays -1 until a response code is set.
     */
    public int responseCode;
    public long contentLength;
    long startTime;
    private String charset;
    private boolean chunked;
    private String contentType;
    final boolean synchronous;
    /**
     * Starts at 0 and is not carried over by clone.
     */
    public int index;
    /** Number given by HttpCommunicator.sendMsg, used to cancel the request. */
    int serialNo = -1;
    /** On a response: the body, or with needNotifyReceiveData the chunk just received. */
    byte[] recvData;
    private boolean needNotifyReceiveData;
    private boolean uploadMode;
    /** Connect and read timeout in seconds; 0 keeps the communicator's own. */
    private int timeout;
    
    /**
     * Gives an asynchronous message.
     */
    public HttpMsg(final String url, final byte[] array, final IProcessor processor) {
        this(url, array, processor, false);
    }
    
    public HttpMsg(final String url, final byte[] array, final IProcessor processor, final boolean synchronous) {
        this.priority = 1;
        this.maxRedirects = 50;
        this.userAgent = null;
        this.method = "GET";
        this.retryCount = 0;
        this.headers = new Hashtable();
        this.keepAlive = false;
        this.useCache = false;
        this.bufferSize = 16384;
        this.outputStream = null;
        this.finished = false;
        this.stopped = false;
        this.responseCode = -1;
        this.contentLength = 0L;
        this.startTime = 0L;
        this.charset = null;
        this.chunked = false;
        this.contentType = null;
        this.url = url;
        // A null url leaves baseUrl null instead of throwing.
        if (url != null) {
            this.baseUrl = url.substring(0, url.length());
        }
        else {
            this.baseUrl = null;
        }
        this.processor = processor;
        if (array == null) {
            this.body = null;
        }
        else {
            // The copy keeps later changes to the caller's array out of this message.
            System.arraycopy(array, 0, this.body = new byte[array.length], 0, this.body.length);
        }
        this.synchronous = synchronous;
        this.index = 0;
    }
    
    public int getStatus() {
        return this.status;
    }
    
    public void setStatus(final int status) {
        this.status = status;
    }
    
    public void setOutputStream(final OutputStream outputStream) {
        // Only the first stream is kept; later calls, including with null, are ignored, so the
        // stream cannot be replaced or cleared.
        if (this.outputStream == null) {
            this.outputStream = outputStream;
        }
    }
    
    public void setAttachment(final Object attachment) {
        this.attachment = attachment;
    }
    
    public void setCharset(final String charset) {
        this.charset = charset;
    }
    
    public void putHeader(final String name, final String value) {
        if (name != null && value != null) {
            this.headers.put(name, value);
        }
    }
    
    public void setHeaders(final Hashtable headers) {
        // Stores the caller's table itself; it must not be null, since the other header methods
        // dereference it.
        this.headers = headers;
    }
    
    public void setKeepAlive(final boolean keepAlive) {
        this.keepAlive = keepAlive;
    }
    
    public void setBody(final byte[] array) {
        // A null argument leaves the message with no body.
        this.body = null;
        if (array != null) {
            System.arraycopy(array, 0, this.body = new byte[array.length], 0, this.body.length);
        }
    }
    
    public String getCharset() {
        return this.charset;
    }
    
    public void setRetryCount(final int retryCount) {
        this.retryCount = retryCount;
    }
    
    public void setUrl(final String url) {
        // Unlike the constructor, this needs a non-null url and throws NullPointerException
        // otherwise.
        this.url = url;
        this.baseUrl = this.url.substring(0, this.url.length());
    }
    
    public void setUseCache(final boolean useCache) {
        this.useCache = useCache;
    }
    
    /**
     * Status, stopped, attachment, chunked, contentType, index, serialNo and recvData are not
     * copied, and baseUrl is rebuilt from url. The header table is shared, so putHeader on the
     * copy also changes the original.
     */
    public HttpMsg clone() {
        final HttpMsg httpMsg = new HttpMsg(this.url, this.body, this.processor, this.synchronous);
        httpMsg.startTime = this.startTime;
        httpMsg.setBufferSize(this.bufferSize);
        httpMsg.setKeepAlive(this.keepAlive);
        httpMsg.setUserAgent(this.userAgent);
        httpMsg.setCharset(this.charset);
        // The new message has no stream yet, so this call takes the original's.
        httpMsg.setOutputStream(this.outputStream);
        httpMsg.setPriority(this.priority);
        httpMsg.setMethod(this.method);
        httpMsg.setHeaders(this.headers);
        httpMsg.setMaxRedirects(this.maxRedirects);
        httpMsg.responseCode = this.responseCode;
        httpMsg.setRetryCount(this.retryCount);
        httpMsg.contentLength = this.contentLength;
        httpMsg.setUseCache(this.useCache);
        httpMsg.finished = this.finished;
        httpMsg.setTimeout(this.timeout);
        httpMsg.setUploadMode(this.uploadMode);
        httpMsg.setNeedNotifyReceiveData(this.needNotifyReceiveData);
        return httpMsg;
    }
    
    public void setMaxRedirects(final int maxRedirects) {
        this.maxRedirects = maxRedirects;
    }
    
    public void setBaseUrl(final String baseUrl) {
        this.baseUrl = baseUrl;
    }
    
    public void setChunked(final boolean chunked) {
        this.chunked = chunked;
    }
    
    public String getUrl() {
        return this.url;
    }
    
    public void setPriority(final int priority) {
        this.priority = priority;
    }
    
    public void setUserAgent(final String userAgent) {
        this.userAgent = userAgent;
    }
    
    public void setStopped(final boolean stopped) {
        this.stopped = stopped;
    }
    
    public String getBaseUrl() {
        return this.baseUrl;
    }
    
    public void setBufferSize(final int bufferSize) {
        // Zero or negative sizes are ignored and the previous size is kept.
        if (bufferSize > 0) {
            this.bufferSize = bufferSize;
        }
    }
    
    public void setMethod(final String method) {
        this.method = method;
    }
    
    public IProcessor getProcessor() {
        return this.processor;
    }
    
    /** Header names are matched without regard to case, as HTTP defines them. */
    public String getHeader(final String key) {
        // An exact lookup runs first. On a miss a linear scan matches ignoring case, so a stored
        // "Content-Type" is found by "content-type"; between keys that differ only by case, an
        // exact match wins.
        String value = (String) this.headers.get(key);
        if (value == null && key != null) {
            for (Object name : this.headers.keySet()) {
                if (key.equalsIgnoreCase((String) name)) {
                    return (String) this.headers.get(name);
                }
            }
        }
        return value;
    }
    
    public void setResponseCode(final int responseCode) {
        this.responseCode = responseCode;
    }
    
    public void setContentType(final String contentType) {
        this.contentType = contentType;
    }
    
    public byte[] getBody() {
        // Each call returns a fresh copy, or null when there is no body.
        byte[] array = null;
        if (this.body != null) {
            System.arraycopy(this.body, 0, array = new byte[this.body.length], 0, array.length);
        }
        return array;
    }
    
    public int getRetryCount() {
        return this.retryCount;
    }
    
    public String getMethod() {
        return this.method;
    }
    
    public int getPriority() {
        return this.priority;
    }
    
    public long getContentLength() {
        return this.contentLength;
    }
    
    public long getStartTime() {
        return this.startTime;
    }
    
    public Enumeration getHeaderNames() {
        // Enumerates the live table, so changes to the headers during iteration show up in it.
        return this.headers.keys();
    }
    
    public int getBufferSize() {
        return this.bufferSize;
    }
    
    public OutputStream getOutputStream() {
        return this.outputStream;
    }
    
    public int getResponseCode() {
        return this.responseCode;
    }
    
    public boolean isChunked() {
        return this.chunked;
    }
    
    public boolean isStopped() {
        return this.stopped;
    }
    
    public Object getAttachment() {
        return this.attachment;
    }
    
    public String getContentType() {
        return this.contentType;
    }

    public int getSerialNo() {
        return this.serialNo;
    }

    public byte[] getRecvData() {
        // Returns the array itself, not a copy as getBody does.
        return this.recvData;
    }

    /**
     * With true, the processor's decode is called for every chunk of the body as it arrives.
     */
    public void setNeedNotifyReceiveData(final boolean needNotifyReceiveData) {
        this.needNotifyReceiveData = needNotifyReceiveData;
    }

    public boolean isNeedNotifyReceiveData() {
        return this.needNotifyReceiveData;
    }

    public void setRequestMethod(final String method) {
        // Same as setMethod, under the name HttpURLConnection uses.
        setMethod(method);
    }

    public void setRequestProperty(final String name, final String value) {
        // Same as putHeader, so a null name or value is dropped.
        putHeader(name, value);
    }

    /**
     * An upload streams its body with a fixed length instead of buffering it first.
     */
    public void setUploadMode(final boolean uploadMode) {
        this.uploadMode = uploadMode;
    }

    public boolean isUploadMode() {
        return this.uploadMode;
    }

    public void setTimeout(final int seconds) {
        this.timeout = seconds;
    }

    public int getTimeout() {
        return this.timeout;
    }
}
