// Stand-in for Aria's old core API (com.arialyy.aria core, not served by any registry): only what
// this app names. The app uses this class only as the entity type argument of its listener proxies.
package com.arialyy.aria.core.inf;

/** Base type of a task's entity; the download entity is the task itself here (see DownloadTask). */
public abstract class AbsNormalEntity {
}
