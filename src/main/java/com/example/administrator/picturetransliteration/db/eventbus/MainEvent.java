package com.example.administrator.picturetransliteration.db.eventbus;

/**
 * EventBus message for MainActivity: type 1 user info changed, 2 main data changed, 3 records
 * changed, 4 switch to the record tab with content as the Integer record type.
 */
public class MainEvent<T> {

    public int type;
    /**
     * T is erased at run time. For type 4 the sender must pass an Integer or the receiver's cast
     * fails.
     */
    public T content;

    public MainEvent(int type, T content) {
        this.type = type;
        this.content = content;
    }
}
