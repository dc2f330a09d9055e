/*
 * Wrapper placing the payload under data inside ApolloResponse.result.
 */
package com.talrotor.apollo.cms.model;

import java.io.Serializable;

@SuppressWarnings("all")
public class Result<T> implements Serializable {
    public T data;
}
