/*
 * Maps the domain part of the boot configuration answer onto fields that Gson fills by name, so
 * each snake_case field must spell its JSON key exactly. The domains match the Urls fields by
 * name: the four parts of service_domain, then report_domain and ad_domain.
 */
package com.draralio.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The domains the boot configuration hands out.
 */
public class DomainEntity {

    private ServiceDomain service_domain;
    private String report_domain;
    private String ad_domain;
    private String[] init_domain;

    public ServiceDomain getService_domain() {
        return service_domain;
    }

    public String getReport_domain() {
        return report_domain;
    }

    public String getAd_domain() {
        return ad_domain;
    }

    /**
     * Returns the array itself, not a copy, and null when the answer has no init_domain.
     */
    public String[] getInit_domain() {
        return init_domain;
    }

    public static class ServiceDomain {
        private String common;
        private String core;
        private String comment;
        // "static" is a Java keyword, so the field carries the JSON name.
        @SerializedName("static")
        private String stati;

        public String getCommon() {
            return common;
        }

        public String getCore() {
            return core;
        }

        public String getComment() {
            return comment;
        }

        public String getStati() {
            return stati;
        }
    }
}
