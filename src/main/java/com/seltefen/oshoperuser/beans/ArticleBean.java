package com.seltefen.oshoperuser.beans;

/**
 * One article (get_article_detail); only named by Api, whose method nothing calls.
 */
public class ArticleBean {
}
