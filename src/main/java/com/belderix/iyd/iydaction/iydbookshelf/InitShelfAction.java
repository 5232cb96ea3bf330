/*
 * Prepares the shelf when a valid ShelfInitEvent arrives. It initialises the engine and app data,
 * then inserts bundled starter books for new users and copies the recommendation file. In debug
 * builds it also adds default HTML. It then copies the default icon and, for certain channels, a
 * skin. Finally it posts ShelfInitEvent(true). Each step catches its own failure and logs it, so a
 * failing step does not stop the ones after it. Preference version keys let the starter-book and
 * recommendation steps skip work that was already done on an earlier start.
 */
package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iyd.startup.AppDataInitializer;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydbooknote.util.ArchiveExtractor;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.shelf.ShelfInitEvent;
import com.belderix.iydcore.utils.BookPathUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.PrefsHelper;
import com.belderix.iydtools.assets.AssetHelper;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.PathUtils;
import com.belderix.iydtools.utils.FileNameUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zeroturnaround.zip.commons.FileUtils;
import org.zeroturnaround.zip.commons.IOUtils;

public class InitShelfAction extends BaseAction {

    public InitShelfAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShelfInitEvent event) {
        // Invalid events return at once and get no completion event.
        if (!event.isValid()) return;

        IydLog.e("IydLogoAd", "InitShelfAction  1111111111");

        // 初始化Engine
        try {
            ((IydVenusApp) mIydApp).initEngine();
        } catch (Throwable e1) {
            e1.printStackTrace();
        }

        try {
            // 初始化数据
            new AppDataInitializer().init(mIydApp);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // The built-in books are set up before the recommendation file, but neither step
            // depends on the other's result.
            initBuiltBook();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            initRecommendBook();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // The default HTML pages are added only when IydLog reports a debug build.
        if (IydLog.isDebug()) {
            Log.e("jdoe", "init shelf addDefaultPublicHtml");
            try {
                AssetHelper.addDefaultPublicHtml(mIydApp);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            Log.e("jdoe", "init shelf addDefaultBoyHtml");
            try {
                AssetHelper.addDefaultBoyHtml(mIydApp);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            Log.e("jdoe", "init shelf addDefaultGirlHtml");
            try {
                AssetHelper.addDefaultGirlHtml(mIydApp);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Runs on every event, with no version check, unlike the book and recommendation steps.
        copyIcon();

        IydLog.e("QUKE", "InitShelfAction IydLog.getChannelName() =" + IydLog.getChannelName());

        // The channel name chooses one skin file. If that file is absent from the skin directory,
        // it is copied from assets into the theme directory and the skin is reloaded. The reload
        // happens even when the copy threw.
        if ("readingjoyklSerializemfxsdq".equals(IydLog.getChannelName())
                || "readingjoyklDaquan66".equals(IydLog.getChannelName())
                || "readingjoyklSerializemfxsdqvivo".equals(IydLog.getChannelName())) {
            String skinPath = PathUtils.getSkinDir() + "black.iydthm";
            File skinFile = new File(skinPath);
            if (!skinFile.exists()) {
                AssetManager manager = mIydApp.getAssets();
                try {
                    AssetHelper.copyAssetsFile(manager, PathUtils.getThemeDir(), "black.iydthm");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mIydApp.reloadSkin();
            }
        } else if ("readingjoyklPaihangxsydq".equals(IydLog.getChannelName())) {
            String skinPath = PathUtils.getSkinDir() + "IydTimeSkin.iydthm";
            File skinFile = new File(skinPath);
            if (!skinFile.exists()) {
                AssetManager manager = mIydApp.getAssets();
                try {
                    AssetHelper.copyAssetsFile(manager, PathUtils.getThemeDir(), "IydTimeSkin.iydthm");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mIydApp.reloadSkin();
            }
        } else if ("readingjoyklmxs".equals(IydLog.getChannelName())) {
            String skinPath = PathUtils.getSkinDir() + "IydPinkSkin.iydthm";
            File skinFile = new File(skinPath);
            if (!skinFile.exists()) {
                AssetManager manager = mIydApp.getAssets();
                try {
                    AssetHelper.copyAssetsFile(manager, PathUtils.getThemeDir(), "IydPinkSkin.iydthm");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mIydApp.reloadSkin();
            }
        } else if ("quke".equals(IydLog.getChannelName())) {
            IydLog.e("QUKE", "InitShelfAction xxxxxxxxxxxxxx");
            String skinPath = PathUtils.getSkinDir() + "QuKe.iydthm";
            File skinFile = new File(skinPath);
            if (!skinFile.exists()) {
                AssetManager manager = mIydApp.getAssets();
                try {
                    AssetHelper.copyAssetsFile(manager, PathUtils.getThemeDir(), "QuKe.iydthm");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mIydApp.reloadSkin();
            }
        }

        IydLog.e("IydLogoAd", "InitShelfAction  22222222222222");
        // Posted after every step, whatever their outcome, as the completion signal.
        mEventBus.post(new ShelfInitEvent(true));
    }

    /**
     * Runs only while BUILT_BOOK_VERSION is below 37, and only for new users. It reads a JSON list
     * of starter books from assets and inserts the books that are not already stored. It then
     * moves up to three of the user's most recently read books ahead of them. The version is saved
     * only at the end of this path. A user who is not new, or an empty or unparsable asset, leaves
     * it unset, so the check repeats on the next start.
     */
    private void initBuiltBook() {
        if (PrefsHelper.get(SPKey.BUILT_BOOK_VERSION, 0) >= 37) {
            return;
        }

        boolean isNewUser = PrefsHelper.get(SPKey.IS_NEW_USER, false);
        IydLog.e("InitBuildBook", "isNewUser=" + isNewUser);
        if (isNewUser) {
            String bookList = getAssetsTxt(mIydApp.getAssets(), "newuserbook/bookList");

            if (TextUtils.isEmpty(bookList)) {
                return;
            }

            JSONArray arrBook = null;
            try {
                arrBook = new JSONArray(bookList);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);

            // The list comes back newest-first, so its first entries are the most recently read
            // books.
            List<Book> historyBookList = bookData.queryDataOrderDesc(BookDao.Properties.LastReadDate);
            int historyBookCount = 0;
            if (historyBookList == null) {
                historyBookCount = 0;
            } else {
                historyBookCount = historyBookList.size();
            }

            if (historyBookCount >= 3) {
                historyBookCount = 3;
            }

            // Keep the most recently read books ahead of the newly inserted ones
            long lastRead = System.currentTimeMillis() + 200;

            // Example: with five history books the count is capped at 3. With lastRead = T+200,
            // they get T+200, T+199 and T+198, which keeps their order and places them after the
            // insert time that getInitBookList reads a moment later.
            Book[] arrayBooks = new Book[historyBookCount];
            for (int i = 0; i < historyBookCount; i++) {
                Book book = historyBookList.get(i);
                book.setLastReadDate(new Date(lastRead - i));
                arrayBooks[i] = book;
            }

            List<Book> bookList1 = getInitBookList(arrBook);
            if (bookList1.size() > 0) {
                // The new books are inserted in one transaction before the history books are
                // updated in another.
                bookData.insertInTxData(bookList1.toArray(new Book[bookList1.size()]));
            }

            if (arrayBooks.length > 0) {
                bookData.updateDataInTx(arrayBooks);
            }

            PrefsHelper.put(SPKey.BUILT_BOOK_VERSION, 37);
        }
    }

    /**
     * Copies the "recommend" asset unless the version is already 1 and the file exists.
     * copyAssetsFile returns null instead of throwing on an IOException, so the version becomes 1
     * even when that copy failed.
     */
    private void initRecommendBook() {
        File recommendFile = new File(PathUtils.getRecommendDir() + "recommend");
        if (PrefsHelper.get(SPKey.BUILT_RECOMMEND_BOOK_VERSION, 0) >= 1 && recommendFile.exists()) {
            return;
        }

        AssetManager manager = mIydApp.getAssets();
        try {
            copyAssetsFile(manager, PathUtils.getRecommendDir(), "recommend");
        } catch (Exception e) {
            e.printStackTrace();
        }

        PrefsHelper.put(SPKey.BUILT_RECOMMEND_BOOK_VERSION, 1);
    }

    /**
     * Builds Book rows from the JSON entries and groups them by "type". Entries with an empty id
     * are skipped. An id already in the database only has its ExtLongA reset to 0 and is saved
     * again, without creating a new row. An exception on one entry skips just that entry.
     */
    private List<Book> getInitBookList(JSONArray arrBook) {

        List<Book> initBooks = new ArrayList<Book>();

        if (arrBook == null || arrBook.length() == 0) {
            return initBooks;
        }

        int size = arrBook.length();
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        AssetManager manager = mIydApp.getAssets();
        Date now = new Date(System.currentTimeMillis());

        List<Book> boyBookList = new ArrayList<>();
        List<Book> girlBookList = new ArrayList<>();
        List<Book> otherBookList = new ArrayList<>();

        String userChoice = PrefsHelper.get(SPKey.CHOICE_MALE_FEAMEL, "none");

        for (int i = 0; i < size; i++) {
            try {
                JSONObject objBook = arrBook.getJSONObject(i);
                if (objBook == null) {
                    continue;
                }

                String type = objBook.optString("type");
                Book book = new Book();

                String bookId = objBook.optString("id");
                if (TextUtils.isEmpty(bookId)) {
                    continue;
                }

                Book oldBook = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(bookId));
                if (oldBook != null) {
                    oldBook.setExtLongA(0L);
                    bookData.updateData(oldBook);
                    continue;
                }

                book.setBookId(bookId);
                book.setBookName(objBook.optString("name"));
                book.setCustomName(objBook.optString("name"));
                book.setAuthor(objBook.optString("author"));
                if ("HaiWai".equals(IydLog.getChannelName())) {
                    book.setAddedFrom((byte) 1);
                } else {
                    book.setAddedFrom((byte) 0);
                }
                book.setCustomCoverUri(objBook.optString("picUrl"));
                book.setCoverUri(objBook.optString("picUrl"));
                book.setFirstLetter("a");

                // The bundled cover is copied under the cover directory, named by the hash of
                // picUrl, and the returned path is not used. The cover URIs keep picUrl.
                copyAssetsCoverFile(objBook.optString("picUrl"), manager, PathUtils.getCoverDir(), objBook.optString("picJpg"));
                String bookFile = objBook.optString("path");
                // The book file is copied into its own per-book directory. Only a successful copy
                // sets the file path and marks the book downloaded.
                String filePath = copyAssetsFile(manager, BookPathUtils.getBookDir(bookId), bookFile);
                if (!TextUtils.isEmpty(filePath)) {
                    book.setFilePath(filePath);
                    book.setDownloaded(true);
                }

                book.setAddedDate(now);
                book.setLastReadDate(now);

                book.setExtLongA(0L);

                if ("boy".equals(type)) {
                    boyBookList.add(book);
                } else if ("girl".equals(type)) {
                    girlBookList.add(book);
                } else {
                    otherBookList.add(book);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // "female" puts girl books first. Any other value, including the default "none", puts boy
        // books first, and other books always come last.
        if ("female".equals(userChoice)) {
            initBooks.addAll(girlBookList);
            initBooks.addAll(boyBookList);
            initBooks.addAll(otherBookList);
        } else {
            initBooks.addAll(boyBookList);
            initBooks.addAll(girlBookList);
            initBooks.addAll(otherBookList);
        }

        return initBooks;
    }

    /**
     * Returns the whole asset decoded as UTF-8, or null for an empty path or an IOException. The
     * stream is closed in finally either way.
     */
    private String getAssetsTxt(AssetManager manager, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        InputStream inputStream = null;
        try {
            inputStream = manager.open(path);

            return IOUtils.toString(inputStream, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(inputStream);
        }

        return null;
    }

    private String copyAssetsCoverFile(String url, AssetManager manager, String desDir, String assetsPath) {
        if (TextUtils.isEmpty(desDir) || TextUtils.isEmpty(assetsPath)) {
            return null;
        }
        File dir = new File(desDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // desDir is joined to the name without a separator, so callers must pass a directory path
        // that ends with one.
        File desFile = new File(desDir + url.hashCode());

        try {
            FileUtils.copy(manager.open(assetsPath), desFile);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return desFile.getPath();
    }

    /**
     * Creates desDir if needed and copies the asset to desDir plus the name that
     * FileNameUtils.getFileName gives. It returns the new path, or null for empty arguments or a
     * failed copy.
     */
    private String copyAssetsFile(AssetManager manager, String desDir, String assetsPath) {
        if (TextUtils.isEmpty(desDir) || TextUtils.isEmpty(assetsPath)) {
            return null;
        }
        File dir = new File(desDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = FileNameUtils.getFileName(assetsPath);
        File desFile = new File(desDir + fileName);

        try {
            FileUtils.copy(manager.open(assetsPath), desFile);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return desFile.getPath();
    }

    /**
     * Skips the work when the book index page exists and CHOICE_VERSION is at least 1. Otherwise
     * it copies html.zip, unzips it into the HTML directory and deletes the zip. The version is
     * stored only if none of these calls throws.
     */
    public void addDefaultHtml() {
        String bookIndexPath = PathUtils.getHtmlDir()
                + "mobile/webview/bookIndex/recommand_index.html";
        int versionCode = PrefsHelper.get(SPKey.CHOICE_VERSION, 0);
        if (new File(bookIndexPath).exists() && versionCode >= 1) {
            return;
        }

        AssetManager manager = mIydApp.getAssets();
        try {
            File desFile = new File(PathUtils.getHtmlDir() + "html.zip");
            copyAssetsFile(manager, PathUtils.getHtmlDir(), "html/html.zip");
            ArchiveExtractor.unzip(PathUtils.getHtmlDir() + "html.zip", PathUtils.getHtmlDir());
            desFile.delete();

            PrefsHelper.put(SPKey.CHOICE_VERSION, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the default book icon into the icon directory, and a failure is only logged.
     */
    private void copyIcon() {
        AssetManager manager = mIydApp.getAssets();
        try {
            copyAssetsFile(manager, PathUtils.getIconDir(), "icon/default_book.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
