/*
 * Answers a book search by merging matches from the local shelf database with keyword suggestions
 * from the server. The shelf query runs first and fills a list that the HTTP callback later
 * captures. The callback appends the parsed server entries to that same list and posts a
 * SearchResultEvent with the keyword and target class. A result event is posted on network failure
 * as well as on success, and also when the body lacks the expected JSON, so the caller still gets
 * the shelf matches then.
 */
package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.shelf.SearchResultEvent;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.PrefsHelper;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.HttpCallback;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSearchBookResultAction extends BaseAction {

    public GetSearchBookResultAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(final SearchResultEvent event) {
        // Events that fail isValid, or that carry no keyword, end here without any reply being
        // posted.
        if (!event.isValid()) return;

        if (TextUtils.isEmpty(event.keyword)) return;

        // Shared between the shelf query and the callback: shelf matches come first, and server
        // suggestions are appended after them.
        final List<SearchData> results = new ArrayList<SearchData>();

        IydLog.i("searchBook", "search server book start");

        // Runs synchronously before the request is sent, so the shelf matches are already in
        // results whenever either callback fires.
        getShelfBooks(results, event.keyword);

        // Sends event.map as the request parameters; targetClass and the "search_book" tag are
        // passed through unchanged.
        mIydApp.getNetManager().post(
                ApiUrls.SEARCH_BOOK,
                event.targetClass,
                "search_book",
                event.map,
                new HttpCallback() {
                    @Override
                    public void onFailure(int statusCode, String errorMsg, Throwable be) {
                        IydLog.i("searchBook", "search server book fail:" + statusCode);
                        // A failed request still replies, carrying only the shelf matches.
                        mEventBus.post(new SearchResultEvent(event.targetClass, results, event.keyword));
                    }

                    @Override
                    public void onSuccess(int statusCode, Response response,
                            String responseBody) {
                        try {
                            IydLog.i("searchBook", "search server book result:" + responseBody);
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // getJSONArray throws JSONException when "keywordList" is missing,
                            // which sends control to the catch block below.
                            JSONArray jsonArray = jsonObject.getJSONArray("keywordList");
                            List<SearchData> list = new ArrayList<SearchData>();

                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objData = jsonArray.getJSONObject(i);
                                    SearchData searchData = new SearchData();
                                    // optString returns "" for a missing key, so type is never
                                    // null and the equals check below cannot throw.
                                    searchData.bookname = objData.optString("KEY_WORDS");
                                    searchData.type = objData.optString("KEY_TYPE");
                                    searchData.desc = objData.optString("KEY_DESC");
                                    // Only "bookName" entries get a Book, and it holds just the
                                    // server id; every other entry leaves book unset.
                                    if (searchData.type.equals("bookName")) {
                                        Book book = new Book();
                                        book.setBookId(objData.optString("KEY_ID"));
                                        searchData.book = book;
                                    }
                                    list.add(searchData);
                                }
                            }

                            if (list.size() > 0) {
                                results.addAll(list);
                            }

                            mEventBus.post(new SearchResultEvent(event.targetClass, results, event.keyword));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body without the suggestions' list still posts the shelf matches.
                            mEventBus.post(new SearchResultEvent(event.targetClass, results, event.keyword));
                        }

                    }

                }
        );
    }


    /**
     * Searches the shelf twice, by BookName and by CustomName, as substring LIKE matches. It turns
     * each hit into a "book" SearchData whose desc is the author, then appends them to results. A
     * book that matches on both names appears only once.
     */
    private void getShelfBooks(List<SearchData> results, String keyword) {

        List<Book> searchBooks = null;
        List<Book> customBooks = null;

        // Values are compared against the BOOK_QUEUE preference, which defaults to 17. Only 18
        // orders by AddedDate; 17, 19 and any other value order by LastReadDate, newest first.
        int type = PrefsHelper.get(SPKey.BOOK_QUEUE, 17);
        IydBaseData bookBaseData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        switch (type) {
            case 17:
                // The keyword goes straight into the LIKE pattern, so any % or _ it contains acts
                // as a wildcard.
                searchBooks = bookBaseData.queryDataByWhereOrderDesc(BookDao.Properties.BookName.like("%" + keyword + "%"), BookDao.Properties.LastReadDate);
                customBooks = bookBaseData.queryDataByWhereOrderDesc(BookDao.Properties.CustomName.like("%" + keyword + "%"), BookDao.Properties.LastReadDate);
                break;
            case 18:
                searchBooks = bookBaseData.queryDataByWhereOrderDesc(BookDao.Properties.BookName.like("%" + keyword + "%"), BookDao.Properties.AddedDate);
                customBooks = bookBaseData.queryDataByWhereOrderDesc(BookDao.Properties.CustomName.like("%" + keyword + "%"), BookDao.Properties.AddedDate);
                break;
            case 19:
                searchBooks = bookBaseData.queryDataByWhereOrderDesc(BookDao.Properties.BookName.like("%" + keyword + "%"), BookDao.Properties.LastReadDate);
                customBooks = bookBaseData.queryDataByWhereOrderDesc(BookDao.Properties.CustomName.like("%" + keyword + "%"), BookDao.Properties.LastReadDate);
                break;
            default:
                searchBooks = bookBaseData.queryDataByWhereOrderDesc(BookDao.Properties.BookName.like("%" + keyword + "%"), BookDao.Properties.LastReadDate);
                customBooks = bookBaseData.queryDataByWhereOrderDesc(BookDao.Properties.CustomName.like("%" + keyword + "%"), BookDao.Properties.LastReadDate);
                break;
        }

        List<SearchData> searchListData = new ArrayList<SearchData>();
        // Collects the ids of the name matches so that the custom-name pass can skip books that
        // are already listed.
        List<Long> bookIdList = new ArrayList<Long>();

        if (searchBooks != null && searchBooks.size() > 0) {
            for (Book book : searchBooks) {
                SearchData searchData = new SearchData();
                // The display name prefers the user's custom name and falls back to the stored
                // book name.
                if (TextUtils.isEmpty(book.getCustomName())) {
                    searchData.bookname = book.getBookName();
                } else {
                    searchData.bookname = book.getCustomName();
                }
                searchData.book = book;

                searchData.desc = book.getAuthor();
                searchData.type = "book";
                searchListData.add(searchData);

                if (!bookIdList.contains(book.getId())) {
                    bookIdList.add(book.getId());
                }

                IydLog.i("searchBook", "book name :" + book.getBookName());
            }
        }

        if (customBooks != null && customBooks.size() > 0) {
            for (Book book : customBooks) {
                // Example: a book whose BookName and CustomName both contain the keyword was added
                // in the first loop, so it is skipped here.
                if (!bookIdList.contains(book.getId())) {
                    SearchData searchData = new SearchData();
                    if (TextUtils.isEmpty(book.getCustomName())) {
                        searchData.bookname = book.getBookName();
                    } else {
                        searchData.bookname = book.getCustomName();
                    }
                    searchData.book = book;
                    searchData.desc = book.getAuthor();

                    searchData.type = "book";

                    searchListData.add(searchData);

                    IydLog.i("searchBook", "custom book name :" + book.getBookName());
                }
            }
        }

        // Name matches come first, then matches found only by custom name, each group in the order
        // its query returned.
        results.addAll(searchListData);

    }


}
