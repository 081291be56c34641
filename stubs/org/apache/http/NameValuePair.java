package org.apache.http;

/**
 * Stand-in for Apache HttpCore's NameValuePair (absent from the Android framework jar): a name and
 * its value.
 */
public interface NameValuePair {

    String getName();

    String getValue();
}
