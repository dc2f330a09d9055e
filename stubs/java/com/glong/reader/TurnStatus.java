// Stand-in for the reader view library (com.glong.reader, not served by any registry): only the members this app calls,
// written from the app's callers, not from the library's source.
package com.glong.reader;

/**
 * The outcome of a page or chapter turn asked of the reader.
 */
public enum TurnStatus {
    /** The asked-for page or chapter is now the current one. */
    LOAD_SUCCESS,
    /** The reader is at the first page of the first chapter (or has no chapters): nothing before it. */
    NO_PREV_CHAPTER,
    /** The reader is at the last page of the last chapter (or has no chapters): nothing after it. */
    NO_NEXT_CHAPTER
}
