/*
 * Serializable pair of content and role strings, one entry of a collection.
 */
package com.example.administrator.picturetransliteration.db.model;

import java.io.Serializable;

public class CollectionEntity implements Serializable {

    public String content;
    public String role;
}
