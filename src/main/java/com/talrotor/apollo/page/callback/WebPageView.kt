/*
 * View contract for a web page screen: load or reload a page, show title, description and error
 * text, react to scrolling, and answer whether a URL is blocked.
 */
package com.talrotor.apollo.page.callback

interface WebPageView {
    fun loadPage(url: String)
    fun showTitle(title: String?)
    fun showDescription(desc: String)
    fun reload()
    fun isBlockedUrl(url: String): Boolean
    fun showError(message: String)
    fun onScrollChanged()
}
