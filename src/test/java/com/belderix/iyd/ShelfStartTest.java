/*
 * Checks what shelf start-up does to the book table, the app's folders and preferences. For a new
 * user it inserts three built-in books with their files and covers, ordered by the gender choice.
 * The three most recently read books stay ahead of the built-in ones. A book already on the shelf
 * is only reset. Each test edits preferences, the table or the manifest first, then waits for the
 * ShelfInitEvent through Phone.startShelf.
 */
package com.belderix.iyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;

import com.belderix.iyd.iydaction.iydbookshelf.InitShelfAction;
import com.belderix.iyd.run.AppRun;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.shelf.ShelfInitEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydreader.engine.ReadEngine;
import com.belderix.iydtools.PrefsHelper;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.PathUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ShelfStartTest extends AppRun {

    private IydBaseData books() {
        // Each call asks the data manager afresh, so every query sees the current table.
        return phone.app.getDataManager().getData(DataType.BOOK);
    }

    /** Book ids in the order they were inserted. */
    @SuppressWarnings("unchecked")
    private List<String> insertedIds() {
        List<String> ids = new ArrayList<>();
        for (Book book : (List<Book>) books().queryDataOrderDesc(BookDao.Properties.Id)) {
            // Ids come newest first, and inserting each at the front turns them into ascending id
            // order, the order of insertion.
            ids.add(0, book.getBookId());
        }
        return ids;
    }

    private static Book book(String bookId, long lastRead) {
        Book book = new Book();
        book.setBookId(bookId);
        book.setBookName("old " + bookId);
        book.setLastReadDate(new Date(lastRead));
        // A non-zero value, so a reset to 0 by start-up can be seen.
        book.setExtLongA(9L);
        return book;
    }

    private ApplicationInfo manifest() {
        // The package manager's own record is edited in place, so later manifest reads such as
        // IydLog's see the changed flags or meta-data.
        return shadowOf(phone.app.getPackageManager())
                .getInternalMutablePackageInfo(phone.app.getPackageName()).applicationInfo;
    }

    @Test
    public void firstLaunchOfANewUserFillsTheShelf() {
        // A new user's first start-up posts its result with tag 1.
        assertEquals(1, phone.startShelf().tag);

        assertEquals(Arrays.asList("100001", "200001", "300001"), insertedIds());
        for (Object o : books().queryDataOrderDesc(BookDao.Properties.Id)) {
            Book book = (Book) o;
            assertTrue(new File(book.getFilePath()).isFile());
            assertTrue(book.getDownloaded());
            // Each cover is stored in the cover folder under the hash code of the book's cover
            // uri.
            assertTrue(new File(PathUtils.getCoverDir() + book.getCoverUri().hashCode()).isFile());
        }
        // The built-in books' version is recorded, so later start-ups can tell they were added.
        assertEquals(37, PrefsHelper.get(SPKey.BUILT_BOOK_VERSION, 0));
        assertTrue(new File(PathUtils.getRecommendDir() + "recommend").isFile());
        assertTrue(new File(PathUtils.getIconDir() + "default_book.png").isFile());
        // the default channel has no skin of its own, and a release build no default pages
        assertEquals(0, new File(PathUtils.getSkinDir()).list().length);
        assertFalse(new File(PathUtils.getHtmlDir() + "public").exists());
        // the action ran once: its own result did not start it again
        assertEquals(1, ShadowLog.getLogsForTag("IydLogoAd").stream().filter(l -> l.msg.contains("1111")).count());
    }

    @Test
    public void femaleChoicePutsGirlBooksFirstAndUntypedLast() {
        // The "female" choice moves 200001 ahead of 100001, and 300001 stays last.
        PrefsHelper.put(SPKey.CHOICE_MALE_FEAMEL, "female");
        phone.startShelf();
        assertEquals(Arrays.asList("200001", "100001", "300001"), insertedIds());
    }

    @Test
    public void threeLastReadBooksStayAheadOfTheBuiltInOnes() {
        // Four old books. The built-in ones are dated between h2 and h1, so h4, h3 and h2 stay
        // first and h1 is last, at index 6 of the 7 books.
        books().insertInTxData(book("h1", 1000), book("h2", 2000), book("h3", 3000), book("h4", 4000));
        phone.startShelf();

        List<String> byLastRead = new ArrayList<>();
        for (Object o : books().queryDataOrderDesc(BookDao.Properties.LastReadDate)) {
            byLastRead.add(((Book) o).getBookId());
        }
        assertEquals(Arrays.asList("h4", "h3", "h2"), byLastRead.subList(0, 3));
        assertEquals("h1", byLastRead.get(6));
    }

    @Test
    public void aBookAlreadyOnTheShelfIsOnlyReset() {
        // An existing book with a built-in id.
        books().insertInTxData(book("200001", 1000));
        phone.startShelf();

        // The existing row keeps its place, and only the other two built-in books are inserted
        // after it.
        assertEquals(Arrays.asList("200001", "100001", "300001"), insertedIds());
        Book mine = (Book) books().querySingleData(BookDao.Properties.BookId.eq("200001"));
        assertEquals("old 200001", mine.getBookName());
        // Its name is kept, extLongA goes from 9 to 0, and no file is attached.
        assertEquals(Long.valueOf(0), mine.getExtLongA());
        assertNull(mine.getFilePath());
    }

    @Test
    public void aUserWhoIsNotNewGetsNoBooks() {
        PrefsHelper.put(SPKey.IS_NEW_USER, false);
        assertEquals(1, phone.startShelf().tag);
        assertTrue(insertedIds().isEmpty());
        // No books were added, so the version stays at its default 0.
        assertEquals(0, PrefsHelper.get(SPKey.BUILT_BOOK_VERSION, 0));
    }

    @Test
    public void aSkinChannelCopiesItsSkinOnceAndReloadsIt() {
        // A channel with a skin of its own.
        manifest().metaData.putString("CHANNEL", "quke");
        int loads = ReadEngine.getSkinLoads();
        phone.startShelf();
        assertTrue(new File(PathUtils.getSkinDir() + "QuKe.iydthm").isFile());
        assertEquals("QuKe.iydthm", ReadEngine.getSkin());
        // The skin is loaded exactly once during start-up.
        assertEquals(loads + 1, ReadEngine.getSkinLoads());

        // Start-up runs a second time; the load count must not grow, so the copy and reload happen
        // only once.
        phone.app.getEventBus().post(new ShelfInitEvent());
        phone.runUntil(() -> phone.events.stream().filter(e -> e instanceof ShelfInitEvent
                && ((ShelfInitEvent) e).tag == 1).count() == 2);
        assertEquals(loads + 1, ReadEngine.getSkinLoads());
    }

    @Test
    public void aDebugBuildAddsTheDefaultPages() {
        // The debuggable flag makes start-up add the default pages for public, boy and girl.
        manifest().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        phone.startShelf();
        for (String pages : new String[] {"public", "boy", "girl"}) {
            assertTrue(pages, new File(PathUtils.getHtmlDir() + pages + "/index.html").isFile());
        }
    }

    @Test
    public void addDefaultHtmlExtractsTheIndexUntilBothItAndTheVersionHold() throws Exception {
        // Built directly so that addDefaultHtml can be called without a start-up event.
        InitShelfAction action = new InitShelfAction(phone.app);
        File index = new File(PathUtils.getHtmlDir() + "mobile/webview/bookIndex/recommand_index.html");
        action.addDefaultHtml();
        assertTrue(index.isFile());
        // The archive is removed once it has been extracted.
        assertFalse(new File(PathUtils.getHtmlDir() + "html.zip").exists());
        assertEquals(1, PrefsHelper.get(SPKey.CHOICE_VERSION, 0));

        Files.write(index.toPath(), "edited".getBytes());
        action.addDefaultHtml();
        // While both the index and the version are present, a second call keeps the edited file.
        assertEquals("edited", new String(Files.readAllBytes(index.toPath())));

        PrefsHelper.put(SPKey.CHOICE_VERSION, 0);
        action.addDefaultHtml();
        // With the version reset to 0, the index is extracted again and overwrites the edit.
        assertTrue(new String(Files.readAllBytes(index.toPath())).contains("<html>"));
    }
}
