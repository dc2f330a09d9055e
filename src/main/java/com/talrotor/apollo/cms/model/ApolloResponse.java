/*
 * Generic response envelope: status, message and a Result whose data field holds the payload of
 * type T.
 */
package com.talrotor.apollo.cms.model;

import java.io.Serializable;

@SuppressWarnings("all")
public class ApolloResponse<T> implements Serializable {
    public String status;
    public String msg;
    public Result<T> result;
}
