/*
 * Serializable type that declares no fields beyond its serialVersionUID.
 */
package com.quanozo.menglib.model;

import java.io.Serializable;

public class Banner implements Serializable {
    private static final long serialVersionUID = 2845309487411452612L;
}
