/*
 * Lifecycle hooks that a page receives on resume, pause and destroy.
 */
package com.talrotor.apollo.page.callback2

interface PageLifecycle {
    fun onResume()
    fun onPause()
    fun onDestroy()
}
