/*
 * Callback for a plain action and for an action that carries a URL.
 */
package com.talrotor.apollo.page.callback

interface ActionListener {
    fun onAction()
    fun onActionUrl(url: String)
}
