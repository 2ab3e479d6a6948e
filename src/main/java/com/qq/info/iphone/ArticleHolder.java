/*
 * Mutable wrapper around a single public Article reference, which may be null.
 */
package com.qq.info.iphone;

public final class ArticleHolder {

    public Article article;

    public ArticleHolder() {
    }

    public ArticleHolder(Article article) {
        this.article = article;
    }
}
