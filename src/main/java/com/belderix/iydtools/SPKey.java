package com.belderix.iydtools;

/** Preference keys. */
public class SPKey {

    public static final String USER_ID = "USER_ID";

    public static final String IS_LOGIN_USER = "IS_LOGIN_USER";

    public static final String IS_NEW_USER = "IS_NEW_USER";

    public static final String BUILT_BOOK_VERSION = "BUILT_BOOK_VERSION";

    public static final String BUILT_RECOMMEND_BOOK_VERSION = "BUILT_RECOMMEND_BOOK_VERSION";

    /** "female" puts the girl books first on a new shelf. */
    public static final String CHOICE_MALE_FEAMEL = "CHOICE_MALE_FEAMEL";

    public static final String CHOICE_VERSION = "CHOICE_VERSION";

    /** The shelf order: 18 by added date, otherwise by last read date. */
    public static final String BOOK_QUEUE = "BOOK_QUEUE";
}
