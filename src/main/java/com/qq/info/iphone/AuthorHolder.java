/*
 * Mutable wrapper around a single public Author reference, which may be null.
 */
package com.qq.info.iphone;

public final class AuthorHolder {

    public Author author;

    public AuthorHolder() {
    }

    public AuthorHolder(Author author) {
        this.author = author;
    }
}
