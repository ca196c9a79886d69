/*
 * Holds one list of AboutModel entries under contact, and it can go through Java serialization
 * only if AboutModel can as well.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import com.example.administrator.picturetransliteration.db.model.AboutModel;

import java.io.Serializable;
import java.util.List;

public class selectAllAboutusBean implements Serializable {

    public List<AboutModel> contact;

}
