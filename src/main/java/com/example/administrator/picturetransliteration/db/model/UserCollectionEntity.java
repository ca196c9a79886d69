/*
 * Serializable collection record owned by userId; content lists CollectionEntity items, which are
 * Serializable too, and starts empty.
 */
package com.example.administrator.picturetransliteration.db.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserCollectionEntity implements Serializable {

    public String createTime;
    public long id;
    public long userId;
    public List<CollectionEntity> content = new ArrayList<>();
}
