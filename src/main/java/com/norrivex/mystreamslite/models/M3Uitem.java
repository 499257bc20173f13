/*
 * Plain mutable holder for one stream entry's title, URL, playpath, SWF URL and page URL. Values
 * come from the five-argument constructor or the individual setters, and none is checked. The
 * empty constructor leaves every field null.
 */
package com.norrivex.mystreamslite.models;

public class M3Uitem {
    String _title;
    String _url;
    String _playpath;
    String _swfUrl;
    String _pageUrl;

    public M3Uitem(){
    }

    /**
     * Arguments are all Strings in the order title, url, playpath, swfUrl, pageUrl, so swapping
     * two still compiles and silently misassigns them.
     */
    public M3Uitem(String _title, String url, String playpath, String swfUrl, String pageUrl){
        this._title = _title;
        this._url = url;
        this._playpath = playpath;
        this._swfUrl = swfUrl;
        this._pageUrl = pageUrl;
    }

    // Getters & Setters
    public String getPlaypath() {
        return _playpath;
    }

    public void setPlaypath(String _playpath) {
        this._playpath = _playpath;
    }

    public String getSwfUrl() {
        return _swfUrl;
    }

    public void setSwfUrl(String swfUrl) {
        this._swfUrl = swfUrl;
    }

    public String getPageUrl() {
        return _pageUrl;
    }

    public void setPageUrl(String _pageUrl) {
        this._pageUrl = _pageUrl;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String _title) {
        this._title = _title;
    }

    public String getUrl() {
        return _url;
    }

    public void setUrl(String _url) {
        this._url = _url;
    }
}
