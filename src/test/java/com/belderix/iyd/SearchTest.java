/*
 * Checks how a search request posted on the bus is answered. Shelf matches come first, then the
 * server's suggestions. Shelf matches are ordered by a preference, appear once each, and are shown
 * under their custom name. Without the server, or with a server that returns no list, only shelf
 * matches come back. Each search goes through Phone.search, which waits for a SearchResultEvent
 * with tag 1.
 */
package com.belderix.iyd;

import static org.junit.Assert.assertEquals;

import com.belderix.iyd.run.AppRun;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.shelf.SearchResultEvent;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.PrefsHelper;
import com.belderix.iydtools.SPKey;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;

public class SearchTest extends AppRun {

    /**
     * Flattens each result to "type:bookname:bookId", with null for results that carry no shelf
     * book, so an order can be compared as one list.
     */
    private static List<String> shown(List<SearchData> results) {
        List<String> shown = new ArrayList<>();
        for (SearchData data : results) {
            shown.add(data.type + ":" + data.bookname + ":" + (data.book == null ? null : data.book.getBookId()));
        }
        return shown;
    }

    /**
     * The id equals the name so results can be traced back; customName may be null.
     */
    private static Book book(String name, String customName, long lastRead, long added) {
        Book book = new Book();
        book.setBookId(name);
        book.setBookName(name);
        book.setCustomName(customName);
        book.setAuthor("author of " + name);
        book.setLastReadDate(new Date(lastRead));
        book.setAddedDate(new Date(added));
        return book;
    }

    @Test
    public void shelfMatchesComeFirstThenTheServersSuggestions() {
        phone.startShelf();
        List<SearchData> results = phone.search("north");
        // One shelf book, then server suggestions by book name and one by author; only the shelf
        // entry and the suggestions for shelf books carry a book.
        assertEquals(Arrays.asList("book:Sword of the North:100001", "bookName:Sword of the North:100001",
                "bookName:North Wind Over the Pass:100002", "bookName:Stars of the Northern Sky:300002",
                "author:Zhou North:null"), shown(results));
        assertEquals("Chen Feng", results.get(0).desc);
    }

    @Test
    public void shelfMatchesAreNewestFirstNameMatchesFirstEachOnce() {
        // Not a new user, so start-up adds no built-in books and the shelf holds only the three
        // below.
        PrefsHelper.put(SPKey.IS_NEW_USER, false);
        phone.startShelf();
        phone.app.getDataManager().getData(DataType.BOOK).insertInTxData(book("Moon River", null, 1000, 3000),
                book("Sea", "Moon Sea", 3000, 1000), book("Moon Light", "Bright Moon", 2000, 2000));

        List<SearchData> results = phone.search("moon");
        // Books whose own name matches come before one that matches only by custom name, such as
        // "Sea". Among those, Moon Light (last read 2000) precedes Moon River (last read 1000).
        // Moon Light matches twice but is listed once, under its custom name.
        assertEquals(Arrays.asList("book:Bright Moon:Moon Light", "book:Moon River:Moon River", "book:Moon Sea:Sea"),
                shown(results));
        assertEquals("author of Moon Light", results.get(0).desc);

        // Cleared so that await can't return the first search's tag-1 event.
        phone.events.clear();
        PrefsHelper.put(SPKey.BOOK_QUEUE, 18);
        // With BOOK_QUEUE 18 the name matches follow the added date instead: Moon River (added
        // 3000) before Moon Light (added 2000).
        assertEquals(Arrays.asList("book:Moon River:Moon River", "book:Bright Moon:Moon Light", "book:Moon Sea:Sea"),
                shown(phone.search("moon")));
    }

    @Test
    public void withoutTheServerOrItsListTheShelfMatchesAloneAndAnEmptyKeywordNothing() throws Exception {
        phone.startShelf();
        // The server's port is closed, so the suggestions request fails.
        server.shutdown();
        // An empty keyword is posted first; it must get no answer.
        phone.app.getEventBus().post(new SearchResultEvent(SearchTest.class, new HashMap<String, String>(), ""));
        List<SearchData> results = phone.search("tea");
        assertEquals(Arrays.asList("book:A Short History of Tea:300001"), shown(results));
        // the empty keyword, asked first, got no answer: the only answer is the one for "tea"
        assertEquals(1, phone.events.stream().filter(e -> e instanceof SearchResultEvent
                && ((SearchResultEvent) e).tag == 1).count());

        // the server answers, but with no suggestions' list
        phone.events.clear();
        MockWebServer broken = new MockWebServer();
        broken.enqueue(new MockResponse().setBody("<html>busy</html>"));
        // Bound to the configured server's port, so the app's next request reaches this server
        // instead.
        broken.start(InetAddress.getLoopbackAddress(), HttpUrl.get(System.getProperty("iyd.server.url")).port());
        try {
            assertEquals(Arrays.asList("book:A Short History of Tea:300001"), shown(phone.search("tea")));
        } finally {
            // Shut down in finally so the port is released even when the assertion fails.
            broken.shutdown();
        }
    }
}
