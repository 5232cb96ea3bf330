/*
 * Carries a shelf edit as an ActionType code plus the values that code needs, all in private
 * fields behind getters. The single-purpose constructors fix the action: ADD with a name, UPDATE
 * with a BookCategory and shelf name, DELETE with an id and a new name, each under tag 0; the
 * two-int form sets tag and action directly.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.ActionType;
import com.belderix.iydcore.dao.bookshelf.BookCategory;
import com.belderix.iydtools.app.BaseEvent;

public class ShelfEditEvent extends BaseEvent {
    /**
     * Every constructor overwrites this -1 default.
     */
    private int action = -1;
    /**
     * name starts empty, so forms other than ADD return an empty string from getName rather than
     * null.
     */
    private String name = "", shelfName, newName;
    /**
     * Boxed with a -1 default, so only setId or the DELETE form can change it, and setId may store
     * null.
     */
    private Long id = -1L;
    private boolean showInShelf = true;
    private BookCategory shelfInfo;

    public ShelfEditEvent(int pTag, int pAction) {
        this.tag = pTag;
        this.action = pAction;
    }

    public ShelfEditEvent(Long aId, String aNewName) {
        this.action = ActionType.DELETE;
        this.newName = aNewName;
        this.id = aId;
        tag = 0;
    }

    public ShelfEditEvent(BookCategory aShelfInfo, String aShelfName) {
        action = ActionType.UPDATE;
        this.shelfInfo = aShelfInfo;
        this.shelfName = aShelfName;
        tag = 0;
    }

    public ShelfEditEvent(String aName) {
        action = ActionType.ADD;
        this.name = aName;
        tag = 0;
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long pId) {
        this.id = pId;
    }

    public int getAction() {
        return this.action;
    }

    public BookCategory getShelfInfo() {
        return this.shelfInfo;
    }

    public String getShelfName() {
        return this.shelfName;
    }

    public String getNewName() {
        return this.newName;
    }

    public void setNewName(String name) {
        this.newName = name;
    }

    public boolean isShowInShelf() {
        return this.showInShelf;
    }

    public void setShowInShelf(boolean showInShelf) {
        this.showInShelf = showInShelf;
    }
}
