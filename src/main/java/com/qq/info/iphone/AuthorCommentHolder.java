/*
 * Mutable wrapper around a single public AuthorComment reference, which may be null.
 */
package com.qq.info.iphone;

public final class AuthorCommentHolder {

    public AuthorComment authorComment;

    public AuthorCommentHolder() {
    }

    public AuthorCommentHolder(AuthorComment authorComment) {
        this.authorComment = authorComment;
    }
}
