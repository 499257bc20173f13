/*
 * Holds one mutable entry made of an id, a title, a URL, four generic int slots and four generic
 * string slots, with a getter and setter for each. Two accessor pairs are aliases over the generic
 * slots: the image-URL pair reads and writes _str1, and getType reads _int1. No value is validated
 * or copied. The fields are package-private, so classes in the same package can change them
 * without going through the setters.
 */
package com.norrivex.mystreamslite.models;

public class Item {
    /**
     * The no-argument constructor and the id-less constructor both leave this at the int default
     * of 0; unset string fields stay null.
     */
    int _id;
    String _title;
    String _url;
    int _int1;
    int _int2;
    int _int3;
    int _int4;
    String _str1;
    String _str2;
    String _str3;
    String _str4;

    public Item() {
    }

    public Item(int _id, String _title, String _url, int _int1, int _int2, int _int3, int _int4, String _str1, String _str2, String _str3, String _str4) {
        this._id = _id;
        this._title = _title;
        this._url = _url;
        this._int1 = _int1;
        this._int2 = _int2;
        this._int3 = _int3;
        this._int4 = _int4;
        this._str1 = _str1;
        this._str2 = _str2;
        this._str3 = _str3;
        this._str4 = _str4;
    }

    /**
     * Same as the full constructor minus the id, so _id stays 0 until setID is called.
     */
    public Item(String _title, String _url, int _int1, int _int2, int _int3, int _int4, String _str1, String _str2, String _str3, String _str4) {
        this._title = _title;
        this._url = _url;
        this._int1 = _int1;
        this._int2 = _int2;
        this._int3 = _int3;
        this._int4 = _int4;
        this._str1 = _str1;
        this._str2 = _str2;
        this._str3 = _str3;
        this._str4 = _str4;
    }

    public int getID() {
        return this._id;
    }

    public void setID(int id) {
        this._id = id;
    }

    public String getTitle() {
        return this._title;
    }

    public void setTitle(String title) {
        this._title = title;
    }

    public String getUrl() {
        return this._url;
    }

    public void setUrl(String url) {
        this._url = url;
    }

    public int getInt1() {
        return this._int1;
    }

    public void setInt1(int int1) {
        this._int1 = int1;
    }

    public int getInt2() {
        return this._int2;
    }

    public void setInt2(int int2) {
        this._int2 = int2;
    }

    public int getInt3() {
        return this._int3;
    }

    public void setInt3(int int3) {
        this._int3 = int3;
    }

    public int getInt4() {
        return this._int4;
    }

    public void setInt4(int int4) {
        this._int4 = int4;
    }

    public String getString1() {
        return this._str1;
    }

    /**
     * This field is shared with setImgUrl, so a value written through either setter is what
     * getString1 and getImgUrl both return.
     */
    public void setString1(String str1) {
        this._str1 = str1;
    }

    public String getString2() {
        return this._str2;
    }

    public void setString2(String str2) {
        this._str2 = str2;
    }

    public String getString3() {
        return this._str3;
    }

    public void setString3(String str3) {
        this._str3 = str3;
    }

    public String getString4() {
        return this._str4;
    }

    public void setString4(String str4) {
        this._str4 = str4;
    }

    // Image URL is stored in the first string field
    public String getImgUrl(){
        return this._str1;
    }

    /**
     * Overwrites whatever setString1 stored, since both target _str1.
     */
    public void setImgUrl(String imgUrl){
        this._str1 = imgUrl;
    }

    // Type is stored in the first int field
    public int getType(){return this._int1;}
}
