/*
 * Drives one start-up run and prints each step with a ">>" prefix among the app's own log lines.
 * It waits for the shelf's start-up result and lists the shelf, newest read first. A keyword
 * property adds a search, and a login property adds a sign-in. The sign-in picks the provider
 * answer by type and waits for the login screen to finish. It then reports the latest toast, the
 * stored user id and login flag, and every bus event seen.
 */
package com.belderix.iyd.run;

import android.app.Activity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.PrefsHelper;
import com.belderix.iydtools.SPKey;
import com.belderix.iyduser.login.LoginActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as a device would, with the stand-in server, and prints the
 * app's log. Run: mvn -B test -Dtest=StartApp [-Dkeyword=K] [-Dlogin=TYPE -Daccount=A [-Danswer=cancel|none]]
 */
public class StartApp extends AppRun {

    @BeforeClass
    public static void logToTerminal() {
        // Set before any test so that log calls from the whole run, start-up included, reach the
        // terminal.
        ShadowLog.stream = System.out;
    }

    @Test
    public void run() {
        // startShelf waits for a ShelfInitEvent whose isValid() is false; the printed boolean is
        // whether its tag is 1.
        say("shelf start-up posted ShelfInitEvent(" + (phone.startShelf().tag == 1) + ")");
        @SuppressWarnings("unchecked")
        List<Book> shelf = phone.app.getDataManager().getData(DataType.BOOK).queryDataOrderDesc(BookDao.Properties.LastReadDate);
        say("shelf: " + shelf.size() + " books");
        for (Book book : shelf) {
            say("  " + book.getBookId() + "  " + book.getBookName() + " / " + book.getAuthor() + "  file " + book.getFilePath());
        }

        String keyword = System.getProperty("keyword");
        if (keyword != null) {
            List<SearchData> results = phone.search(keyword);
            say("search \"" + keyword + "\": " + results.size() + " results");
            for (SearchData data : results) {
                say("  [" + data.type + "] " + data.bookname + " / " + data.desc
                        + (data.book == null ? "" : "  book " + data.book.getBookId()));
            }
        }

        String login = System.getProperty("login");
        if (login != null) {
            // answer defaults to "ok"; a non-numeric login property makes parseInt throw before
            // the screen opens.
            login(Integer.parseInt(login), System.getProperty("account"), System.getProperty("answer", "ok"));
        }
    }

    private void login(int type, String account, String answer) {
        // Only "ok" signs the account in; "cancel" or "none" pass null, which the answer helpers
        // send as a cancelled or codeless reply.
        String signedIn = "ok".equals(answer) ? account : null;
        // WeChat is installed only when an account is given, so type 101 without one runs the
        // screen with no WeChat app.
        if (type == 101 && account != null) {
            phone.installWeixin();
        }
        ActivityController<LoginActivity> screen = phone.openLogin(type, null);
        Activity activity = screen.get();
        if (type == 102 || type == 103) {
            phone.answerWeibo(activity, signedIn);
        } else if (type == 100 || type == 104) {
            phone.answerQq(activity, signedIn);
        } else if (type == 101 && account != null && "none".equals(answer)) {
            // Leaving and returning to the screen with no WeChat answer at all.
            screen.pause().resume();
        } else if (type == 101 && account != null) {
            phone.answerWeixin(signedIn);
        }
        // Every branch waits here, including types that got no answer; runUntil throws after 20 s
        // if the screen never finishes.
        phone.runUntil(activity::isFinishing);
        screen.destroy();
        say("login " + type + ": screen closed; toast: " + ShadowToast.getTextOfLatestToast());
        say("USER_ID=" + PrefsHelper.get(SPKey.USER_ID, (String) null) + " IS_LOGIN_USER="
                + PrefsHelper.get(SPKey.IS_LOGIN_USER, false));
        for (Object event : phone.events) {
            say("  event " + event.getClass().getSimpleName());
        }
    }

    private static void say(String line) {
        System.out.println(">> " + line);
    }
}
