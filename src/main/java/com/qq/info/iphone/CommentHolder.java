/*
 * Mutable wrapper around a single public Comment reference, which may be null.
 */
package com.qq.info.iphone;

public final class CommentHolder {

    public Comment comment;

    public CommentHolder() {
    }

    public CommentHolder(Comment comment) {
        this.comment = comment;
    }
}
