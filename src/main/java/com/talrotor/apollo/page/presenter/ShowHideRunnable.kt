/*
 * Posted to the main thread to set the score view's visibility: hidden true gives GONE and false
 * gives VISIBLE.
 */
package com.talrotor.apollo.page.presenter

import android.view.View

class ShowHideRunnable : Runnable {
    private var presenter: AppWallWebPresenter
    private var hidden: Boolean = false

    constructor(presenter: AppWallWebPresenter, hidden: Boolean) {
        this.presenter = presenter
        this.hidden = hidden
    }

    override fun run() {
        presenter.view.showScore(if (hidden) View.GONE else View.VISIBLE)
    }
}
