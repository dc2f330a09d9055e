// Stand-in for the reader view library (com.glong.reader, not served by any registry): only the members this app calls,
// written from the app's callers, not from the library's source.
package com.glong.reader.widget;

import com.glong.reader.TurnStatus;

/**
 * Asked by the reader view for each page turn the user makes (a tap on a side third or a swipe).
 * The implementation moves the reader manager and returns its status; the view animates the turn
 * only for {@link TurnStatus#LOAD_SUCCESS}.
 */
public interface PageChangedCallback {

    TurnStatus toPrevPage();

    TurnStatus toNextPage();
}
