package com.belderix.iydcore.newsearch;

import com.belderix.iydcore.dao.bookshelf.Book;

/** One search result: a shelf book (type "book") or a server suggestion. */
public class SearchData {

    public String bookname;

    public String type;

    public String desc;

    public Book book;
}
