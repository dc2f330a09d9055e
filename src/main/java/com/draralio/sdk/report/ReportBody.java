package com.draralio.sdk.report;

/**
 * The event-specific part of a report; each event has its own subclass, which Gson writes out
 * with its own fields.
 */
public abstract class ReportBody {
}
